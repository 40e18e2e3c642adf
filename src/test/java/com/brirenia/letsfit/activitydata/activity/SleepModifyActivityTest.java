/*
 * Opens SleepModifyActivity with a LongSitBean extra holding a bedtime and a get-up time, presses
 * Save, and checks the device database from another thread. A night of 22:30 to 06:30 must finish
 * the page and store 480 minutes, both in the day's sleep row and in its daily activity row. A
 * night of 1:00 to 3:00 must leave the page open and store nothing. setUp gives each test the
 * application context, MMKV and fresh database handles.
 */
package com.brirenia.letsfit.activitydata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.activity.sync.SleepDataManager;
import app.common.CommonUtil;
import app.util.AppUtils;

/**
 * The sleep edit page: a night of 22:30 to 6:30 is saved as today's sleep and the day's sleep total;
 * a night shorter than three hours is refused and nothing is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepModifyActivityTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // each test has its own files: drop the handles an earlier test opened
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
    }

    /**
     * Runs one query on a fresh single-thread executor, blocks for its result and shuts the
     * executor down in finally. An exception in the query reaches the caller wrapped in the
     * ExecutionException that get throws.
     */
    private static <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Puts the hours and minutes into a LongSitBean sent as the "sleep" extra; the cast selects
     * the Parcelable overload of putExtra.
     */
    private static SleepModifyActivity open(int startHour, int startMinute, int endHour, int endMinute) {
        LongSitBean night = new LongSitBean();
        night.startHour = startHour;
        night.startMinute = startMinute;
        night.endHour = endHour;
        night.endMinute = endMinute;
        Intent intent = new Intent(CommonUtil.application, SleepModifyActivity.class).putExtra("sleep", (android.os.Parcelable) night);
        return Robolectric.buildActivity(SleepModifyActivity.class, intent).setup().get();
    }

    /**
     * The second element of getLocationInWindow is the view's top edge in window coordinates.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void savesTheEditedNightAsTheDaysSleep() throws Exception {
        SleepModifyActivity activity = open(22, 30, 6, 30);
        // the bedtime row, the get-up row and Save lie one below the other
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the window at exactly 1080 × 1920 px, so positions and heights are
        // set before the order of the rows is checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The end time's top must be at or below the bottom of the begin time, so the two rows
        // don't overlap.
        assertTrue(top(activity.binding.endValueText) >= top(activity.binding.beginValueText) + activity.binding.beginValueText.getHeight());
        HealthDataScreensTest.apart((View) activity.binding.beginValueText.getParent()); // "Bedtime" above its time, not on it
        HealthDataScreensTest.apart((View) activity.binding.endValueText.getParent());
        assertTrue(top(activity.binding.confirmButton) >= top(activity.binding.endValueText) + activity.binding.endValueText.getHeight());
        activity.binding.confirmButton.performClick();
        // Saving is asynchronous: the loop idles the main looper every 10 ms, for about 30 s at
        // most, until the page finishes.
        for (int i = 0; i < 3000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());

        final String today = String.valueOf(AppUtils.startOfDayMillis());
        final DeviceDbHelp db = SleepDataManager.getInstance().getDeviceDb();
        // 22:30 to 06:30 crosses midnight: 90 minutes before it plus 390 after gives 480, filed
        // under today's start-of-day date.
        assertEquals(480, (int) offMain(() -> db.sleepDao().getByDate(today).total_sleep_minutes));
        List<HbHealthDailyActivity> days = offMain(() -> db.dailyActivityDao().getByDate(today));
        // The same 480 minutes must reach the first daily activity row for today as
        // total_sleep_time.
        assertEquals(480, days.get(0).total_sleep_time);
    }

    @Test
    public void refusesANightShorterThanThreeHours() throws Exception {
        // 1:00 to 3:00 is 120 minutes, under three hours, so saving is refused.
        SleepModifyActivity activity = open(1, 0, 3, 0);
        activity.binding.confirmButton.performClick();
        // One idle runs whatever the click posted; the page must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        final String today = String.valueOf(AppUtils.startOfDayMillis());
        // A null from getByDate shows that no sleep row was written for today.
        assertNull(offMain(() -> SleepDataManager.getInstance().getDeviceDb().sleepDao().getByDate(today)));
    }
}
