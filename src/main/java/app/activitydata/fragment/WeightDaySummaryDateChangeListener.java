/*
 * Day-view date callback for weight. It stores the chosen date on the owner and asks
 * WeightDataHelper about the device status for that date. The owner's weightDataCallback receives
 * the result.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.util.AppUtils;
import app.model.weight.WeightingItem;

public class WeightDaySummaryDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {

    public final WeightDaySummaryFragment owner;

    public WeightDaySummaryDateChangeListener(WeightDaySummaryFragment weightDayFragment3) {
        this.owner = weightDayFragment3;
    }

    @Override
    public void onDateChanged(Date date, int type) {
        owner.selectedDate = date;
        WeightingItem weightingItem = new WeightingItem();
        // The item's date is the selected date's epoch milliseconds written as a decimal string.
        weightingItem.date = app.util.AppUtils.newBuilderFromString("")
                .append(owner.selectedDate.getTime()).toString();
        // owner.selectedDate is assigned first because the query key is built from it.
        app.activitydata.weight.WeightDataHelper.queryDeviceStatus(weightingItem,owner.weightDataCallback);
    }
}
