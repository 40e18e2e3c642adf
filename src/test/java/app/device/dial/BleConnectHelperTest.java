/*
 * Two IW2 flows from BleConnectHelper: unbinding the bound watch, and reconnecting after
 * auto-connect is turned on. Each flow sets up storage and CommonUtil, writes the binding into
 * DeviceCache and switches DeviceManager to IW2 before acting. The results are read straight after
 * the call, without idling any looper.
 */
package app.device.dial;

import static org.junit.Assert.assertEquals;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtil;
import app.device.iw2.IW2BindManager;
import app.device2.DeviceManager;
import device.callback.NamedIntCallback;

/** Unbinding the bound watch from the device page. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectHelperTest {

    @Test
    public void anIw2WatchIsUnbound() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CommonUtil.init(RuntimeEnvironment.getApplication());
        // The cache and DeviceManager both name the IW2 and this address before the unbind.
        DeviceCache.saveBindMac("C0:11:22:33:44:55");
        DeviceCache.saveBindDeviceType("IW2");
        DeviceManager.changeDeviceType("IW2");
        HbBleDevice watch = new HbBleDevice();
        watch.deviceType = "IW2";
        watch.deviceAddress = "C0:11:22:33:44:55";
        final List<Integer> results = new ArrayList<>();

        BleConnectHelper.unbindDevice(watch, new NamedIntCallback() {
            @Override
            public void onNamedValue(int code, String message) {
                // Only the code is kept; the message is ignored.
                results.add(code);
            }
        });

        // Exactly one answer with code 1 arrives, and it arrives during the call itself.
        assertEquals("[1]", results.toString());
    }

    @Test
    public void anIw2WatchIsConnectedAgainAfterAutoConnectIsOn() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CommonUtil.init(RuntimeEnvironment.getApplication());
        HbBleDevice watch = new HbBleDevice();
        watch.deviceType = "IW2";
        watch.deviceAddress = "C0:11:22:33:44:66";
        // The whole device is stored here, unlike the first flow, so the connect can take its
        // address from the cache.
        DeviceCache.saveBindDevice(watch);
        DeviceCache.saveBindDeviceType("IW2");
        DeviceManager.changeDeviceType("IW2");
        final List<Integer> results = new ArrayList<>();

        BleConnectHelper.enableAutoConnect();
        DeviceManager.getInstance().connect(results::add);

        // Nothing has answered the connect yet; the address check shows IW2BindManager now holds
        // the cached watch.
        assertEquals("[]", results.toString());
        assertEquals("C0:11:22:33:44:66", IW2BindManager.getInstance().device.deviceAddress);
    }
}
