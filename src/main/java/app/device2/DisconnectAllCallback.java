/*
 * Sends a disconnect for each stored device entry through the JumpSdkManager. Each entry gets a
 * new HbBleDevice with connStatus 7002 and the entry's MAC, type and name, and all entries share
 * the one IntResultCallback. It then schedules DestroyCallback to tear the manager down two
 * seconds later.
 */
package app.device2;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.po.DeviceInfoEntry;

import app.common.CommonUtil;
import device.callback.IntResultCallback;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 断开查询到的所有设备，2 秒后销毁设备管理
 */
public class DisconnectAllCallback implements ResultCallback {

    public final JumpSdkManager manager;
    public final IntResultCallback callback;

    public DisconnectAllCallback(JumpSdkManager manager, IntResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        List<DeviceInfoEntry> entries = (List<DeviceInfoEntry>) data;

        if (CommonUtil.isNotEmptyList(entries)) {

            for (DeviceInfoEntry entry : entries) {
                HbBleDevice device = new HbBleDevice();
                device.connStatus = 7002;
                device.deviceAddress = entry.d_mac;
                device.deviceType = entry.d_type;
                device.deviceName = entry.d_name;
                manager.getJumpManagement(device).disConnect(device, callback);
            }
        }
        // Scheduled outside the list check, so the destroy also follows a null or empty result.
        CommonUtil.runDelayedSeconds(2, new DestroyCallback(this));
    }
}
