/*
 * Saves a bound watch, feeds three found devices straight to the presenter's scan listener, and
 * checks the resulting list. The bound device must be left out despite its address case, and the
 * rest sorted by signal. Scanning must be over and the list marked non-empty.
 */
package bind.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pairing scan list: found devices without the bound one, strongest signal first. */
@RunWith(RobolectricTestRunner.class)
public class ScanPresenterTest {

    @Test
    public void scanResultsListUnboundDevicesStrongestFirst() {
        DeviceCache.saveUserId("u1");
        DeviceCache.saveIsBind(true);
        DeviceCache.saveBindMac("AA:00:00:00:00:01");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty ScanHost body compiles, so the host needs no method overridden here.
        ScanPresenter presenter = new ScanPresenter(activity, new ScanPresenter.ScanHost() {
        });
        // Both are wired by hand with the same device type the found devices carry.
        presenter.resultCallback = new ScanResultCallback(presenter, "IW2");
        presenter.scanListener = new ScanListener(presenter);

        presenter.scanListener.onDevicesFound(new ArrayList<>(Arrays.asList(
                device("aa:00:00:00:00:01", -40), device("BB:00:00:00:00:02", -90), device("CC:00:00:00:00:03", -45))));

        assertFalse(presenter.isScanning.get());
        assertTrue(presenter.hasDevices.get());
        // Three devices are found and two kept: the bound address matched even though it is
        // written in lower case.
        assertEquals(2, presenter.devices.size());
        // -45 beats -90, so CC comes first.
        assertEquals("CC:00:00:00:00:03", presenter.devices.get(0).getDeviceAddress());
        // The field holds the same value its getter returns.
        assertEquals(presenter.devices.get(0).getRSSILevelBgId(), presenter.devices.get(0).rSSILevelBgId);
        assertEquals("BB:00:00:00:00:02", presenter.devices.get(1).getDeviceAddress());
    }

    private static HbBleDevice device(String address, int rssi) {
        HbBleDevice device = new HbBleDevice();
        device.setDeviceAddress(address);
        device.setDeviceType("IW2");
        device.setRssi(rssi);
        return device;
    }
}
