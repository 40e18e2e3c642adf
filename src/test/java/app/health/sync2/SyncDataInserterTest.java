/*
 * Feeds SyncDataInserter one synthetic day of activity or one night of sleep for a fixed MAC, then
 * reads the stored rows back through the DAOs. setUp saves the user and binding in DeviceCache
 * before resetting the database helper, and fixes dayStart to yesterday's start. Every insert and
 * every query runs on one single-thread executor through onWorker, so reads follow writes in
 * submit order. tearDown stops the worker and closes and drops the database helper, so the next
 * test opens a fresh one.
 */
package app.health.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.selrovik.idoo.bean.SourceActivityBean;
import com.selrovik.idoo.bean.SourceSleepBean;
import com.tencent.mmkv.MMKV;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.common.CommonUtil;
import app.db.dao.DailyActivityDaoImpl;
import app.db.dao.DailyActivityItemDaoImpl;
import app.db.dao.SleepDaoImpl;
import app.db.dao.SleepItemDaoImpl;
import app.device6.DateUtils2;

/** A band's day of activity, as the sync hands it over, lands in the device database. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataInserterTest {
    /**
     * Saved as the bound MAC and used as the filter in every query.
     */
    private static final String MAC = "C0:FF:EE:00:00:01";
    /**
     * One thread: inserts and reads submitted in turn run one after another, never concurrently.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private long dayStart;

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        DeviceCache.saveUserId("1001");
        DeviceCache.saveBindMac(MAC);
        DeviceCache.saveBindName("Band");
        DeviceCache.saveBindDeviceType("T1");
        // Runs after the user and binding are saved, so it sees them.
        DeviceDbHelp.resetForCurrentUser();
        // Drops helpers cached by an earlier test.
        DeviceDbHelp.dbCache.clear();
        // A day back from now, then that day's start. The hour dates the tests expect are offsets
        // from this value.
        dayStart = DateUtils2.getDayStart(new Date(System.currentTimeMillis() - 24L * 3600 * 1000)).getTime();
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
        DeviceDbHelp.instance.close();
        // Cleared so nothing later reaches this closed helper through the static field.
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
    }

    /** Room refuses the main thread: the sync runs on a worker, and so does this test. */
    private <T> T onWorker(Callable<T> work) throws Exception {
        // An exception thrown in the work comes back as an ExecutionException. A hang fails after
        // 20 seconds instead of blocking the run.
        return worker.submit(work).get(20, TimeUnit.SECONDS);
    }

    private static HealthSportItem item(int steps, int calories, int distance) {
        HealthSportItem item = new HealthSportItem();
        item.stepCount = steps;
        item.calory = calories;
        item.distance = distance;
        return item;
    }

    /** One day in 15-minute slots: four slots make an hour. */
    private SourceActivityBean day(int steps, int calories, int distance, HealthSportItem... items) {
        HealthSport sport = new HealthSport();
        sport.setDate(new Date(dayStart));
        // Slot length 15 from start 0: slots 0-3 fall in hour 0, 4-7 in hour 1, and so on.
        sport.setTimeSpace(15);
        sport.setStartTime(0);
        sport.totalStepCount = steps;
        sport.totalCalory = calories;
        sport.totalDistance = distance;
        SourceActivityBean bean = new SourceActivityBean();
        bean.healthSport = sport;
        // Copies the varargs into a mutable list.
        bean.itemList = new ArrayList<>(java.util.Arrays.asList(items));
        return bean;
    }

    private List<HbHealthDailyActivityItem> storedHours() throws Exception {
        // Dates are stored as millisecond strings. The window runs from dayStart to the day's last
        // millisecond, dayStart + 86,399,999, for MAC only.
        return onWorker(() -> ((DailyActivityItemDaoImpl) DeviceDbHelp.getInstance(CommonUtil.application).dailyActivityItemDao())
                .getItemsBetweenDatesForMac(String.valueOf(dayStart), String.valueOf(dayStart + 24L * 3600 * 1000 - 1), MAC));
    }

    private HbHealthDailyActivity storedDay() throws Exception {
        // Matches the summary by its exact dayStart string.
        return onWorker(() -> ((DailyActivityDaoImpl) DeviceDbHelp.getInstance(CommonUtil.application).dailyActivityDao())
                .getByDateAndMac(String.valueOf(dayStart), MAC));
    }

    @Test
    public void aSyncedDayIsStoredAsHourRowsAndADailySummary() throws Exception {
        // Worked: hour 0 holds 100+200+0+50 = 350 steps, hour 1 holds 300, and hour 2 holds 0. The
        // day's 650 steps is 350 + 300, and its 500 metres is 80+150+40+230.
        SourceActivityBean day = day(650, 40, 500,
                item(100, 5, 80), item(200, 10, 150), item(0, 0, 0), item(50, 5, 40),   // hour 0
                item(300, 20, 230), item(0, 0, 0), item(0, 0, 0), item(0, 0, 0),        // hour 1
                item(0, 0, 0), item(0, 0, 0), item(0, 0, 0), item(0, 0, 0));            // hour 2: nothing, dropped
        onWorker(() -> {
            SyncDataInserter.getInstance().insertActivities(Collections.singletonList(day));
            return null;
        });

        List<HbHealthDailyActivityItem> hours = storedHours(); // newest first
        assertEquals(2, hours.size());
        // Hour 1's row is dated dayStart + 3,600,000 ms.
        assertEquals(String.valueOf(dayStart + 3600 * 1000), hours.get(0).date);
        assertEquals(300, hours.get(0).step_count);
        assertEquals(String.valueOf(dayStart), hours.get(1).date);
        assertEquals(350, hours.get(1).step_count);

        HbHealthDailyActivity summary = storedDay();
        assertNotNull(summary);
        // The summary keeps the day totals passed in: 650 steps, 500 metres.
        assertEquals(650, summary.total_step_count);
        assertEquals(500, summary.total_distance);
        assertEquals(2, summary.stand_up_count); // hours with 60 steps or more
    }

    @Test
    public void aLaterPartialSyncKeepsTheLargerCountsAndDropsSlotsAboveTheDayTotal() throws Exception {
        onWorker(() -> {
            // First sync: a 400-step, 30 kcal, 300-metre slot in hour 0 under a 400-step day.
            SyncDataInserter.getInstance().insertActivities(Collections.singletonList(
                    day(400, 30, 300, item(400, 30, 300), item(0, 0, 0), item(0, 0, 0), item(0, 0, 0))));
            // the same day again, re-read with a lower count and one slot above the day's overview
            SyncDataInserter.getInstance().insertActivities(Collections.singletonList(
                    day(150, 10, 100, item(150, 10, 100), item(9000, 1, 1), item(0, 0, 0), item(0, 0, 0))));
            return null;
        });

        List<HbHealthDailyActivityItem> hours = storedHours();
        // The 9000-step slot exceeds the 150-step day total and is dropped, so no hour-0 or hour-1
        // row carries it. For the 150-step slot, the earlier 400/30/300 stays because those counts
        // are larger.
        assertEquals(1, hours.size());
        assertEquals(400, hours.get(0).step_count);
        assertEquals(30, hours.get(0).calory);
        assertEquals(300, hours.get(0).distance);
    }

    /**
     * offsetMinute is the segment's length; date is its start in milliseconds.
     */
    private static HbHealthSleepItem segment(long start, int status, int minutes) {
        HbHealthSleepItem item = new HbHealthSleepItem();
        item.date = String.valueOf(start);
        item.sleep_status = status;
        item.offsetMinute = minutes;
        item.d_mac = MAC;
        return item;
    }

    @Test
    public void aNightIsStoredWithEverySegmentOfItsCurve() throws Exception {
        long bed = dayStart - 60 * 60 * 1000L; // 23:00 the evening before, up at 07:00
        long minute = 60 * 1000L;
        HbHealthSleep night = new HbHealthSleep();
        night.d_mac = MAC;
        night.date = String.valueOf(dayStart);
        night.sleep_start_time = String.valueOf(bed);
        night.sleep_ended_time = String.valueOf(bed + 480 * minute);
        night.total_sleep_minutes = 480;
        night.light_sleep_minutes = 300;
        night.deep_sleep_minutes = 180;
        SourceSleepBean source = new SourceSleepBean();
        source.healthSleep = night;
        // Contiguous segments starting at minutes 0, 60, 180, 360 and 420 after bed, 480 minutes
        // in all. The status-2 segments add to 300, the light minutes, and the status-3 ones to
        // 180, the deep minutes.
        source.itemList = new ArrayList<>(java.util.Arrays.asList(
                segment(bed, 2, 60), segment(bed + 60 * minute, 3, 120), segment(bed + 180 * minute, 2, 180),
                segment(bed + 360 * minute, 3, 60), segment(bed + 420 * minute, 2, 60)));
        // insertSleeps returns a value, so this lambda is a Callable.
        onWorker(() -> SyncDataInserter.getInstance().insertSleeps(Collections.singletonList(source)));

        // Every segment starts within the night's start and end times, so all five are in range.
        List<HbHealthSleepItem> curve = onWorker(() -> ((SleepItemDaoImpl) DeviceDbHelp.getInstance(CommonUtil.application).sleepItemDao())
                .getByDateRangeAndMac(night.sleep_start_time, night.sleep_ended_time, MAC));
        assertEquals(5, curve.size());
        // The night is dated dayStart, which falls inside this one-day range.
        List<HbHealthSleep> nights = onWorker(() -> ((SleepDaoImpl) DeviceDbHelp.getInstance(CommonUtil.application).sleepDao())
                .getByDateRange(night.date, String.valueOf(dayStart + 24L * 3600 * 1000 - 1)));
        assertEquals(1, nights.size());
        assertEquals(480, nights.get(0).total_sleep_minutes);
    }
}
