/*
 * Stand-in for com.realsil.sdk.dfu.core.gatt.GattDfuProfile (Realtek DFU SDK, not served): the GATT
 * services and characteristics of the OTA/DFU protocol. The device information service uses the
 * Bluetooth SIG numbers; the OTA and DFU ones are this stand-in's own 16-bit values, which the
 * device stand-in serves.
 */
package com.realsil.sdk.dfu.core.gatt;

import com.realsil.sdk.core.bluetooth.BluetoothUuid;

import java.util.UUID;

public interface GattDfuProfile {
    final class Dis {
        public static final UUID DEVICE_INFORMATION_SERVICE = BluetoothUuid.fromShortValue(0x180A);
        public static final UUID DIS_PNP_ID_CHARACTERISTIC = BluetoothUuid.fromShortValue(0x2A50);
    }

    final class Ota {
        public static final UUID OTA_SERVICE = BluetoothUuid.fromShortValue(0xFE10);
        public static final UUID OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC = BluetoothUuid.fromShortValue(0xFE11);
        public static final UUID OTA_DEVICE_MAC_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFE12);
        public static final UUID OTA_PATCH_VERSION_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFE13);
        public static final UUID OTA_APP_VERSION_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFE14);
        public static final UUID OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFE15);
        public static final UUID OTA_DEVICE_INFO_CHARACTERISTIC_UUID = BluetoothUuid.fromShortValue(0xFE16);
        public static final byte OPCODE_ENTER_OTA_MODE = 0x01;
    }

    final class Dfu {
        public static final UUID DFU_SERVICE = BluetoothUuid.fromShortValue(0xFE20);
        public static final UUID DFU_DATA_CHARACTERISTIC = BluetoothUuid.fromShortValue(0xFE21);
        public static final UUID DFU_CONTROL_POINT_CHARACTERISTIC = BluetoothUuid.fromShortValue(0xFE22);
    }
}
