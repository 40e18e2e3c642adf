/*
 * On click, moves the step goal picker to option index 18. Under the 1000 + index × 500 mapping in
 * TargetStepSelectListener, that index is 10000 steps.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.TargetActivity;

public class StepPickerResetClickListener implements View.OnClickListener {

    public final TargetActivity activity;

    public StepPickerResetClickListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //选取步数。
        activity.stepPicker.setSelectOptions(18);
    }
}
