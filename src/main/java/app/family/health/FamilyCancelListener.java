/*
 * Cancel handler for a family screen popup; cancelling takes no action and the activity is not
 * kept.
 */
package app.family.health;

import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;

public class FamilyCancelListener implements CancelCallback {

    public FamilyCancelListener(FamilyActivity activity) {
    }

    @Override
    public void onCancel() {
    }
}
