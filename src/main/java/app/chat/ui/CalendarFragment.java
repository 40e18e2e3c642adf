/*
 * Shows a screen where the user picks either a single date (type "calendar") or a from/to range,
 * with optional times and an optional timezone, and hands the formatted result to a
 * SelectionCallback. onCreateView binds the views, and onActivityCreated parses the card JSON from
 * the "data" argument into settings. It then chooses which rows are visible, seeds fromDate and
 * fromMillis, and calls setupToDate, which in turn calls setupToTime. Picker callbacks here and in
 * FromDateClickListener and FromTimeClickListener write to the shared public fields
 * fromDate/fromMillis and toDate/toMillis, then re-run setupToDate or setupToTime so the range
 * stays ordered. The submit menu item builds a display string plus a JSON payload of
 * epoch-millisecond strings, reports both, and closes the screen through the activity's back
 * press.
 */
package app.chat.ui;

import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.dialog.TimePickerWithDefaults;
import app.listener2.SelectionCallback;
import app.listener2.TimezoneCallback;
import app.chat.model.CardMessage;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;
import app.util.AppUtils;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

public class CalendarFragment extends DialogFragment {

    /**
     * Input-card options parsed in onActivityCreated; every setup method, listener and the submit
     * handler reads them, so none of those may run before that point.
     */
    public CardMessage.InputCard settings;
    /**
     * Holds the "gmt", "name" and "tz_name" entries read by this class; it is replaced whole when
     * the timezone chooser returns.
     */
    public Map<String, Object> timezoneInfo;
    /**
     * The chosen range; in single-date mode only fromDate is used. Both are read at submit time,
     * with toDate read only for non-"calendar" types.
     */
    public Date fromDate, toDate;
    public Toolbar toolbar;
    public SelectionCallback callback;

    public LinearLayout fromDateLayout, fromTimeLayout, toDateLayout, toTimeLayout, timezoneLayout;
    public TextView fromDateTitle, fromDateText, fromTimeTitle, fromTimeText, toDateTitle, toDateText, toTimeTitle, toTimeText, timezoneTitle, timezoneText;
    /**
     * Millisecond copies of the chosen times, where 0 means not yet seeded; setupToTime and
     * onActivityCreated then copy them from the matching Date. Date pickers keep the time of day
     * held here, while time pickers take the day from the Date fields.
     */
    public long fromMillis, toMillis;

