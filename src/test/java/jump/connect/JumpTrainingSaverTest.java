package jump.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.machine.jump.TrainInsertFinishEvent;
import com.hb.devices.po.DeviceInfoEntry;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.sync.DeviceInfoManager;
import app.common.CommonUtil;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICSkipFreqData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;

/** A finished skipping-rope session becomes a training with one item a skipping interval. */
@RunWith(RobolectricTestRunner.class)
public class JumpTrainingSaverTest {
    private final CountDownLatch inserted = new CountDownLatch(1);
    private String trainingId;

    @Subscribe
    public void onInserted(TrainInsertFinishEvent event) {
        trainingId = event.tId;
        inserted.countDown();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void stabilizedSessionOfABoundRopeIsSavedWithItsIntervals() throws Exception {
        ICDevice device = boundRope();
        DeviceDbHelp db = DeviceInfoManager.getInstance().getDeviceDb();
        ICSkipData session = new ICSkipData();
        session.isStabilized = true;
        session.time = System.currentTimeMillis() / 1000 - 60;
        session.elapsed_time = 50;
        session.skip_count = 120;
        session.calories_burned = 9.6;
        session.freqs.add(interval(20, 50));
        session.freqs.add(interval(30, 70));
        new JumpTrainingSaver().saveTraining(true, device, session);

        assertTrue(inserted.await(10, TimeUnit.SECONDS));
        HbHealthTraining training = offMainThread(() -> db.trainingDao().getByUuid(trainingId));
        assertEquals(120, training.step);
        assertEquals(50, training.durations);
        assertEquals(9, training.calories);
        assertEquals("JR02", training.d_name);
        assertEquals(session.time * 1000 + "", training.date);
        List<HbHealthTrainingItem> items = offMainThread(() -> db.trainingItemDao().findByTid(trainingId));
        assertEquals(2, items.size());
        // Each interval is dated at its start: the session start plus the durations before it.
        assertEquals((session.time + 20) * 1000 + "", items.get(1).date);
        assertEquals(70, items.get(1).step_count);
    }

    @Test
    public void sessionWhoseLastIntervalEndedOverFiveMinutesAgoKeepsNoEndTime() throws Exception {
        ICDevice device = boundRope();
        DeviceDbHelp db = DeviceInfoManager.getInstance().getDeviceDb();
        ICSkipData session = new ICSkipData();
        session.isStabilized = true;
        // started 700 s ago; its intervals of 20 s and 300 s ended 380 s ago
        session.time = System.currentTimeMillis() / 1000 - 700;
        session.elapsed_time = 320;
        session.skip_count = 400;
        session.calories_burned = 30;
        session.freqs.add(interval(20, 50));
        session.freqs.add(interval(300, 350));
        new JumpTrainingSaver().saveTraining(true, device, session);

        assertTrue(inserted.await(10, TimeUnit.SECONDS));
        HbHealthTraining training = offMainThread(() -> db.trainingDao().getByUuid(trainingId));
        assertNull(training.endDate);
    }

    /** A JR02 rope stored for user u1, whose insert events this test hears. */
    private ICDevice boundRope() throws Exception {
        CommonUtil.init(RuntimeEnvironment.getApplication());
        DeviceCache.saveUserId("u1");
        DeviceInfoEntry rope = new DeviceInfoEntry();
        rope.uId = "u1";
        rope.d_mac = "C8:00:00:00:00:01";
        rope.d_name = "JR02";
        rope.d_type = "JR02";
        offMainThread(() -> {
            DeviceInfoManager.getInstance().getDeviceDb().deviceInfoDao().insert(rope);
            return null;
        });
        EventBus.getDefault().register(this);
        ICDevice device = new ICDevice();
        device.macAddr = rope.d_mac;
        return device;
    }

    /** Room refuses the main thread. */
    private static <T> T offMainThread(Callable<T> query) throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(query).get();
        } finally {
            worker.shutdown();
        }
    }

    private static ICSkipFreqData interval(int seconds, int skips) {
        ICSkipFreqData data = new ICSkipFreqData();
        data.duration = seconds;
        data.skip_count = skips;
        return data;
    }
}
