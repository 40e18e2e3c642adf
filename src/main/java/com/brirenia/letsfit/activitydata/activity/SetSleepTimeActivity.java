/*
 * Lets the user pick a bedtime and a wake-up time on two three-column wheel pickers (AM/PM, hour,
 * minute in five-minute steps), shows both times and the range between them, and pushes each
 * confirmed choice to the device through DeviceFacade. onCreate builds the option lists, then the
 * pickers, then calls loadSleepMonitor. loadSleepMonitor reads the stored SleepMonitorSection and
 * sets the labels, switches, wheel positions and the saved index lists startSelection and
 * endSelection. Each picker's select callback turns the chosen indexes into a time, updates the
 * labels, writes hour and minute into the shared sleepMonitor, sends it with timeCallback and
 * posts a SleepModifyEvent. A TimeHoursChangeEvent rebuilds lists, pickers and state in the same
 * order, because the 12/24-hour setting decides the column layout.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.hb.devices.bo.SleepMonitorSection;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import app.util.AppUtils;
import app.feedback.model.TimeHoursChangeEvent;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.activitydata.databinding.SetSleepTimeBaseBinding;
import app.data.holder.SleepModifyEvent;
import app.activitydata.ui.GetUpAlarmCheckedListener;
import app.activitydata.ui.SetSleepTimeCallback;
import app.activitydata.ui.SetSleepTimeClickListener;
import app.activitydata.ui.SleepAlarmCheckedListener;
import app.activitydata.ui.SleepTimeClickListener;
import app.activitydata.ui.SleepTimeSaveClick;
import app.ui.widget.picker.builder.PickerBuilder;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.ui.widget.picker.view.WheelPickerView;
import device.callback.NamedIntCallback;
import app.device.dial.DeviceFacade;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class SetSleepTimeActivity extends BaseActivity {

    /**
     * Settings read from the device and written back on every confirmed pick; null when
     * DeviceFacade returns none, in which case the screen shows the 23:00 to 07:00 defaults.
     */
    public SleepMonitorSection sleepMonitor;
    public List<String> startAmPmOptions = new ArrayList<>();
    public List<String> startHourOptions = new ArrayList<>();
    public List<String> endAmPmOptions = new ArrayList<>();
    public List<String> endHourOptions = new ArrayList<>();
    /**
     * Alarm flags copied into sleepMonitor at the end of loadSleepMonitor; they stay true when
     * there are no stored settings.
     */
    public boolean sleepAlarmEnabled = true;
    public boolean getUpAlarmEnabled = true;
    public ArrayList<String> startMinuteOptions;
    public ArrayList<String> endMinuteOptions;
    public WheelPickerView<String> startPicker;
    public WheelPickerView<String> endPicker;
    /**
     * Last confirmed wheel indexes as [AM/PM, hour, minute]; every path through loadSleepMonitor
     * fills both lists with three entries, which the picker cancel listeners read back.
     */
    public ArrayList<Integer> startSelection;
    public ArrayList<Integer> endSelection;
    /**
     * Times from the most recent picker confirmation; null until then, in which case the other
     * picker's callback rebuilds the missing one from sleepMonitor.
     */
    public Date startTime;
    public Date endTime;
    /**
     * Passed to DeviceFacade.setSleepMonitor on every pick; set to null in onDestroy.
     */
    public NamedIntCallback timeCallback;
    public SetSleepTimeBaseBinding sleepBinding;
    public PickerBuilder startPickerBuilder;
    public PickerBuilder endPickerBuilder;

    /**
     * 获取起床时间选项数据
     */
    public final void initEndOptions() {
        // In 12-hour mode the AM/PM column holds the morning and afternoon labels at indexes 0 and
        // 1, and the hour list runs 1 to 12, so hour h sits at index h - 1.
        if (!DateFormat.is24HourFormat(this)) {
            endAmPmOptions.clear();
            endAmPmOptions.add(getString(R.string.morning));
            endAmPmOptions.add(getString(R.string.afternoon));
            endHourOptions = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                endHourOptions.add(String.valueOf(i));
            }
        } else {
            // In 24-hour mode the loop appends 0 to 23, so an hour's index equals the hour itself;
            // the AM/PM column is hidden by the picker config.
            endHourOptions = AppUtils.clearAndReturnList(endAmPmOptions);
            for (int i = 0; i < 24; i++) {
                endHourOptions.add(String.valueOf(i));
            }
        }
        // Twelve minute labels in five-minute steps: "00" and "05" padded by the first branch,
        // then "10" to "55", so minute m sits at index m / 5, e.g. 35 at index 7.
        endMinuteOptions = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i <= 1) {
                endMinuteOptions.add(AppUtils.newBuilderFromString("0").append(i * 5).toString());
            } else {
                endMinuteOptions.add(String.valueOf(i * 5));
            }
        }
    }

    /**
     * 获取入睡时间选项数据
     */
    public final void initStartOptions() {
        // Same list layout as the wake-up lists, for the bedtime picker.
        if (!DateFormat.is24HourFormat(this)) {
            // The AM/PM list is cleared first, because a time-format change calls this again and
            // would add duplicate labels. initEndOptions clears its list the same way.
            startAmPmOptions.clear();
            startAmPmOptions.add(getString(R.string.morning));
            startAmPmOptions.add(getString(R.string.afternoon));
            startHourOptions = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                startHourOptions.add(String.valueOf(i));
            }
        } else {
            startHourOptions = AppUtils.clearAndReturnList(startAmPmOptions);
            for (int i = 0; i < 24; i++) {
                startHourOptions.add(String.valueOf(i));
            }
        }
        // Minute labels match the wake-up list, index = minute / 5.
        startMinuteOptions = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i <= 1) {
                startMinuteOptions.add(AppUtils.newBuilderFromString("0").append(i * 5).toString());
            } else {
                startMinuteOptions.add(String.valueOf(i * 5));
            }
        }
    }

    /**
     * 初始化起床时间选择器
     */
    public final void showEndTimePicker() {

        // Picks the layout that puts the AM/PM column before or after the time columns, the same
        // order the label text uses below.
        boolean amPmFirst = DateUtils2.isAmPmBeforeTime();
        int layoutResId = amPmFirst ? R.layout.pickerview_custom_time_regular_sleep_options : R.layout.pickerview_custom_behind_time_regular_sleep_options;

        endPickerBuilder = new PickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(int options1, int options2, int options3, View v) {
                // The minute label is turned into a plain number ("00" to "0", "05" to "5") before
                // parsing; options3 is the minute index, options2 the hour index.
                String second = endMinuteOptions.get(options3);
                if (second.equals("00")) {
                    second = "0";
                } else if (second.equals("05")) {
                    second = "5";
                }
                // The date is first built from the shown hour label, which in 12-hour mode is
                // still 1 to 12; the AM/PM step below turns it into a 24-hour time.
                Date date = DateUtils2.createDate(Integer.valueOf(endHourOptions.get(options2)), Integer.valueOf(second));

                if (!DateFormat.is24HourFormat(SetSleepTimeActivity.this)) {
                    if (DateUtils2.isAmPmBeforeTime()) {
                        // The AM/PM label goes in front of or behind the 12-hour "H:mm" text,
                        // following the order reported by isAmPmBeforeTime.
                        sleepBinding.getUpTimeText.setText(endAmPmOptions.get(options1) + DateUtils2.formatDate(date, "H:mm"));
                    } else {
                        AppUtils.setTextFromBuilderString(new StringBuilder().append(DateUtils2.formatDate(date, "H:mm")),
                                endAmPmOptions.get(options1), sleepBinding.getUpTimeText);
                    }
                    // Converts the 12-hour pick to 24-hour: afternoon with any hour but 12 (index
                    // 11) adds 12 hours, e.g. PM and "3" become 15:00; morning with 12 subtracts
                    // 12, so 12:20 AM becomes 0:20; 12 PM and the other AM hours stay as built.
                    if (1 == options1 && options2 != 11) {
                        date = new DateTime(date).plusHours(12).toDate();
                    } else if (0 == options1 && options2 == 11) {
                        date = new DateTime(date).minusHours(12).toDate();
                    }
                } else {
                    sleepBinding.getUpTimeText.setText(DateUtils2.formatDate(date, "HH:mm"));
                }
                // Saves the confirmed indexes so the cancel listener can restore the wheels to
                // them.
                endSelection.clear();
                endSelection.add(options1);
                endSelection.add(options2);
                endSelection.add(options3);
                endTime = date;

                // If no bedtime was picked on this screen yet, it is rebuilt from the stored start
                // hour and minute.
                if (startTime == null) {
                    startTime = DateUtils2.createDate(sleepMonitor.startHour, sleepMonitor.startMin);
                }
                // A wake-up time not after the bedtime counts as the next day: bedtime 23:00 and
                // wake-up 07:00 moves the wake-up 24 hours later, giving an 8-hour range.
                if (startTime.after(endTime) || startTime.equals(endTime)) {
                    endTime = new DateTime(endTime).plusHours(24).toDate();
                }
                TimeFormatter.formatTime(startTime, SetSleepTimeActivity.this);
                TimeFormatter.formatTime(endTime, SetSleepTimeActivity.this);
                TimeFormatter.formatDuration(DateUtils2.getTimeDiff(startTime, endTime), SetSleepTimeActivity.this);
                // Range text is the time label, a full-width colon, then the start-to-end range
                // formatted with AM/PM.
                sleepBinding.sleepTimeValueText.setText(getString(R.string.time_name) + "：" + TimeFormatter.formatTimeRangeAmPm(startTime, endTime, SetSleepTimeActivity.this));

                // Hour and minute are taken from date, not the shifted endTime, so only the time
                // of day goes into the settings.
                sleepMonitor.endHour = DateUtils2.getHour(date);
                sleepMonitor.endMin = DateUtils2.getMinute(date);
                // Sends the whole settings object, start values and alarm flags included, then
                // announces the change on the default EventBus.
                DeviceFacade.setSleepMonitor(sleepMonitor, timeCallback);
                SleepModifyEvent event = new SleepModifyEvent();
                EventBus.getDefault().post(event);
            }
        });
        endPickerBuilder.config.showLabels = true;
        endPickerBuilder.setLayoutRes(layoutResId, null);
        // With cancelable off, the cancel listener resets the wheels to the last saved indexes, so
        // an abandoned edit is not shown on the next open.
        endPickerBuilder.config.cancelable = false;
        endPickerBuilder.config.cancelListener = view -> {
            endPicker.setSelectOptions(endSelection.get(0), endSelection.get(1), endSelection.get(2));
        };
        // The AM/PM column is shown only in 12-hour mode; in 24-hour mode the callback does no
        // time math with options1.
        if (!DateFormat.is24HourFormat(this)) {
            endPickerBuilder.config.visibleColumns = new boolean[]{true, true, true};
        } else {
            endPickerBuilder.config.visibleColumns = new boolean[]{false, true, true};
        }
        endPicker = endPickerBuilder.build();
        endPicker.setPicker(startAmPmOptions, startHourOptions, startMinuteOptions);
    }

    /**
     * 初始化入睡时间选择器
     */
    public final void showStartTimePicker() {
        // Same layout choice as the wake-up picker.
        boolean amPmFirst = DateUtils2.isAmPmBeforeTime();
        int layoutResId = amPmFirst ? R.layout.pickerview_custom_time_regular_sleep_options : R.layout.pickerview_custom_behind_time_regular_sleep_options;

        startPickerBuilder = new PickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(int options1, int options2, int options3, View v) {
                // Same minute parsing as the wake-up callback.
                String second = startMinuteOptions.get(options3);
                if (second.equals("00")) {
                    second = "0";
                } else if (second.equals("05")) {
                    second = "5";
                }
                Date date = DateUtils2.createDate(Integer.valueOf(startHourOptions.get(options2)), Integer.valueOf(second));

                if (!DateFormat.is24HourFormat(SetSleepTimeActivity.this)) {
                    if (DateUtils2.isAmPmBeforeTime()) {
                        sleepBinding.goToBedTimeText.setText(startAmPmOptions.get(options1) + DateUtils2.formatDate(date, "H:mm"));
                    } else {
                        AppUtils.setTextFromBuilderString(new StringBuilder().append(DateUtils2.formatDate(date, "H:mm")),
                                startAmPmOptions.get(options1), sleepBinding.goToBedTimeText);
                    }
                    // Same 12-hour to 24-hour conversion, e.g. PM, "11", "30" gives 23:30 and AM,
                    // "12", "00" gives 0:00.
                    if (1 == options1 && options2 != 11) {
                        date = new DateTime(date).plusHours(12).toDate();
                    } else if (0 == options1 && options2 == 11) {
                        date = new DateTime(date).minusHours(12).toDate();
                    }
                    // Indexes are saved in both branches before the date becomes startTime.
                    startSelection.clear();
                    startSelection.add(options1);
                    startSelection.add(options2);
                    startSelection.add(options3);
                } else {
                    startSelection.clear();
                    startSelection.add(options1);
                    startSelection.add(options2);
                    startSelection.add(options3);
                    sleepBinding.goToBedTimeText.setText(DateUtils2.formatDate(date, "HH:mm"));
                }
                startTime = date;
                // If no wake-up time was picked yet, it comes from the stored end hour and minute
                // so the range check below has both ends.
                if (endTime == null) {
                    endTime = DateUtils2.createDate(sleepMonitor.endHour, sleepMonitor.endMin);
                }

                // Same next-day rule: bedtime 22:00 and wake-up 06:30 moves the wake-up 24 hours
                // later, a range of 8.5 hours.
                if (startTime.after(endTime) || startTime.equals(endTime)) {
                    endTime = new DateTime(endTime).plusHours(24).toDate();
                }
                TimeFormatter.formatTime(startTime, SetSleepTimeActivity.this);
                TimeFormatter.formatTime(endTime, SetSleepTimeActivity.this);
                TimeFormatter.formatDuration(DateUtils2.getTimeDiff(startTime, endTime), SetSleepTimeActivity.this);
                sleepBinding.sleepTimeValueText.setText(getString(R.string.time_name) + "：" + TimeFormatter.formatTimeRangeAmPm(startTime, endTime, SetSleepTimeActivity.this));

                // Only the start fields change here; the end fields keep whatever sleepMonitor
                // already holds.
                sleepMonitor.startHour = DateUtils2.getHour(date);
                sleepMonitor.startMin = DateUtils2.getMinute(date);
                DeviceFacade.setSleepMonitor(sleepMonitor, timeCallback);

                SleepModifyEvent event = new SleepModifyEvent();
                EventBus.getDefault().post(event);
            }
        });
        // Config mirrors the wake-up picker: labels on, layout by AM/PM order, cancel restores
        // startSelection.
        startPickerBuilder.config.showLabels = true;
        startPickerBuilder.setLayoutRes(layoutResId, null);

        startPickerBuilder.config.cancelable = false;
        startPickerBuilder.config.cancelListener = (View view) -> {
            startPicker.setSelectOptions(startSelection.get(0), startSelection.get(1), startSelection.get(2));
        };
        if (!DateFormat.is24HourFormat(this)) {
            startPickerBuilder.config.visibleColumns = new boolean[]{true, true, true};
        } else {
            startPickerBuilder.config.visibleColumns = new boolean[]{false, true, true};
        }
        startPicker = startPickerBuilder.build();
        startPicker.setPicker(startAmPmOptions, startHourOptions, startMinuteOptions);
    }

    /**
     * Needs the option lists, both pickers and both selection lists to exist, since it reads list
     * sizes and moves the wheels; onCreate and onTimeHoursChangeEvent set these up first.
     */
    public final void loadSleepMonitor() {
        int startHour;
        int startMin;
        int endHour;
        int endMin;
        Date startDate;
        Date endDate;
        String startTimeText;
        String endTimeText;
        sleepMonitor = DeviceFacade.getSleepMonitor();
        boolean amPmFirst = DateUtils2.isAmPmBeforeTime();
        // With no stored settings, the defaults 23:00 to 07:00 are shown and both alarm switches
        // are turned on.
        if (sleepMonitor == null) {
            sleepBinding.sleepTimeValueText.setText(getString(R.string.time_name) + "：" + TimeFormatter.formatTime(DateUtils2.parseDate("23:00", "HH:mm"), SetSleepTimeActivity.this) + "-"
                    + TimeFormatter.formatTime(DateUtils2.parseDate("07:00", "HH:mm"), SetSleepTimeActivity.this));
            sleepBinding.goToBedTimeText.setText(TimeFormatter.formatTime(DateUtils2.parseDate("23:00", "HH:mm"), SetSleepTimeActivity.this));
            sleepBinding.getUpTimeText.setText(TimeFormatter.formatTime(DateUtils2.parseDate("07:00", "HH:mm"), SetSleepTimeActivity.this));
            sleepBinding.goToBedSwitch.setChecked(true);
            sleepBinding.getUpRingSwitch.setChecked(true);

            // In 24-hour mode the start index is the last hour entry, 24 - 1 = 23, which is "23",
            // and end index 7 is "7".
            if (DateFormat.is24HourFormat(this)) {
                startPicker.setSelectOptions(0, startHourOptions.size() - 1, 0);
                endPicker.setSelectOptions(0, 7, 0);
                startSelection.clear();
                startSelection.add(0);
                startSelection.add(startHourOptions.size() - 1);
                startSelection.add(0);
                endSelection.clear();
                endSelection.add(0);
                endSelection.add(7);
                endSelection.add(0);
            } else {
                // 12 小时制下 "11" 位于倒数第二项
                startPicker.setSelectOptions(1, startHourOptions.size() - 2, 0);
                // End index 6 in the 1 to 12 list is "7" with AM/PM index 0 for morning; the start
                // uses index 1 for afternoon, giving 11 PM.
                endPicker.setSelectOptions(0, 6, 0);
                startSelection.clear();
                startSelection.add(1);
                startSelection.add(startHourOptions.size() - 2);
                startSelection.add(0);
                endSelection.clear();
                endSelection.add(0);
                endSelection.add(6);
                endSelection.add(0);
            }
        } else {
            startHour = sleepMonitor.startHour;
            startMin = sleepMonitor.startMin;
            endHour = sleepMonitor.endHour;
            endMin = sleepMonitor.endMin;
            // Alarm flags are taken from the stored settings here, overriding the true defaults.
            sleepAlarmEnabled = sleepMonitor.sleepAlarmStatus;
            getUpAlarmEnabled = sleepMonitor.getUpAlarmStatus;
            // Both hours at 0 are treated as not yet set and get the same 23:00 to 07:00 defaults
            // as the null case.
            if (startHour == 0 && endHour == 0) {
                sleepBinding.sleepTimeValueText.setText(getString(R.string.time_name) + "：" + TimeFormatter.formatTime(DateUtils2.parseDate("23:00", "HH:mm"), SetSleepTimeActivity.this) + "-"
                        + TimeFormatter.formatTime(DateUtils2.parseDate("07:00", "HH:mm"), SetSleepTimeActivity.this));
                sleepBinding.goToBedTimeText.setText(TimeFormatter.formatTime(DateUtils2.parseDate("23:00", "HH:mm"), SetSleepTimeActivity.this));
                sleepBinding.getUpTimeText.setText(TimeFormatter.formatTime(DateUtils2.parseDate("07:00", "HH:mm"), SetSleepTimeActivity.this));
                sleepBinding.goToBedSwitch.setChecked(true);
                sleepBinding.getUpRingSwitch.setChecked(true);
                if (DateFormat.is24HourFormat(this)) {
                    startPicker.setSelectOptions(0, startHourOptions.size() - 1, 0);
                    endPicker.setSelectOptions(0, 7, 0);
                    startSelection.clear();
                    startSelection.add(0);
                    startSelection.add(startHourOptions.size() - 1);
                    startSelection.add(0);
                    endSelection.clear();
                    endSelection.add(0);
                    endSelection.add(7);
                    endSelection.add(0);
                } else {
                    // 12 小时制下 "11" 位于倒数第二项
                    startPicker.setSelectOptions(1, startHourOptions.size() - 2, 0);
                    endPicker.setSelectOptions(0, 6, 0);
                    startSelection.clear();
                    startSelection.add(1);
                    startSelection.add(startHourOptions.size() - 2);
                    startSelection.add(0);
                    endSelection.clear();
                    endSelection.add(0);
                    endSelection.add(6);
                    endSelection.add(0);
                }
            } else {
                // The stored hours are 24-hour values; the dates built here feed the labels, the
                // wheel indexes and the range.
                startDate = DateUtils2.createDate(startHour, startMin);
                endDate = DateUtils2.createDate(endHour, endMin);
                startTimeText = DateUtils2.formatDate(startDate, "HH:mm");
                endTimeText = DateUtils2.formatDate(endDate, "HH:mm");
                // The display hour is used as the hour-column index below: minus one in 12-hour
                // mode, as it stands in 24-hour mode.
                startHour = DateUtils2.getDisplayHour(startDate, this);
                endHour = DateUtils2.getDisplayHour(endDate, this);
                startMin = DateUtils2.getMinute(startDate);
                endMin = DateUtils2.getMinute(endDate);
                if (!DateFormat.is24HourFormat(this)) {
                    startTimeText = DateUtils2.formatDate(startDate, "H:mm");
                    endTimeText = DateUtils2.formatDate(endDate, "H:mm");
                    // A display hour of 0 is mapped to 12 so that it lands on index 11, the "12"
                    // entry.
                    startHour = startHour == 0 ? 12 : startHour;
                    endHour = endHour == 0 ? 12 : endHour;
                    // Afternoon times select AM/PM index 1; with display hour 10, a stored 22:30
                    // gives indexes (1, 9, 6). The label subtracts 12 hours except at hour 12, so
                    // 22:30 reads "10:30" while 12:15 stays "12:15".
                    if (DateUtils2.getHour(startDate) >= 12) {
                        startSelection.clear();
                        startSelection.add(1);
                        startSelection.add(startHour - 1);
                        startSelection.add(startMin / 5);
                        startPicker.setSelectOptions(1, startHour - 1, startMin / 5);
                        startTimeText = DateUtils2.getHour(startDate) == 12 ? startTimeText :
                                AppUtils.formatMinusHours(new DateTime(startDate.getTime()), 12, "H:mm");
                        if (amPmFirst) {
                            startTimeText = getString(R.string.afternoon) + startTimeText;
                        } else {
                            startTimeText = AppUtils.newBuilderFromString(startTimeText).append(getString(R.string.afternoon)).toString();
                        }
                    } else if (DateUtils2.getHour(startDate) < 1) {
                        startTimeText = AppUtils.formatPlusHours(new DateTime(startDate.getTime()), 12, "H:mm");
                        if (amPmFirst) {
                            startTimeText = getString(R.string.morning) + startTimeText;
                        } else {
                            startTimeText = AppUtils.newBuilderFromString(startTimeText).append(getString(R.string.morning)).toString();
                        }
                        startPicker.setSelectOptions(0, startHour - 1, startMin / 5);
                        startSelection.clear();
                        startSelection.add(0);
                        startSelection.add(startHour - 1);
                        startSelection.add(startMin / 5);
                    } else {
                        if (amPmFirst) {
                            startTimeText = getString(R.string.morning) + startTimeText;
                        } else {
                            startTimeText = AppUtils.newBuilderFromString(startTimeText).append(getString(R.string.morning)).toString();
                        }
                        startPicker.setSelectOptions(0, startHour - 1, startMin / 5);
                        startSelection.clear();
                        startSelection.add(0);
                        startSelection.add(startHour - 1);
                        startSelection.add(startMin / 5);
                    }
                    // The wake-up time follows the same three cases as the bedtime above.
                    if (DateUtils2.getHour(endDate) >= 12) {
                        endPicker.setSelectOptions(1, endHour - 1, endMin / 5);
                        endSelection.clear();
                        endSelection.add(1);
                        endSelection.add(endHour - 1);
                        endSelection.add(endMin / 5);
                        endTimeText = DateUtils2.getHour(endDate) == 12 ? endTimeText :
                                AppUtils.formatMinusHours(new DateTime(endDate.getTime()), 12, "H:mm");
                        if (amPmFirst) {
                            endTimeText = getString(R.string.afternoon) + endTimeText;
                        } else {
                            endTimeText = AppUtils.newBuilderFromString(endTimeText).append(getString(R.string.afternoon)).toString();
                        }
                    } else if (DateUtils2.getHour(endDate) < 1) {
                        endTimeText = AppUtils.formatPlusHours(new DateTime(endDate.getTime()), 12, "H:mm");
                        if (amPmFirst) {
                            endTimeText = getString(R.string.morning) + endTimeText;
                        } else {
                            endTimeText = AppUtils.newBuilderFromString(endTimeText).append(getString(R.string.morning)).toString();
                        }
                        endPicker.setSelectOptions(0, endHour - 1, endMin / 5);
                        endSelection.clear();
                        endSelection.add(0);
                        endSelection.add(endHour - 1);
                        endSelection.add(endMin / 5);
                    } else {
                        if (amPmFirst) {
                            endTimeText = getString(R.string.morning) + endTimeText;
                        } else {
                            endTimeText = AppUtils.newBuilderFromString(endTimeText).append(getString(R.string.morning)).toString();
                        }
                        endPicker.setSelectOptions(0, endHour - 1, endMin / 5);
                        endSelection.clear();
                        endSelection.add(0);
                        endSelection.add(endHour - 1);
                        endSelection.add(endMin / 5);
                    }
                } else {
                    // In 24-hour mode the hour index is the hour itself, so 23:45 gives (0, 23,
                    // 9); the AM/PM index stays 0 because that column is hidden.
                    startPicker.setSelectOptions(0, startHour, sleepMonitor.startMin / 5);
                    endPicker.setSelectOptions(0, endHour, endMin / 5);
                    startSelection.clear();
                    startSelection.add(0);
                    startSelection.add(startHour);
                    startSelection.add(sleepMonitor.startMin / 5);
                    endSelection.clear();
                    endSelection.add(0);
                    endSelection.add(endHour);
                    endSelection.add(endMin / 5);
                }
                // Same next-day rule as in the picker callbacks, applied before the range text is
                // built.
                if (startDate.after(endDate) || startDate.equals(endDate)) {
                    endDate = new DateTime(endDate).plusHours(24).toDate();
                }
                TimeFormatter.formatDuration(DateUtils2.getTimeDiff(startDate, endDate), this);
                sleepBinding.sleepTimeValueText.setText(getString(R.string.time_name) + "：" + TimeFormatter.formatTimeRangeAmPm(startDate, endDate, this));
                sleepBinding.goToBedTimeText.setText(startTimeText);
                sleepBinding.getUpTimeText.setText(endTimeText);
                // Switches show the stored flags.
                sleepBinding.goToBedSwitch.setChecked(sleepMonitor.sleepAlarmStatus);
                sleepBinding.getUpRingSwitch.setChecked(sleepMonitor.getUpAlarmStatus);
            }
        }
        // Writes the alarm flags into the settings so later sends carry them; skipped when there
        // are no stored settings.
        if (sleepMonitor != null) {
            sleepMonitor.sleepAlarmStatus = sleepAlarmEnabled;
            sleepMonitor.getUpAlarmStatus = getUpAlarmEnabled;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_sleep_time;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK to the caller on back, whether or not anything was changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is cast to this screen's binding type; all later view access goes through
        // sleepBinding.
        if (null != dataBinding) {
            sleepBinding = (SetSleepTimeBaseBinding) this.dataBinding;
        }
        // EventBus rejects registering the same subscriber twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(getString(R.string.set_sleep_time_tittle));
        getTitleLayout().setIsHaveLine(true);
        // Order matters: each picker is built from lists filled just before it, and
        // loadSleepMonitor moves the wheels, so both pickers must exist before it runs.
        initStartOptions();
        showStartTimePicker();
        initEndOptions();
        showEndTimePicker();
        // The selection lists are created before loadSleepMonitor fills them; the cancel listeners
        // only read them later.
        startSelection = new ArrayList<>();
        endSelection = new ArrayList<>();
        loadSleepMonitor();
        // Created after loadSleepMonitor, since it is first needed when a picker confirms a time.
        timeCallback = new SetSleepTimeCallback(this);
        // Each row and switch handler is constructed with this activity.
        sleepBinding.sleepTimeRow.setOnClickListener(new SleepTimeSaveClick(this));
        sleepBinding.getUpTimeRow.setOnClickListener(new SleepTimeClickListener(this));
        sleepBinding.goToBedSwitch.setOnCheckedChangeListener(new SleepAlarmCheckedListener(this));
        sleepBinding.getUpRingSwitch.setOnCheckedChangeListener(new GetUpAlarmCheckedListener(this));
        setLeftClickListener(new SetSleepTimeClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so no more events reach this instance after destruction, then drops the
        // callback reference.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        timeCallback = null;
    }

    /**
     * Delivered on the main thread, where the pickers and views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent messageEvent) {
        // Old pickers are dismissed and dropped so new ones can be built for the new 12/24-hour
        // format.
        if (startPicker != null) {
            startPicker.dismiss();
            startPicker = null;
            startPickerBuilder = null;
        }
        if (endPicker != null) {
            endPicker.dismiss();
            endPicker = null;
            endPickerBuilder = null;
        }
        // Rebuilds in the same order as onCreate; the selection lists are reused, and
        // loadSleepMonitor refills them for the new column layout.
        initStartOptions();
        showStartTimePicker();
        initEndOptions();
        showEndTimePicker();
        loadSleepMonitor();
    }
}
