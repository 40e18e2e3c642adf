package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * Stores the newly picked date on the month weight page and reloads it. The status value is
 * ignored.
 */
public class DateChangeListener3 implements LeftRightPlusMinusView.DateChangeCallback{

    private final WeightMonthFragment2 parent;

    public DateChangeListener3(WeightMonthFragment2 v) {
        this.parent = v;
    }

    @Override
    public void onDateChanged(Date selectedDate, int status) {
        WeightMonthFragment2 weightFragment = parent;
        weightFragment.selectedDate = selectedDate;
        weightFragment.refreshData();
    }
}
