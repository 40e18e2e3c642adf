/*
 * After the fetched member list is inserted, reloads account info on the family screen held by the
 * parent load callback; the result is only cast to String.
 */
package app.family.health;

import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import device.callback.ResultCallback;

public class FamilyReloadCallback implements ResultCallback {
    public final FamilyMembersLoadCallback parent;

    public FamilyReloadCallback(FamilyMembersLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Object result) {
        String s = (String) result;
        FamilyActivity.loadAccountInfo(parent.activity);
    }
}
