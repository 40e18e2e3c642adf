/*
 * Reacts to a month step in a date picker by recording the first day of the new month on the host
 * fragment and asking the daily activity repository for that month's data. The result comes back
 * through the host's dataCallback, not through this method.
 */
package app.activitydata.fragment;

import app.device6.DateUtils2;
import app.activity.sync.DailyActivityRepository;
import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * A {@link LeftRightPlusMinusView.DateChangeCallback} that delegates date
 * change events to the host {@link DynamicConsumptionMonthFragment}.
 */
public class ConsumptionMonthDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {

    public final DynamicConsumptionMonthFragment host;

    public ConsumptionMonthDateChangeListener(DynamicConsumptionMonthFragment host) {
        this.host = host;
    }

    @Override
    public void onDateChanged(Date date, int which) {
        // Stores the month start in milliseconds, so any day within a month gives the same value.
        host.dateMillis = DateUtils2.getFirstDayOfMonth(date).getTime();
        int year = DateUtils2.getYear(date);
        int month = DateUtils2.getMonth(date);
        // Type 4 is passed as it stands; year and month come from the date the picker supplied.
        DailyActivityRepository.getInstance()
                .queryActivityByMonth(4, year, month, host.dataCallback);
    }
}
