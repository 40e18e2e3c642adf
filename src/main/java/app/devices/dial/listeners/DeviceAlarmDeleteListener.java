/*
 * Handles a click on an alarm in the alarm list. It sends that alarm to the connected device
 * through updateAlarm. When the device answers with result 1, it removes the alarm from the
 * activity's list and refreshes the list.
 */
package app.devices.dial.listeners;

import com.hb.devices.bo.AlarmBean;
import com.brirenia.letsfit.settings.devices.DeviceAlarmActivity;
import app.device2.DeviceManager;
import app.device.control.api.DeviceApi;
import app.settings.adapter.AlarmListAdapter;
import device.callback.NamedIntCallback;

/**
 * 删除闹钟监听器
 */
public class DeviceAlarmDeleteListener implements AlarmListAdapter.OnAlarmClickListener {

    private final DeviceAlarmActivity activity;

    public DeviceAlarmDeleteListener(DeviceAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlarmClick(AlarmBean alarm) {
        // The same callback is given to checkConnected and updateAlarm. The local list changes
        // only on result 1, so any other result leaves the alarm shown.
        NamedIntCallback callback = new NamedIntCallback() {
            @Override
            public void onNamedValue(int result, String msg) {
                if (1 == result) {
                    activity.alarms.remove(alarm);
                    activity.refreshAlarms();
                }
            }
        };
        if (DeviceManager.getInstance().checkConnected(callback)) {
            DeviceApi api = DeviceManager.auxDevice;
            // When auxDevice is null nothing is sent and the list stays as it is.
            if (api != null) {
                api.updateAlarm(alarm, callback);
            }
        }
    }

}
