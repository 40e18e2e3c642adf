/*
 * Handles a throttled tap on the home page's dynamic consumption entry. It logs an analytics event
 * tagged with the bound device type, saves the calendar's selected day, then opens
 * DynamicConsumptionActivity.
 */
package app.activitydata.fragment;

import android.content.Intent;

import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.activitydata.activity.DynamicConsumptionActivity;
import com.tencent.mmkv.MMKV;

public class DynamicConsumptionLauncher extends ThrottledClickListener {
    public final ActivityDataFragment fragment;

    public DynamicConsumptionLauncher(ActivityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        AppHelper.logAnalyticsEventString("APP首页动态消耗", "类型", DeviceCache.getBindDevice().getDeviceType());
        // The day is saved to the default MMKV store as epoch milliseconds before startActivity is
        // called, so the value is already stored when the new screen launches.
        MMKV.defaultMMKV().putLong("first_page_selected_date", fragment.binding.calendarView.getSelectedCalendar().getTimeInMillis());
        Intent intent = new Intent(fragment.getContext(), DynamicConsumptionActivity.class);
        fragment.startActivity(intent);
    }
}
