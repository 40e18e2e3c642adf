/*
 * Edits one NotDisturbBean read from DeviceSetCache when the screen opens. The two switch
 * listeners and the start and end time pickers each change a field of that bean and then call
 * save(). save() stores the bean, sends it to the device and calls refresh() to redraw all four
 * rows from it. The bean is the only state the rows are drawn from, so refresh() must follow any
 * change to it; onCreate calls it last, once the bean is loaded and the listeners are set.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.cache.DeviceSetCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device2.DeviceManager;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ui.binding.AbstractListItemsBinding;

/**
 * Do-not-disturb of the device (the device tab's row): on/off, scheduled or not, and the start and
 * end times, on the layout DeviceHandUpActivity shares. Each change is saved in DeviceSetCache and
 * sent with DeviceManager.setNotDisturb.
 */
public class DeviceNotDisturbActivity extends BaseDeviceActivity {
    public AbstractListItemsBinding binding;
    public NotDisturbBean notDisturb;

    @Override
    public String getPageName() {
        return "DeviceNotDisturbActivity";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_not_disturb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes activity_devices_not_disturb binds to AbstractListItemsBinding, whose
        // four generic rows are renamed below.
        binding = (AbstractListItemsBinding) dataBinding;
        setTitle(getString(R.string.device_row_not_disturb));
        binding.secondItem.setItemName(getString(R.string.device_row_not_disturb));
        binding.thirdItem.setItemName(getString(R.string.device_time_auto));
        binding.fourthItem.setItemName(getString(R.string.device_start_time));
        // The rows are not used in name order: secondItem is the master switch, thirdItem the
        // schedule switch, fourthItem the start time and firstItem the end time.
        binding.firstItem.setItemName(getString(R.string.device_end_time));
        binding.container.setVisibility(View.GONE);
        // Loaded once; every later edit changes this same object before it is saved.
        notDisturb = DeviceSetCache.getNotDisturb();
        binding.secondItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                notDisturb.isOpen = isChecked;
                save();
            }
        });
        binding.thirdItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                notDisturb.isTimeAuto = isChecked;
                save();
            }
        });
        binding.fourthItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(true);
            }
        });
        binding.firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(false);
            }
        });
        refresh();
    }

    public final void refresh() {
        // Each row is set from the bean, so after save() the rows show what was stored, not only
        // what the user tapped.
        binding.secondItem.setSwitchStatus(notDisturb.isOpen);
        binding.thirdItem.setSwitchStatus(notDisturb.isTimeAuto);
        binding.fourthItem.setItemDesc(TimeFormatter.formatClockTime(this, notDisturb.startHour, notDisturb.startMin));
        binding.firstItem.setItemDesc(TimeFormatter.formatClockTime(this, notDisturb.endHour, notDisturb.endMin));
    }

    public final void save() {
        // The cache is written before the bean is sent to the device. The device call gets a null
        // callback, so its outcome is not handled here, and nothing here undoes the cached change
        // if it is not delivered.
        DeviceSetCache.saveNotDisturb(notDisturb);
        DeviceManager.getInstance().setNotDisturb(notDisturb, null);
        refresh();
    }

    /** Opens an hour/minute picker on the start or the end time; the choice is saved and sent. */
    public final void pickTime(final boolean start) {
        // the hours as DeviceHandUpActivity builds them: 00-23, or 01-12 with a morning/afternoon column
        boolean is24Hour = DateFormat.is24HourFormat(this);
        List<String> hours = new ArrayList<>();
        List<String> minutes = new ArrayList<>();
        // One loop of 60 builds both lists. Minutes always get 00-59, while hours get i from 0 to
        // 23 in 24-hour mode (24 entries) or i from 1 to 12 otherwise (12 entries); for example, i
        // = 7 adds "07" to both lists.
        for (int i = 0; i < 60; i++) {
            if (is24Hour ? i < 24 : i >= 1 && i <= 12) {
                hours.add(String.format("%02d", i));
            }
            minutes.add(String.format("%02d", i));
        }
        // periods stays null in 24-hour mode and holds the morning and afternoon labels otherwise.
        List<String> periods = is24Hour ? null : Arrays.asList(getString(R.string.morning), getString(R.string.afternoon));
        // The bean's current hour and minute for the chosen end are passed to the picker along
        // with the three lists.
        DeviceDialogUtils.showOptionsPicker(this, getString(R.string.time_name), getString(R.string.cancel), getString(R.string.submit),
                hours, "", minutes, "", periods,
                start ? notDisturb.startHour : notDisturb.endHour, start ? notDisturb.startMin : notDisturb.endMin,
                new DeviceDialogUtils.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelected(String hour, String minute) {
                        // The start flag captured from pickTime decides which pair of fields is
                        // replaced. The hour and minute come back as two-digit strings from the
                        // lists, which StringUtils.toInt turns back into numbers.
                        if (start) {
                            notDisturb.startHour = StringUtils.toInt(hour);
                            notDisturb.startMin = StringUtils.toInt(minute);
                        } else {
                            notDisturb.endHour = StringUtils.toInt(hour);
                            notDisturb.endMin = StringUtils.toInt(minute);
                        }
                        save();
                    }
                });
    }
}
