package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * A LeftRightPlusMinusView.DateChangeCallback implementation that delegates
 * date changes to the host HeartRateWeekFragment2.
 */
public class ReportDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final HeartRateWeekFragment2 host;

    public ReportDateListener(HeartRateWeekFragment2 host) {
        this.host = host;
    }

    @Override
    public void onDateChanged(Date date, int direction) {
        // The direction argument is ignored; the week is reloaded from the new date alone.
        host.loadWeekData(date);
    }
}
