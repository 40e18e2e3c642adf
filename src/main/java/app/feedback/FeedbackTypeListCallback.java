/*
 * Links the local-cache read of feedback types to a server refresh and hands both results to one
 * caller callback.
 */
package app.feedback;

import com.brirenia.common.net.request.AccountHttp;
import com.brirenia.common.net.response.FeedbackTypeBean;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.feedback.callback.ResultCallback;

import app.log.AppLogger;

import java.util.List;

/**
 * Receives the locally cached feedback types, shows them at once, then refreshes from the server
 * once per hundred block of the app version code, or whenever the local cache is empty.
 */
public class FeedbackTypeListCallback implements ResultCallback {

    public final app.callback2.ResultCallback callback;
    /**
     * Passed to the filter helper to cap the delivered list, and forwarded unchanged to the
     * server-load callback.
     */
    public final int maxCount;

    public FeedbackTypeListCallback(app.callback2.ResultCallback callback, int number) {
        this.callback = callback;
        this.maxCount = number;
    }

    @Override
    public void onResult(Object result) {
        List<FeedbackTypeBean> oldDataList = (List<FeedbackTypeBean>) result;
        // With a null or empty cache the caller gets nothing here and waits for the server reply.
        if (oldDataList != null && oldDataList.size() > 0) {
            if (this.callback != null) {
                List filteredList = AppHelper.filterFeedbackTypes(oldDataList, this.maxCount);
                this.callback.onSuccess(filteredList);
            }
        }
        // 版本号的百位增加时，向服务端重新请求一次反馈列表
        int versionCode = AppHelper.getAppVersionCode(CommonUtil.application);
        // This defaults to 0 when never stored, so on a first run any version of 100 or more
        // triggers a request.
        int sVersionCode = MMKV.defaultMMKV().getInt("feedback_last_request_ver_code", 0);
        AppLogger.logInfo("上次请求反馈列表的App版本号：" + sVersionCode + ",当前版本号：" + versionCode, false);
        // Example: stored 1203 and current 1299 give 12 against 12, so no request is made. Current
        // 1301 gives 13 against 12, so a request is made. Because the stored code is written
        // before the request, a failed request is not repeated within the same hundred unless the
        // cache is empty.
        if (versionCode / 100 > sVersionCode / 100 || oldDataList == null || oldDataList.isEmpty()) {
            //更新本地存储的版本号
            MMKV.defaultMMKV().putInt("feedback_last_request_ver_code", versionCode);
            // The cached list is passed along so the load callback can skip re-delivering a list
            // of the same size.
            AccountHttp.getInstance().feedbackTypeList(new FeedbackTypeLoadCallback(this.callback, oldDataList, this.maxCount));
        }
    }


}
