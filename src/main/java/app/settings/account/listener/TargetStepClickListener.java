/*
 * On click, moves the physical picker to the fixed option index 4, whatever was selected before.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

public class TargetStepClickListener implements View.OnClickListener {
    public final TargetActivity activity;

    public TargetStepClickListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.physicalPicker.setSelectOptions(4);
    }
}
