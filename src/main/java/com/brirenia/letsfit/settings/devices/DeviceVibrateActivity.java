/*
 * Shows the vibration strengths high, medium and low as a single-select list built from
 * DeviceSetCache, and sends a newly picked level to the device through DeviceManager.setUserInfo.
 * A RefreshConfigEvent from EventBus rebuilds the list from the cache unless the user tapped an
 * item within the last five seconds, so a reload does not overwrite a fresh tap.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hb.devices.bo.set.CustomChooseBean;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.letsfit.settings.R;

import app.device.dial.DeviceFacade;
import app.device2.DeviceManager;
import app.log.AppLogger;
import app.settings.adapter.BindingListAdapter;
import app.ui.binding.LightSettingsBaseBinding;
import app.device.enums.IntensityLevel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 震动强度设置页面
 *
 */
public class DeviceVibrateActivity extends BaseDeviceActivity {
    public LightSettingsBaseBinding binding;
    public BindingListAdapter<CustomChooseBean> listAdapter;
    public List<CustomChooseBean> levelItems;
    /**
     * Holds the level shown as selected; the click handler compares against it so a tap on the
     * current level does nothing.
     */
    public IntensityLevel vibrationLevel;//震动强度


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceFacade.getBindDeviceInfo();

        // The cast depends on usesDataBinding returning true and on the layout from getLayoutId.
        binding = (LightSettingsBaseBinding) dataBinding;

        //标题
        setTitle(getString(R.string.device_vibrate));
        setTitleColorRes(R.color.color_e4e4e4);

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshLevelList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        AppLogger.logInfo("onDeviceSettingChanged", false);
        // Example: a tap at time t makes an event at t+3000 ms skip the reload, while one at
        // t+6000 ms reloads.
        if (Math.abs(System.currentTimeMillis() - last_move_time) > 5000) {
            refreshLevelList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_light;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    /**
     * Items are always rebuilt in the order high, medium, low, so click positions 0, 1 and 2 map
     * to those levels.
     */
    public final void refreshLevelList() {
        if (levelItems == null) {
            levelItems = new ArrayList<>();
        }

        levelItems.clear();
        vibrationLevel = DeviceSetCache.getVibrationLevel();
        CustomChooseBean item0 = new CustomChooseBean();
        item0.title = getString(R.string.level_high);
        item0.selected = vibrationLevel == IntensityLevel.HIGH;
        levelItems.add(item0);

        CustomChooseBean item1 = new CustomChooseBean();
        item1.title = getString(R.string.level_medium);
        item1.selected = vibrationLevel == IntensityLevel.MIDDLE;
        levelItems.add(item1);

        CustomChooseBean item2 = new CustomChooseBean();
        item2.title = getString(R.string.level_low);
        item2.selected = vibrationLevel == IntensityLevel.LOW;
        item2.hasNext = false;
        levelItems.add(item2);

        // The adapter and click listener are created on the first call only; later calls copy the
        // fresh items into the adapter's list.
        if (listAdapter == null) {
            listAdapter = new BindingListAdapter<>(this, R.layout.item_custom_choose, levelItems, 4, true);
            binding.lsvLight.setAdapter(listAdapter);
            binding.lsvLight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tap time is recorded before the early returns, so even a tap on the
                    // current level blocks reloads for five seconds.
                    last_move_time = System.currentTimeMillis();
                    if (position == 0 && vibrationLevel == IntensityLevel.HIGH) {
                        return;
                    }
                    if (position == 1 && vibrationLevel == IntensityLevel.MIDDLE) {
                        return;
                    }
                    if (position == 2 && vibrationLevel == IntensityLevel.LOW) {
                        return;
                    }


                    // Toggling and then clearing the others leaves the tapped item selected,
                    // because a tap on the already-selected level returned above.
                    levelItems.get(position).selected = !levelItems.get(position).selected;
                    for (int i = 0; i < levelItems.size(); i++) {
                        if (i != position) {
                            levelItems.get(i).selected = false;
                        }
                    }
                    listAdapter.notifyDataSetChanged();

                    // Any position other than 0 or 1 is sent as LOW.
                    if (position == 0) {
                        vibrationLevel = IntensityLevel.HIGH;
                        DeviceManager.getInstance().setUserInfo(vibrationLevel, null);
                    } else if (position == 1) {
                        vibrationLevel = IntensityLevel.MIDDLE;
                        DeviceManager.getInstance().setUserInfo(vibrationLevel, null);
                    } else {
                        vibrationLevel = IntensityLevel.LOW;
                        DeviceManager.getInstance().setUserInfo(vibrationLevel, null);
                    }
                }
            });
        } else {
            if (levelItems != null) {
                listAdapter.items.clear();
                listAdapter.items.addAll(levelItems);
            }
            listAdapter.notifyDataSetChanged();
        }
    }
}
