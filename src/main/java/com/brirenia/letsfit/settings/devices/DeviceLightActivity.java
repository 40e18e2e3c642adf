/*
 * Sets the device's screen-on time and brightness level. The duration labels run from 5 to 30
 * seconds in steps of 5. The index of the cached duration is stored in durationValues, for the
 * listeners that receive this activity. A tap on the duration row runs
 * BrightnessIndexClickListener first, then builds a new picker and shows it. Brightness levels
 * come from the bound device's watch settings; the row matching the cached dayBright is marked.
 * Tapping a level selects that row alone, writes it into the cached BrightnessBean and sends it
 * with DeviceFacade.setBrightness.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.CustomChooseBean;
import com.hb.devices.cache.DeviceSetCache;

import java.util.ArrayList;
import java.util.List;

import app.device.dial.DeviceFacade;
import app.device2.DeviceManager;
import app.devices.dial.listeners.BrightnessDurationPickListener;
import app.devices.dial.listeners.BrightnessIndexClickListener;
import app.settings.adapter.BindingListAdapter;
import app.ui.binding.LightSettingsBaseBinding;
import app.ui.widget.picker.builder.PickerBuilder;
import app.ui.widget.picker.view.WheelPickerView;

/**
 * Screen brightness of the device (the device tab's brightness row): the brightness levels of the
 * bound device's settings as a single-choice list, and the screen-on time picked in seconds
 * (BrightnessDurationPickListener saves and sends it).
 */
public class DeviceLightActivity extends BaseDeviceActivity {
    public LightSettingsBaseBinding binding;
    public BindingListAdapter<CustomChooseBean> listAdapter;
    public List<CustomChooseBean> levelItems;
    /**
     * Kept for the whole screen; build() makes a new picker view on each click.
     */
    public PickerBuilder timePicker;
    /** Picker labels: screen-on times in seconds. */
    public List<String> durationOptions = new ArrayList<>();
    /** One entry: the picker index last chosen. */
    public List<Integer> durationValues = new ArrayList<>();
    public long lastSelectTime;

    @Override
    public String getPageName() {
        return "DeviceLightActivity";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_light;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (LightSettingsBaseBinding) dataBinding;
        setTitle(getString(R.string.device_row_brightness));
        final BrightnessBean brightness = DeviceSetCache.getBrightness();

        int selected = 0;
        // Gives six labels: "5", "10", "15", "20", "25" and "30". A cached 20 matches when the
        // list already holds three labels, so index 3 is chosen; a value such as 7 matches none
        // and leaves index 0, which is "5".
        for (int seconds = 5; seconds <= 30; seconds += 5) {
            if (seconds == brightness.duration) {
                selected = durationOptions.size();
            }
            durationOptions.add(String.valueOf(seconds));
        }
        // The list holds only one entry: the starting index.
        durationValues.add(selected);
        binding.itemDuration.setItemName(getString(R.string.device_screen_duration));
        // Shows the cached value as stored, even when it is not one of the labels.
        binding.itemDuration.setItemDesc(brightness.duration + " " + getString(R.string.pickerview_seconds));
        binding.itemDuration.setVisibility(View.VISIBLE); // the layout hides the row, which the vibration page shares
        timePicker = new PickerBuilder(this, new BrightnessDurationPickListener(this));
        final BrightnessIndexClickListener seedIndex = new BrightnessIndexClickListener(this);
        binding.itemDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The seed listener runs before the picker is built and shown.
                seedIndex.onClick(view);
                WheelPickerView<String> picker = timePicker.build();
                // Only the first column is used, so the picker has a single wheel.
                picker.setPicker(durationOptions, null, null);
                picker.show();
            }
        });

        // The list instance from the watch settings is used, and its selected flags are changed
        // directly.
        levelItems = DeviceManager.getInstance().getWatchSettings().getPercentChoices();
        for (CustomChooseBean item : levelItems) {
            // If no level equals dayBright, no row starts selected.
            item.selected = item.value == brightness.dayBright;
        }
        listAdapter = new BindingListAdapter<>(this, R.layout.item_custom_choose, levelItems, 4, true);
        binding.lsvLight.setAdapter(listAdapter);
        binding.lsvLight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every other row, so exactly one row is selected after a tap.
                for (int i = 0; i < levelItems.size(); i++) {
                    levelItems.get(i).selected = i == position;
                }
                listAdapter.notifyDataSetChanged();
                // Re-reads the cached bean instead of the one captured above, so other fields
                // saved since then, such as the duration, are kept when this bean is saved.
                BrightnessBean current = DeviceSetCache.getBrightness();
                current.dayBright = levelItems.get(position).value;
                DeviceSetCache.saveBrightness(current);
                // No callback is given, so the result of sending is not handled here.
                DeviceFacade.setBrightness(current.dayBright, null);
            }
        });
    }
}
