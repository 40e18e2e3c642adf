/*
 * Shows a list of alarms as RecyclerView rows, each with a time, a summary line and an on/off
 * switch. The constructor reads the device's week-start setting once and turns it into an offset.
 * That offset is later used to build the weekly repeat text. onBindViewHolder fills each reused
 * holder from the alarms list. It then attaches fresh listener objects that hold this adapter and
 * the row's alarm. The listener passed to the constructor is kept in a public field for them to
 * reach.
 */
package app.settings.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.AlarmBean;
import com.brirenia.control.customview.SlideButton;
import com.brirenia.letsfit.settings.R;

import app.device.dial.DeviceFacade;
import app.device.enums.AlarmReminderType;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.util.AppUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AlarmListAdapter extends RecyclerView.Adapter {
    public OnAlarmClickListener listener;
    public List<AlarmBean> alarms;
    public Context context;
    public int weekStartOffset = 0;
    /**
     * Kept from the constructor, but onBindViewHolder reads the system 24-hour setting through a
     * local variable of the same name instead.
     */
    public boolean is24Hour = true;

    public AlarmListAdapter(Context context, boolean is24Hour, List<AlarmBean> alarms, OnAlarmClickListener listener) {
        this.context = context;
        this.is24Hour = is24Hour;
        this.alarms = alarms;
        this.listener = listener;
        // Maps weekStart to an offset: 2 gives 0, 7 gives 2, and any other value gives 1. It is
        // read only here, so a later change to the device unit needs a new adapter.
        int weekStart = DeviceFacade.getUnit().weekStart;
        if (weekStart == 2) {
            weekStartOffset = 0;
        } else if (weekStart == 7) {
            weekStartOffset = 2;
        } else {
            weekStartOffset = 1;
        }
    }

    public interface OnAlarmClickListener {
        void onAlarmClick(AlarmBean alarm);
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlarmViewHolder h = (AlarmViewHolder) holder;
        AlarmBean alarm = alarms.get(position);
        int hour = alarm.alarmHour;
        int is24Hour = DateFormat.is24HourFormat(context) ? 0 : (hour > 12 ? 1 : 2);
        String hourStr = null;

        int hourReal = hour;
        switch (is24Hour) {
            case 0://使用24小时制
                hourReal = hour;
                break;
            case 1://使用12小时制，下午
                hourReal = hour % 12;
                hourStr = context.getString(R.string.afternoon);
                break;
            case 2://使用12小时制，上午
                hourStr = context.getString(R.string.morning);
                break;

            default:
                break;
        }

        // Uses today's date with the alarm's hour and minute and zeroed seconds and milliseconds,
        // so only the time of day reaches the formatter. For example, alarmHour 7 and alarmMinute
        // 5 become 07:05:00.000 today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, alarm.alarmHour);
        calendar.set(Calendar.MINUTE, alarm.alarmMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String hourStrReal = TimeFormatter.formatTimeFlags(calendar.getTime(), context, false, true);
        h.timeView.setText(hourStrReal);
        // The second line starts with a fixed label for sleep and get-up alarms, or with the title
        // for other types. It then gets either a one-time date or the weekly repeat text.
        StringBuilder repeatStr = new StringBuilder();
        if (alarm.type == AlarmReminderType.TYPE_SLEEP) {
            repeatStr.append(context.getString(com.selrovik.idoo.R.string.to_sleep_time)).append(" ");
        } else if (alarm.type == AlarmReminderType.TYPE_GETUP) {
            repeatStr.append(context.getString(com.selrovik.idoo.R.string.get_up_ring)).append(" ");
        } else {
            if (!TextUtils.isEmpty(alarm.title)) {
                repeatStr.append(alarm.title);
            }
        }
        // Reset to visible first because holders are reused; a row that last showed a dated
        // reminder would otherwise keep its switch hidden.
        h.switchView.setVisibility(View.VISIBLE);
        // A reminder with a positive date is a one-time entry: the switch is made INVISIBLE, which
        // keeps its space in the layout, and the date replaces the repeat days. The " , "
        // separator is added only when the alarm has a title.
        if (alarm.type == AlarmReminderType.TYPE_REMINDER && alarm.date > 0) {
            h.switchView.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(alarm.title)) {
                repeatStr.append(" , ");
            }
            repeatStr.append(DateUtils2.formatDate(DateUtils2.normalizeDate(new Date(alarm.date))));
        } else {
            // An empty repeat text appends nothing, not even the separator.
            String repeatStrReal = AppUtils.getRepeatWeekText(context, alarm.weekRepeat, weekStartOffset);
            if (!TextUtils.isEmpty(repeatStrReal)) {
                if (!TextUtils.isEmpty(alarm.title)) {
                    repeatStr.append(" , ");
                }
                repeatStr.append(repeatStrReal);
            }
        }

        h.repeatView.setText(repeatStr);
        h.switchView.setChecked(alarm.onOff);
        // New listeners are made on every bind so each one holds the alarm now shown in this row,
        // not one from an earlier position.
        h.switchView.setOnCheckedListener(new AlarmSwitchListener(this, alarm));
        h.deleteView.setOnClickListener(new AlarmClickListener(this, alarm));
        h.contentLayout.setOnClickListener(new AlarmEditListener(this, alarm));
        h.contentLayout.setOnLongClickListener(new AlarmLongClickListener(this, h, alarm));


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        View itemCurrentView = LayoutInflater.from(context).inflate(R.layout.item_activity_devices_alarm,null);
        viewHolder = new AlarmViewHolder(itemCurrentView);

        return viewHolder;
    }
    @Override
    public long getItemId(int position) {
        // The id is the row position, so an alarm's id changes when rows before it are inserted or
        // removed.
        return (long) position;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public static final class AlarmViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView repeatView;
        public SlideButton switchView;
        public TextView deleteView;
        public RelativeLayout contentLayout;

        public AlarmViewHolder(View convertView) {
            super(convertView);
            timeView = (TextView) convertView.findViewById(R.id.item_activity_devices_alarm_time_tv);
            repeatView = (TextView) convertView.findViewById(R.id.item_activity_devices_alarm_repeatTv);
            switchView = (SlideButton) convertView.findViewById(R.id.item_activity_devices_alarm_swtich);
            deleteView = (TextView) convertView.findViewById(R.id.item_activity_devices_alarm_delete);
            contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_content);
        }
    }

}
