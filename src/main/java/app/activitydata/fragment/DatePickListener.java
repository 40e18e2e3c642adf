/*
 * Forwards each date change from the plus-minus date control to the weight month summary fragment,
 * which reloads that month; the resource argument is ignored.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class DatePickListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightMonthSummaryFragment fragment;

    public DatePickListener(WeightMonthSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int resource) {
        fragment.loadMonthData(date);
    }
}
