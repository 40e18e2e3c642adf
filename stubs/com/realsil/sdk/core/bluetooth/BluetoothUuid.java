/*
 * Stand-in for com.realsil.sdk.core.bluetooth.BluetoothUuid (Realtek DFU SDK, not served): 16-bit
 * Bluetooth UUIDs on the base UUID.
 */
package com.realsil.sdk.core.bluetooth;

import java.util.UUID;

public class BluetoothUuid {
    /** The full UUID of a 16-bit short value: 0000xxxx-0000-1000-8000-00805F9B34FB. */
    public static UUID fromShortValue(int value) {
        return new UUID(((long) (value & 0xFFFF) << 32) | 0x1000L, 0x800000805F9B34FBL);
    }
}
