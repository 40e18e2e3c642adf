/*
 * Cancel handler for a popup on the member status screen; cancelling takes no action and the
 * activity is not kept.
 */
package app.family.health;

import app.ui.widget.popup.callback.CancelCallback;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberStatusEditActivity;

public class MemberCancelListener implements CancelCallback {

    public MemberCancelListener(FamilyMemberStatusEditActivity activity) {
    }

    @Override
    public void onCancel() {
    }
}
