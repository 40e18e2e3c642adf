package com.calrovia.plugin.ble;

import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSDeviceInfo;

/**
 * Follows a pairing: the device's pairing messages, which the app answers through
 * LSBluetoothManager.pushPairSetting, and the final state. Every method is an empty default.
 */
public abstract class OnPairingListener {

    public void onMessageUpdate(String macAddress, LSDevicePairSetting setting) {
    }

    public void onStateChanged(LSDeviceInfo deviceInfo, int state) {
    }
}
