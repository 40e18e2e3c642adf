/*
 * Edits the menstrual period reminder held in the cached MenstrualPeriodBean. It is loaded once
 * into periodBean, which the listeners created here can reach through this activity. fillOptions
 * builds three option lists: days of warning, cycle length and period length. Each list has a
 * one-entry index list seeded with the position of the cached value. Each list has its own
 * PickerBuilder with a select listener and a cancel listener. bindViews only redraws.
 * refreshPeriodViews redraws, saves to DeviceSetCache and sends with
 * DeviceManager.setMenstrualPeriod, so a change reaches the device only through
 * refreshPeriodViews.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.widget.TextView;

import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.cache.DeviceSetCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.device2.DeviceManager;
import app.device6.DateUtils2;
import app.devices.dial.listeners.MenstrualCycleSelectListener;
import app.devices.dial.listeners.MenstrualDateSelectListener;
import app.devices.dial.listeners.MenstrualDaysSelectListener;
import app.devices.dial.listeners.MenstrualPeriodCheckedListener;
import app.devices.dial.listeners.MenstrualPeriodClickListener;
import app.devices.dial.listeners.MenstrualPeriodEmptyCallback;
import app.devices.dial.listeners.MenstrualPeriodResetClickListener;
import app.devices.dial.listeners.MenstrualPeriodSaveClickListener;
import app.devices.dial.listeners.MenstrualPeriodSecondClickListener;
import app.devices.dial.listeners.MenstrualPeriodThirdClickListener;
import app.devices.dial.listeners.MenstrualPeriodToggleClickListener;
import device.callback.NamedIntCallback;
import app.ui.binding.ActivityMenstrualPeriodBinding;
import app.ui.widget.picker.builder.PickerBuilder;
import app.ui.widget.picker.view.WheelPickerView;

/**
 * Menstrual period reminder of the device (the device tab's menstrual row): the switch, the days of
 * warning before a period, the cycle length and the period length, each picked from a list, and
 * the last start date. Every change is saved in DeviceSetCache and sent with
 * DeviceManager.setMenstrualPeriod.
 */
public class DeviceMenstrualPeriodActivity extends BaseDeviceActivity {
    public ActivityMenstrualPeriodBinding binding;
    /**
     * Found by id rather than through the binding, and redrawn by bindViews.
     */
    public TextView advanceValueText;
    public MenstrualPeriodBean periodBean;
    /**
     * Copied from onOff once at creation; bindViews reads periodBean.onOff instead.
     */
    public boolean enabled;
    /** Earliest start date that may be picked: one cycle ago at most. */
    public long minStartDate;
    /**
     * The same callback object is passed to every send in refreshPeriodViews.
     */
    public NamedIntCallback syncCallback;

    /**
     * Filled once by fillOptions in onCreate.
     */
    public List<String> advanceOptions = new ArrayList<>();
    public List<String> cycleOptions = new ArrayList<>();
    public List<String> menstrualOptions = new ArrayList<>();
    /** One entry each: the index last picked in that list. */
    public List<Integer> advanceDayValues = new ArrayList<>();
    public List<Integer> cycleDayValues = new ArrayList<>();
    public List<Integer> menstrualDayValues = new ArrayList<>();

    public PickerBuilder advancePicker;
    public PickerBuilder cycleDaysPicker;
    public PickerBuilder menstrualDaysPicker;
    public WheelPickerView<String> advancePickerView;
    public WheelPickerView<String> cyclePickerView;
    public WheelPickerView<String> menstrualPickerView;

    @Override
    public String getPageName() {
        return "DeviceMenstrualPeriodActivity";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_menstrual_period;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityMenstrualPeriodBinding) dataBinding;
        advanceValueText = findViewById(R.id.tv_menstrual_period_before_value);
        setTitle(getString(R.string.device_row_menstrual));
        binding.titleText.setText(getString(R.string.menstrual_remind_before));
        syncCallback = new MenstrualPeriodEmptyCallback(this);
        periodBean = DeviceSetCache.getMenstrualPeriod();
        enabled = periodBean.onOff;
        // 24L makes the product a long. 60 cycle days is 5,184,000,000 ms, which does not fit in
        // an int; 28 days gives 2,419,200,000 ms before now.
        minStartDate = System.currentTimeMillis() - periodBean.menstrualCycleDays * 24L * 3600 * 1000;

