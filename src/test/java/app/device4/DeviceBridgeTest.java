/*
 * Checks that a G50 firmware push counts as running until the listener is removed through
 * DeviceFacade. The push needs a firmware file, so a 64-byte file of zeros is written into the
 * Firmware_G50 directory first. Only DeviceManager.isUpgrading is checked; the listener's events
 * are ignored.
 */
package app.device4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brirenia.common.file.FileUtil;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.downfile.UpgradeListener;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.device.dial.DeviceFacade;
import app.device2.DeviceManager;

/** A G50 watch's firmware push: the app sees it as running until it ends or is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBridgeTest {

    /**
     * Every callback is ignored; only the upgrading flag matters here.
     */
    private final UpgradeListener listener = new UpgradeListener() {
        @Override public void onSuccess() { }
        @Override public void onProgress(int progress) { }
        @Override public void onFileError() { }
        @Override public void onStart() { }
        @Override public void onCanceled() { }
        @Override public void onFailed(int reason) { }
    };

    @Test
    public void aRunningFirmwarePushIsUpgradingUntilCancelled() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        DeviceManager.changeDeviceType("G50");
        File dir = FileUtil.getFile("Firmware_G50");
        dir.mkdirs();
        // The content is never read as firmware here, and try-with-resources closes the file
        // before the push starts.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "g50.bin"))) {
            out.write(new byte[64]);
        }
        HbBleDevice watch = new HbBleDevice();
        watch.deviceType = "G50";

        DeviceManager.getInstance().upgradeFirmwareFile(watch, listener);
        assertTrue(DeviceManager.getInstance().isUpgrading());

        // Removing the listener is what ends the push, so upgrading turns false.
        DeviceFacade.removeUpgradeListener(listener);
        assertFalse(DeviceManager.getInstance().isUpgrading());
    }
}
