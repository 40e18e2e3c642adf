/*
 * Each date change from the plus/minus date view is passed straight to the held fragment's
 * loadHeartRate with only the new date. The viewType argument is dropped, so every view type
 * triggers the same reload.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * Adapts the DateChangeCallback to HeartRateMonthFragment.loadHeartRate.
 */
public class WeightDayDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final HeartRateMonthFragment presenter;

    public WeightDayDateListener(HeartRateMonthFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDateChanged(Date date, int viewType) {
        this.presenter.loadHeartRate(date);
    }
}
