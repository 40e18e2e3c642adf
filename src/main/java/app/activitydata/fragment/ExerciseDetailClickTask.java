/*
 * Throttled click handler on the activity home page that opens the exercise detail screen. It logs
 * an analytics event tagged with the bound device type, stores the calendar's selected day in MMKV
 * and passes the host's three heart-rate settings as intent extras.
 */
package app.activitydata.fragment;

import android.content.Intent;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.activitydata.activity.ExerciseDetailActivity;
import com.tencent.mmkv.MMKV;

import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;

public class ExerciseDetailClickTask extends ThrottledClickListener {
    public final ActivityDataFragment host;

    public ExerciseDetailClickTask(ActivityDataFragment owner) {
        this.host = owner;
    }

    @Override // app.device6.ThrottledClickListener
    public void onThrottledClick() {
        AppHelper.logAnalyticsEventString("APP首页锻炼分钟", "类型", DeviceCache.getBindDevice().getDeviceType());
        // Pages such as StepsMonthFragment read this key to choose their starting date.
        MMKV.defaultMMKV().putLong("first_page_selected_date", this.host.binding.calendarView.getSelectedCalendar().getTimeInMillis());
        Intent i = new Intent(this.host.getContext(), ExerciseDetailActivity.class);
        i.putExtra("supportHeartRate", this.host.configType);
        i.putExtra("heartRateOnOff", this.host.heartRateOn);
        i.putExtra("isExecHeartRate", this.host.execHeartRate);
        this.host.startActivity(i);
    }
}
