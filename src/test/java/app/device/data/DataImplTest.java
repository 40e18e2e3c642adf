package app.device.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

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
import ble.ota.ContextHolder;

/** The IW2 watch's settings, each written to the connected watch as one command frame. */
@RunWith(RobolectricTestRunner.class)
public class DataImplTest {

    @After
    public void tearDown() {
        BleGattManager.instance = null;
    }

    /** A connected watch: its next frame is written to the characteristic returned. */
    private static BluetoothGattCharacteristic connectedWatch() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CommonUtil.init(RuntimeEnvironment.getApplication());
        ContextHolder.INSTANCE.appContext = RuntimeEnvironment.getApplication();
        DeviceCache.saveBindDeviceType("IW2");
        BleGattManager.instance = null;
        BleGattManager gattManager = BleGattManager.getInstance();
        gattManager.bluetoothGatt = ShadowBluetoothGatt.newInstance(
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:55"));
        shadowOf(gattManager.bluetoothGatt).setGattCallback(new BluetoothGattCallback() {
        });
        gattManager.writeCharacteristic = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        gattManager.connectionState = BluetoothProfile.STATE_CONNECTED;
        return gattManager.writeCharacteristic;
    }

    @Test
    public void syncingSetsTheWatchsDate() {
        BluetoothGattCharacteristic watch = connectedWatch();

        DataImpl.getInstance().syncAllData(null);

        byte[] frame = watch.getValue();
        Calendar now = Calendar.getInstance();
        assertEquals(17, frame.length);
        assertEquals(0x55, frame[0] & 0xFF);
        assertEquals(2, frame[1]);
        assertEquals(1, frame[2]);
        assertEquals(9, frame[4]);
        assertEquals(now.get(Calendar.YEAR) - 2000, frame[7]);
        assertEquals(now.get(Calendar.MONTH) + 1, frame[8]);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), frame[9]);
    }
}
