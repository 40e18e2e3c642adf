package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthSleep;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.sync.SleepDataManager;
import app.activitydata.fragment.RegularSleepDayFragment;
import app.common.CommonUtil;
import app.util.AppUtils;

/** The sleep screen's day page shows the night stored for the selected day: its length in hours and minutes. */
@RunWith(RobolectricTestRunner.class)
public class RegularSleepActivityTest {

    @Test
    public void theDayPageShowsTheStoredNight() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
        long today = AppUtils.startOfDayMillis();
        MMKV.defaultMMKV().putLong("first_page_selected_date", today + 10 * 3_600_000L);
        final HbHealthSleep night = new HbHealthSleep();
        night.date = String.valueOf(today);
        night.sleep_start_time = String.valueOf(today - 90 * 60_000L);
        night.sleep_ended_time = String.valueOf(today + 360 * 60_000L);
        night.total_sleep_minutes = 450;
        night.light_sleep_minutes = 300;
        night.deep_sleep_minutes = 150;
        Thread writer = new Thread(() -> SleepDataManager.getInstance().getDeviceDb().sleepDao().insert(night));
        writer.start();
        writer.join();

        RegularSleepActivity activity = Robolectric.buildActivity(RegularSleepActivity.class).setup().get();
        RegularSleepDayFragment day = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegularSleepDayFragment) {
                day = (RegularSleepDayFragment) f;
            }
        }
        for (int i = 0; i < 3000 && day.sleepDays.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, day.sleepDays.size());
        assertEquals("7", day.binding.hourValue.getText().toString());
        assertEquals("30", day.binding.minuteValue.getText().toString());
    }
}
