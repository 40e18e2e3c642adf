/*
 * Handles a date picked on the plus/minus date control for the hourly activity day screen. It
 * stores the date on the owner, then asks the shared repository for that one day's activity.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;

public class ActivityDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final HourlyActivityDayFragment owner;

    public ActivityDateChangeListener(HourlyActivityDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(Date selectDate, int dateType) {
        // Stored as epoch milliseconds before the query starts.
        owner.selectedDate = selectDate.getTime();
        String date = DateUtils2.formatDay(selectDate);
        // Start and end are the same formatted day, so the range covers a single day; results go
        // to the owner's dataCallback.
        DailyActivityRepository.getInstance().queryActivityRange(true, 2, date, date, owner.dataCallback);
    }
}
