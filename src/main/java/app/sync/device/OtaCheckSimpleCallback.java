/*
 * Handles an OTA version-check reply using a request bean and a separate result callback. A
 * failure yields null. A success saves the reply under the request's MAC through saveOtaInfo and
 * forwards it as received. It does not copy the firmware id or device type onto the result.
 */
package app.sync.device;

import com.brirenia.common.net.request.RequestDeviceUpdateBean;
import com.brirenia.common.net.response.OTAUpdateResult;

import app.ble.scan.DeviceHelper;
import app.util.AppUtils;
import device.callback.ResultCallback;

/**
 * OTA检查的网络请求回调
 */
public class OtaCheckSimpleCallback implements app.callback2.ResultCallback {
    public final RequestDeviceUpdateBean bean;
    public final ResultCallback callback;

    public OtaCheckSimpleCallback(RequestDeviceUpdateBean bean, ResultCallback callback) {
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public void onFail(int error_code) {
        AppUtils.setFlagWithInt("检查当前绑定的设备是否有更新---返回---失败--->", error_code, false);
        if (callback != null) {
            callback.onResult(null);
        }
    }

    @Override
    public void onSuccess(Object data) {
        OTAUpdateResult updateInfo = (OTAUpdateResult) data;
        DeviceHelper.logObject("检查当前绑定的设备是否有更新---返回---成功--->", updateInfo, false);
        // The reply is stored before the callback runs, so the callback sees the upgrade info
        // already saved.
        HealthSyncHelper.saveOtaInfo(bean.mac, updateInfo);
        if (callback != null) {
            callback.onResult(updateInfo);
        }
    }
}