    /**
     * Acts only while the to-date row is visible, and needs fromDate already set. An unset toDate
     * starts as a copy of fromDate when settings.to is absolute, or as now when settings.to is
     * relative or absent. It is then clamped: with times on, it is raised to fromDate if earlier;
     * without times, the to-day must fall strictly after the from-day. Finally it shows the date,
     * wires the to-date picker and calls setupToTime.
     */
    public final void setupToDate() {
        if (toDateLayout.getVisibility() == View.VISIBLE) {
            if (toDate == null) {
                if (settings.to != null && !settings.to.startsWith("+") && !settings.to.startsWith("-")) {
                    toDate = new Date(fromDate.getTime());
                } else {
                    toDate = new Date();
                }
            }

            if (settings.time) {
                if (fromDate.getTime() > toDate.getTime()) {
                    toDate = new Date(fromDate.getTime());
                }
            } else {
                Calendar fromCal = Calendar.getInstance();
                fromCal.setTime(fromDate);

                Calendar toCal = Calendar.getInstance();
                toCal.setTime(toDate);

                int fromYear = fromCal.get(Calendar.YEAR);
                int fromMonth = fromCal.get(Calendar.MONTH);
                int fromDay = fromCal.get(Calendar.DAY_OF_MONTH);
                int toYear = toCal.get(Calendar.YEAR);
                int toMonth = toCal.get(Calendar.MONTH);
                int toDay = toCal.get(Calendar.DAY_OF_MONTH);

                // Year, month and day are compared. If the to-day is not after the from-day, toDate
                // becomes fromDate plus one day.
                if(fromYear < toYear || fromYear == toYear && (fromMonth < toMonth || fromMonth == toMonth && fromDay < toDay)) {
                } else {
                    // Adding one day through Calendar rolls over month and year ends, e.g.
                    // from-day 31 of a 31-day month gives day 1 of the next month.
                    Calendar toNext = Calendar.getInstance();
                    toNext.setTime(fromDate);
                    toNext.add(Calendar.DAY_OF_MONTH, 1);
                    toDate = toNext.getTime();
                }
            }

            // This pattern is for display only; submit formats the dates with its own patterns.
            SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            toDateText.setText(displayDateFormat.format(toDate));
            toDateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(toDate);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                            // Starting from toMillis keeps the time of day already chosen, because
                            // set(y, m, d) replaces only year, month and day; setupToTime then
                            // re-checks the order on the new day.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(toMillis);
                            calendar.set(y, m, d);
                            toMillis = calendar.getTimeInMillis();
                            toDate = new Date(toMillis);

                            SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                            toDateText.setText(displayDateFormat.format(toDate));
                            setupToTime();
                        }
                    }, year, month, dayOfMonth);

                    // With times on, the to-day may equal the from-day because the time check
                    // orders them; without times, the earliest to-day is the next day, matching
                    // the clamp above.
                    if (settings.time) {
                        datePickerDialog.getDatePicker().setMinDate(fromDate.getTime());
                    } else {
                        Calendar nextDay = Calendar.getInstance();
                        nextDay.setTime(fromDate);
                        nextDay.add(Calendar.DAY_OF_MONTH, 1);
                        datePickerDialog.getDatePicker().setMinDate(nextDay.getTimeInMillis());
                    }

                    if (settings.to != null) {
                        long maxDate;
                        Calendar maxCalendar = Calendar.getInstance();
                        // A bound starting with "+" or "-" is a day offset from today
                        if (settings.to.startsWith("+") || settings.to.startsWith("-")) {
                            int dayOffset = ChatUtils.getDayOffset(settings.to);
                            maxCalendar.add(Calendar.DAY_OF_MONTH, dayOffset);
                            maxDate = maxCalendar.getTimeInMillis();
                        } else {
                            // Any value not starting with a sign is parsed by
                            // ChatUtils.parseTimeMillis and used directly as the picker's maximum
                            // in milliseconds.
                            maxDate = ChatUtils.parseTimeMillis(settings.to);
                        }
                        datePickerDialog.getDatePicker().setMaxDate(maxDate);
                    }
                    datePickerDialog.show();
                }
            });
            // Runs after the clamp, so the to-time check sees the possibly moved toDate.
            setupToTime();
        }
    }

    /**
     * Acts only in time mode with the to-time row visible. If toMillis is 0 it is seeded from
     * toDate. When from and to fall on the same calendar day and the to hour:minute is not after
     * the from hour:minute, the to-time becomes fromMillis plus one minute; seconds are ignored in
     * the comparison. Example: from 14:30 and to 14:30 gives 14:31, and from 14:30 and to 09:00
     * also gives 14:31. The method then shows the time and wires the to-time picker.
     */
    public final void setupToTime() {
        if(settings.time && toTimeLayout.getVisibility() == View.VISIBLE) {
            if (toMillis == 0) {
                toMillis = toDate.getTime();
            }

            Calendar fromCal = Calendar.getInstance();
            fromCal.setTimeInMillis(fromMillis);

            Calendar toCal = Calendar.getInstance();
            toCal.setTimeInMillis(toMillis);

            int fromYear = fromCal.get(Calendar.YEAR);
            int fromMonth = fromCal.get(Calendar.MONTH);
            int fromDay = fromCal.get(Calendar.DAY_OF_MONTH);
            int toYear = toCal.get(Calendar.YEAR);
            int toMonth = toCal.get(Calendar.MONTH);
            int toDay = toCal.get(Calendar.DAY_OF_MONTH);

            if (fromYear == toYear && fromMonth == toMonth && fromDay == toDay) {
                int fromHour = fromCal.get(Calendar.HOUR_OF_DAY);
                int fromMin = fromCal.get(Calendar.MINUTE);
                int toHour = toCal.get(Calendar.HOUR_OF_DAY);
                int toMin = toCal.get(Calendar.MINUTE);
                if (fromHour > toHour) {
                    toMillis = fromMillis + 60 * 1000;
                    toDate = new Date(toMillis);
                } else if (fromHour == toHour && (fromMin >= toMin)) {
                    toMillis = fromMillis + 60 * 1000;
                    toDate = new Date(toMillis);
                }
            }
            
            SimpleDateFormat displayTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            // "hh:mm a" shows a 12-hour clock with an am/pm marker.
            toTimeText.setText(displayTimeFormat.format(toMillis));
            toTimeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(toMillis);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int toMonth = calendar.get(Calendar.MONTH);
                    int toDay = calendar.get(Calendar.DAY_OF_MONTH);

                    // Opens in 12-hour mode (last argument false) at the current to-time; the min
                    // and max fields of TimePickerWithDefaults are assigned below, before show.
                    TimePickerWithDefaults timePickerDialog = new TimePickerWithDefaults(getContext(), AppUtils.getDatePickerTheme(toTimeLayout.getContext()), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                            SimpleDateFormat displayTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                            Calendar calendar = Calendar.getInstance();
                            // The day comes from toDate and only hour and minute are replaced, so
                            // seconds and milliseconds carry over from toDate.
                            calendar.setTime(toDate);
                            calendar.set(Calendar.MINUTE, minuteOfHour);
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            toMillis = calendar.getTimeInMillis();
                            toDate = new Date(toMillis);
                            toTimeText.setText(displayTimeFormat.format(toMillis));
                        }
                    }, hour, minute, false);
                    // The earliest selectable to-time is from-time + 1 minute. It applies only
                    // when the current to-date is that same calendar day. The absolute upper bound
                    // is applied only in that case too, and only when it falls on that day.
                    Calendar earliestTo = Calendar.getInstance();
                    // Example: a from-time of 23:59 gives an earliest to-time of 00:00 on the next
                    // day, which does not match the to-day, so no bounds are set on the picker.
                    earliestTo.setTimeInMillis(fromMillis + (60 * 1000L));
                    if(earliestTo.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && earliestTo.get(Calendar.MONTH) == toMonth && earliestTo.get(Calendar.DAY_OF_MONTH) == toDay) {
                        int minHour = earliestTo.get(Calendar.HOUR_OF_DAY);
                        int minMinute = earliestTo.get(Calendar.MINUTE);
                        timePickerDialog.minHour = minHour;
                        timePickerDialog.minMinute = minMinute;
                        if(settings.to != null && !settings.to.startsWith("+") && !settings.to.startsWith("-")) {
                            Calendar maxCal = Calendar.getInstance();
                            long maxDate = ChatUtils.parseTimeMillis(settings.to);
                            maxCal.setTimeInMillis(maxDate);
                            if (maxCal.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && maxCal.get(Calendar.MONTH) == toMonth && maxCal.get(Calendar.DAY_OF_MONTH) == toDay) {
                                int maxHour = maxCal.get(Calendar.HOUR_OF_DAY);
                                int maxMinute = maxCal.get(Calendar.MINUTE);
                                timePickerDialog.maxHour = maxHour;
                                timePickerDialog.maxMinute = maxMinute;
                            }
                        }
                    }
                    timePickerDialog.show();
                }
            });
        }
    }

    /**
     * Does nothing without arguments. The "data" string is parsed into a Hashtable and wrapped in
     * CardMessage, whose inputCard becomes settings. Type "calendar" (any case) shows only the
     * from rows with single-date titles and hides both to rows. Any other type leaves the date
     * rows' visibility as inflated and shows or hides both time rows according to settings.time.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Hashtable<String, Object> data = (Hashtable<String, Object>) AppUtils.parseJson(arguments.getString("data"));
            CardMessage card = new CardMessage(data);
            settings = card.inputCard;

            if (settings.label == null) {
                toolbar.setTitle(R.string.livechat_widgets_calendar_schedule);
            } else {
                toolbar.setTitle(settings.label);
            }
            ((TextView) toolbar.getChildAt(0)).setTypeface(AppConfig.regularFont);
            if (settings.type.equalsIgnoreCase("calendar")) {
                fromDateTitle.setText(R.string.livechat_widgets_calendar_setdate);
                fromTimeTitle.setText(R.string.livechat_widgets_calendar_settime);
                fromDateLayout.setVisibility(View.VISIBLE);
                if (settings.time) {
                    fromTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    fromTimeLayout.setVisibility(View.GONE);
                }
                toDateLayout.setVisibility(View.GONE);
                toTimeLayout.setVisibility(View.GONE);
            } else {
                if (settings.time) {
                    fromTimeLayout.setVisibility(View.VISIBLE);
                    toTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    fromTimeLayout.setVisibility(View.GONE);
                    toTimeLayout.setVisibility(View.GONE);
                }
                fromDateTitle.setText(R.string.livechat_widgets_calendar_fromdate);
                fromTimeTitle.setText(R.string.livechat_widgets_calendar_fromtime);
                toDateTitle.setText(R.string.livechat_widgets_calendar_todate);
                toTimeTitle.setText(R.string.livechat_widgets_calendar_totime);
            }

            if(fromDateLayout.getVisibility() == View.VISIBLE) {
                // An existing fromDate is kept; otherwise an absolute settings.from is used, and a
                // relative or absent one starts at the current time.
                if (fromDate == null) {
                    if (settings.from != null && !settings.from.startsWith("+") && !settings.from.startsWith("-")) {
                        // This local shadows the field, so fromMillis stays 0 here and is seeded
                        // below only in time mode.
                        long fromMillis = ChatUtils.parseTimeMillis(settings.from);
                        fromDate = new Date(fromMillis);
                    } else {
                        fromDate = new Date();
                    }
                }

                SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                fromDateText.setText(displayDateFormat.format(fromDate));
                // The from listeners hold this fragment and write fromDate and fromMillis on it
                // directly.
                fromDateLayout.setOnClickListener(new FromDateClickListener(CalendarFragment.this));

                if (settings.time && fromTimeLayout.getVisibility() == View.VISIBLE) {
                    SimpleDateFormat displayTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                    if(fromMillis == 0) {
                        fromMillis = fromDate.getTime();
                    }
                    fromTimeText.setText(displayTimeFormat.format(fromMillis));
                    fromTimeLayout.setOnClickListener(new FromTimeClickListener(CalendarFragment.this));
                }
            }
            // Called in single-date mode too, where it does nothing because the to-date row is
            // hidden.
            setupToDate();

            if (settings.timezone) {
                timezoneLayout.setVisibility(View.VISIBLE);
                timezoneTitle.setText(R.string.livechat_widgets_calendar_timezone);

                timezoneInfo = AppUtils.getTimeZoneInfo();
                // The label joins the "gmt" and "name" entries with a space; each goes through
                // ChatUtils.asString.
                String timezonetext = ChatUtils.asString(timezoneInfo.get("gmt")) + " " + ChatUtils.asString(timezoneInfo.get("name"));
                timezoneText.setText(timezonetext);
                timezoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chooser is added over the activity's content view and pushed on the
                        // back stack, so a back press removes it; its callback replaces
                        // timezoneInfo and the label.
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        TimezoneDialogFragment fragment = new TimezoneDialogFragment();
                        fragment.callback = new TimezoneCallback() {
                            @Override
                            public void onParamsReceived(Map<String, Object> param) {
                                timezoneInfo = param;
                                String timezonetext = ChatUtils.asString(param.get("gmt")) + " " + ChatUtils.asString(param.get("name"));
                                timezoneText.setText(timezonetext);
                            }
                        };
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.add(android.R.id.content, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                });
            } else {
                timezoneLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops the window title when shown as a dialog, since the toolbar carries the title.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Replaces any existing items with the calendar menu. The first item's title becomes the
     * localized "done" string with the regular-font span covering the whole label; that step is
     * skipped when no context is attached.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.siq_menu_calendar, menu);

        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(AppConfig.regularFont);
        if(getContext() != null) {
            SpannableString submitLabel = new SpannableString(getContext().getString(R.string.livechat_widgets_done));
            submitLabel.setSpan(typefaceSpan, 0, submitLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            menu.getItem(0).setTitle(submitLabel);
        }
    }

    /**
     * Inflates the layout and installs its toolbar as the activity's action bar, with a close icon
     * chosen by theme name ("LIGHT" or any other). Each row and label is bound to a field and
     * given AppConfig.regularFont, and setHasOptionsMenu makes onCreateOptionsMenu run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_dialog_fragment_calender, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.siq_dialog_toolbar);
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            if ("LIGHT".equalsIgnoreCase(AppUtils.getThemeName(toolbar.getContext()))) {
                actionBar.setHomeAsUpIndicator(R.drawable.salesiq_vector_cancel_light);
            } else {
                actionBar.setHomeAsUpIndicator(R.drawable.salesiq_vector_cancel_dark);
            }
        }

        fromDateLayout = (LinearLayout) view.findViewById(R.id.siq_calender_from_date_parent);
        fromTimeLayout = (LinearLayout) view.findViewById(R.id.siq_calender_from_time_parent);
        toDateLayout = (LinearLayout) view.findViewById(R.id.siq_calender_to_date_parent);
        toTimeLayout = (LinearLayout) view.findViewById(R.id.siq_calender_to_time_parent);
        timezoneLayout = (LinearLayout) view.findViewById(R.id.siq_calender_tz_parent);

        fromDateTitle = (TextView) view.findViewById(R.id.siq_from_date_title);
        fromDateTitle.setTypeface(AppConfig.regularFont);
        fromDateText = (TextView) view.findViewById(R.id.siq_from_date);
        fromDateText.setTypeface(AppConfig.regularFont);
        fromTimeTitle = (TextView) view.findViewById(R.id.siq_from_time_title);
        fromTimeTitle.setTypeface(AppConfig.regularFont);
        fromTimeText = (TextView) view.findViewById(R.id.siq_from_time);
        fromTimeText.setTypeface(AppConfig.regularFont);
        toDateTitle = (TextView) view.findViewById(R.id.siq_to_date_title);
        toDateTitle.setTypeface(AppConfig.regularFont);
        toDateText = (TextView) view.findViewById(R.id.siq_to_date);
        toDateText.setTypeface(AppConfig.regularFont);
        toTimeTitle = (TextView) view.findViewById(R.id.siq_to_time_title);
        toTimeTitle.setTypeface(AppConfig.regularFont);
        toTimeText = (TextView) view.findViewById(R.id.siq_to_time);
        toTimeText.setTypeface(AppConfig.regularFont);
        timezoneTitle = (TextView) view.findViewById(R.id.siq_tz_title);
        timezoneTitle.setTypeface(AppConfig.regularFont);
        timezoneText = (TextView) view.findViewById(R.id.siq_tz);
        timezoneText.setTypeface(AppConfig.regularFont);
        setHasOptionsMenu(true);

        return view;
    }

    /**
     * Submit (siq_submit) builds two outputs: value, a readable string, and data, a map serialized
     * to JSON under extras "value" next to "type". Submit and home both end with the activity's
     * onBackPressed; other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.siq_submit) {
            Hashtable<String, Object> extras = new Hashtable<>();
            extras.put("type", settings.type);
            String value = "";
            Hashtable<String, Object> data = new Hashtable<>();

            if (settings.timezone && timezoneInfo != null) {
                // Only the "gmt" entry goes into the payload as "tz"; the readable name is
                // appended to the text further down.
                data.put("tz", ChatUtils.asString(timezoneInfo.get("gmt")));
            }

            if (settings.type.equalsIgnoreCase("calendar")) {
                // The default is "MMM dd, yyyy". A custom settings.format replaces it, and a
                // pattern that SimpleDateFormat rejects leaves the default in place.
                SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                if (settings.format != null) {
                    try {
                        format = new SimpleDateFormat(settings.format, Locale.getDefault());
                    } catch (Exception e) {
                        if (AppConfig.errorFlag) {
                            // the error is ignored and the default format stays
                        }
                    }
                }

                String date = format.format(fromDate);
                // The epoch millis go in "time"; the "hh:mm a" text is appended after a space only
                // when no custom format is given, since a custom pattern may carry its own time
                // fields.
                if (settings.time) {
                    data.put("time", String.valueOf(fromDate.getTime()));
                    if(settings.format == null){
                        SimpleDateFormat displayTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                        String time = displayTimeFormat.format(fromDate);

                        date = AppUtils.concatThreeStrings(date, " ", time);
                    }
                }
                value = date;
            } else {
                // In range mode both ends are sent as epoch-millisecond strings under "from_time"
                // and "to_time".
                String fromTime = String.valueOf(fromDate.getTime());
                String toTime = String.valueOf(toDate.getTime());
                data.put("from_time", fromTime);
                data.put("to_time", toTime);

                SimpleDateFormat displayDateFormat;
                if(settings.format == null){
                    displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                } else {
                    try {
                        displayDateFormat = new SimpleDateFormat(settings.format, Locale.getDefault());
                    } catch (Exception e) {
                        displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                    }
                }
                String fromDateSTR = displayDateFormat.format(fromDate);
                String toDateStr = displayDateFormat.format(toDate);
                // With a custom date format and no time format, the text is just the two dates
                // joined by " - ". Otherwise a range whose formatted dates match
                // (case-insensitive) reads "date from-time - to-time", and any other reads
                // "from-date from-time - to-date to-time".
                if (settings.time) {
                    SimpleDateFormat displayTimeFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());

                    if(settings.timeFormat != null) {
                        try {
                            // A time pattern that SimpleDateFormat rejects leaves "hh:mm a" in
                            // place.
                            displayTimeFormat = new SimpleDateFormat(settings.timeFormat, Locale.getDefault());
                        } catch (Exception ignore) {}
                    }

                    if(settings.timeFormat == null && settings.format != null) {
                        value = AppUtils.concatThreeStrings(fromDateSTR, " - ", toDateStr);
                    } else {
                        String fromTimeSTR = displayTimeFormat.format(fromDate);
                        String toTimeStr = displayTimeFormat.format(toMillis);

                        if(fromDateSTR.equalsIgnoreCase(toDateStr)) {
                            value = AppUtils.concatFiveStrings(fromDateSTR, " ", fromTimeSTR, " - ", toTimeStr);
                        } else {
                            StringBuilder builder = AppUtils.concatFiveToBuilder(fromDateSTR, " ", fromTimeSTR, " - ", toDateStr);
                            value = AppUtils.appendTwoStrings(builder, " ", toTimeStr);
                        }
                    }
                } else {
                    value = AppUtils.concatThreeStrings(fromDateSTR," - ", toDateStr);
                }
            }
            // The "tz_name" entry is appended to the text after a comma.
            if (settings.timezone && timezoneInfo != null) {
                value = AppUtils.concatThreeStrings(value, ", ", ChatUtils.asString(timezoneInfo.get("tz_name")));
            }
            extras.put("value", AppUtils.toJsonString(data));
            // callback must be assigned before submit; the result is reported before the screen is
            // closed.
            callback.onResult(value, extras);
            getActivity().onBackPressed();
            return true;
        } else if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
