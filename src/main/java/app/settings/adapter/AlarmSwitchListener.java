package app.settings.adapter;

import com.hb.devices.bo.AlarmBean;
import com.brirenia.control.customview.SlideButton;

import app.device2.DeviceManager;

/**
 * Keeps the alarm only; the adapter argument is not stored.
 */
public class AlarmSwitchListener implements SlideButton.OnSlideListener {

    public final AlarmBean alarm;

    public AlarmSwitchListener(AlarmListAdapter adapter, AlarmBean alarm) {
        this.alarm = alarm;
    }

    /** The row's switch turns the alarm on or off, kept and sent as the other alarm edits. */
    @Override
    public void onSlide(boolean checked) {
        alarm.onOff = checked;
        DeviceManager.getInstance().setAlarm(alarm, new NoopCallback(this));
    }

}
