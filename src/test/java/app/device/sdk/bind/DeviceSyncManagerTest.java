/*
 * Drives the IDoo (ID205L) sync through DeviceManager.setStateListener and DeviceSyncManager. The
 * single scheduler is swapped for a TestScheduler, so background work runs only at triggerActions.
 * The main looper is idled by hand to deliver callbacks to the screen. connectState 7000 is the
 * connected case; tearDown puts back 7002, the not-connected state the first case relies on. The
 * later cases cover reading alarms back from the watch and converting a watch's sleep night into
 * stored records.
 */
package app.device.sdk.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.FunctionTableBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.selrovik.idoo.cache.IDooCache;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.device.observer.ConnectManager;
import app.device6.DateUtils2;
import com.selrovik.idoo.bean.SourceSleepBean;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import app.device2.DeviceManager;
import device.sync.AlarmSync;
import device.callback.SyncCallback;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The health card's sync of an IDoo watch (DeviceManager.setStateListener): it starts only for a
 * bound, connected watch, shows its progress, and always ends so that the progress bar closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSyncManagerTest {

    /**
     * Screen callbacks, in the order they arrive.
     */
    private final List<String> events = new ArrayList<>();
    /** the app's background work (CommonUtil.runAsync), run when the test says so */
    private final TestScheduler background = new TestScheduler();

    private final SyncCallback screen = new SyncCallback() {
        @Override public void start() { events.add("start"); }
        @Override public void onProgress(int progress) { events.add("progress " + progress); }
        @Override public void onMapReady(int total, Map<Integer, Integer> data) { events.add("done " + total + " " + data); }
    };

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Every Schedulers.single() task queues on background until triggerActions.
        RxJavaPlugins.setSingleSchedulerHandler(s -> background);
        DeviceManager.changeDeviceType("ID205L");
    }

    @After
    public void tearDown() {
        // Restores the real schedulers and the not-connected state, so later classes do not
        // inherit them.
        RxJavaPlugins.reset();
        ConnectManager.getInstance().connectState = 7002;
    }

    @Test
    public void aWatchThatIsNotConnectedEndsTheSyncAtOnce() {
        // Bound, but connectState is not 7000.
        DeviceCache.saveIsBind(true);

        DeviceManager.getInstance().setStateListener(screen);

        // The sync ends at once with onMapReady(0, {}), and start is never reported.
        assertEquals("[done 0 {}]", events.toString());
    }

    @Test
    public void aSyncShowsItsProgressAndAlwaysEnds() {
        DeviceCache.saveIsBind(true);
        ConnectManager.getInstance().connectState = 7000;

        DeviceManager.getInstance().setStateListener(screen);
        // start is delivered on the main looper, so it appears only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start]", events.toString());

        // the watch's own 100 is shown as 99: only the end of the sync shows 100
        DeviceSyncManager.getInstance().progressListener.onProgress(40);
        // The watch's 100 arrives as 99; only the end of the sync reports 100.
        DeviceSyncManager.getInstance().progressListener.onProgress(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[start, progress 40, progress 99]", events.toString());

        // the sync runs; no watch answers here, so the band SDK reports it failed
        background.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[start, progress 40, progress 99, progress 100]", events.toString());
        // This is app.sync.DeviceSyncManager, a different class from this package's
        // DeviceSyncManager.
        assertFalse(app.sync.DeviceSyncManager.syncing);
    }

    @Test
    public void alarmsReadBackFromTheWatchKeepTheirSnoozeTime() {
        FunctionTableBean functions = new FunctionTableBean();
        // Both flags are set so the connect-time config query also asks for the alarms.
        functions.supportConfigSync = true;
        functions.ex_table_main8_v3_sync_alarm = true;
        IDooCache.saveBindFunctionTable(functions);
        AlarmBean alarm = new AlarmBean();
        alarm.id = 1;
        alarm.alarmHour = 7;
        alarm.smallSleepOnOff = true;
        alarm.smallSleepTime = 10;
        // The alarm is pushed with a snooze time of 10; no callback is passed.
        AlarmSync.pushAlarms(new ArrayList<>(Collections.singletonList(alarm)), null);

        // the config query at connect asks the watch for its alarms and caches its answer
        DeviceSyncManager.getInstance().registerCallBacks();
        // Runs the query that registerCallBacks queued, which caches the watch's alarms.
        background.triggerActions();

        assertEquals(10, DeviceSetCache.getAlarm().get(0).smallSleepTime);
    }

    @Test
    public void aNightFromTheWatchIsTimedBackFromItsEnd() {
        HealthSleep night = new HealthSleep();
        night.year = 2026;
        night.month = 3;
        night.day = 1;
        night.sleepEndedTimeH = 7;
        // Light 250 plus deep 120 is 370 of the 420 minutes, so awake is 50. Ending at 07:00 after
        // 420 minutes puts the start at 00:00 on 2026-03-01.
        night.totalSleepMinutes = 420;
        night.lightSleepMinutes = 250;
        night.deepSleepMinutes = 120;
        List<HealthSleepItem> stages = new ArrayList<>();
        for (int minutes : new int[]{30, 45}) {
            HealthSleepItem stage = new HealthSleepItem();
            stage.offsetMinute = minutes;
            stages.add(stage);
        }
        DeviceSyncManager sync = DeviceSyncManager.getInstance();
        // Cleared so get(0) below is this night.
        sync.dataStore.insertSyncBean.clear();

        sync.dataListener.onGetSleepData(night, stages);

        SourceSleepBean stored = sync.dataStore.insertSyncBean.getSleepList().get(0);
        long start = DateUtils2.toTimeMillis(2026, 3, 1, 0, 0, 0);
        assertEquals(String.valueOf(start), stored.healthSleep.sleep_start_time);
        assertEquals(50, stored.healthSleep.awake_sleep_minutes);
        assertEquals(String.valueOf(start), stored.itemList.get(0).date);
        // The first stage is dated at the night's start, and the second 30 minutes later, which is
        // the first stage's offsetMinute.
        assertEquals(String.valueOf(start + 30 * 60 * 1000L), stored.itemList.get(1).date);
    }
}
