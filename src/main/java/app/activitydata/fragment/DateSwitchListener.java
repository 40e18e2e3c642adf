/*
 * Reacts to a date change in WeightTabDayFragment's picker. It records the chosen date on the
 * fragment and queries that day's weight records for the fragment's currentUid, and the results go
 * to its dataCallback.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.activitydata.weight.WeightDataHelper;

public class DateSwitchListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightTabDayFragment fragment;

    public DateSwitchListener(WeightTabDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int range) {
        this.fragment.selectedDateValue = date;
        WeightDataHelper.queryRecordsByDate(fragment.currentUid, date, fragment.dataCallback);
    }
}
