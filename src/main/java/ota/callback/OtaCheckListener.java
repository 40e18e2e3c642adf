/*
 * Turns an OTA update check into a single result callback. It logs the outcome, then passes the
 * OTAUpdateResult on success or null on failure, so the wrapped callback must treat null as a
 * failed check.
 */
package ota.callback;

import app.ble.scan.DeviceHelper;
import app.util.AppUtils;
import com.brirenia.common.net.response.OTAUpdateResult;
import device.callback.ResultCallback;

public class OtaCheckListener implements app.callback2.ResultCallback {
    private final ResultCallback callback;

    /**
     * The wrapped callback may be null, in which case outcomes are only logged.
     */
    public OtaCheckListener(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFail(final int n) {
        AppUtils.logWithInt("检查当前绑定的设备是否有更新---返回---失败--->", n, "【Scale】");
        if (this.callback != null) {
            this.callback.onResult(null);
        }
    }

    @Override
    public void onSuccess(final Object obj) {
        final OTAUpdateResult otaUpdateResult = (OTAUpdateResult) obj;
        DeviceHelper.logObject(
                "【Scale】检查当前绑定的设备是否有更新---返回---成功--->",
                otaUpdateResult, false);
        if (this.callback != null) {
            this.callback.onResult(otaUpdateResult);
        }
    }
}
