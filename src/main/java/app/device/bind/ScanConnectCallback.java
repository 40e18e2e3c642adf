/*
 * After a scan, connects to the device targeted in DeviceConnector's static state; the constructor
 * argument is not kept. The connect is issued whenever currentDevice is set, whether or not its
 * address appeared in the results. A missing match is logged and passed to reportBluetoothSwitch
 * together with the pending-bind flag.
 */
package app.device.bind;

import com.hb.devices.bo.HbBleDevice;
import com.vallelia.ble.BLEManager;

import app.common.CommonUtil;
import app.device.connect.BleConnectManager;
import app.device.dial.AppHelper;
import app.device.setting.DialManager;
import app.util.AppUtils;
import device.callback.BleScanCallback;

import java.util.List;

public class ScanConnectCallback implements BleScanCallback {
    public ScanConnectCallback(DeviceConnector deviceConnector) {
    }

    @Override
    public void onDevicesFound(List<HbBleDevice> devices) {
        boolean found = false;

        if (DeviceConnector.currentDevice != null) {
            StringBuilder logMsg = AppUtils.newBuilderFromString("isNeedBind : ").append(DeviceConnector.needBind).append("---扫描完成去连接---> ");
            DialManager.logInfo(logMsg.append(DeviceConnector.currentDevice.deviceAddress).toString());

            // Matching is by address, ignoring case; an empty or null list leaves found false.
            if (CommonUtil.isNotEmptyList(devices)) {
                for (HbBleDevice dev : devices) {
                    if (dev.deviceAddress.equalsIgnoreCase(DeviceConnector.currentDevice.deviceAddress)) {
                        found = true;
                        break;
                    }
                }
            }

            BLEManager.connect(AppHelper.toBleDevice(DeviceConnector.currentDevice));
        }

        if (!found) {
            // If currentDevice is null, found stays false and the address is logged as null.
            StringBuilder errMsg = AppUtils.newBuilderFromString("【警告】没有搜索到要绑定的设备---> ").append(DeviceConnector.currentDevice != null ? DeviceConnector.currentDevice.deviceAddress : null);
            DialManager.logObjectWithFlag(errMsg.toString(), devices, true);
            BleConnectManager.reportBluetoothSwitch(DeviceConnector.needBind);
        }
    }

    /**
     * Interim updates are ignored, so only the final filtered list triggers a connect.
     */
    @Override
    public void onDevicesUpdated(List<HbBleDevice> devices) {
    }

    @Override
    public void onScanFinished() {
    }
}
