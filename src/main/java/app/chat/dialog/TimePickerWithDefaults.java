package app.chat.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * A time picker that keeps the chosen time between a lowest and a highest time of day
 * (minHour:minMinute to maxHour:maxMinute); -1 leaves that end open.
 */
public class TimePickerWithDefaults extends TimePickerDialog {
    public int minHour = -1;
    public int minMinute = -1;
    public int maxHour = -1;
    public int maxMinute = -1;

    public TimePickerWithDefaults(Context context, int themeResId, OnTimeSetListener listener, int hourOfDay, int minute,
                                  boolean is24HourView) {
        super(context, themeResId, listener, hourOfDay, minute, is24HourView);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        int time = hourOfDay * 60 + minute;
        if (minHour >= 0 && time < minHour * 60 + Math.max(minMinute, 0)) {
            updateTime(minHour, Math.max(minMinute, 0));
        } else if (maxHour >= 0 && time > maxHour * 60 + Math.max(maxMinute, 0)) {
            updateTime(maxHour, Math.max(maxMinute, 0));
        } else {
            super.onTimeChanged(view, hourOfDay, minute);
        }
    }
}
