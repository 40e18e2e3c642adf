/*
 * Last step of rechecking a scale binding. Given the devices found by a fresh scan, it looks for
 * the one whose address equals the MAC of the first cloud binding record held by the activity. If
 * that device needs pairing again, it is reconnected with re-registration. In every other case,
 * including an empty scan, the helper's automatic reconnect runs instead.
 */
package app.device.bind.listener;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.letsfit.settings.devices.bind.ScaleDeviceBindingActivity;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.ProtocolType;

import java.util.List;

import device.callback.ResultCallback;
import app.device.dial.AppHelper;
import app.log.AppLogger;
import app.model.DeviceInfoBase;
import app.model.DeviceRecord;
import app.scale.connect.ScaleConnectHelper;
import app.util.AppUtils;

public class ScaleBindingDeviceMatcher implements ResultCallback {

    private final ScaleDeviceBindingActivity activity;

    public ScaleBindingDeviceMatcher(ScaleDeviceBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        //如果重新扫描得到结果，要在扫描得到的结果中回去要连接的设备
        List<HbBleDevice> devices = (List<HbBleDevice>) result;
        if (devices != null && devices.size() > 0) {
            // scanResults is non-empty here because ScaleBindingListCallback starts this scan only
            // after checking it; only its first record is compared.
            DeviceInfoBase record = activity.scanResults.get(0);
            for (HbBleDevice device : devices) {
                if (record.d_mac.equals(device.deviceAddress)) {
                    //   ↓↓↓表示要重新注册绑定
                    LsDeviceInfo info = AppHelper.toLsOldDeviceInfo(device);
                    // Re-registration is needed when pair status is 1, or when the protocol is A6
                    // (ignoring case) and register status is 0. A null conversion counts as not
                    // needed, and the loop goes on to later devices.
                    boolean boo = info != null &&
                        (info.getPairStatus() == 1 ||
                            (ProtocolType.A6.toString().equalsIgnoreCase(info.getProtocolType())
                                && info.getRegisterStatus() == 0));
                    if (boo) {
                        AppLogger.logTagInfo("【Scale】ScaleBinding", AppUtils.newBuilderFromString("Scale  重新扫描得到数据然后重新注册绑定：")
                            .append(device.deviceAddress).append("::")
                            .append(device.extra.toString()).toString(),
                            true);
                        activity.presenter.connectDevice(device, true);
                        // Returning here skips the automatic reconnect below.
                        return;
                    }
                }
            }
        }

        AppLogger.logTagInfo("【Scale】ScaleBinding", AppUtils.newBuilderFromString("Scale 未扫描或已注册无需重新绑定，重连 onResult：")
            .append(activity.device.deviceAddress).append("::")
            .append(activity.device.extra.toString()).toString(),
            true);
        ScaleConnectHelper.autoConnect(null);
    }
}
