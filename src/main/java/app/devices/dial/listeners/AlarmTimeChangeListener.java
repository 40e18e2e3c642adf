/*
 * Turns a time-picker pick on the alarm edit screen into the alarm's hour and minute, then writes
 * them back onto the alarm's stored date. Hour and minute come from the activity's wheels, not
 * from the picked Date. Which wheels hold them depends on whether AM/PM is shown first. In 12-hour
 * mode the AM/PM wheel adds 12. The picked date is also formatted into the eighth item's
 * description.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.hb.devices.bo.AlarmBean;
import com.brirenia.letsfit.settings.devices.DeviceAlarmAddActivity;

import java.util.Date;

import app.device6.DateUtils2;
import app.ui.widget.picker.listener.OnDateSelectListener;

/**
 * 闹钟设置页面：时间滚动选择器的监听方法：onTimeSelect
 */
public class AlarmTimeChangeListener implements OnDateSelectListener {
    public final DeviceAlarmAddActivity activity;

    public AlarmTimeChangeListener(DeviceAlarmAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelect(Date date, View v) {
        // Stores the picked instant first, so the day part kept below comes from the picker.
        this.activity.alarm.date = date.getTime();
        DeviceAlarmAddActivity activity = this.activity;
        boolean amPmFirst = DateUtils2.isAmPmFirst();
        // Starts at 12 so that the 12-hour case of 12 PM, where hourItem is 24, keeps hour 12.
        int hour = 12;
        int hourItem;
        int minute;
        if (amPmFirst) {
            hourItem = activity.itemsBinding.minuteWheel.getCurrentItem();
            minute = activity.itemsBinding.secondWheel.getCurrentItem();
            if (!activity.is24HourFormat) {
                // In 12-hour mode the hour wheel index 0..11 stands for 1..12 o'clock, hence the
                // +1; the AM/PM wheel index (0 or 1) then adds 0 or 12.
                hourItem++;
                hourItem += activity.itemsBinding.hourWheel.getCurrentItem() * 12;
            }
        } else {
            hourItem = activity.itemsBinding.hourWheel.getCurrentItem();
            minute = activity.itemsBinding.minuteWheel.getCurrentItem();
            if (!activity.is24HourFormat) {
                hourItem++;
                hourItem += activity.itemsBinding.secondWheel.getCurrentItem() * 12;
            }
        }
        // 12小时制：小时滚轮0..11对应1..12点，下午时再加12
        if (!activity.is24HourFormat) {
            // Worked values: index 11 with AM gives 12, which maps to hour 0; index 11 with PM
            // gives 24, which keeps 12; index 2 with PM gives 15.
            if (hourItem == 12) {
                hour = 0;
            } else if (hourItem != 24) {
                hour = hourItem;
            }
        } else {
            hour = hourItem;
        }
        AlarmBean alarm = activity.alarm;
        alarm.alarmHour = hour;
        alarm.alarmMinute = minute;
        // Rebuilds from the stored date so the day (and seconds) are kept and only hour and minute
        // change, in the local time zone.
        Date newDate = new Date(this.activity.alarm.date);
        newDate.setHours(this.activity.alarm.alarmHour);
        newDate.setMinutes(this.activity.alarm.alarmMinute);
        this.activity.alarm.date = newDate.getTime();
        this.activity.itemsBinding.eighthItem.setItemDesc(DateUtils2.toLocalizedTime(DateUtils2.formatTime(date)));
    }
}
