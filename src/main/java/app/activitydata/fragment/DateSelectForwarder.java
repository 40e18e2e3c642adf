/*
 * Forwards each date change from the picker to the monthly static heart-rate fragment, which loads
 * heart-rate data for the new date. The selection mode plays no part.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class DateSelectForwarder implements LeftRightPlusMinusView.DateChangeCallback {
    public final HeartStaticMonthFragment owner;

    public DateSelectForwarder(HeartStaticMonthFragment owner) {
        this.owner = owner;
    }

    @Override // com.brirenia.control.customview.LeftRightPlusMinusView.DateChangeCallback
    public void onDateChanged(Date normalizedDate, int selectionMode) {
        int i = HeartStaticMonthFragment.ZERO;
        owner.loadHeartRateData(normalizedDate);
    }
}
