/*
 * After the upload succeeds, deletes the local log archive named in the add callback's bean. A
 * failed upload leaves the archive on disk.
 */
package app.feedback;

import android.text.TextUtils;

import com.brirenia.common.net.response.FeedbackUploadResult;

import app.callback2.ResultCallback;
import app.log.AppLogger;

import java.io.File;

public class FeedbackUploadCallback implements ResultCallback {
    public final FeedbackAddCallback addCallback;

    public FeedbackUploadCallback(FeedbackAddCallback addCallback) {
        this.addCallback = addCallback;
    }

    @Override
    public void onFail(int code) {
    }

    @Override
    public void onSuccess(Object data) {
        FeedbackUploadResult result = (FeedbackUploadResult)data;
        AppLogger.logInfo("feedbackUpload onSuccess", false);
        // An empty logFile means no log was attached, so there is nothing to delete.
        if (!TextUtils.isEmpty(this.addCallback.bean.logFile)) {
            File logFile = new File(this.addCallback.bean.logFile);
            if (logFile.exists()) {
                logFile.delete();
            }

        }
    }
}
