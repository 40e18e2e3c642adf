package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

/**
 * Date-control callback that passes the selected day to the heart rate day fragment's loadDayData.
 * The dateType argument is ignored.
 */
public class SleepDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final HeartRateDayFragment owner;

    public SleepDateChangeListener(HeartRateDayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(Date selectDate, int dateType) {
        owner.loadDayData(selectDate);
    }
}
