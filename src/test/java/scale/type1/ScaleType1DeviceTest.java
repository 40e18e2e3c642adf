package scale.type1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.hb.devices.bo.HbBleDevice;
import com.hb.scale.db.ScaleDeviceDbHelp;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtil;
import app.connect.ConnectManager;
import app.model.DeviceRecord;
import app.scale.ScaleConnector;
import app.scale.bind.ScaleType1BindManager;
import app.scale.connect.ScaleConnectHelper;
import devices.Iw1WatchJobsTest;
import scale.cache.ScaleCache;

/** Removing the body scale from the account: the scale is reset and unbound, and the phone forgets it. */
@RunWith(RobolectricTestRunner.class)
public class ScaleType1DeviceTest {

    /** The test classes share one sandbox: drop the singletons earlier tests built for other devices. */
    @Before
    public void setUp() {
        ScaleConnector.instance = null;
        ScaleType1Device.instance = null;
        ScaleType1BindManager.instance = null;
        ConnectManager.instance = null;
    }

    /** A bound scale the phone's records have lost is written back when a connection to it fails. */
    @Test
    public void aFailedConnectionWritesBackTheBoundScaleItsRecordsLost() throws Exception {
        CommonUtil.init(RuntimeEnvironment.getApplication());
        ScaleDeviceDbHelp.instance = null;
        MMKV.defaultMMKV().putString("scale_cache_login_user_id", "u1");
        ScaleCache.saveBindFlag(true);
        HbBleDevice scale = new HbBleDevice();
        scale.setDeviceAddress("D0:00:00:00:00:01");
        scale.setDeviceType("GBF-2008-BF");
        ScaleCache.saveBindDevice(scale);

        ScaleConnector.getInstance().onConnectFailed();

        DeviceRecord[] stored = new DeviceRecord[1];
        Iw1WatchJobsTest.runUntil(() -> {
            Thread reader = new Thread(() -> stored[0] = ScaleDeviceDbHelp.getInstance(CommonUtil.application)
                    .getDeviceDao().findByUidAndMac("u1", "D0:00:00:00:00:01"));
            reader.start();
            try {
                reader.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return stored[0] != null;
        }, 10);
        assertNotNull(stored[0]);
    }

    @Test
    public void unbindingTheScaleClearsItsBindingAndReportsSuccess() {
        CommonUtil.init(RuntimeEnvironment.getApplication());
        MMKV.defaultMMKV().putString("scale_cache_login_user_id", "u1");
        ScaleCache.saveBindType("GBF-2008-BF");
        ScaleCache.saveBindMac("D0:00:00:00:00:01");
        ScaleCache.saveBindFlag(true);
        HbBleDevice scale = new HbBleDevice();
        scale.setDeviceAddress("D0:00:00:00:00:01");
        scale.setDeviceType("GBF-2008-BF");
        ScaleCache.saveBindDevice(scale);
        // At start-up the bound scale is connected to (there is no scale in range here).
        ScaleConnectHelper.autoConnect(null);
        List<Integer> results = new ArrayList<>();

        ScaleConnectHelper.bindCurrentDevice((code, message) -> results.add(code));

        assertEquals(List.of(1), results);
        assertFalse(ScaleCache.isDeviceBound());
        assertEquals("", ScaleCache.getBindMac());
        assertEquals("", ScaleCache.getBindType());
    }
}
