/*
 * On click, sets the menstrual-days picker's option1 to the index saved in menstrualDayValues, so
 * the picker starts from the last confirmed value. The list must not be empty.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

/**
 * 点击时恢复经期天数选择器的选中项
 */
public class MenstrualPeriodClickListener implements View.OnClickListener {

    private final DeviceMenstrualPeriodActivity activity;

    public MenstrualPeriodClickListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menstrualDaysPicker.config.option1 = activity.menstrualDayValues.get(0);
    }

}
