/*
 * Auto-connects stored device entries: for each entry with isCurrentBind 1 and a status other than
 * 7000, it builds a new HbBleDevice with connStatus 7001 and the entry's MAC, type and name, then
 * has the manager find or create that address's manager and run autoConnect on it without a
 * callback.
 */
package app.device2;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.po.DeviceInfoEntry;

import app.common.CommonUtil;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 自动连接当前绑定且未连接的设备
 */
public class AutoConnectCallback implements ResultCallback {

    public final JumpSdkManager manager;

    public AutoConnectCallback(JumpSdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Object data) {
        List<DeviceInfoEntry> entries = (List<DeviceInfoEntry>) data;
        // A null or empty list does nothing.
        if (CommonUtil.isNotEmptyList(entries)) {
            for (DeviceInfoEntry entry : entries) {
                if (entry.isCurrentBind == 1 && entry.status != 7000) {
                    HbBleDevice device = new HbBleDevice();
                    device.connStatus = 7001;
                    device.deviceAddress = entry.d_mac;
                    device.deviceType = entry.d_type;
                    device.deviceName = entry.d_name;
                    manager.getJumpManagement(device).autoConnect(device, null);
                }
            }
        }
    }
}
