package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * Stores the newly picked date on the month weight page and reloads it. The status value is
 * ignored.
 */
public class DateChangeListener3 implements LeftRightPlusMinusView.DateChangeCallback{

    private final WeightTabMonthFragment parent;

    public DateChangeListener3(WeightTabMonthFragment v) {
        this.parent = v;
    }

    @Override
    public void onDateChanged(Date selectedDate, int status) {
        WeightTabMonthFragment weightFragment = parent;
        weightFragment.selectedDate = selectedDate;
        weightFragment.refreshData();
    }
}
