/*
 * Drives a simulated GBF-2008-BF scale through the scale device's scan, bind and measurement
 * steps, waiting with Iw1WatchJobsTest.runUntil, and collects weighings posted on the default
 * EventBus. setUp and tearDown release any Bluetooth state left for this address, so each run
 * starts from a free engine.
 */
package devices;

import static org.junit.Assert.assertEquals;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtil;
import app.scale.model.WeightRecordWrapper;
import device.callback.BleScanCallback;
import scale.type1.ScaleType1Device;

/** A GBF-2008-BF body scale in range (the stand-in of stubs/devices): found, bound, two weighings. */
@RunWith(RobolectricTestRunner.class)
public class Gbf2008ScaleJobsTest {

    private static final String MAC = "D4:2B:10:77:20:08";
    /**
     * The simulated scale reports 71.4 for each weighing.
     */
    private final Gbf2008Scale scale = new Gbf2008Scale(MAC, 71.4);
    private final List<Double> weights = new ArrayList<>();

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before DeviceCache and the defaultMMKV call below store the
        // user id.
        MMKV.initialize(CommonUtil.application);
        DeviceCache.saveUserId("1001");
        // The same user id is also stored under the scale cache's own key, so the scale code and
        // DeviceCache agree on the user.
        MMKV.defaultMMKV().putString("scale_cache_login_user_id", "1001");
        EventBus.getDefault().register(this);
        com.calrovia.plugin.ble.LSBluetoothManager.getInstance().initManager(CommonUtil.application);
        // The Bluetooth engine outlives a test, so any link or scan left for this address is ended
        // first.
        Iw1WatchJobsTest.releaseDevices(MAC);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        Iw1WatchJobsTest.releaseDevices(MAC);
    }

    @Subscribe
    public void onWeighing(WeightRecordWrapper record) {
        weights.add(record.weightingItem.weight);
    }

    @Test
    public void theScaleIsBoundAndWeighsTwice() {
        scale.putInRange();
        ScaleType1Device device = ScaleType1Device.getInstance();
        // Any scan already running is stopped before results are collected through the callback
        // below.
        device.stopScan();
        final List<HbBleDevice> found = new ArrayList<>();
        device.setUpgradeCallback(new BleScanCallback() {
            @Override public void onDevicesFound(List<HbBleDevice> devices) { found.addAll(devices); }
            @Override public void onDevicesUpdated(List<HbBleDevice> devices) { }
            @Override public void onScanFinished() { }
        });
        Iw1WatchJobsTest.runUntil(() -> !found.isEmpty(), 20);
        assertEquals(MAC, found.get(0).deviceAddress);

        final List<Integer> results = new ArrayList<>();
        device.startConnAndBind(found.get(0), results::add);
        // Binding is done only when the scale reports bound and the result callback has received
        // 7000.
        Iw1WatchJobsTest.runUntil(() -> scale.bound && results.contains(7000), 60);

        scale.weigh();
        Iw1WatchJobsTest.runUntil(() -> weights.size() == 1, 60);
        scale.weigh();
        Iw1WatchJobsTest.runUntil(() -> weights.size() == 2, 60);
        // The second weighing, too, carries the scale's 71.4, to within 0.001.
        assertEquals(71.4, weights.get(1), 0.001);
    }
}
