/*
 * Handles date changes in HourlyActivityMonthFragment's picker. It stores the start of the chosen
 * day as monthStartMillis, then asks DailyActivityRepository for that year and month, with the
 * fragment's dataCallback receiving the result.
 */
package app.activitydata.fragment;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import device.callback.ResultCallback;
import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;

public class ExerciseDateListener implements LeftRightPlusMinusView.DateChangeCallback {

    public final HourlyActivityMonthFragment fragment;

    public ExerciseDateListener(HourlyActivityMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int range) {
        // This is set before the query so that DailyActivityCallback can reject replies whose
        // start time no longer matches.
        fragment.monthStartMillis = DateUtils2.getDayStart(date).getTime();
        int year = DateUtils2.getYear(date);
        int month = DateUtils2.getMonth(date);
        ResultCallback<DailyActivityInfoBean> callback = fragment.dataCallback;
        DailyActivityRepository.getInstance().queryActivityByMonth(2, year, month, callback);
    }
}
