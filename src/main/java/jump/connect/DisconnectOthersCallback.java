/*
 * Receives a list of bound device entries, turns each entry except the one whose address matches
 * the given device into an ICDevice, and asks the shared ICDeviceManager to remove that batch.
 * Each removal result goes to the supplied remove callback.
 */
package jump.connect;

import device.callback.ResultCallback;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device.util.CalendarSchemeFactory;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.po.DeviceInfoEntry;

import java.util.LinkedList;
import java.util.List;

public class DisconnectOthersCallback implements ResultCallback {
    public final ICConstant.ICRemoveDeviceCallBack removeCallback;
    public final HbBleDevice device;

    public DisconnectOthersCallback(JumpMachineConnect owner, HbBleDevice device, ICConstant.ICRemoveDeviceCallBack callback) {
        this.device = device;
        removeCallback  = callback;
    }

    @Override
    public void onResult(Object result) {
        // Unchecked cast: a result of any other type throws ClassCastException here, while null
        // passes the cast unchanged.
        List<DeviceInfoEntry> bondDevices = (List<DeviceInfoEntry>) result;
        List<ICDevice> disconnList = new LinkedList<>();
        if (CommonUtil.isNotEmptyList(bondDevices)) {
            for (DeviceInfoEntry next: bondDevices) {
                // The address match ignores case, so "AA:BB" and "aa:bb" name the same device, and
                // that device is left out of the removal list.
                if (next.d_mac.equalsIgnoreCase(device.deviceAddress)) {
                    continue;
                }
                HbBleDevice bleDevice = new HbBleDevice();
                bleDevice.connStatus = 7002;
                bleDevice.deviceAddress = next.d_mac;
                bleDevice.deviceType = next.d_type;
                bleDevice.deviceName = next.d_name;
                ICDevice disconnDevice = CalendarSchemeFactory.toICDevice(bleDevice);
                disconnList.add(disconnDevice);
            }
        }
        // Runs even when nothing was collected, for example when the only bound entry is the
        // current device; removeDevices then gets an empty list.
        ICDeviceManager.shared().removeDevices(disconnList, removeCallback);

        AppLogger.logJson("跳绳---断开全部连接--->", disconnList, false);
    }
}
