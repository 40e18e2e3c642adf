/*
 * Lists the device's alarms in a swipeable list and leaves out entries of the reminder type. The
 * `alarms` list is handed to AlarmListAdapter by reference, so refreshAlarms clears and refills
 * that same list and then notifies the adapter. Refreshing happens on every onResume and on every
 * RefreshConfigEvent delivered on the main thread. The title's right text opens the add screen,
 * and row deletion goes through DeviceAlarmDeleteListener, which receives this activity.
 * Registration with EventBus in onCreate is paired with unregistration in onDestroy.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.event.RefreshConfigEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.device.enums.AlarmReminderType;
import app.device6.ThrottledClickListener;
import app.devices.dial.listeners.DeviceAlarmDeleteListener;
import app.settings.adapter.AlarmListAdapter;
import app.ui.util.screen.DensityUtils;
import app.ui.widget.SpaceItemDecoration;

/**
 * Lists the device's alarms (every alarm entry that is not a reminder); Add opens
 * DeviceAlarmAddActivity in alarm mode. The reminder list is DeviceReminderActivity.
 */
public class DeviceAlarmActivity extends BaseDeviceActivity {
    /**
     * Shown by refreshAlarms only while no non-reminder alarm is left.
     */
    public View emptyView;
    public RecyclerView recyclerView;
    public AlarmListAdapter alarmAdapter;
    /**
     * Shared with the adapter; assigning a new list here would leave the adapter showing the old
     * one.
     */
    public List<AlarmBean> alarms = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_alarm;
    }

    @Override
    public String getPageName() {
        return "DeviceAlarmActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(getString(R.string.devices_info_item_alarm));
        setRightText(getString(R.string.add));
        emptyView = findViewById(R.id.activity_devices_info_device_no_bg);
        ((ImageView) findViewById(R.id.img_icon)).setImageResource(R.drawable.ic_reminders_no);
        ((TextView) findViewById(R.id.txt_content)).setText(R.string.device_alarm_no_records);
        recyclerView = findViewById(R.id.activity_devices_info_device_recyclerView);
        // The 12 dp gap between rows is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(12.0f)));
        // Without a title layout, no add action is wired.
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    Bundle bundle = new Bundle();
                    // isClock true makes the add screen create an alarm, not a reminder.
                    bundle.putBoolean("isClock", true);
                    CommonUtil.startActivityWithBundle(DeviceAlarmActivity.this, DeviceAlarmAddActivity.class, false, bundle);
                }
            });
        }
        // The adapter keeps this list instance, which is why refreshAlarms edits it in place.
        alarmAdapter = new AlarmListAdapter(this, true, alarms, new DeviceAlarmDeleteListener(this));
        recyclerView.setAdapter(alarmAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Routes touches to SwipeItemLayout rows so they can be swiped.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    /** Refills the list in place from the device's alarms, leaving out reminders. */
    public final void refreshAlarms() {
        // Clearing first keeps alarms from being duplicated on each resume or event.
        alarms.clear();
        for (AlarmBean bean : DeviceFacade.getAlarms()) {
            if (bean.type != AlarmReminderType.TYPE_REMINDER) {
                alarms.add(bean);
            }
        }
        alarmAdapter.notifyDataSetChanged();
        // For example, a device holding only reminders gives an empty list, so the empty view
        // shows.
        emptyView.setVisibility(CommonUtil.isEmptyList(alarms) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume makes an alarm created on the add screen appear on return.
        refreshAlarms();
    }

    /**
     * The MAIN thread mode is required because refreshAlarms touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        refreshAlarms();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
