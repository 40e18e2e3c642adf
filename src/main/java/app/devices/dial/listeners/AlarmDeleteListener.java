/*
 * Handles a tap on an alarm row. The alarm goes on only when checkConnected returns true and
 * DeviceManager.auxDevice is not null; it is then passed to updateAlarm. A reply of 1 removes the
 * alarm from the activity's reminders and redraws the list.
 */
package app.devices.dial.listeners;

import com.hb.devices.bo.AlarmBean;
import com.brirenia.letsfit.settings.devices.DeviceReminderActivity;

import app.device.control.api.DeviceApi;
import app.device2.DeviceManager;
import app.settings.adapter.AlarmListAdapter;
import device.callback.NamedIntCallback;

public class AlarmDeleteListener implements AlarmListAdapter.OnAlarmClickListener {
  public final DeviceReminderActivity activity;

  public AlarmDeleteListener(DeviceReminderActivity activity) {
    this.activity = activity;
  }
  @Override
  public void onAlarmClick(AlarmBean alarm) {
    // One callback serves both the connection check and the device reply, and only value 1 changes
    // the list.
    NamedIntCallback callback = new NamedIntCallback(){
      @Override
      public void onNamedValue(int value, String name) {
        if (1 == value) {
          activity.reminders.remove(alarm);
          activity.refreshList();
        }
      }
    };
    if(DeviceManager.getInstance().checkConnected(callback)){
      DeviceApi auxDevice = DeviceManager.auxDevice;
      if(auxDevice !=null){
        auxDevice.updateAlarm(alarm,callback);
      }
    }
  }
}
