/*
 * Applies a chosen cycle length on the menstrual-period screen. It saves the picker index,
 * converts that option's text to an int for periodBean.menstrualCycleDays and refreshes the period
 * views.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.device6.StringUtils;
import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

/**
 * 月经开始周期选择
 */
public class MenstrualCycleSelectListener implements OnTimeSelectListener {

    private final DeviceMenstrualPeriodActivity activity;

    public MenstrualCycleSelectListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View v) {
        // The list is cleared first so it holds only the latest index at position 0, which
        // MenstrualPeriodSecondClickListener reads back.
        activity.cycleDayValues.clear();
        activity.cycleDayValues.add(options1);
        activity.periodBean.menstrualCycleDays = StringUtils.toInt(activity.cycleOptions.get(options1));
        activity.refreshPeriodViews();
    }

}
