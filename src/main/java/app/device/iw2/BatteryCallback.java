/*
 * Handles the reply to the battery and device-info command. Each reply is logged with its status.
 * On status 0, when the data is a HandlerBleDataResult, its payload is passed to the owning bind
 * manager's handleBatteryInfo.
 */
package app.device.iw2;

import com.blesdk.ble.HandlerBleDataResult;

import app.ble.callback.BleCallback;
import app.ble.scan.DeviceHelper;

/**
 * 电量、设备信息 命令反馈
 */
public class BatteryCallback implements BleCallback {

    public BatteryCallback(IW2BindManager bindManager){
        this.owner = bindManager;
    }
    public final IW2BindManager owner;
    @Override
    public void onResult(int status, Object data) {
        DeviceHelper.logObject(IW2BindManager.logTag + " 命令response 电量 i " + status, data, true);
        // Any status other than 0 is only logged. Data of another type is dropped even on success.
        if (status == 0) {
            if (data instanceof HandlerBleDataResult) {
                HandlerBleDataResult dataResult = (HandlerBleDataResult) data;
                owner.handleBatteryInfo(dataResult.data);
            }
        }
    }
}
