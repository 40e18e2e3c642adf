/*
 * Runs the firmware upgrade screen against a local CloudServer stub. setUp starts the stub on a
 * free port, points the cloud.server property at it, and rebuilds the server URLs and the device
 * HTTP client so that requests reach it. tearDown closes the screens, clears the IW2 cache, stops
 * the stub, and restores the property and both clients. Each test opens the screen for an IW2
 * watch at version 100 through DeviceScreens, polls the main looper until the expected state
 * appears, then checks what was cached or downloaded.
 */
package com.brirenia.letsfit.settings.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brirenia.common.net.request.DeviceHttp;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.common.CommonUtil;
import app.sport.SportTypeUtils;
import cloudstub.CloudServer;

/**
 * The firmware upgrade of the bound IW2, opened as the device page opens it without upgrade
 * details: the screen asks the cloud for the newest firmware, downloads it and finds it where the
 * upgrade reads it, then starts the upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeActivityTest {
    /** The server the run points the app at otherwise (surefire: a closed local port), set back afterwards. */
    private final String otherServer = System.getProperty("cloud.server");
    /**
     * Records the device manager's state now and closes every screen opened through it in
     * tearDown.
     */
    private final DeviceScreens screens = new DeviceScreens();
    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
        // Bluetooth is set enabled on Robolectric's shadow adapter before any screen opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        server = new CloudServer(LetsfitInfo.getAesKey(), null);
        // start(0) takes a free port, and the address it returns becomes cloud.server. This must
        // happen before initServerUrls and DeviceHttp.init, which run next.
        System.setProperty("cloud.server", server.start(0));
        LetsfitInfo.initServerUrls();
        DeviceHttp.getInstance().init();
    }

    @After
    public void tearDown() {
        // Screens close first, while the stub is still running, and the device manager is set
        // back.
        screens.close();
        // Clears what SportTypeUtils keeps for IW2, so firmware left by one test isn't found by
        // the next.
        SportTypeUtils.clearCache("IW2");
        server.stop();
        // A missing earlier value is cleared rather than set, because System.setProperty throws on
        // a null value.
        if (otherServer == null) {
            System.clearProperty("cloud.server");
        } else {
            System.setProperty("cloud.server", otherServer);
        }
        LetsfitInfo.initServerUrls();
        DeviceHttp.getInstance().init();
    }

    @Test
    public void checkDownloadFileFound() throws Exception {
        upgradeAndCheckFirmware();
    }

    /** A download cut off halfway left part of the file; the server sends the whole file again (no range). */
    @Test
    public void partlyDownloadedFirmwareIsCompleted() throws Exception {
        // Reads the file the stub serves and writes its first half where the app creates the IW2
        // firmware file.
        byte[] served = java.nio.file.Files.readAllBytes(new File("stubs/cloudstub/files/fw_437_120.bin").toPath());
        java.nio.file.Files.write(SportTypeUtils.createFile("IW2").toPath(), java.util.Arrays.copyOf(served, served.length / 2));
        upgradeAndCheckFirmware();
        // The file must end up equal to the served file byte for byte, not just the right length.
        assertTrue(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(SportTypeUtils.getFirmwareFile("IW2").toPath())));
    }

    /** The firmware check tells the cloud the watch's type, not its name. */
    @Test
    public void firmwareCheckSendsDeviceType() throws Exception {
        HbBleDevice watch = new HbBleDevice();
        watch.setDeviceType("IW2");
        watch.setDeviceName("IW2 EE12");
        watch.setDeviceAddress("AA:BB:CC:DD:EE:12");
        watch.setDeviceId("437");
        watch.version = "100";
        screens.open(DeviceUpgradeActivity.class, new Intent(CommonUtil.application, DeviceUpgradeActivity.class)
                .putExtra("key_local_upgrade", false).putExtra("key_device", watch));
        // Waits up to 500 × 10 ms, about five seconds, idling the main looper each round so
        // response callbacks run; the loop stops early once upgrade info is cached for this
        // address.
        for (int i = 0; i < 500 && DeviceCache.getBindDeviceUpgradeInfo("AA:BB:CC:DD:EE:12") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The name "IW2 EE12" differs from the type, so the cached info carrying "IW2" shows that
        // the type was sent.
        assertEquals("IW2", DeviceCache.getBindDeviceUpgradeInfo("AA:BB:CC:DD:EE:12").deviceType);
    }

    private void upgradeAndCheckFirmware() throws Exception {
        HbBleDevice watch = new HbBleDevice();
        watch.setDeviceType("IW2");
        watch.setDeviceName("IW2");
        watch.setDeviceAddress("AA:BB:CC:DD:EE:11");
        watch.setDeviceId("437");
        // Version 100 is below the 120 checked after the download, so the screen has a newer
        // firmware to fetch.
        watch.version = "100";
        Intent intent = new Intent(CommonUtil.application, DeviceUpgradeActivity.class)
                .putExtra("key_local_upgrade", false)
                .putExtra("key_device", watch);

        DeviceUpgradeActivity screen = screens.open(DeviceUpgradeActivity.class, intent);
        TextView action = screen.findViewById(R.id.activity_devices_upgarde_text);
        String upgrading = screen.getString(R.string.upgrade_msg_upgrade_now);
        // Polls as in the type test, stopping once the action text reads the upgrade-now string.
        for (int i = 0; i < 500 && !upgrading.contentEquals(action.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 120 is the version in the served file's name, fw_437_120.bin.
        assertEquals(120, screen.currentVersion);
        File firmware = SportTypeUtils.getFirmwareFile("IW2");
        assertNotNull(firmware);
        // Matching the served file's length shows that the download completed where the upgrade
        // reads it.
        assertEquals(new File("stubs/cloudstub/files/fw_437_120.bin").length(), firmware.length());
        assertEquals(upgrading, action.getText().toString());
        // A height above 0 means the text was laid out, not only given its words.
        assertTrue("the upgrade text is laid out under the progress ring", action.getHeight() > 0);
    }
}
