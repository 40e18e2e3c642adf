/*
 * Receives the result of a sub-account delete request for SubAccountAddActivity. On success it
 * hides the loading indicator and removes the sub-account locally. On failure it clears the
 * deleting flag, logs the code, shows the message for that code and hides the loading indicator.
 */
package app.settings.account.listener;

import com.brirenia.letsfit.settings.account.activity.SubAccountAddActivity;

import app.callback2.ResultCallback;
import app.device6.TimeFormatter;
import app.device6.ToastUtils;
import app.log.AppLogger;

/**
 * 删除子账号回调
 */
public class SubAccountDeleteCallback implements ResultCallback<String> {

    public final SubAccountAddActivity activity;

    public SubAccountDeleteCallback(SubAccountAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.dismissLoading();
        activity.deleteLocalSubAccount();
    }

    @Override
    public void onFail(int errorCode) {
        activity.deleting = false;
        AppLogger.logTagInfo("【Scale】SubAccountAdd", "删除在子账户失败：" + errorCode, true);
        ToastUtils.show(TimeFormatter.getErrorMessage(errorCode));
        activity.dismissLoading();
    }
}
