/*
 * Resets the exercise-week fragment's picker to a default option when the view is clicked.
 */
package app.activitydata.fragment;

import android.view.View;

import app.common.CommonUtil;

public class ExerciseTargetDefaultClickListener implements View.OnClickListener {

    public final ExerciseWeekFragment host;

    public ExerciseTargetDefaultClickListener(ExerciseWeekFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The index counts steps of 10 above CommonUtil.getMinorLimit(): a default of 150 with a
        // limit of 50 selects index 10.
        host.pickerView.setSelectOptions(((CommonUtil.isMinor() ? 300 : 150) - CommonUtil.getMinorLimit()) / 10);
    }
}
