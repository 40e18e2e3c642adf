/*
 * Click handler that closes the family screen's menu popup; menuPopup must already be set, or the
 * click throws NullPointerException.
 */
package app.family.health;

import android.view.View;

import com.brirenia.letsfit.settings.family.activity.FamilyActivity;

public class FamilyClickListener implements View.OnClickListener {
    public final FamilyActivity activity;

    public FamilyClickListener(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.dismiss();
    }
}
