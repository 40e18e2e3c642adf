/*
 * Confirm handler for a popup on the member status screen; confirming calls dissolveFamily on the
 * screen this listener was built with.
 */
package app.family.health;

import app.ui.widget.popup.callback.ConfirmCallback;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberStatusEditActivity;

public class MemberStatusConfirmListener implements ConfirmCallback {
    public final FamilyMemberStatusEditActivity activity;

    public MemberStatusConfirmListener(FamilyMemberStatusEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.dissolveFamily();
    }
}
