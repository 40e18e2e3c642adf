/*
 * Handles the submit button on the feedback form by checking the inputs in a fixed order and
 * copying the form into a RequestFeedBackBean. It then starts an asynchronous upload, clears the
 * saved draft and closes the feedback screens. A failed check shows a toast and returns before
 * anything is built or removed, so the form stays open with its contents. Once all checks pass,
 * the draft is removed and the screens are closed whether or not the upload is queued.
 */
package app.settings.account.listener;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brirenia.common.net.request.RequestFeedBackBean;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.FeedbackHelpOnAPPActivity;
import com.brirenia.letsfit.settings.account.activity.FeedbackSubmitActivity;
import com.brirenia.letsfit.settings.beans.FeedbackTempEntity;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.ui.manager.AppActivityTracker;
import app.device.dial.JumpDeviceHelper;
import app.device6.ThrottledClickListener;
import app.device6.StringUtils;
import app.device6.ToastUtils;
import app.log.AppLogger;

import java.util.ArrayList;

/**
 * 意见反馈 提交
 */
public class FeedbackSubmitAction extends ThrottledClickListener {

    public final FeedbackSubmitActivity activity;

    public FeedbackSubmitAction(FeedbackSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // The checks run in this order: a type must be selected (checked position -1 means none),
        // then a description is needed, then a non-empty contact, then a contact that passes the
        // e-mail check. Only the first failure is shown.
        if (activity.pointsAdapter.getCheckedPosition() == -1) {
            ToastUtils.show(activity.getString(R.string.pls_input_feedback_type));
            return;
        }
        boolean contentStr = StringUtils.isEmpty(activity.feedbackBinding.contentDesc.getText().toString());
        if (contentStr) {
            ToastUtils.show(activity.getString(R.string.feedback_desc_problem));
            return;
        }
        boolean emailStr = StringUtils.isEmpty(activity.feedbackBinding.contact.getText().toString());
        if (emailStr) {
            ToastUtils.showWithGravity(activity.getString(R.string.pls_input_contact), 0, 16);
            return;
        }
        boolean matchEmail = StringUtils.isEmail(activity.feedbackBinding.contact.getText().toString());
        if (!matchEmail) {
            ToastUtils.showWithGravity(activity.getString(R.string.email_error), 0, 16);
            return;
        }
        //build entity
        FeedbackTempEntity feedbackTempEntity = FeedbackSubmitActivity.buildTempEntity(activity);
        RequestFeedBackBean feedBackBean = new RequestFeedBackBean();
        feedBackBean.feedback_cate_id = feedbackTempEntity.id + "";
        feedBackBean.content = feedbackTempEntity.title + "";
        feedBackBean.email = feedbackTempEntity.content + "";
        feedBackBean.imgPaths = feedbackTempEntity.imagePaths;
        feedBackBean.isUploadFile = feedbackTempEntity.anonymous;
        feedBackBean.selectDeviceType = feedbackTempEntity.contact;
        feedBackBean.deviceInfos = feedbackTempEntity.deviceInfoList;
        //日志
        if (feedBackBean.isUploadFile && !TextUtils.isEmpty(JumpDeviceHelper.getJumpLogPath())) {
            feedBackBean.logFilePaths = new ArrayList<>();
            feedBackBean.logFilePaths.add(JumpDeviceHelper.getJumpLogPath());
        }
        // The upload is queued only when the category, content and email strings are all
        // non-empty. Otherwise only a log line is written, but the draft is still cleared and the
        // screens still closed below.
        if (!TextUtils.isEmpty(feedBackBean.feedback_cate_id) && !TextUtils.isEmpty(feedBackBean.content)
                && !TextUtils.isEmpty(feedBackBean.email)) {
            ArrayList<String> extendInfoList = new ArrayList<>();
            if (feedBackBean.deviceInfos != null) {
                // Each device info is turned into JSON on its own. listToString then joins the
                // strings into the single extend value that is both logged and sent.
                for (int i = 0; i < feedBackBean.deviceInfos.size(); i++) {
                    extendInfoList.add(new Gson().toJson(feedBackBean.deviceInfos.get(i)));
                }
            }
            String extend = StringUtils.listToString(extendInfoList);
            String msg = "feedBack --- feedback_cate_id=" + feedBackBean.feedback_cate_id + ";content=" +
                    feedBackBean.content + ";email=" + feedBackBean.email + ";isUploadFile=" + feedBackBean.isUploadFile
                    + ";extend=" + extend;
            AppLogger.logInfo(msg, false);
            // The upload runs through runAsync, so this method does not wait for it or learn
            // whether it succeeded.
            CommonUtil.runAsync(new app.feedback.FeedbackSubmitAction(feedBackBean.isUploadFile, feedBackBean.logFilePaths, feedBackBean.imgPaths, feedBackBean.content,
                    feedBackBean.email, feedBackBean.feedback_cate_id, feedBackBean.selectDeviceType, extend));
        } else {
            String msg = "用户反馈 参数缺失";
            AppLogger.logInfo(msg, false);
        }
        // Removes the stored draft under "feedback_temp_save" so the form does not reopen with the
        // submitted content. The decode only checks that a draft exists.
        FeedbackTempEntity feedbackTempSave = MMKV.defaultMMKV().decodeParcelable("feedback_temp_save", FeedbackTempEntity.class);
        if (feedbackTempSave != null) {
            MMKV.defaultMMKV().removeValueForKey("feedback_temp_save");
        }
        //用户提交后 关闭当前页面 以和帮助界面
        AppActivityTracker tracker = AppActivityTracker.getInstance();
        Class[] classes = {FeedbackSubmitActivity.class, FeedbackHelpOnAPPActivity.class};
        // The try wraps the whole loop, so an exception while finishing the first activity also
        // skips finishing the help screen.
        try {
            for (Class cls : classes) {
                tracker.finishActivity(cls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
