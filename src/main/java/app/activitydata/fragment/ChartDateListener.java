/*
 * Keeps the weekly weight fragment in step with its date picker: each change stores the new date
 * as the week start, then asks the fragment to reload its week data.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class ChartDateListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final WeightActivityWeekFragment owner;

    public ChartDateListener(WeightActivityWeekFragment owner) {
        this.owner = owner;
    }

    @Override // com.brirenia.control.customview.LeftRightPlusMinusView.DateChangeCallback
    public void onDateChanged(Date normalizedDate, int selectionMode) {
        this.owner.weekStart = normalizedDate;
        owner.loadWeekData();
    }
}
