/*
 * On click, sets the cycle-days picker's option1 to the index saved in cycleDayValues, so the
 * picker starts from the last confirmed cycle length. The list must not be empty.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

/**
 * 点击时恢复月经周期选择器的选中项
 */
public class MenstrualPeriodSecondClickListener implements View.OnClickListener {

    private final DeviceMenstrualPeriodActivity activity;

    public MenstrualPeriodSecondClickListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cycleDaysPicker.config.option1 = activity.cycleDayValues.get(0);
    }

}
