/*
 * Forwards each date change from the picker to RestingHeartRateWeekFragment.loadWeekData; the
 * direction argument is not used.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * A LeftRightPlusMinusView.DateChangeCallback implementation that delegates
 * date changes to the host RestingHeartRateWeekFragment.
 */
public class ReportDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final RestingHeartRateWeekFragment host;

    public ReportDateListener(RestingHeartRateWeekFragment host) {
        this.host = host;
    }

    @Override
    public void onDateChanged(Date date, int direction) {
        // The raw picked date is passed on; any week boundary work is left to loadWeekData.
        host.loadWeekData(date);
    }
}
