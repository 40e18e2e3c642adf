/*
 * Handles the server's reply to one feedback submission. On success it collects the upload URLs
 * from the reply's imgs JSON and, when the reply carries a log link or image data, starts the
 * upload of the local images and log archive. It then deletes the stored feedback record through
 * the background database flow. On failure it only records the error code through the flag helper.
 */
package app.feedback;

import android.text.TextUtils;

import com.brirenia.common.feedback.db.FeedBackBean;
import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.response.FeedbackAddResult;

import app.common.CommonUtil;
import app.feedback.task.FeedbackBeanDbHolder;
import app.feedback.task.FeedbackDeleteTask;
import app.callback2.ResultCallback;
import com.google.gson.Gson;
import app.log.AppLogger;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class FeedbackAddCallback implements ResultCallback {
    /**
     * Local image paths from the submission, sent with the server-provided URLs in the upload
     * request.
     */
    public final List imagePaths;
    public final FeedBackBean bean;

    public FeedbackAddCallback(List imagePaths, FeedBackBean bean) {
        this.imagePaths = imagePaths;
        this.bean = bean;
    }

    @Override
    public void onFail(int code) {
        AppUtils.setFlagWithInt("用户反馈提交失败", code, false);
    }

    @Override
    public void onSuccess(Object data) {
        FeedbackAddResult result = (FeedbackAddResult) data;
        AppLogger.logInfo(new StringBuilder("用户反馈 add :").append(new Gson().toJson(result)).toString(), false);
        if (result != null) {
            String imgs = result.getImgs();
            ArrayList<String> imgUrls = new ArrayList<>();

            try {
                // imgs is read as a JSON object whose values are URLs and whose keys are ignored.
                // A null or malformed string throws, the exception is dropped, and imgUrls stays
                // empty.
                JSONObject imgsObject = new JSONObject(imgs);
                Iterator<String> keys = imgsObject.keys();

                while (keys.hasNext()) {
                    String url = imgsObject.getString(keys.next());
                    imgUrls.add(url);
                }
            } catch (Exception e) {
            }

            // The upload starts if either the log link or the raw imgs string is non-empty, even
            // if no URL could be parsed.
            if (!TextUtils.isEmpty(result.getLog_file_link()) || !TextUtils.isEmpty(result.getImgs())) {
                AccountHttp.getInstance().feedbackUpload(this.imagePaths, imgUrls, new File(this.bean.logFile), result.getLog_file_link(),
                        new FeedbackUploadCallback(this));
            }

            FeedbackBeanDbHolder dbHolder = FeedbackBeanDbHolder.getInstance();
            FeedBackBean bean = this.bean;
            FeedbackIgnoreCallback deleteCallback = new FeedbackIgnoreCallback(this);
            // The delete runs whether or not an upload was started. Its callback only receives the
            // task's boolean result.
            if (bean != null) {
                CommonUtil.runAsyncFlow(FeedbackBeanDbHolder.class, new FeedbackDeleteTask(dbHolder, bean, deleteCallback));
            }
        }
    }
}
