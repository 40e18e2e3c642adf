/*
 * Date callback for the weight year view: each change from the plus/minus control is stored on the
 * fragment and then triggers refreshData, and dateType is ignored.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class DateStepListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightYearFragment fragment;

    public DateStepListener(WeightYearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int dateType) {
        this.fragment.selectedDate = date;
        this.fragment.refreshData();
    }
}
