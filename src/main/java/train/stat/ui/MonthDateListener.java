/*
 * Reacts to the month picker moving to a new date. It stores the date on MonthStatFragment and
 * queries statistics for the whole calendar month that contains it. Results go to the fragment's
 * dataCallback, so loadStatistics must already have created that callback before any date change
 * arrives.
 */
package train.stat.ui;

import androidx.fragment.app.FragmentActivity;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;

import app.device.dial.AppHelper;
import app.device6.DateUtils2;

import java.util.Date;

public class MonthDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final MonthStatFragment fragment;

    public MonthDateListener(MonthStatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date selectedDate, int dateType) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof TrainStatActivity) {
            // Without a TrainStatActivity host, the previous statType is kept, and the query still
            // runs.
            fragment.statType = ((TrainStatActivity) activity).getSelectedFilterType();
        }

        fragment.selectedDate = selectedDate;
        // 获取该月的第一天和最后一天日期
        Date monthStart = DateUtils2.getMonthStart(selectedDate);
        Date monthEnd = DateUtils2.getMonthEnd(selectedDate);

        String startTime = DateUtils2.formatDate(monthStart); // 设置开始时间
        String endTime = DateUtils2.formatDate(monthEnd); // 设置结束时间

        AppHelper.querySportStatistics(startTime, endTime, fragment.statType, fragment.dataCallback);
    }
}
