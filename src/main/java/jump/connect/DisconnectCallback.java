/*
 * Adapts the device manager's remove-device callback: whatever device or result code arrives, the
 * owning connector's connFail runs for the stored device, with a null callback.
 */
package jump.connect;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import com.hb.devices.bo.HbBleDevice;

public class DisconnectCallback implements ICConstant.ICRemoveDeviceCallBack {
    public final HbBleDevice device;
    public final JumpMachineConnect owner;

    public DisconnectCallback(JumpMachineConnect owner, HbBleDevice device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void onCallBack(ICDevice icDevice, ICConstant.ICRemoveDeviceCallBackCode icRemoveDeviceCallBackCode) {
        owner.connFail(device, null);
    }
}
