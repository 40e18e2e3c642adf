/*
 * Date listener for the alarm-add screen; it keeps no reference to the activity and ignores the
 * selected date and the view.
 */
package app.devices.dial.listeners;

import android.view.View;
import app.ui.widget.picker.listener.OnDateSelectListener;
import com.brirenia.letsfit.settings.devices.DeviceAlarmAddActivity;

import java.util.Date;

/**
 * 日期类型选择
 */
public class DeviceAlarmDateListener implements OnDateSelectListener {

    public DeviceAlarmDateListener(DeviceAlarmAddActivity activity) {
    }

    @Override
    public void onDateSelect(Date date, View v) {
    }

}
