/*
 * Closes the activity's no-connect popup on cancel and does nothing else, so noConnectPopup must
 * already exist when this runs.
 */
package app.settings.account.listener;

import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;

/**
 * 取消监听
 *
 */
public class StrideCheckCancelListener implements CancelCallback {
    public final CheckStrideActivity activity;
    public StrideCheckCancelListener(CheckStrideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.noConnectPopup.dismiss();
    }
}
