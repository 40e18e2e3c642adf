/*
 * Checks the command frames that DataImpl writes to a simulated IW2 watch. connectedWatch builds a
 * fresh BleGattManager with a Robolectric gatt, a write characteristic and a connected state, and
 * returns that characteristic. Each DataImpl call then leaves its frame as the characteristic's
 * value. The checks read that value back, either byte by byte or as hex with the checksum removed.
 * In the hex strings, byte 4 matches the payload length: 0E for the 14-byte long-sit payload, 00
 * for the empty ones.
 */
package app.device.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.brirenia.common.bean.LanguageType;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import app.ble.BleGattManager;
import app.common.CommonUtil;
import app.util2.HexUtil;
import ble.ota.ContextHolder;
import ble.ota.core.command.ChecksumUtils;

/** The IW2 watch's settings, each written to the connected watch as one command frame. */
@RunWith(RobolectricTestRunner.class)
public class DataImplTest {

    @After
    public void tearDown() {
        // Drops the singleton so the next getInstance builds a new manager instead of keeping this
        // run's shadow gatt and connected state.
        BleGattManager.instance = null;
    }

    /** A connected watch: its next frame is written to the characteristic returned. */
    private static BluetoothGattCharacteristic connectedWatch() {
        // The key-value store and the app context are set up before DeviceCache is written and
        // before the gatt manager is built.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CommonUtil.init(RuntimeEnvironment.getApplication());
        ContextHolder.INSTANCE.appContext = RuntimeEnvironment.getApplication();
        DeviceCache.saveBindDeviceType("IW2");
        // Because the singleton is cleared first, each call returns a new characteristic with no
        // value, so one test can call this several times and read only the latest frame.
        BleGattManager.instance = null;
        BleGattManager gattManager = BleGattManager.getInstance();
        // A Robolectric shadow gatt for a fixed remote address; no radio is involved.
        gattManager.bluetoothGatt = ShadowBluetoothGatt.newInstance(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:55"));
        // An empty callback is registered on the shadow; frames are read from the characteristic,
        // not from callbacks.
        shadowOf(gattManager.bluetoothGatt).setGattCallback(new BluetoothGattCallback() {
        });
        gattManager.writeCharacteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The state is set directly, so no connect handshake is needed before writing.
        gattManager.connectionState = BluetoothProfile.STATE_CONNECTED;
        return gattManager.writeCharacteristic;
    }

    @Test
    public void syncingSetsTheWatchsDate() {
        BluetoothGattCharacteristic watch = connectedWatch();

        DataImpl.getInstance().syncAllData(null);

        byte[] frame = watch.getValue();
        Calendar now = Calendar.getInstance();
        // 17 bytes are a 7-byte header, the 9-byte payload named by byte 4, and the checksum.
        assertEquals(17, frame.length);
        // The & 0xFF reads the signed byte as 0..255.
        assertEquals(0x55, frame[0] & 0xFF);
        assertEquals(2, frame[1]);
        assertEquals(1, frame[2]);
        assertEquals(9, frame[4]);
        // The year goes as two digits from 2000, e.g. 2026 becomes 26; the month is shifted by one
        // because Calendar.MONTH counts from zero, so March (2) becomes 3.
        assertEquals(now.get(Calendar.YEAR) - 2000, frame[7]);
        assertEquals(now.get(Calendar.MONTH) + 1, frame[8]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), frame[9]);
    }

    @Test
    public void theWatchsSettingsReachIt() {
        BluetoothGattCharacteristic watch = connectedWatch();
        DataImpl.getInstance().setLanguage2(LanguageType.de, null);
        assertEquals("55 02 06 00 01 00 00 04", hex(watch.getValue()));

        watch = connectedWatch();
        LongSitBean reminder = new LongSitBean();
        reminder.onOff = true;
        reminder.startHour = 9;
        reminder.endHour = 18;
        reminder.interval = 60;
        DataImpl.getInstance().setLongSit(reminder, null);
        // The payload carries the inputs as two-byte values, low byte first: 09 00 is start hour
        // 9, 12 00 is end hour 18, 3C 00 is interval 60.
        assertEquals("55 02 0A 00 0E 00 00 01 09 00 12 00 01 00 64 00 3C 00 01 00 00", hex(watch.getValue()));

        // the last alarm deleted
        watch = connectedWatch();
        // An empty list still sends a frame, with length 00 and no payload.
        DataImpl.getInstance().syncAlarms(new ArrayList<AlarmBean>());
        assertEquals("55 02 02 00 00 00 00", hex(watch.getValue()));

        // the live heart rate switched on
        watch = connectedWatch();
        // This frame has 04 in byte 1 where the settings above have 02.
        DataImpl.getInstance().replyBoolean(true, null);
        assertEquals("55 04 07 00 00 00 00", hex(watch.getValue()));
    }

    /** The frame in hex, its checksum left off. */
    private static String hex(byte[] frame) {
        // The expected strings cover header and payload only, as space-separated uppercase hex
        // pairs.
        return HexUtil.bytesToSpacedHex(ChecksumUtils.stripChecksum(frame));
    }
}
