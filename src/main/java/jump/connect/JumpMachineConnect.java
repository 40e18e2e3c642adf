/*
 * Connects the cached bound jump device through the ICDeviceManager SDK. The constructor loads
 * deviceInfo from MachineCache, and connectSdk converts it to an ICDevice and adds it with
 * addDeviceCallback. For the tracked address, any add result other than success or
 * already-existing ends in connFail through reportConnectFail. Success is reported by
 * JumpDeviceDelegate when it sees the connected state.
 */
package jump.connect;

import app.log.AppLogger;
import app.device6.StringUtils;
import app.device.util.CalendarSchemeFactory;

import cn.galvilio.icdevicemanager.ICDeviceManager;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.conn.BaseMachineConnect;

public class JumpMachineConnect extends BaseMachineConnect {
    public ICConstant.ICAddDeviceCallBack addDeviceCallback = new ICConstant.ICAddDeviceCallBack() {
        @Override
        public void onCallBack(ICDevice icDevice, ICConstant.ICAddDeviceCallBackCode icAddDeviceCallBackCode) {
            AppLogger.logJson("跳绳-JR02---连接回调了----> " + icAddDeviceCallBackCode, icDevice, false);
            // Callbacks for another address, for a null device, or with no tracked address are
            // ignored, so a late add result for a different device cannot fail the current
            // connection.
            if (deviceInfo != null && StringUtils.isNotEmpty(deviceInfo.deviceAddress) && icDevice != null
                    && icDevice.macAddr.equalsIgnoreCase(deviceInfo.deviceAddress)) {
                if (icAddDeviceCallBackCode != ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess
                        && icAddDeviceCallBackCode != ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndExist) {
                    // 除成功和已存在外的结果都按连接失败处理
                    reportConnectFail();
                }
            }
        }
    };

    public JumpMachineConnect() {
        // Read once at construction; a later change to the cached device reaches this connector
        // only if deviceInfo is reassigned.
        this.deviceInfo = MachineCache.getBindJumpDevice();
    }

    @Override
    public void connectSdk() {
        ICDevice icDevice = CalendarSchemeFactory.toICDevice(deviceInfo);
        ICDeviceManager.shared().addDevice(icDevice, addDeviceCallback);
    }

    public void reportConnectFail() {
        // Uses the connector's own deviceInfo and callBack, so the delegate can fail the
        // connection without holding either.
        connFail(deviceInfo, callBack);
    }
}
