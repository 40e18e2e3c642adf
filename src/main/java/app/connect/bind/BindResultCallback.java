package app.connect.bind;

import org.greenrobot.eventbus.EventBus;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.event.RequestBindCallBTEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;

import app.device6.StringUtils;
import app.device.command.ZhBraceletManager;
import device.callback.ResultCallback;
import app.util.AppUtils;

public class BindResultCallback implements ResultCallback<Boolean> {

    public final HbBleDevice device;

    public BindResultCallback(VelleTecBindManagement parent, HbBleDevice hbBleDevice) {
        this.device = hbBleDevice;
    }

    @Override
    public void onResult(Boolean success) {
        // Runs whatever the Boolean value is: binding is marked complete and the bracelet manager
        // reloads its clock faces for the bound device.
        ConnectManager.isNeedBind = false;
        ConnectManager.getInstance().onBindSuccess(device, true);
        ZhBraceletManager.getInstance().refreshClockFaces();
        // E22 devices are asked to bind their call Bluetooth as well
        if (SelroVikType.isE22Device(device.deviceType)) {
            EventBus bus = EventBus.getDefault();
            // The event name is "E22-CALL " followed by the last four characters of the device
            // address.
            RequestBindCallBTEvent event = new RequestBindCallBTEvent(AppUtils.newBuilderFromString("E22-CALL ").append(StringUtils.lastChars(device.deviceAddress, 4)).toString(),
                    device.btAddress);
            // forceShow is set so the call-Bluetooth prompt is shown.
            event.forceShow = true;
            bus.post(event);
        }
    }
}
