/*
 * Handles clicks on a CalendarFragment's from-date row. It opens a themed date picker at the
 * current fromDate, bounded by the card's from and to limits. On selection it writes fromMillis
 * and fromDate back into the fragment, updates the label and calls setupToDate so the to-date is
 * clamped again.
 */
package app.chat.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.chat.transcript.ChatUtils;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FromDateClickListener implements View.OnClickListener {
    public final CalendarFragment calendar;

    public FromDateClickListener(CalendarFragment calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(calendar.fromDate);
        int year = fromCalendar.get(Calendar.YEAR);
        int month = fromCalendar.get(Calendar.MONTH);
        int dayOfMonth = fromCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(calendar.fromDateLayout.getContext(), AppUtils.getDatePickerTheme(calendar.fromDateLayout.getContext()), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // Starting from fromMillis keeps the chosen time of day, because only year, month
                // and day are replaced; while fromMillis is still 0, the time of day is that of
                // millisecond 0 in the default zone.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(calendar.fromMillis);
                cal.set(y, m, d);
                calendar.fromMillis = cal.getTimeInMillis();
                calendar.fromDate = new Date(calendar.fromMillis);

                SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                calendar.fromDateText.setText(displayDateFormat.format(calendar.fromDate));
                calendar.setupToDate();
            }
        }, year, month, dayOfMonth);

        // The lower bound is applied only when settings.from is present; absent, the picker has no
        // minimum.
        if(calendar.settings.from != null) {
            long minDate;
            Calendar minCalendar = Calendar.getInstance();
            // A bound starting with "+" or "-" is a day offset from today
            if(calendar.settings.from.startsWith("+") || calendar.settings.from.startsWith("-")) {
                int dayOffset = ChatUtils.getDayOffset(calendar.settings.from);
                minCalendar.add(Calendar.DAY_OF_MONTH, dayOffset);
                minDate = minCalendar.getTimeInMillis();
            } else {
                // A value without a sign is parsed as an absolute time in milliseconds.
                minDate = ChatUtils.parseTimeMillis(calendar.settings.from);
            }
            datePickerDialog.getDatePicker().setMinDate(minDate);
        }

        if(calendar.settings.to != null) {
            long maxDate;
            Calendar maxCalendar = Calendar.getInstance();
            if (calendar.settings.to.startsWith("+") || calendar.settings.to.startsWith("-")) {
                int dayOffset = ChatUtils.getDayOffset(calendar.settings.to);
                maxCalendar.add(Calendar.DAY_OF_MONTH, dayOffset);
                maxDate = maxCalendar.getTimeInMillis();
            } else {
                maxDate = ChatUtils.parseTimeMillis(calendar.settings.to);
                // maxCalendar is set here so the one-day shift below also applies to a parsed
                // bound.
                maxCalendar.setTimeInMillis(maxDate);
            }
            // For a date-only range, the from-day may be at most the day before the upper bound,
            // which leaves room for a to-day that setupToDate keeps strictly later. Example: a
            // bound on day 10 allows a from-day of at most day 9.
            if(!calendar.settings.time && "range-calendar".equals(calendar.settings.type)) {
                maxCalendar.add(Calendar.DATE, -1);
                maxDate = maxCalendar.getTimeInMillis();
            }
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        }
        datePickerDialog.show();
    }
}
