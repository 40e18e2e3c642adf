/*
 * When the month picker reports a new date, stores it on the month fragment before calling
 * refreshData, so the refresh reads the new date; the status argument is ignored.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class WeightTabMonthDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback{

    private final WeightTabMonthFragment parent;

    public WeightTabMonthDateChangeListener(WeightTabMonthFragment v) {
        this.parent = v;
    }

    @Override
    public void onDateChanged(Date selectedDate, int status) {
        WeightTabMonthFragment weightFragment = parent;
        weightFragment.selectedDate = selectedDate;
        weightFragment.refreshData();
    }
}
