/*
 * Push listener that turns success or failure callbacks into a pair result for a BleConnector.
 * Each callback first runs the base handling, then picks device info and a result code by whether
 * the connector is pairing. It notifies that result and then sets the connect state.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.BasePushListener;
import com.calrovia.ble.bean.LsDeviceInfo;

public class ConnectResultListener extends BasePushListener {

    public final BleConnector connection;

    public ConnectResultListener(BleConnector connection) {
        this.connection = connection;
    }

    @Override
    public void onFailure(int errorCode) {
        super.onFailure(errorCode);
        LsDeviceInfo deviceInfo;
        int result;
        // While pairing, result 0 goes out with getPairedInfo; otherwise -1 goes out with
        // getPairedFailedInfo.
        if (BleConnector.isPairing(this.connection)) {
            deviceInfo = BleConnector.getPairedInfo(this.connection);
            result = 0;
        } else {
            deviceInfo = BleConnector.getPairedFailedInfo(this.connection);
            result = -1;
        }
        BleConnector.notifyPairResult(this.connection, deviceInfo, result);
        // The failed state is set after notifying, so the pair result is delivered before the
        // state changes.
        BleConnector.setConnectState(this.connection, BleConnector.getFailedState(this.connection));
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        LsDeviceInfo deviceInfo;
        int result;
        // Same split as onFailure: 0 with getConnectedInfo while pairing, -1 with
        // getConnectedFailedInfo otherwise. The connected state is set in either case.
        if (BleConnector.isPairing(this.connection)) {
            deviceInfo = BleConnector.getConnectedInfo(this.connection);
            result = 0;
        } else {
            deviceInfo = BleConnector.getConnectedFailedInfo(this.connection);
            result = -1;
        }
        BleConnector.notifyPairResult(this.connection, deviceInfo, result);
        BleConnector.setConnectState(this.connection, BleConnector.getConnectedState(this.connection));
    }
}
