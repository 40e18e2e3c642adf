/*
 * Throttled click handler on the activity data page. It logs an analytics event with the bound
 * device's type and stores the calendar's selected day in MMKV under "first_page_selected_date".
 * That is the key ExerciseWeekFragment reads. It then opens HourlyActivityDetailActivity.
 */
package app.activitydata.fragment;

import android.content.Intent;

import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.activitydata.activity.HourlyActivityDetailActivity;
import com.tencent.mmkv.MMKV;

public class HourlyActivityOpenTask extends ThrottledClickListener {

    public final ActivityDataFragment activityFragment;

    public HourlyActivityOpenTask(ActivityDataFragment activityDataFragment) {
        this.activityFragment = activityDataFragment;
    }

    @Override
    public void onThrottledClick() {
        // DeviceCache.getBindDevice() must return a device here, since its type is read directly.
        AppHelper.logAnalyticsEventString("APP首页活跃小时", "类型", DeviceCache.getBindDevice().getDeviceType());
        MMKV.defaultMMKV().putLong("first_page_selected_date", activityFragment.binding.calendarView.getSelectedCalendar().getTimeInMillis());
        Intent it = new Intent(activityFragment.getContext(), HourlyActivityDetailActivity.class);
        activityFragment.startActivity(it);
    }
}