        // Ranges: warning 1 to 3 days (3 labels), cycle 15 to 60 days (46 labels), period 2 to 15
        // days (14 labels). A cached cycle of 28 gives index 13.
        advanceDayValues.add(fillOptions(advanceOptions, 1, 3, periodBean.advanceDay));
        cycleDayValues.add(fillOptions(cycleOptions, 15, 60, periodBean.menstrualCycleDays));
        menstrualDayValues.add(fillOptions(menstrualOptions, 2, 15, periodBean.menstrualDays));

        // Each picker gets its select listener in the builder and its cancel listener on the
        // config afterwards.
        advancePicker = new PickerBuilder(this, new MenstrualDateSelectListener(this));
        advancePicker.config.cancelListener = new MenstrualPeriodThirdClickListener(this);
        cycleDaysPicker = new PickerBuilder(this, new MenstrualCycleSelectListener(this));
        cycleDaysPicker.config.cancelListener = new MenstrualPeriodSecondClickListener(this);
        menstrualDaysPicker = new PickerBuilder(this, new MenstrualDaysSelectListener(this));
        menstrualDaysPicker.config.cancelListener = new MenstrualPeriodClickListener(this);

        binding.firstLayout.setOnClickListener(new MenstrualPeriodToggleClickListener(this));
        binding.secondLayout.setOnClickListener(new MenstrualPeriodResetClickListener(this));
        binding.thirdLayout.setOnClickListener(new MenstrualPeriodSaveClickListener(this));
        // The stored state is applied before the listener is attached, so loading it does not
        // count as a user change.
        binding.switchButton.setCheckedNoEvent(periodBean.onOff);
        binding.switchButton.setOnCheckedChangeListener(new MenstrualPeriodCheckedListener(this));
        // Initial drawing only; nothing is saved or sent at creation.
        bindViews();
    }

    /** Fills options with the day counts "from".."to" and gives the index of current (0 if absent). */
    public final int fillOptions(List<String> options, int from, int to, int current) {
        // Stays 0 when current lies outside the range; a cached warning of 5 shows as index 0,
        // which is "1".
        int index = 0;
        for (int day = from; day <= to; day++) {
            if (day == current) {
                // Taken before the add, so it is the position this label is about to get.
                index = options.size();
            }
            // Appends without clearing, so calling it twice on the same list would duplicate every
            // label.
            options.add(String.valueOf(day));
        }
        return index;
    }

    public final void bindViews() {
        advanceValueText.setText(periodBean.advanceDay + " " + getString(R.string.day));
        binding.firstTypeText.setText(getString(R.string.menstrual_cycle) + ": " + periodBean.menstrualCycleDays + " " + getString(R.string.day));
        binding.secondTypeText.setText(getString(R.string.menstrual_duration) + ": " + periodBean.menstrualDays + " " + getString(R.string.day));
        // startDate is read as milliseconds since the epoch.
        binding.thirdTypeText.setText(DateUtils2.formatDate(new Date(periodBean.startDate), false));
        // Turning the switch off dims the rows to 0.4 but does not remove their click listeners.
        float alpha = periodBean.onOff ? 1.0f : 0.4f;
        binding.firstLayout.setAlpha(alpha);
        binding.secondLayout.setAlpha(alpha);
        binding.thirdLayout.setAlpha(alpha);
        binding.fourthLayout.setAlpha(alpha);
    }

    /** Shows the bean and saves and sends it after a change. */
    public final void refreshPeriodViews() {
        // Views are redrawn first, then the bean is saved to the cache and sent to the device.
        bindViews();
        DeviceSetCache.saveMenstrualPeriod(periodBean);
        DeviceManager.getInstance().setMenstrualPeriod(periodBean, syncCallback);
    }
}
