/*
 * Handles a date change on the day steps view. It records the chosen day's millisecond time in the
 * owning fragment, then asks the daily activity repository for that single day, with the results
 * going to the fragment's callback.
 */
package app.activitydata.fragment;

import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * 日期切换后查询所选日期的数据
 */
public class ActivityDateListener implements LeftRightPlusMinusView.DateChangeCallback {

    public final StepsDetailDayFragment owner;

    public ActivityDateListener(StepsDetailDayFragment context) {
        this.owner = context;
    }

    @Override
    public void onDateChanged(Date date, int dateType) {
        owner.firstPageDate = date.getTime();
        String dateStr = DateUtils2.formatDate(date);
        DailyActivityRepository.getInstance().queryActivityRange(true, 3,
                dateStr, dateStr, owner.dataCallback);
    }
}
