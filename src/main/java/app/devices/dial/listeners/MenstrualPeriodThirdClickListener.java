/*
 * On click, sets the advance-reminder picker's option1 to the first index in advanceDayValues, so
 * the picker starts from the saved value. The list must not be empty.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

/**
 * 点击时恢复提前提醒天数选择器的选中项
 */
public class MenstrualPeriodThirdClickListener implements View.OnClickListener {

    private final DeviceMenstrualPeriodActivity activity;

    public MenstrualPeriodThirdClickListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.advancePicker.config.option1 = activity.advanceDayValues.get(0);
    }

}
