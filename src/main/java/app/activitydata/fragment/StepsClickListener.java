/*
 * On a throttled tap, logs an analytics event with the bound device's type. It then saves the
 * calendar's selected day in MMKV under first_page_selected_date, the key the detail fragments
 * read when they start, and opens StepsDetailActivity for a result.
 */
package app.activitydata.fragment;

import android.content.Intent;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.activitydata.activity.StepsDetailActivity;
import com.tencent.mmkv.MMKV;

import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;

public class StepsClickListener extends ThrottledClickListener {
    private final ActivityDataFragment host;

    public StepsClickListener(ActivityDataFragment v) {
        this.host = v;
    }

    @Override
    public void onThrottledClick() {
        AppHelper.logAnalyticsEventString("APP首页步数", "类型", DeviceCache.getBindDevice().getDeviceType());
        MMKV.defaultMMKV().putLong("first_page_selected_date", host.binding.calendarView.getSelectedCalendar().getTimeInMillis());
        final Intent intent = new Intent(host.getContext(), StepsDetailActivity.class);
        host.startActivityForResult(intent, 3);
    }
}
