/*
 * On click, moves the run picker back to the run index stored in the activity, whatever the wheel
 * shows at that moment.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;

public class StrideWeightClickListener implements View.OnClickListener {
    public final CheckStrideActivity activity;

    public StrideWeightClickListener(CheckStrideActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.runPicker.setSelectOptions(activity.runIndex);
    }
}
