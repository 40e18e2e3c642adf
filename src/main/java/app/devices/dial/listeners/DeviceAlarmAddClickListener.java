/*
 * Click listener for the alarm-add screen; the constructor keeps no reference to the activity and
 * a click takes no action.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceAlarmAddActivity;

/**
 * 添加闹钟
 */
public class DeviceAlarmAddClickListener implements View.OnClickListener {

    public DeviceAlarmAddClickListener(DeviceAlarmAddActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }

}
