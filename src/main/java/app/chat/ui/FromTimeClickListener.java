/*
 * Handles clicks on a CalendarFragment's from-time row. It opens a 12-hour time picker at the time
 * held in fromMillis and passes minimum and maximum hour/minute values taken from absolute from/to
 * limits. On selection it rewrites the hour and minute of fromDate, updates fromMillis and the
 * label, and calls setupToTime to push the to-time past the new from-time where needed.
 */
package app.chat.ui;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import app.chat.dialog.TimePickerWithDefaults;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FromTimeClickListener implements View.OnClickListener {
    public final CalendarFragment calendar;

    public FromTimeClickListener(CalendarFragment calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTimeInMillis(calendar.fromMillis);
        int hour = fromCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = fromCalendar.get(Calendar.MINUTE);

        TimePickerWithDefaults timePickerDialog = new TimePickerWithDefaults(calendar.getContext(), AppUtils.getDatePickerTheme(calendar.fromTimeLayout.getContext()), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                SimpleDateFormat displayTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                Calendar picked = Calendar.getInstance();
                // The day comes from fromDate and only hour and minute are replaced, so seconds
                // carry over.
                picked.setTime(calendar.fromDate);
                picked.set(Calendar.MINUTE, minuteOfHour);
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.fromMillis = picked.getTimeInMillis();
                calendar.fromDate = new Date(calendar.fromMillis);
                calendar.fromTimeText.setText(displayTimeFormat.format(calendar.fromMillis));
                calendar.setupToTime();
            }
        }, hour, minute, false);
        // Relative "+"/"-" limits are day offsets and give no time bound; an absolute from limit
        // supplies its hour and minute as the picker's minimum.
        if(calendar.settings.from != null && !calendar.settings.from.startsWith("+") && !calendar.settings.from.startsWith("-")) {
            Calendar minCal = Calendar.getInstance();
            long minDate = ChatUtils.parseTimeMillis(calendar.settings.from);
            minCal.setTimeInMillis(minDate);
            int minHour = minCal.get(Calendar.HOUR_OF_DAY);
            int minMinute = minCal.get(Calendar.MINUTE);
            timePickerDialog.minHour = minHour;
            timePickerDialog.minMinute = minMinute;
        }
        if(calendar.settings.to != null && !calendar.settings.to.startsWith("+") && !calendar.settings.to.startsWith("-")) {
            Calendar maxCal = Calendar.getInstance();
            long maxDate = ChatUtils.parseTimeMillis(calendar.settings.to);
            // In a range, the latest from-time is one minute before the to limit, which leaves
            // room for a to-time at least one minute later, as setupToTime requires. Example: a
            // limit at 18:00 gives a maximum from-time of 17:59.
            if("range-calendar".equals(calendar.settings.type)) {
                maxCal.setTimeInMillis(maxDate - (60 * 1000L));
            }else {
                maxCal.setTimeInMillis(maxDate);
            }
            int maxHour = maxCal.get(Calendar.HOUR_OF_DAY);
            int maxMinute = maxCal.get(Calendar.MINUTE);
            timePickerDialog.maxHour = maxHour;
            timePickerDialog.maxMinute = maxMinute;
        }
        timePickerDialog.show();
    }
}
