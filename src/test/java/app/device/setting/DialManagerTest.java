package app.device.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.device.dial.DeviceFacade;
import app.device2.DeviceManager;

/**
 * Installing a cloud dial on an IDoo watch (the dial screens call DeviceFacade.updateClockDial): the
 * dial already on the watch is reported installed at once, any other dial file is pushed to the watch. A dial
 * type a ZH watch cannot take fails at once and leaves no install running.
 */
@RunWith(RobolectricTestRunner.class)
public class DialManagerTest {

    private final List<String> events = new ArrayList<>();

    private final UpgradeListener listener = new UpgradeListener() {
        @Override public void onSuccess() { events.add("success"); }
        @Override public void onProgress(int progress) { events.add("progress " + progress); }
        @Override public void onFileError() { events.add("fileError"); }
        @Override public void onStart() { events.add("start"); }
        @Override public void onCanceled() { events.add("canceled"); }
        @Override public void onFailed(int reason) { events.add("failed " + reason); }
    };

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DeviceManager.changeDeviceType("ID205L");
    }

    private static ClockDialBean cloudDial(int id) {
        ClockDialBean bean = new ClockDialBean();
        bean.clockType = 3;
        bean.subStyle = id;
        bean.filePath = "/dials/" + id + ".zip";
        return bean;
    }

    @Test
    public void theDialOnTheWatchIsDoneAtOnceAndAnotherOneIsPushed() {
        ClockDialBean current = cloudDial(501);
        DeviceSetCache.saveClockDial(current);

        DeviceFacade.updateClockDial(cloudDial(501), listener);
        assertEquals("[success]", events.toString());
        assertFalse(DeviceManager.getInstance().isUpgrading());

        events.clear();
        // no watch answers here: the push of the new file ends failed
        DeviceFacade.updateClockDial(cloudDial(502), listener);
        assertEquals("[failed 0]", events.toString());
        assertFalse(DeviceManager.getInstance().isUpgrading());
    }

    @Test
    public void aDialOfATypeTheIw1LitePCannotTakeFailsAndFreesTheInstaller() {
        DeviceManager.changeDeviceType("IW1 Lite P");
        app.device.command.DeviceCommandHandler.getInstance().energy = 80;
        ClockDialBean legacy = cloudDial(503);
        legacy.clockType = 6;

        DeviceFacade.updateClockDial(legacy, listener);

        assertEquals("[failed -1]", events.toString());
        assertFalse(DeviceManager.getInstance().isUpgrading());
    }
}
