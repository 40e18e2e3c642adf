/*
 * Builds the list of shortcut choices for the device's quick-mode setting and shows it in a
 * vertical RecyclerView. onCreate reads the cached QuickModeBean and fills in defaults for a
 * missing bean or mode. It puts the current mode's entry first, then adds an entry for each other
 * mode of the ten handled, in a fixed order, skipping the current one. The list, the adapter and a
 * DeviceShortcutListener bound to this activity are wired into the data-bound layout, with a tips
 * line shown above the list.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.device.enums.QuickMode;
import app.devices.dial.listeners.DeviceShortcutListener;
import app.settings.adapter.ShortcutAdapter;
import app.ui.binding.RecyclerTextBinding;

import com.hb.devices.bo.set.CustomChooseBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.letsfit.settings.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备快捷方式
 */
public class DeviceShortcutActivity extends BaseDeviceActivity {
    /**
     * Created again on every onCreate, wrapping the same chooseItems list.
     */
    public ShortcutAdapter adapter;
    /**
     * Filled only while null, so the list is built once per activity instance; element 0 is always
     * the current mode's entry.
     */
    public List<CustomChooseBean> chooseItems;
    /**
     * After onCreate this is never null and its modeType is never null, so the comparisons below
     * never see a missing mode.
     */
    public QuickModeBean quickMode;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Typed view of the base class's dataBinding, used to reach the RecyclerView and the tips
     * text.
     */
    public RecyclerTextBinding binding70;

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_shortcut;
    }


    @Override
    public String getPageName() {
        return "设备快捷方式";
    }

    @Override
    public boolean usesDataBinding() {
        // Returning true makes the page bind through data binding, which the cast of dataBinding
        // in onCreate expects.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceFacade.getBindDeviceInfo();
        // The cache may hold nothing, which the two null checks below cover.
        quickMode = DeviceSetCache.getQuickMode();

        if (quickMode == null) {
            quickMode = new QuickModeBean();
        }

        // With no cached mode the current mode becomes TodayOverview, so the first entry is the
        // overview and the explicit overview block below is skipped.
        if (quickMode.modeType == null) {
            quickMode.modeType = QuickMode.TodayOverview;
        }

        // Must run after super.onCreate, which is where dataBinding gets set before it is cast
        // here.
        binding70 = ((RecyclerTextBinding) dataBinding);
        setTitle(getString(R.string.device_shortcut));
        // 设置Title 色值
        setTitleColorRes(R.color.color_e4e4e4);
        if (chooseItems == null) {
            chooseItems = new ArrayList<>();
            // Every field of the first entry comes from this helper, unlike the entries built by
            // hand below.
            CustomChooseBean bean = AppUtils.createShortcutBean(this, quickMode.modeType);
            chooseItems.add(bean);

            // Each block adds one mode only if it is not the current one, so no mode appears
            // twice. For example, with modeType Music the list is Music, TodayOverview, Exercise,
            // AlarmClock, Countdown, Stopwatch, Setting, Meditation, HeartRate, BloodOxygen: ten
            // entries.
            if (quickMode.modeType != QuickMode.TodayOverview) {
                CustomChooseBean daily = new CustomChooseBean();
                daily.title = getString(R.string.device_shortcut_daily_overview);
                daily.key = QuickMode.TodayOverview.getCommand();
                daily.selected = false;
                // Only this entry sets hasNext to true; Music sets it to false and the other
                // entries leave it at the bean's default.
                daily.hasNext = true;
                daily.iconId = R.drawable.ic_todays_overview;

                chooseItems.add(daily);
            }

            if (quickMode.modeType != QuickMode.Exercise) {
                CustomChooseBean exer = new CustomChooseBean();
                exer.title = getString(R.string.tab_2);
                exer.key = QuickMode.Exercise.getCommand();
                exer.selected = false;
                exer.iconId = R.drawable.ic_watch_run;
                chooseItems.add(exer);
            }

            if (quickMode.modeType != QuickMode.AlarmClock) {
                CustomChooseBean alarmClock = new CustomChooseBean();
                alarmClock.title = getString(R.string.device_shortcut_clock);
                alarmClock.key = QuickMode.AlarmClock.getCommand();
                alarmClock.selected = false;
                alarmClock.iconId = R.drawable.ic_alarm_clock;
                chooseItems.add(alarmClock);
            }


            if (quickMode.modeType != QuickMode.Countdown) {
                CustomChooseBean countdown = new CustomChooseBean();
                countdown.title = getString(R.string.device_shortcut_count_down);
                countdown.key = QuickMode.Countdown.getCommand();
                countdown.iconId = R.drawable.ic_countdown;
                countdown.selected = false;
                chooseItems.add(countdown);
            }

            if (quickMode.modeType != QuickMode.Stopwatch) {
                CustomChooseBean stopWatch = new CustomChooseBean();
                stopWatch.title = getString(R.string.device_shortcut_stop_watch);
                stopWatch.key = QuickMode.Stopwatch.getCommand();
                stopWatch.iconId = R.drawable.ic_stopwatch;
                stopWatch.selected = false;
                chooseItems.add(stopWatch);
            }

            if (quickMode.modeType != QuickMode.Setting) {
                CustomChooseBean setting = new CustomChooseBean();
                setting.title = getString(R.string.tab_3);
                setting.key = QuickMode.Setting.getCommand();
                setting.iconId = R.drawable.ic_watch_set_up;
                setting.selected = false;
                chooseItems.add(setting);
            }

            if (quickMode.modeType != QuickMode.Meditation) {
                CustomChooseBean meditation = new CustomChooseBean();
                meditation.title = getString(R.string.device_shortcut_meditation);
                meditation.key = QuickMode.Meditation.getCommand();
                meditation.iconId = R.drawable.ic_meditation;
                meditation.selected = false;
                chooseItems.add(meditation);
            }

            if (quickMode.modeType != QuickMode.HeartRate) {
                CustomChooseBean heartRate = new CustomChooseBean();
                heartRate.title = getString(R.string.heart);
                heartRate.key = QuickMode.HeartRate.getCommand();
                heartRate.iconId = R.drawable.heart_rate;
                heartRate.selected = false;
                chooseItems.add(heartRate);
            }
            if (quickMode.modeType != QuickMode.BloodOxygen) {
                CustomChooseBean spo2h = new CustomChooseBean();
                spo2h.title = getString(R.string.device_shortcut_spo2h);
                spo2h.key = QuickMode.BloodOxygen.getCommand();
                spo2h.iconId = R.mipmap.oxygen;
                spo2h.selected = false;
                chooseItems.add(spo2h);
            }

            if (quickMode.modeType != QuickMode.Music) {
                CustomChooseBean music = new CustomChooseBean();
                music.title = getString(R.string.devices_info_item_music_control);
                music.key = QuickMode.Music.getCommand();
                music.iconId = R.drawable.ic_music_control;
                music.selected = false;
                music.hasNext = false;
                chooseItems.add(music);
            }


        }

        // The listener is given this activity, so whatever it does on a pick works against this
        // page.
        adapter = new ShortcutAdapter(this, chooseItems, new DeviceShortcutListener(this));
        binding70.recyclerView.setAdapter(adapter);
        // An explicit vertical LinearLayoutManager, so rows stack top to bottom in the order of
        // chooseItems.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding70.recyclerView.setLayoutManager(layoutManager);
        // The tips text is shown only once the list has been set up.
        binding70.tipsText.setText(getString(R.string.device_shortcut_title));
        binding70.tipsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
