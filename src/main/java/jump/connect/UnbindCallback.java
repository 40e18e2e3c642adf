/*
 * Adapts a remove-device result to a NamedIntCallback. Whatever result code the SDK returns is
 * logged, then the callback, when it is not null, receives the value 1 and an empty string.
 */
package jump.connect;

import device.callback.NamedIntCallback;
import app.log.AppLogger;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

public class UnbindCallback implements ICConstant.ICRemoveDeviceCallBack {
    public final NamedIntCallback callback;
    public UnbindCallback(JumpMachineConnect owner, NamedIntCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCallBack(ICDevice icDevice, ICConstant.ICRemoveDeviceCallBackCode icRemoveDeviceCallBackCode) {
        AppLogger.logJson("器械--解绑---> " + icRemoveDeviceCallBackCode, icDevice, false);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }
}
