package devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.CommonUtil;
import app.db.dao.DailyActivityDaoImpl;
import app.device2.DeviceManager;
import app.device5.BleDeviceManager;
import app.device6.DateUtils2;
import device.callback.BleScanCallback;
import device.callback.SyncCallback;

/** An IW1 watch in range (the stand-in of stubs/devices): found, bound, synced, set, upgraded. */
@RunWith(RobolectricTestRunner.class)
public class Iw1WatchJobsTest {

    private static final String MAC = "C4:7C:8D:6A:11:01";
    private final Iw1Watch watch = new Iw1Watch(MAC);

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CommonUtil.application = app;
        MMKV.initialize(app);
        DeviceCache.saveUserId("1001");
    }

    @Test
    public void theWatchIsFoundBoundSyncedAndSet() throws Exception {
        long today = DateUtils2.getDayStart(new Date()).getTime() / 1000L;
        long yesterday = today - 86400;
        watch.addSteps(yesterday + 9 * 3600, 1200, 50, 900);
        watch.addSteps(yesterday + 10 * 3600, 800, 30, 600);
        watch.addSteps(today + 3600, 500, 20, 400);
        watch.addNight(yesterday - 2 * 3600, yesterday + 6 * 3600);
        watch.addHeartRates(yesterday + 9 * 3600, 600, 70, 75, 80);
        watch.putInRange();

        DeviceManager.getInstance();
        DeviceManager.changeDeviceType("IW1");
        final List<HbBleDevice> found = new ArrayList<>();
        BleDeviceManager.getInstance().addScanListener(new BleScanCallback() {
            @Override public void onDevicesFound(List<HbBleDevice> devices) { found.addAll(devices); }
            @Override public void onDevicesUpdated(List<HbBleDevice> devices) { }
            @Override public void onScanFinished() { }
        });
        runUntil(() -> !found.isEmpty(), 20);
        assertEquals(MAC, found.get(0).deviceAddress);

        final List<Integer> results = new ArrayList<>();
        DeviceManager.getInstance().startConnAndBind(found.get(0), results::add);
        runUntil(() -> results.contains(7000), 60);
        assertTrue(watch.bonded);
        assertEquals("[7001, 7000]", results.toString());

        final List<String> sync = new ArrayList<>();
        DeviceManager.getInstance().setStateListener(new SyncCallback() {
            @Override public void start() { sync.add("start"); }
            @Override public void onProgress(int progress) { sync.add("" + progress); }
            @Override public void onMapReady(int total, Map<Integer, Integer> data) { sync.add("done"); }
        });
        runUntil(() -> sync.contains("done"), 60);
        DailyActivityDaoImpl days = (DailyActivityDaoImpl) DeviceDbHelp.getInstance(CommonUtil.application).dailyActivityDao();
        HbHealthDailyActivity first = Executors.newSingleThreadExecutor().submit(() ->
                days.getByDateAndMac(String.valueOf(yesterday * 1000L), MAC)).get(10, TimeUnit.SECONDS);
        HbHealthDailyActivity second = Executors.newSingleThreadExecutor().submit(() ->
                days.getByDateAndMac(String.valueOf(today * 1000L), MAC)).get(10, TimeUnit.SECONDS);
        assertEquals(2000, first.total_step_count);
        assertEquals(500, second.total_step_count);

        DeviceManager.getInstance().setTimeFormat2(false, null);
        runUntil(() -> watch.settings.containsKey(0x76) && watch.settings.get(0x76)[1] == 0, 10);
    }

    /** Runs the main looper, the clock and the app's threads until done, or fails after seconds. */
    static void runUntil(BooleanSupplier done, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
