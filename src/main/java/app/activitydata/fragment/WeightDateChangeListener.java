package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * Date-control callback that passes the selected date to the weekly weight summary's loadWeekData.
 * The dateType argument is ignored.
 */
public class WeightDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightWeekSummaryFragment owner;

    public WeightDateChangeListener(WeightWeekSummaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(Date selectDate, int dateType) {
        owner.loadWeekData(selectDate);
    }
}
