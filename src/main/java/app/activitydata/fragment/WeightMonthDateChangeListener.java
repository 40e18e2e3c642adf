/*
 * Date-change callback for the weight month screen. It stores the chosen date on the fragment
 * before calling refreshData, so the refresh runs once the fragment already holds the new date.
 * The step argument is ignored.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class WeightMonthDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightMonthFragment fragment;

    public WeightMonthDateChangeListener(WeightMonthFragment weightMonthFragment) {
        this.fragment = weightMonthFragment;
    }

    @Override // com.brirenia.control.customview.LeftRightPlusMinusView.DateChangeCallback
    public void onDateChanged(Date date, int step) {
        this.fragment.selectedDate = date;
        this.fragment.refreshData();
    }
}
