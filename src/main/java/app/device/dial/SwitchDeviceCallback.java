/*
 * Continues a device switch once the stored entry for the target is loaded. A missing entry
 * reports 7002 to the callback. A jump-type target goes through its SDK management object, and any
 * other target is rebuilt from the entry's MAC, id, name and type and handed to DeviceManager.
 */
package app.device.dial;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.bean.SelroVikType;

import app.device2.DeviceManager;
import app.device2.JumpSdkManager;
import device.callback.IntResultCallback;
import device.callback.ResultCallback;

public class SwitchDeviceCallback implements ResultCallback<DeviceInfoEntry> {
    public final HbBleDevice device;
    public final IntResultCallback callback;

    public SwitchDeviceCallback(HbBleDevice device, IntResultCallback callback) {
        this.device = device;
        this.callback = callback;
    }

    @Override
    public void onResult(DeviceInfoEntry info) {
        if (null != info) {
            HbBleDevice bindDevice = new HbBleDevice();
            bindDevice.setDeviceAddress(info.d_mac);
            bindDevice.setDeviceId(info.getIDooDeviceId());
            bindDevice.setDeviceName(info.d_name);
            bindDevice.setDeviceType(info.d_type);

            // The branch depends on the type of the device given to the constructor, not on the
            // loaded entry's type. The jump path switches to that constructor device, not to the
            // rebuilt one.
            if (SelroVikType.isWoLaiJump(device.deviceType)) {
                //手环、手表解绑了，在绑定到跳绳设备走这里
                //假如当前绑定了跳绳设备，在绑定不同的跳绳设备，走这里
                JumpSdkManager gragonSdkManager = JumpSdkManager.getInstance();
                gragonSdkManager.getJumpManagement(device).switchToDevice(device, callback);
            } else {
                DeviceManager.getInstance().switchToDevice(bindDevice, callback);
            }
        } else {
            if (null != callback) {
                callback.onResult(7002);
            }
        }
    }
}
