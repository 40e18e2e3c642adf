/*
 * Drives the DeviceBindManager instance with a watch set as DeviceConnector's current device in
 * setUp. One test calls the bind callback's success directly and reads what DeviceCache and
 * DeviceSetCache then hold. The others collect result codes through a resultCallback set by the
 * test, idling the main looper before reading them.
 */
package app.device.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.device.enums.DialMode;
import device.callback.IntResultCallback;

/**
 * Binding an IDoo watch: the band's bind answer decides; success stores the watch as the bound
 * device (and marks its settings to be sent); a bind that cannot be sent ends with 7002 for the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindManagerTest {

    private HbBleDevice watch;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        watch = new HbBleDevice();
        watch.deviceType = "ID205L";
        watch.deviceAddress = "C0:11:22:33:44:55";
        watch.deviceName = "ID205L";
        watch.deviceId = "205";
        DeviceConnector.currentDevice = watch;
    }

    @Test
    public void aBoundWatchIsStoredAsTheBoundDevice() {
        // Cleared first, so the true read below can only come from onSuccess.
        DeviceSetCache.setIsNeedModifyDeviceParam(false);

        // Stands in for the band's bind answer arriving with success, without any connection.
        DeviceBindManager.getInstance().getBindCallBack().onSuccess();

        assertTrue(DeviceCache.isBinded());
        assertEquals("C0:11:22:33:44:55", DeviceCache.getBindMac());
        assertEquals("ID205L", DeviceCache.getBindDeviceType());
        assertTrue(DeviceSetCache.isNeedModifyDeviceParam());
    }

    @Test
    public void aCodeBindWithoutTheWatchsCodeEndsWith7002() {
        final List<Integer> results = new ArrayList<>();
        DeviceBindManager manager = DeviceBindManager.getInstance();
        manager.resultCallback = new IntResultCallback() {
            @Override
            public void onResult(int code) {
                results.add(code);
            }
        };

        // the watch asks for the code it shows, and none was typed in
        watch.modeEnum = DialMode.RANDOM_MODE;
        // Random-code mode with an empty code: there is nothing to send, so the bind ends with
        // 7002.
        watch.code = "";
        manager.bind();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[7002]", results.toString());
    }

    @Test
    public void aBindStartedAfterTheLastOneFinishedHearsItsCancel() {
        // Ends any earlier bind first; a callback set afterwards must still hear the next bind's
        // outcome.
        DeviceBindManager.getInstance().onFinished();
        final List<Integer> results = new ArrayList<>();
        DeviceBindManager manager = DeviceBindManager.getInstance();
        manager.resultCallback = new IntResultCallback() {
            @Override
            public void onResult(int code) {
                results.add(code);
            }
        };

        // the watch cancels the new bind
        manager.getBindCallBack().onCancel();
        shadowOf(Looper.getMainLooper()).idle();

        // A cancel from the watch is reported as 7002, the same code as the unsent bind above.
        assertEquals("[7002]", results.toString());
    }
}
