/*
 * On/off switch handler of the period screen. It stores the state on the activity and on
 * periodBean, and points both pickers' first column back at the last stored indices. Then it
 * redraws the views.
 */
package app.devices.dial.listeners;

import android.widget.CompoundButton;

import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

/**
 * 经期设置界面：选择中的回调
 */
public class MenstrualPeriodCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final DeviceMenstrualPeriodActivity activity;

    public MenstrualPeriodCheckedListener(DeviceMenstrualPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.enabled = isChecked;
        // Reads position 0 of both index lists, so each must hold at least one value before the
        // switch is toggled, or get throws IndexOutOfBoundsException.
        this.activity.advancePicker.config.option1 = this.activity.advanceDayValues.get(0).intValue();
        this.activity.menstrualDaysPicker.config.option1 = this.activity.menstrualDayValues.get(0).intValue();
        this.activity.periodBean.onOff = isChecked;
        this.activity.refreshPeriodViews();
    }
}
