/*
 * Passes each date picked for WeightTabWeekFragment to the fragment and reloads its weight data;
 * the position argument is not used.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * A LeftRightPlusMinusView.DateChangeCallback that delegates to WeightTabWeekFragment.
 */
public class WeightDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightTabWeekFragment fragment;

    public WeightDateListener(WeightTabWeekFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int position) {
        // The date is stored before loadWeightData is called, so the fragment holds the new date
        // when loading starts.
        fragment.selectedDate = date;
        fragment.loadWeightData();
    }
}
