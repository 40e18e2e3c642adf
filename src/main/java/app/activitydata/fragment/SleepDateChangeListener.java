package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * Reloads the sleep week data for the newly picked date.
 */
public class SleepDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final RegularSleepWeekFragment2 owner;

    public SleepDateChangeListener(RegularSleepWeekFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(Date selectDate, int dateType) {
        owner.loadDataForDate(selectDate);
    }
}
