/*
 * Date-control callback for the weight data screen. It records the chosen date on the owner and
 * queries that day's weight records for the owner's account uid.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.activitydata.weight.WeightDataHelper;

public class TrendDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final NotHandledDataFragment owner;

    public TrendDateChangeListener(NotHandledDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(Date selectDate, int dateType) {
        // The owner's selectedDate is updated before the query, so it already holds the new date
        // when dayDataCallback runs.
        owner.selectedDate = selectDate;
        WeightDataHelper.queryRecordsByDate(owner.accountUid, selectDate, owner.dayDataCallback);
    }
}
