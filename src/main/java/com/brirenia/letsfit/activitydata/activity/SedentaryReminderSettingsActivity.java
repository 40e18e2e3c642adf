/*
 * Shows and edits the sedentary reminder settings: an on/off switch plus a begin and an end hour,
 * each chosen on a wheel picker with a period column and an hour column. Its layout and items
 * depend on whether the clock is in 12h or 24h mode. onCreate builds the hour lists and configures
 * both PickerBuilder objects, and only then calls loadSettings. loadSettings reads the cached
 * LongSitBean (or fills in 08:00 to 20:00 defaults), writes the value texts and stores matching
 * [period, hour] indices in the builders and in beginSelection/endSelection. The listener and
 * callback objects all receive this activity and work through its public fields. A
 * TimeHoursChangeEvent on the EventBus rebuilds the item lists and reruns loadSettings.
 */
package com.brirenia.letsfit.activitydata.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.hb.devices.bo.set.LongSitBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.activitydata.R;

import android.text.format.DateFormat;

import app.device6.DateUtils2;
import app.ui.binding.AbstractSedentaryBinding;
import app.feedback.model.TimeHoursChangeEvent;
import app.devices.dial.listeners.SedentaryReminderConfirmListener;
import app.devices.dial.listeners.SedentaryClickListener;
import app.devices.dial.listeners.SedentaryTimeSelectListener;
import app.devices.dial.listeners.SedentaryStartTimeClickListener;
import app.devices.dial.listeners.SedentaryRangeClickListener;
import app.devices.dial.listeners.SedentaryTimeListener;
import app.devices.dial.listeners.SedentaryEndTimeClickListener;
import app.devices.dial.listeners.SedentaryReminderSwitchListener;
import app.devices.dial.listeners.SedentaryReminderCallback;
import app.ui.widget.picker.builder.PickerBuilder;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.WheelPickerView;
import app.ui.util.screen.DensityUtils;
import com.hb.devices.cache.DeviceSetCache;
import device.callback.NamedIntCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class SedentaryReminderSettingsActivity extends BaseActivity {
    /**
     * Mirrors the switch; loadSettings copies it into longSitBean.onOff and uses it to pick the
     * value text colour.
     */
    public boolean longSitEnabled;
    public LongSitBean longSitBean;
    public AbstractSedentaryBinding binding;
    public WheelPickerView<String> beginPicker;
    public WheelPickerView<String> endPicker;
    public PickerBuilder beginPickerBuilder;
    public PickerBuilder endPickerBuilder;
    /**
     * Period labels for the first picker column; empty in 24h mode, where that column is hidden.
     */
    public List<String> beginPeriods = new ArrayList<>();
    /**
     * Hour labels for the second column: "00:00" to "23:00" in 24h mode, "1:00" to "12:00" in 12h
     * mode.
     */
    public List<String> beginHours = new ArrayList<>();
    public List<String> endPeriods = new ArrayList<>();
    public List<String> endHours = new ArrayList<>();
    /**
     * Holds two entries, the period index then the hour index, kept equal to what was last passed
     * to beginPickerBuilder.setSelectOptions.
     */
    public ArrayList<Integer> beginSelection;
    /**
     * Same two-entry [period, hour] layout as beginSelection, for the end picker.
     */
    public ArrayList<Integer> endSelection;
    public NamedIntCallback timeChangeListener;
    public long lastActionTime;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sedentary_reminder_settings;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Builds a fresh picker from the builder on every call, so item lists replaced by
     * loadBeginItems and selections stored by loadSettings are picked up each time it is shown.
     */
    public static void showBeginPicker(SedentaryReminderSettingsActivity activity) {
        //the period column is only shown in 12h mode
        if (DateFormat.is24HourFormat(activity)) {
            // The three flags cover the period, hour and third columns; the third column is always
            // hidden and gets a null item list below.
            activity.beginPickerBuilder.config.visibleColumns = new boolean[]{false, true, false};
        } else {
            activity.beginPickerBuilder.config.visibleColumns = new boolean[]{true, true, false};
        }
        activity.beginPicker = activity.beginPickerBuilder.build();
        activity.beginPicker.setPicker(activity.beginPeriods, activity.beginHours, null);
        PickerConfig config = activity.beginPickerBuilder.config;
        // Restores the selection stored in the builder's config, so the wheel opens on the
        // currently saved hour.
        activity.beginPicker.setSelectOptions(config.option1, config.option2);
        activity.beginPicker.show();
    }

    /**
     * Same as showBeginPicker, but uses the end builder, the end item lists and the endPicker
     * field.
     */
    public static void showEndPicker(SedentaryReminderSettingsActivity activity) {
        //the period column is only shown in 12h mode
        if (DateFormat.is24HourFormat(activity)) {
            activity.endPickerBuilder.config.visibleColumns = new boolean[]{false, true, false};
        } else {
            activity.endPickerBuilder.config.visibleColumns = new boolean[]{true, true, false};
        }
        activity.endPicker = activity.endPickerBuilder.build();
        activity.endPicker.setPicker(activity.endPeriods, activity.endHours, null);
        PickerConfig config = activity.endPickerBuilder.config;
        activity.endPicker.setSelectOptions(config.option1, config.option2);
        activity.endPicker.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding = (AbstractSedentaryBinding) dataBinding;
        }

        // EventBus throws if an already registered subscriber is registered again, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //适配12h
        if (!DateUtils2.is24HourFormat()) {
            ((RelativeLayout.LayoutParams) binding.sedentaryBeginValueText.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF] = 0;
            // The statement above zeroes the value text's RIGHT_OF rule, which removes it; the
            // noon label is then placed to the right of the value with a 10 dp gap, so in 12h mode
            // the period follows the time.
            RelativeLayout.LayoutParams beginLayoutParams = (RelativeLayout.LayoutParams) binding.sedentaryBeginNoonText.getLayoutParams();
            beginLayoutParams.leftMargin = DensityUtils.dpToPx(10f);
            beginLayoutParams.rightMargin = 0;
            beginLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_sedentary_settings_begin_value);
            binding.sedentaryBeginNoonText.setLayoutParams(beginLayoutParams);

            ((RelativeLayout.LayoutParams) binding.sedentaryEndValueText.getLayoutParams()).getRules()[RelativeLayout.RIGHT_OF] = 0;
            RelativeLayout.LayoutParams endLayoutParams = (RelativeLayout.LayoutParams) binding.sedentaryEndNoonText.getLayoutParams();
            endLayoutParams.leftMargin = DensityUtils.dpToPx(10f);
            endLayoutParams.rightMargin = 0;
            endLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_sedentary_settings_end_value);
            binding.sedentaryEndNoonText.setLayoutParams(endLayoutParams);
        }

        beginSelection = new ArrayList<>();
        endSelection = new ArrayList<>();

        setTitle(getString(R.string.sedentary_reminder_settings));
        loadBeginItems();
        // The picker layout resource depends on the clock mode, matching the two-column versus
        // one-visible-column setup chosen in showBeginPicker.
        int beginLayoutResId;
        if (DateUtils2.is24HourFormat()) {
            beginLayoutResId = R.layout.pickerview_custom_time_regular_sleep_options;
        } else {
            beginLayoutResId = R.layout.pickerview_custom_behind_time_regular_sleep_options;
        }
        // The begin picker's select listener gets the activity, so a selection made there can
        // reach beginSelection and the value texts through the public fields.
        beginPickerBuilder = new PickerBuilder(SedentaryReminderSettingsActivity.this, new SedentaryTimeSelectListener(this));
        beginPickerBuilder.config.textGravity = Gravity.LEFT;
        beginPickerBuilder.config.lineSpacing = 3.0f;
        beginPickerBuilder.config.centerColor = getColor(R.color.white);
        beginPickerBuilder.config.centerLabel = true;
        beginPickerBuilder.config.restoreItem = true;
        beginPickerBuilder.config.textContentTitle = getString(R.string.time_name);
        beginPickerBuilder.config.cyclic = true;
        beginPickerBuilder.setLayoutRes(beginLayoutResId, null);
        beginPickerBuilder.config.cancelable = false;
        beginPickerBuilder.config.cancelListener = new SedentaryClickListener(this);

        // The end hour lists must exist before the end builder is configured and before
        // loadSettings computes indices into them.
        loadEndItems();
        int endLayoutResId;
        if (DateUtils2.is24HourFormat()) {
            endLayoutResId = R.layout.pickerview_custom_time_regular_sleep_options;
        } else {
            endLayoutResId = R.layout.pickerview_custom_behind_time_regular_sleep_options;
        }
        // Configured like the begin builder, but with its own select listener and cancel listener.
        endPickerBuilder = new PickerBuilder(SedentaryReminderSettingsActivity.this, new SedentaryTimeListener(this));
        endPickerBuilder.config.textGravity = Gravity.LEFT;
        endPickerBuilder.config.lineSpacing = 3.0f;
        endPickerBuilder.config.centerColor = getColor(R.color.white);
        endPickerBuilder.config.centerLabel = true;
        endPickerBuilder.config.restoreItem = true;
        endPickerBuilder.setLayoutRes(endLayoutResId, null);
        endPickerBuilder.config.cancelable = false;
        endPickerBuilder.config.cyclic = true;
        endPickerBuilder.config.textContentTitle = getString(R.string.time_name);
        endPickerBuilder.config.cancelListener = new SedentaryRangeClickListener(this);

        // Must run after both builders exist: the default branches call setSelectOptions on them
        // without a null check.
        loadSettings();
        // Created after loadSettings and released in onDestroy.
        timeChangeListener = new SedentaryReminderCallback(this);
        binding.sedentarySwitch.setOnCheckedChangeListener(new SedentaryReminderSwitchListener(this));

        setLeftClickListener(new SedentaryReminderConfirmListener(this));
        binding.sedentaryBeginLayout.setOnClickListener(new SedentaryStartTimeClickListener(this));
        binding.sedentaryEndLayout.setOnClickListener(new SedentaryEndTimeClickListener(this));
    }

    public final void loadSettings() {
        // A null result from the cache takes the final else branch, which builds a default
        // LongSitBean.
        longSitBean = DeviceSetCache.getLongSitNotice();
        if (longSitBean != null) {
            int startH = longSitBean.startHour;
            int startM = longSitBean.startMinute;
            int endH = longSitBean.endHour;
            int endM = longSitBean.endMinute;
            longSitEnabled = longSitBean.onOff;

            // Start and end hours both 0 are treated as never set, so the range is replaced by
            // 08:00 to 20:00 with a 45 interval; a real 00:xx to 00:xx range is also replaced.
            if (startH == 0 && endH == 0) {
                Date defaultStart = DateUtils2.parse("08:00", "HH:mm");
                longSitBean.startHour = DateUtils2.getHour(defaultStart);
                longSitBean.startMinute = DateUtils2.getMinute(defaultStart);
                // 08:00 plus 12 hours gives the 20 of the 20:00 end.
                longSitBean.endHour = DateUtils2.getHour(new DateTime(defaultStart.getTime()).plusHours(12).toDate());
                longSitBean.endMinute = DateUtils2.getMinute(new DateTime(defaultStart.getTime()).plusHours(12).toDate());
                longSitBean.interval = 45;

                if (DateFormat.is24HourFormat(SedentaryReminderSettingsActivity.this)) {
                    binding.sedentaryBeginValueText.setText("08:00");
                    binding.sedentaryBeginNoonText.setVisibility(View.GONE);
                    binding.sedentaryEndNoonText.setVisibility(View.GONE);
                    binding.sedentaryEndValueText.setText("20:00");
                    // In the 24h list, index 8 is "08:00" and index 20 is "20:00"; the period
                    // index stays 0 because that column is hidden.
                    beginPickerBuilder.setSelectOptions(0, 8);
                    beginSelection.clear();
                    beginSelection.add(0);
                    beginSelection.add(8);
                    endPickerBuilder.setSelectOptions(0, 20);
                    endSelection.clear();
                    endSelection.add(0);
                    endSelection.add(20);
                } else {
                    binding.sedentaryBeginValueText.setText("8:00");
                    binding.sedentaryBeginNoonText.setVisibility(View.VISIBLE);
                    binding.sedentaryEndNoonText.setVisibility(View.VISIBLE);
                    binding.sedentaryEndValueText.setText("8:00");
                    // In the 12h list "1:00".."12:00", index 7 is "8:00"; begin uses period 0
                    // (morning) and end period 1 (afternoon), giving 8 AM to 8 PM.
                    beginPickerBuilder.setSelectOptions(0, 7);
                    beginSelection.clear();
                    beginSelection.add(0);
                    beginSelection.add(7);
                    endPickerBuilder.setSelectOptions(1, 7);
                    endSelection.clear();
                    endSelection.add(1);
                    endSelection.add(7);
                }
            } else {
                // Anchors the stored hour and minute to today so they can be formatted and split
                // into hour values.
                long beginMills = DateUtils2.todayAt(startH, startM).getTime();
                long endMills = DateUtils2.todayAt(endH, endM).getTime();
                Date beginDate = new Date(beginMills);
                Date endDate = new Date(endMills);
                String beginStr = DateUtils2.format(beginDate, "HH:mm");
                String endStr = DateUtils2.format(endDate, "HH:mm");
                // The display hour serves directly as the hour column index in 24h mode, and as
                // index plus one in 12h mode.
                int beginIndex = DateUtils2.getDisplayHour(beginDate, SedentaryReminderSettingsActivity.this);
                int endIndex = DateUtils2.getDisplayHour(endDate, SedentaryReminderSettingsActivity.this);

                if (DateFormat.is24HourFormat(SedentaryReminderSettingsActivity.this)) {
                    binding.sedentaryBeginNoonText.setVisibility(View.GONE);
                    binding.sedentaryEndNoonText.setVisibility(View.GONE);
                    if (beginPickerBuilder != null) {
                        beginPickerBuilder.setSelectOptions(0, beginIndex);
                        beginSelection.clear();
                        beginSelection.add(0);
                        beginSelection.add(beginIndex);
                    }
                    if (endPickerBuilder != null) {
                        endPickerBuilder.setSelectOptions(0, endIndex);
                        endSelection.clear();
                        endSelection.add(0);
                        endSelection.add(endIndex);
                    }
                } else {
                    // 12h mode drops the leading zero; the hour is adjusted below for times
                    // outside 1:00 to 12:59.
                    beginStr = DateUtils2.format(beginDate, "H:mm");
                    endStr = DateUtils2.format(endDate, "H:mm");
                    binding.sedentaryBeginNoonText.setVisibility(View.VISIBLE);
                    binding.sedentaryEndNoonText.setVisibility(View.VISIBLE);

                    // A display hour of 0 becomes 12, so index 11 selects "12:00".
                    if (beginIndex == 0) {
                        beginIndex = 12;
                    }
                    if (beginPickerBuilder != null) {
                        // Afternoon takes period index 1; for example 15:30 with display hour 3
                        // selects index 2, "3:00", and the text becomes "3:30" after subtracting
                        // 12 hours, while 12:30 keeps "12:30".
                        if (DateUtils2.getHour(beginDate) >= 12) {
                            beginPickerBuilder.setSelectOptions(1, beginIndex - 1);
                            beginSelection.clear();
                            beginSelection.add(1);
                            beginSelection.add(beginIndex - 1);
                            binding.sedentaryBeginNoonText.setText(getString(R.string.afternoon));
                            if (DateUtils2.getHour(beginDate) != 12) {
                                beginStr = DateUtils2.format(new DateTime(beginDate.getTime()).minusHours(12).toDate(), "H:mm");
                            }
                        } else if (DateUtils2.getHour(beginDate) < 1) {
                            // Hour 0 is shown as 12 in the morning: 00:15 plus 12 hours formats as
                            // "12:15".
                            binding.sedentaryBeginNoonText.setText(getString(R.string.morning));
                            beginStr = DateUtils2.format(new DateTime(beginDate.getTime()).plusHours(12).toDate(), "H:mm");
                            beginPickerBuilder.setSelectOptions(0, beginIndex - 1);
                            beginSelection.clear();
                            beginSelection.add(0);
                            beginSelection.add(beginIndex - 1);
                        } else {
                            binding.sedentaryBeginNoonText.setText(getString(R.string.morning));
                            beginPickerBuilder.setSelectOptions(0, beginIndex - 1);
                            beginSelection.clear();
                            beginSelection.add(0);
                            beginSelection.add(beginIndex - 1);
                        }
                    }
                    // Same 12h mapping as the begin time, applied to the end time.
                    if (endIndex == 0) {
                        endIndex = 12;
                    }
                    if (endPickerBuilder != null) {
                        // For example 20:00 with display hour 8 selects period 1 and index 7, and
                        // the text becomes "8:00".
                        if (DateUtils2.getHour(endDate) >= 12) {
                            endPickerBuilder.setSelectOptions(1, endIndex - 1);
                            endSelection.clear();
                            endSelection.add(1);
                            endSelection.add(endIndex - 1);
                            binding.sedentaryEndNoonText.setText(getString(R.string.afternoon));
                            if (DateUtils2.getHour(endDate) != 12) {
                                endStr = DateUtils2.format(new DateTime(endDate.getTime()).minusHours(12).toDate(), "H:mm");
                            }
                        } else if (DateUtils2.getHour(endDate) < 1) {
                            // An end time in hour 0, such as 00:40, is shown as "12:40" in the
                            // morning.
                            binding.sedentaryEndNoonText.setText(getString(R.string.morning));
                            endStr = DateUtils2.format(new DateTime(endDate.getTime()).plusHours(12).toDate(), "H:mm");
                            endPickerBuilder.setSelectOptions(0, endIndex - 1);
                            endSelection.clear();
                            endSelection.add(0);
                            endSelection.add(endIndex - 1);
                        } else {
                            binding.sedentaryEndNoonText.setText(getString(R.string.morning));
                            endPickerBuilder.setSelectOptions(0, endIndex - 1);
                            endSelection.clear();
                            endSelection.add(0);
                            endSelection.add(endIndex - 1);
                        }
                    }

                }
                // Set after all branches so that the 12h adjustments above reach the texts.
                binding.sedentaryBeginValueText.setText(beginStr);
                binding.sedentaryEndValueText.setText(endStr);
            }
        } else {
            // With no cached longSitBean, a new one gets the same 08:00 to 20:00 and 45 defaults as the
            // unset case. longSitEnabled keeps its current value, which is false on first load.
            longSitBean = new LongSitBean();
            Date defaultStart = DateUtils2.parse("08:00", "HH:mm");
            longSitBean.startHour = DateUtils2.getHour(defaultStart);
            longSitBean.startMinute = DateUtils2.getMinute(defaultStart);
            longSitBean.endHour = DateUtils2.getHour(new DateTime(defaultStart.getTime()).plusHours(12).toDate());
            longSitBean.endMinute = DateUtils2.getMinute(new DateTime(defaultStart.getTime()).plusHours(12).toDate());
            longSitBean.interval = 45;

            if (DateFormat.is24HourFormat(SedentaryReminderSettingsActivity.this)) {
                binding.sedentaryBeginValueText.setText("08:00");
                binding.sedentaryBeginNoonText.setVisibility(View.GONE);
                binding.sedentaryEndNoonText.setVisibility(View.GONE);
                binding.sedentaryEndValueText.setText("20:00");
                beginPickerBuilder.setSelectOptions(0, 8);
                beginSelection.clear();
                beginSelection.add(0);
                beginSelection.add(8);
                endPickerBuilder.setSelectOptions(0, 20);
                endSelection.clear();
                endSelection.add(0);
                endSelection.add(20);
            } else {
                binding.sedentaryBeginValueText.setText("8:00");
                binding.sedentaryBeginNoonText.setVisibility(View.VISIBLE);
                binding.sedentaryEndNoonText.setVisibility(View.VISIBLE);
                binding.sedentaryEndValueText.setText("8:00");
                beginPickerBuilder.setSelectOptions(0, 7);
                beginSelection.clear();
                beginSelection.add(0);
                beginSelection.add(7);
                endPickerBuilder.setSelectOptions(1, 7);
                endSelection.clear();
                endSelection.add(1);
                endSelection.add(7);
            }
        }
        // Writes the switch state back so the longSitBean agrees with the UI even after defaults were
        // applied.
        longSitBean.onOff = longSitEnabled;
        binding.sedentarySwitch.setChecked(longSitEnabled);
        // Prebuilt once here; showBeginPicker still builds a new instance each time it shows.
        beginPicker = beginPickerBuilder.build();
        // Enabled state shows the times in the lighter colour, disabled in the greyer one.
        if (longSitEnabled) {
            binding.sedentaryBeginValueText.setTextColor(getResources().getColor(R.color.color_e4e4e4));
            binding.sedentaryEndValueText.setTextColor(getResources().getColor(R.color.color_e4e4e4));
        } else {
            binding.sedentaryBeginValueText.setTextColor(getResources().getColor(R.color.color_8a8a8a));
            binding.sedentaryEndValueText.setTextColor(getResources().getColor(R.color.color_8a8a8a));
        }
    }

    /**
     * Rebuilds the begin item lists for the current clock mode. The hour list is replaced by a new
     * ArrayList rather than refilled, so code still holding the old list keeps the old items;
     * showBeginPicker reads the field at call time.
     */
    public final void loadBeginItems() {
        beginPeriods.clear();
        beginHours.clear();

        if (DateFormat.is24HourFormat(this)) {
            beginPeriods.clear();
            beginHours = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                if (i <= 9) {
                    beginHours.add("0" + i + ":00");
                } else {
                    beginHours.add(i + ":00");
                }
            }
        } else {
            beginPeriods.add(getString(R.string.morning));
            beginPeriods.add(getString(R.string.afternoon));

            beginHours = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {
                beginHours.add(j + ":00");
            }
        }
    }

    /**
     * Mirrors loadBeginItems for the end picker's lists.
     */
    public final void loadEndItems() {
        endPeriods.clear();
        endHours.clear();

        if (DateFormat.is24HourFormat(this)) {
            endPeriods.clear();
            endHours = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                if (i <= 9) {
                    endHours.add("0" + i + ":00");
                } else {
                    endHours.add(i + ":00");
                }
            }
        } else {
            endPeriods.add(getString(R.string.morning));
            endPeriods.add(getString(R.string.afternoon));

            endHours = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {
                endHours.add(j + ":00");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Dropped so the callback, which received this activity, is not kept past destruction.
        timeChangeListener = null;
    }

    @Override
    public void onBackPressed() {
        // -1 is Activity.RESULT_OK, so a back press reports success to the caller before closing.
        setResult(-1);
        finish();
    }

    /**
     * Runs on the main thread because it updates views. Only the item lists, texts and selections
     * are refreshed; the picker layout resources chosen in onCreate stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeHoursChangeEvent(TimeHoursChangeEvent e) {
        loadBeginItems();
        loadEndItems();
        loadSettings();
    }

}
