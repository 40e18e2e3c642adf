/*
 * Handles a date change on the daily consumption view. It stores the chosen day's millisecond time
 * in the fragment, then queries the repository with that date as both start and end, delivering
 * the result to the fragment's callback.
 */
package app.activitydata.fragment;

import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * 日期切换后查询所选日期的数据
 */
public class ConsumptionDayDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final DynamicConsumptionDayFragment owner;

    public ConsumptionDayDateChangeListener(DynamicConsumptionDayFragment fragment) {
        this.owner = fragment;
    }
    @Override
    public void onDateChanged(Date date, int dateType) {
        owner.selectedDate = date.getTime();
        String dateStr = DateUtils2.formatDate(date);
        DailyActivityRepository.getInstance().queryActivityRange(true, 4,
                dateStr, dateStr, owner.dataCallback);
    }
}
