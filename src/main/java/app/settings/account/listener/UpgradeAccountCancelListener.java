/*
 * Cancel callback for UpgradeAccountActivity that ignores both the activity passed in and the
 * cancel event, so cancelling triggers no action of its own.
 */
package app.settings.account.listener;

import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.letsfit.settings.account.activity.UpgradeAccountActivity;

public class UpgradeAccountCancelListener implements CancelCallback {
    public UpgradeAccountCancelListener(UpgradeAccountActivity activity) {
    }

    @Override
    public void onCancel() {

    }
}
