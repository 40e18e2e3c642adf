/*
 * Edits the device's night mode: on or off, scheduled or not, and its start and end times.
 * dayNight is loaded once from DeviceSetCache and changed in place by the two switches and the
 * time picker. Every change goes through save(), which writes the cache, sends with
 * DeviceManager.setDayNight and redraws with refresh(). pickTime builds the hour list from the
 * phone's 12- or 24-hour setting and opens a picker on the current start or end time. The chosen
 * labels are parsed back into numbers before saving.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.cache.DeviceSetCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device2.DeviceManager;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ui.binding.AbstractNightModeBinding;

/**
 * Night mode of the device (the device tab's night row): on/off, scheduled or not, and the start
 * and end times. Each change is saved in DeviceSetCache and sent with DeviceManager.setDayNight.
 */
public class DeviceNightActivity extends BaseDeviceActivity {
    public AbstractNightModeBinding binding;
    /**
     * The only state of the screen; every listener writes into this same object.
     */
    public DayNightBean dayNight;

    @Override
    public String getPageName() {
        return "DeviceNightActivity";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_night;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractNightModeBinding) dataBinding;
        setTitle(getString(R.string.device_row_night));
        binding.nightItem.setItemName(getString(R.string.device_row_night));
        binding.nightAutoItem.setItemName(getString(R.string.device_time_auto));
        binding.startTimeItem.setItemName(getString(R.string.device_start_time));
        binding.endTimeItem.setItemName(getString(R.string.device_end_time));
        dayNight = DeviceSetCache.getDayNight();
        binding.nightItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                dayNight.isOpen = isChecked;
                save();
            }
        });
        binding.nightAutoItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                dayNight.isTimeAuto = isChecked;
                save();
            }
        });
        binding.startTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(true);
            }
        });
        binding.endTimeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(false);
            }
        });
        // Draws the loaded values once; later redraws come from save().
        refresh();
    }

    public final void refresh() {
        binding.nightItem.setSwitchStatus(dayNight.isOpen);
        binding.nightAutoItem.setSwitchStatus(dayNight.isTimeAuto);
        // The time shown follows formatClockTime for the stored hour and minute.
        binding.startTimeItem.setItemDesc(TimeFormatter.formatClockTime(this, dayNight.startHour, dayNight.startMin));
        binding.endTimeItem.setItemDesc(TimeFormatter.formatClockTime(this, dayNight.endHour, dayNight.endMin));
    }

    public final void save() {
        // The bean is cached first, then sent, then the views are redrawn from it.
        DeviceSetCache.saveDayNight(dayNight);
        // No callback is given, so a failed send is not reported on this screen.
        DeviceManager.getInstance().setDayNight(dayNight, null);
        refresh();
    }

    /** Opens an hour/minute picker on the start or the end time; the choice is saved and sent. */
    public final void pickTime(final boolean start) {
        // the hours as DeviceHandUpActivity builds them: 00-23, or 01-12 with a morning/afternoon column
        boolean is24Hour = DateFormat.is24HourFormat(this);
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        // One pass fills both lists. In 24-hour mode, hours are "00" to "23" (24 labels);
        // otherwise they are "01" to "12" (12 labels). Minutes are always "00" to "59" (60
        // labels).
        for (int i = 0; i < 60; i++) {
            if (is24Hour ? i < 24 : i >= 1 && i <= 12) {
                // %02d pads to two digits, so 7 becomes "07".
                hours.add(String.format("%02d", i));
            }
            minutes.add(String.format("%02d", i));
        }
        // null in 24-hour mode means the picker has no morning/afternoon column.
        List<String> periods = is24Hour ? null : Arrays.asList(getString(R.string.morning), getString(R.string.afternoon));
        // The stored hour and minute of the chosen end are passed as the picker's starting values.
        DeviceDialogUtils.showOptionsPicker(this, getString(R.string.time_name), getString(R.string.cancel), getString(R.string.submit),
                hours, "", minutes, "", periods,
                start ? dayNight.startHour : dayNight.endHour, start ? dayNight.startMin : dayNight.endMin,
                new DeviceDialogUtils.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelected(String hour, String minute) {
                        if (start) {
                            // Labels are parsed back into numbers, so "07" becomes 7.
                            dayNight.startHour = StringUtils.toInt(hour);
                            dayNight.startMin = StringUtils.toInt(minute);
                        } else {
                            dayNight.endHour = StringUtils.toInt(hour);
                            dayNight.endMin = StringUtils.toInt(minute);
                        }
                        // Saving also redraws, so the new time appears at once.
                        save();
                    }
                });
    }
}
