package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * A LeftRightPlusMinusView.DateChangeCallback that delegates to WeightWeekFragment3.
 */
public class WeightDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightWeekFragment3 fragment;

    public WeightDateListener(WeightWeekFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int position) {
        // selectedDate is set before loadWeightData so the load reads the new date.
        fragment.selectedDate = date;
        fragment.loadWeightData();
    }
}
