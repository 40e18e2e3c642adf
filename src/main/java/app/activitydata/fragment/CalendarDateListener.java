/*
 * Keeps the yearly weight fragment in step with its date picker: each date change stores the new
 * date on the fragment, then asks it to reload its weight data. The selection mode is not used.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class CalendarDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightTabYearFragment owner;

    public CalendarDateListener(WeightTabYearFragment owner) {
        this.owner = owner;
    }

    @Override // com.brirenia.control.customview.LeftRightPlusMinusView.DateChangeCallback
    public void onDateChanged(Date normalizedDate, int selectionMode) {
        this.owner.selectedDate = normalizedDate;
        owner.loadWeightData();
    }
}
