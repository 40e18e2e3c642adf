/*
 * Checks how a synced day's resting heart rate is worked out when that day has no sleep records.
 * The sleep window from the saved sleep monitor (23:00 to 07:00) is left out, so only awake
 * samples count. SleepHeartRateCallback and RestingHeartRateCallback are each checked to give the
 * same result. setUp opens a per-user database after saving the bind data. Every row is written
 * and read on Schedulers.single(), so the reads come after the writes. tearDown closes the
 * database and clears its cache.
 */
package app.device.sync2;

import static org.junit.Assert.assertEquals;

import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.common.CommonUtil;
import app.db.dao.DailyActivityDaoImpl;
import app.connect.bind.RestingHeartRateCallback;
import app.device6.DateUtils2;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The resting heart rate of a synced day, worked out from its heart-rate samples. */
@RunWith(RobolectricTestRunner.class)
public class SleepHeartRateCallbackTest {
    /**
     * The same address is used for the binding and for looking up the day row.
     */
    private static final String MAC = "C0:FF:EE:00:00:07";

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        DeviceCache.saveUserId("1007");
        DeviceCache.saveBindMac(MAC);
        DeviceCache.saveBindName("Band");
        DeviceCache.saveBindDeviceType("T1");
        // The bind data above is saved before the database is reset for the current user.
        DeviceDbHelp.resetForCurrentUser();
        DeviceDbHelp.dbCache.clear();
    }

    @After
    public void tearDown() {
        // Closing and nulling the instance makes the next case open the database again.
        DeviceDbHelp.instance.close();
        DeviceDbHelp.instance = null;
        DeviceDbHelp.dbCache.clear();
    }

    /**
     * An HbBloodOxygen holds one heart-rate sample, dated as a millisecond string.
     */
    private static HbBloodOxygen sample(long time, int rate) {
        HbBloodOxygen sample = new HbBloodOxygen();
        sample.date = String.valueOf(time);
        sample.heartRate = rate;
        return sample;
    }

    /** Room refuses the main thread: the day row is read and written on the single background thread. */
    private static DailyActivityDaoImpl dao() {
        return (DailyActivityDaoImpl) DeviceDbHelp.getInstance(CommonUtil.application).dailyActivityDao();
    }

    @Test
    public void anEarlierDayWithoutSleepLeavesOutThatNightsSleepWindow() {
        // With 03:00 inside the window, the 50 sample is dropped and 70 is the only one left.
        long dayStart = earlierDayWithASleepWindow();
        // 03:00 is asleep (23:00-07:00), 12:00 awake: the resting rate is the awake one
        new SleepHeartRateCallback(null, new ArrayList<>(Arrays.asList(
                sample(dayStart + 3L * 3600 * 1000, 50), sample(dayStart + 12L * 3600 * 1000, 70))),
                DateUtils2.formatDate(new Date(dayStart))).onResult(new ArrayList<>());
        assertRestingRate(dayStart, "70");
    }

    /** The IW1 Lite's sync works the same rate out through its own callback. */
    @Test
    public void aLiteSyncOfAnEarlierDayWithoutSleepLeavesOutThatNightsSleepWindow() {
        long dayStart = earlierDayWithASleepWindow();
        new RestingHeartRateCallback(null, new ArrayList<>(Arrays.asList(
                sample(dayStart + 3L * 3600 * 1000, 50), sample(dayStart + 12L * 3600 * 1000, 70))),
                DateUtils2.formatDate(new Date(dayStart))).onResult(new ArrayList<>());
        assertRestingRate(dayStart, "70");
    }

    private long earlierDayWithASleepWindow() {
        // Midnight, three days before now.
        long dayStart = DateUtils2.getDayStart(new Date(System.currentTimeMillis() - 3L * 24 * 3600 * 1000)).getTime();
        HbHealthDailyActivity day = new HbHealthDailyActivity();
        day.date = String.valueOf(dayStart);
        day.d_mac = MAC;
        // blockingAwait holds until the day row exists, so the callback finds it.
        Completable.fromAction(() -> dao().insert(day)).subscribeOn(Schedulers.single()).blockingAwait();
        SleepMonitorSection monitor = new SleepMonitorSection();
        monitor.startHour = 23;
        monitor.endHour = 7;
        // The window crosses midnight, so 03:00 falls inside it and 12:00 does not.
        DeviceSetCache.saveSleepMonitor(monitor);
        return dayStart;
    }

    private void assertRestingRate(long dayStart, String rate) {
        // the save was queued on the same single thread first, so this read comes after it
        HbHealthDailyActivity stored = Single.fromCallable(() -> dao().getByDateAndMac(String.valueOf(dayStart), MAC))
                .subscribeOn(Schedulers.single()).blockingGet();
        // The rate is stored as a string.
        assertEquals(rate, stored.silentHeartRate);
    }
}
