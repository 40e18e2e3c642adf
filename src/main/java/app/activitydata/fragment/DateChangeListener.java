/*
 * Date-change callback for the heart-rate week fragment: each date chosen in the plus/minus view
 * reloads that week's data, and the step argument is ignored.
 */
package app.activitydata.fragment;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class DateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final HeartRateWeekFragment fragment;

    public DateChangeListener(HeartRateWeekFragment heartRateWeekFragment) {
        this.fragment = heartRateWeekFragment;
    }

    @Override // com.brirenia.control.customview.LeftRightPlusMinusView.DateChangeCallback
    public void onDateChanged(Date date, int step) {
        this.fragment.loadWeekData(date);
    }
}
