/*
 * Handles the get-up alarm switch. It stores the new state on the activity and in its
 * sleepMonitor, sends the whole monitor to the device with the activity's timeCallback, then posts
 * a SleepMonitorChangedEvent on the default EventBus.
 */
package app.activitydata.ui;

import android.widget.CompoundButton;

import com.brirenia.letsfit.activitydata.activity.SetSleepTimeActivity;

import app.activitydata.event.SleepMonitorChangedEvent;
import app.device.dial.DeviceFacade;

public class GetUpAlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SetSleepTimeActivity activity;

    public GetUpAlarmCheckedListener(SetSleepTimeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getUpAlarmEnabled = isChecked;
        // The monitor field is set before the send, so the device receives the new flag.
        activity.sleepMonitor.getUpAlarmStatus = activity.getUpAlarmEnabled;
        DeviceFacade.setSleepMonitor(activity.sleepMonitor, activity.timeCallback);
        SleepMonitorChangedEvent baseBean = new SleepMonitorChangedEvent();
        org.greenrobot.eventbus.EventBus.getDefault().post(baseBean);
    }
}
