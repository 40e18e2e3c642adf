/*
 * Throttled click on the home-page distance entry that logs an analytics event tagged with the
 * bound device type. It saves the calendar's selected day in MMKV and then opens
 * CheckDistanceActivity.
 */
package app.activitydata.fragment;

import android.content.Intent;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.activitydata.activity.CheckDistanceActivity;
import com.tencent.mmkv.MMKV;

import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;

public class OpenCheckDistanceAction extends ThrottledClickListener {
    public final ActivityDataFragment fragment;

    public OpenCheckDistanceAction(ActivityDataFragment exerciseFragment) {
        this.fragment = exerciseFragment;
    }

    @Override
    public void onThrottledClick() {
        // 检测距离
        AppHelper.logAnalyticsEventString("APP首页距离", "类型", DeviceCache.getBindDevice().getDeviceType());
        MMKV mmkv = MMKV.defaultMMKV();
        // The value is stored in epoch milliseconds under the same key that
        // WeightFragment.onResume writes with the current time.
        mmkv.putLong("first_page_selected_date", fragment.binding.calendarView.getSelectedCalendar().getTimeInMillis());
        fragment.startActivity(new Intent(fragment.getContext(), CheckDistanceActivity.class));
    }
}
