/*
 * Shows the bound device's reminders in a list, with an empty-state view and an Add action that
 * opens DeviceAlarmAddActivity with isClock set to false. refreshList loads from
 * DeviceSetCache.getRemark for two device types checked through SelroVikType, and otherwise keeps
 * only the TYPE_REMINDER entries from DeviceFacade.getAlarms. It then notifies the adapter,
 * toggles the empty view and colours the Add text by maxReminderCount. It runs on each onResume
 * and on every RefreshConfigEvent, and onCreate must come first because it creates reminders and
 * the adapter. For one further device type, onResume also calls ScaleCache.syncConfig with
 * RemindType.Alarm.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import app.ui.util.screen.DensityUtils;
import app.ui.widget.SpaceItemDecoration;
import app.settings.adapter.AlarmListAdapter;
import app.devices.dial.listeners.AlarmDeleteListener;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;
import app.device.enums.AlarmReminderType;
import app.device.enums.RemindType;
import scale.cache.ScaleCache;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.letsfit.settings.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceReminderActivity extends BaseDeviceActivity {
    /**
     * Twelve five-minute steps from "00" to "55". onCreate copies them into minuteList.
     */
    public static final String[] MINUTE_VALUES = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    public View emptyView;
    public ImageView emptyIcon;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public AlarmListAdapter alarmAdapter;
    public List<AlarmBean> reminders;
    public List<String> minuteList;

    /**
     * Only minuteList is assigned here. reminders is created in onCreate, so refreshList must not
     * run before it.
     */
    public DeviceReminderActivity() {
        new ArrayList<>();
        minuteList = new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public String getPageName() {
        return null;
    }

    public final void refreshList() {
        // Clearing and refilling keeps the list object the adapter was given, so
        // notifyDataSetChanged reflects the new contents.
        this.reminders.clear();
        // The bound device type is read twice, and either match takes the cached list as it is,
        // with no type filter.
        if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
            this.reminders.addAll(DeviceSetCache.getRemark());
        } else {
            // Other devices get only reminder-type alarms. For example, two clock alarms and one
            // reminder produce a single row.
            for (AlarmBean bean : DeviceFacade.getAlarms()) {
                if (bean.type == AlarmReminderType.TYPE_REMINDER) {
                    this.reminders.add(bean);
                }
            }
        }
        this.alarmAdapter.notifyDataSetChanged();
        if (CommonUtil.isEmptyList(this.reminders)) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        // At or above maxReminderCount the Add text turns grey, and below it green. The title
        // click listener stops at the same count.
        if (this.reminders.size() >= DeviceFacade.getDeviceService().maxReminderCount) {
            setRightTextColorRes(R.color.color_8a8a8a);
        } else {
            setRightTextColorRes(R.color.color_32D74B);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_alarm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.addActivity(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(getString(R.string.device_reminder));
        setRightText(getString(R.string.add));
        // The text starts grey until the first refreshList sets the colour from the real count.
        setRightTextColorRes(R.color.color_8a8a8a);
        this.emptyView = findViewById(R.id.activity_devices_info_device_no_bg);
        // Fills the shared empty-state layout with a reminder icon and a no-records message.
        ImageView imageView = (ImageView) findViewById(R.id.img_icon);
        this.emptyIcon = imageView;
        imageView.setImageResource(R.drawable.ic_reminders_no);
        TextView textView = (TextView) findViewById(R.id.txt_content);
        this.emptyText = textView;
        textView.setText(R.string.device_reminder_no_records);
        this.recyclerView = (RecyclerView) findViewById(R.id.activity_devices_info_device_recyclerView);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(12.0f)));
        // Created before the adapter is built, because the adapter receives this list.
        this.reminders = new ArrayList<>();
        this.minuteList.clear();
        for (int i = 0; i < 12; i++) {
            this.minuteList.add(MINUTE_VALUES[i]);
        }
        ThrottledClickListener addClickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // At or above the device limit the click does nothing, so no add screen opens.
                if (DeviceReminderActivity.this.reminders.size() >= DeviceFacade.getDeviceService().maxReminderCount) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes isClock as false to DeviceAlarmAddActivity.
                bundle.putBoolean("isClock", false);
                CommonUtil.startActivityWithBundle(DeviceReminderActivity.this, DeviceAlarmAddActivity.class, false, bundle);
            }
        };
        HbTitleLayout hbTitleLayout = this.titleLayout;
        if (hbTitleLayout != null) {
            hbTitleLayout.setRightTextClickListener(addClickListener);
        }
        // The adapter shares reminders, and deletions go through an AlarmDeleteListener bound to
        // this activity.
        AlarmListAdapter alarmListAdapter = new AlarmListAdapter(this, false, this.reminders, new AlarmDeleteListener(this));
        this.alarmAdapter = alarmListAdapter;
        this.recyclerView.setAdapter(alarmListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate.
        EventBus.getDefault().unregister(this);
        AppUtils.removeActivity(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so the list reflects changes made elsewhere, such
        // as on the add screen.
        refreshList();
        // After the list is refreshed, one further device type also gets ScaleCache.syncConfig
        // with RemindType.Alarm on every resume.
        if (SelroVikType.isXJDevice(DeviceCache.getBindDeviceType())) {
            ScaleCache.syncConfig(RemindType.Alarm);
        }
    }
}
