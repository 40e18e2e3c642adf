package scale.type1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hb.devices.bo.HbBleDevice;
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
import app.scale.ScaleConnector;
import app.scale.bind.ScaleType1BindManager;
import app.scale.connect.ScaleConnectHelper;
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
