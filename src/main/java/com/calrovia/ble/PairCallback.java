package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.OperationCommand;

/**
 * Events of LsBleManager.pairingWithDevice and unbindWithDevice.
 */
public abstract class PairCallback {

    /**
     * The device asks the app for something (an ID, a paired confirm); the app answers with
     * registeringDeviceID or inputOperationCommand.
     */
    public void onDeviceOperationCommandUpdate(String macAddress, OperationCommand command, Object obj) {
    }

    /** state 0 is success, other values are error codes. */
    public void onPairResults(LsDeviceInfo deviceInfo, int state) {
    }

    /** state 0 is success, other values are error codes. */
    public void onUnbindResults(LsDeviceInfo deviceInfo, int state) {
    }
}
