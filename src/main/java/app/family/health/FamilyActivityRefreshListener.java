/*
 * Confirm handler for a dialog on the family screen: confirming calls FamilyActivity.deleteFamily
 * with the screen this listener was built with.
 */
package app.family.health;

import app.ui.widget.popup.callback.ConfirmCallback;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;

public class FamilyActivityRefreshListener implements ConfirmCallback {
    public final FamilyActivity activity;

    public FamilyActivityRefreshListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FamilyActivity.deleteFamily(activity);
    }
}
