/*
 * Handles the server reply to an OTA version check started by OtaVersionChecker, using the
 * parent's deviceKey and callback. On success it copies the request's firmware id and device type
 * onto the result. It then stores the result with saveOtaInfo under deviceKey and passes it on. On
 * failure the parent's callback gets null.
 */
package app.sync.device;

import com.brirenia.common.net.request.RequestDeviceUpdateBean;
import com.brirenia.common.net.response.OTAUpdateResult;

import app.ble.scan.DeviceHelper;
import app.util.AppUtils;

/**
 * OTA检查的网络请求回调
 */
public class OtaCheckCallback implements app.callback2.ResultCallback {
    public final OtaVersionChecker parent;
    public final RequestDeviceUpdateBean bean;

    public OtaCheckCallback(OtaVersionChecker parent, RequestDeviceUpdateBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onFail(int error_code) {
        AppUtils.setFlagWithInt("检查当前绑定的设备是否有更新---返回---失败============>", error_code, false);
        if (parent.callback != null) {
            parent.callback.onResult(null);
        }
    }

    @Override
    public void onSuccess(Object data) {
        OTAUpdateResult updateInfo = (OTAUpdateResult) data;
        DeviceHelper.logObject("检查当前绑定的设备是否有更新---返回---成功============>", updateInfo, false);

        // A null reply skips the copying but still reaches saveOtaInfo, which then stores null for
        // deviceKey and forwards null.
        if (updateInfo != null) {
            updateInfo.deviceId = bean.firmwareId;
            updateInfo.deviceType = bean.deviceType;
        }

        HealthSyncHelper.saveOtaInfo(parent.deviceKey, updateInfo);

        if (parent.callback != null) {
            parent.callback.onResult(updateInfo);
        }
    }
}
