/*
 * Reads the day's sleep span and sleep record from the extras and builds the option lists for two
 * wheel pickers from the device's 12- or 24-hour setting. Each time is shown on its row through
 * showTime. showTime also fills the position list and preset selection of the matching
 * PickerBuilder, so each picker opens at the time shown. The picker, row and save listeners are
 * separate classes given this activity, and they read its public fields, so those lists must keep
 * the order and contents built here.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;
import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.bo.set.LongSitBean;

import java.util.ArrayList;
import java.util.List;

import app.activitydata.databinding.SedentarySettingsBindingBase;
import app.activitydata.ui.CloseWithResultClickListener;
import app.activitydata.ui.SleepEndPickerListener;
import app.activitydata.ui.SleepModifyDefaultsSetup;
import app.activitydata.ui.SleepModifyInitTask;
import app.activitydata.ui.SleepSaveClickListener;
import app.activitydata.ui.SleepStartPickerListener;
import app.ui.widget.picker.builder.PickerBuilder;
import app.ui.widget.picker.view.WheelPickerView;

/**
 * Edits the sleep of one day (opened from the regular-sleep day page): a wheel picker each for the
 * bedtime (the begin row) and the wake time (the end row), in 5-minute steps; save stores the new
 * span for the day.
 */
public class SleepModifyActivity extends BaseActivity {
    public SedentarySettingsBindingBase binding;
    /** The edited span: start = bedtime, end = wake time. */
    public LongSitBean sleepTimeBean;
    public SleepInfoDayBean sleepInfoDay;
    /** Bedtime picker (SleepEndPickerListener): AM/PM labels, hours, selected indices. */
    public PickerBuilder endPicker;
    public List<String> amPmLabels = new ArrayList<>();
    public List<String> endHourOptions = new ArrayList<>();
    public ArrayList<Integer> endPickerPositions = new ArrayList<>();
    public WheelPickerView<String> firstPicker;
    /** Wake-time picker (SleepStartPickerListener). */
    public PickerBuilder pickerBuilder;
    public List<String> amPmOptions = new ArrayList<>();
    public List<String> startHourOptions = new ArrayList<>();
    public ArrayList<Integer> pickerPositions = new ArrayList<>();
    public WheelPickerView<String> secondPicker;
    /** "00", "05", "10" .. "55". */
    public List<String> minuteOptions = new ArrayList<>();

    @Override
    public String getPageName() {
        return "SleepModifyActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_modify;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filled by BaseActivity because usesDataBinding() returns true.
        binding = (SedentarySettingsBindingBase) dataBinding;
        setTitle(getString(R.string.sleep_state));
        Bundle extras = getIntent().getExtras();
        sleepTimeBean = extras == null ? null : extras.getParcelable("sleep");
        sleepInfoDay = extras == null ? null : extras.getParcelable("sleepInfoDayBean");
        // Without a span from the extras the default runs from 23 to 7 o'clock; only the hours are
        // set here.
        if (sleepTimeBean == null) {
            sleepTimeBean = new LongSitBean();
            sleepTimeBean.startHour = 23;
            sleepTimeBean.endHour = 7;
        }
        if (sleepInfoDay == null) {
            sleepInfoDay = new SleepInfoDayBean();
        }
        // The clock setting decides both the option lists and how showTime indexes the hour
        // column.
        boolean is24Hour = DateFormat.is24HourFormat(this);
        // Only 12-hour mode gets a half-day column; in 24-hour mode both AM/PM lists stay empty.
        if (!is24Hour) {
            amPmLabels.add(getString(R.string.morning));
            amPmLabels.add(getString(R.string.afternoon));
            amPmOptions.addAll(amPmLabels);
        }
        // 24-hour mode gives "0".."23" (24 entries); 12-hour mode gives "1".."12", so hour index 0
        // stands for 1 o'clock.
        for (int i = is24Hour ? 0 : 1; i <= (is24Hour ? 23 : 12); i++) {
            endHourOptions.add(String.valueOf(i));
            startHourOptions.add(String.valueOf(i));
        }
        for (int i = 0; i < 12; i++) {
            // Indices 0 and 1 get a leading zero ("00", "05"); from index 2 on, the values already
            // have two digits.
            minuteOptions.add(i <= 1 ? "0" + i * 5 : String.valueOf(i * 5));
        }
        endPicker = new PickerBuilder(this, new SleepEndPickerListener(this));
        pickerBuilder = new PickerBuilder(this, new SleepStartPickerListener(this));
        endPicker.config.textContentTitle = getString(R.string.bedtime);
        pickerBuilder.config.textContentTitle = getString(R.string.get_up_time);
        // The begin row shows the span's start on endPicker, and the end row shows its end on
        // pickerBuilder.
        showTime(endPicker, endPickerPositions, binding.beginNoonText, binding.beginValueText,
                sleepTimeBean.startHour, sleepTimeBean.startMinute, is24Hour);
        showTime(pickerBuilder, pickerPositions, binding.endNoonText, binding.endValueText,
                sleepTimeBean.endHour, sleepTimeBean.endMinute, is24Hour);
        binding.beginReminderLayout.setOnClickListener(new SleepModifyInitTask(this));
        binding.endReminderLayout.setOnClickListener(new SleepModifyDefaultsSetup(this));
        binding.confirmButton.setOnClickListener(new SleepSaveClickListener(this));
        // The title bar's back control is handled by CloseWithResultClickListener.
        setLeftClickListener(new CloseWithResultClickListener(this));
    }

    /**
     * Shows hour:minute on its row and has the picker open at it: in 12-hour mode the first column is
     * the half of the day and the hour column holds "1".."12" (12 o'clock at index 11).
     */
    public final void showTime(PickerBuilder builder, ArrayList<Integer> positions, TextView noonText,
                               TextView valueText, int hour, int minute, boolean is24Hour) {
        // Minutes round down to a 5-minute step and are capped at index 11: 37 gives 7 ("35"), and
        // 59 gives 11 ("55").
        int minuteIndex = Math.min(11, minute / 5);
        // 0 for hours 0 to 11, 1 for hours 12 to 23.
        int period = hour >= 12 ? 1 : 0;
        // In 12-hour mode, 0 and 12 map to 12 (index 11) and 23 maps to 11 (index 10); in 24-hour
        // mode the hour itself is the index.
        int hourIndex = is24Hour ? hour : (hour % 12 == 0 ? 12 : hour % 12) - 1;
        // The same list object is refilled rather than replaced, in the order half-day, hour,
        // minute.
        positions.clear();
        // The first column is 0 in 24-hour mode, where no half-day labels exist.
        positions.add(is24Hour ? 0 : period);
        positions.add(hourIndex);
        positions.add(minuteIndex);
        builder.setSelectOptions(positions.get(0), hourIndex, minuteIndex);
        // 24-hour text is zero-padded ("07"), while 12-hour text is not: 23:00 shows "11" with the
        // afternoon label.
        String hourText = is24Hour ? (hour < 10 ? "0" + hour : String.valueOf(hour)) : String.valueOf(hourIndex + 1);
        valueText.setText(hourText + ":" + minuteOptions.get(minuteIndex));
        // The half-day text is blank in 24-hour mode.
        noonText.setText(is24Hour ? "" : (period == 1 ? getString(R.string.afternoon) : getString(R.string.morning)));
    }
}
