/*
 * Reacts to the week picker moving to a new date by storing the date and the current filter type
 * on WeekStatFragment and querying through the fragment's dataCallback. Unlike the monthly
 * listener, it does nothing at all unless the host is a TrainStatActivity. A date that matchesDate
 * pairs with formatCurrentDateAlt() is queried from that string to formatCurrentDate(). Any other
 * date uses the first and last day of its week.
 */
package train.stat.ui;

import androidx.fragment.app.FragmentActivity;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;

import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.util.AppUtils;

import java.util.Date;

public class WeekDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeekStatFragment fragment;

    public WeekDateListener(WeekStatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int direction) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof TrainStatActivity) {
            fragment.statType = ((TrainStatActivity) activity).getSelectedFilterType();
            fragment.selectedDate = date;
            // This check mirrors the first-load branch in WeekStatFragment.loadStatistics, so both
            // paths choose the same range for the same date.
            if (AppUtils.matchesDate(date, AppUtils.formatCurrentDateAlt())) {
                AppHelper.querySportStatistics(AppUtils.formatCurrentDateAlt(), AppUtils.formatCurrentDate(), fragment.statType, fragment.dataCallback);
            } else {
                Date weekStart = DateUtils2.getWeekStart(date);
                Date weekEnd = DateUtils2.getWeekEnd(date);
                String startTime = DateUtils2.formatDate(weekStart); // 设置开始时间
                String endTime = DateUtils2.formatDate(weekEnd); // 设置结束时间
                AppHelper.querySportStatistics(startTime, endTime, fragment.statType, fragment.dataCallback);

            }
        }
    }
}
