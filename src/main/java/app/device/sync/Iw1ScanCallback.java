/*
 * Runs when a scan finishes and checks the results for the manager's static device, matching
 * addresses without regard to case. A match starts pairing through the manager; no match
 * disconnects and reports failure.
 */
package app.device.sync;

import com.hb.devices.bo.HbBleDevice;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.connect.BleConnectManager;
import app.log.AppLogger;
import device.callback.BleScanCallback;

import java.util.List;

/**
 * 扫描到当前连接的设备后去绑定，否则断开连接
 */
public class Iw1ScanCallback implements BleScanCallback {
    private final Iw1DeviceManager manager;
    private final HbBleDevice device;

    public Iw1ScanCallback(Iw1DeviceManager manager, HbBleDevice device) {
        this.manager = manager;
        this.device = device;
    }

    @Override
    public void onScanFinished() { }

    @Override
    public void onDevicesFound(List<HbBleDevice> list) {
        boolean isConnect = false;

        if (CommonUtil.isNotEmptyList(list)) {
            for (HbBleDevice d : list) {
                // Compares against Iw1DeviceManager.device; the device field is only used in the
                // failure log.
                if (d.getDeviceAddress().equalsIgnoreCase(Iw1DeviceManager.device.deviceAddress)) {
                    isConnect = true;
                    AppLogger.logInfo("【恭喜】扫描到了此设备，接着去绑定----", false);

                    // The stored name is changed to IW1 Pro when the found name contains it,
                    // before pairing starts.
                    if (d.deviceName.contains("IW1 Pro")) {
                        Iw1DeviceManager.device.deviceName = "IW1 Pro";
                    }

                    manager.startPairing();
                    // Stops at the first match, so pairing starts once.
                    break;
                }
            }
        }

        // A null or empty list also lands here.
        if (!isConnect) {
            BleConnectManager.reportBluetoothSwitch(true);
            DeviceHelper.logObject("【抱歉】没有扫描到此设备，此设备可能被其他手机连接---> ", device, true);
            manager.onBluetoothStateChanged(true);
            manager.onConnectFailed();
        }
    }

    @Override
    public void onDevicesUpdated(List<HbBleDevice> devices) { }
}
