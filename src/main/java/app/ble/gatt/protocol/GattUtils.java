package app.ble.gatt.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * The GATT layout of the band: one service (0x0AF0) whose one characteristic (0x0AF6) takes the
 * app's commands and notifies the band's replies, switched on through the standard client
 * configuration descriptor.
 */
public final class GattUtils {
    public static final UUID serviceUuid = UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");
    public static final UUID characteristicUuid = UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb");
    public static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private GattUtils() {
    }

    /** The characteristic of the service, or null when the band lacks either. */
    public static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID service, UUID characteristic) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService s = gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }
}
