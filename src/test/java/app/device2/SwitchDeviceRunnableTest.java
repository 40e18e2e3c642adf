/*
 * Checks that switching to a device no delegate serves (an IF1) still answers the caller, with
 * 7002. DeviceManager keeps its state in static fields. These are captured when the class is
 * built, cleared in setUp to look like a fresh process, and put back in tearDown. A manager
 * created during the run is unregistered from the default EventBus, so it does not stay subscribed
 * after the run.
 */
package app.device2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hb.devices.bo.HbBleDevice;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.device.control.DeviceApiBase;
import app.device.control.DeviceManagerBase;

/**
 * A switch to a device that no delegate serves (an IF1, with nothing bound before) is answered as failed,
 * so the screen waiting on it stops waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchDeviceRunnableTest {
    /**
     * JUnit makes a new instance for each case, so these capture the statics before setUp clears
     * them.
     */
    private final DeviceManager managerBefore = DeviceManager.instance;
    private final DeviceManagerBase currentBefore = DeviceManager.currentDevice;
    private final DeviceApiBase auxBefore = DeviceManager.auxDevice;
    private final String deviceTypeBefore = DeviceManager.deviceType;

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the device layer as a new process with nothing bound has it
        DeviceManager.instance = null;
        DeviceManager.currentDevice = null;
        DeviceManager.auxDevice = null;
        DeviceManager.deviceType = "";
    }

    @After
    public void tearDown() {
        // Only a manager made during this run is unregistered; the earlier one is left as it was.
        if (DeviceManager.instance != null && DeviceManager.instance != managerBefore) {
            EventBus.getDefault().unregister(DeviceManager.instance);
        }
        DeviceManager.instance = managerBefore;
        DeviceManager.currentDevice = currentBefore;
        DeviceManager.auxDevice = auxBefore;
        DeviceManager.deviceType = deviceTypeBefore;
        // Also reset, so the switch leaves no pending rebuild behind.
        DeviceManager.needRebuild = false;
    }

    @Test
    public void aSwitchWithNoDelegateIsAnsweredAsFailed() {
        HbBleDevice device = new HbBleDevice();
        device.deviceType = "IF1";
        device.deviceAddress = "AA:BB:CC:DD:EE:09";
        List<Integer> results = new ArrayList<>();

        DeviceManager.getInstance().switchToDevice(device, results::add);
        // Runs main-looper tasks posted up to one second ahead; the answer comes within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        assertEquals("[7002]", results.toString());
    }
}
