/*
 * Month-view date callback for steps. On each date change it records the new day's start on the
 * owner and queries DailyActivityRepository for that date's year and month. Results go to the
 * owner's dataCallback.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;

public class StepsMonthDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {

    public final StepsMonthFragment owner;

    public StepsMonthDateChangeListener(StepsMonthFragment stepsMonthFragment) {
        this.owner = stepsMonthFragment;
    }


    @Override
    public void onDateChanged(Date date, int tabPosition) {
        // Stores the start of the chosen day in milliseconds, not the raw date passed in.
        owner.dayStartTime = DateUtils2.getDayStart(date).getTime();
        int year = DateUtils2.getYear(date);
        int month = DateUtils2.getMonth(date);
        DailyActivityRepository repo = DailyActivityRepository.getInstance();
        // Query type 3 with the date's year and month. The owner's dataCallback must be set before
        // the first date change, since it receives the result.
        repo.queryActivityByMonth(3, year, month, owner.dataCallback);
    }
}
