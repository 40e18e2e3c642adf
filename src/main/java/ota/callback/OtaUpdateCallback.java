package ota.callback;

import app.ble.scan.DeviceHelper.CallbackHolder;
import com.brirenia.common.net.response.OTAUpdateResult;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

/**
 * Stores the OTA result before forwarding it, so the cached upgrade info is current when the
 * holder's callback runs.
 */
public class OtaUpdateCallback implements ResultCallback {
    private final CallbackHolder callback;

    public OtaUpdateCallback(final CallbackHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object obj) {
        OTAUpdateResult otaUpdateResult = (OTAUpdateResult) obj;
        ScaleCache.saveOtaUpgradeInfo(otaUpdateResult);
        // The holder's callback is read at call time, so one set after construction is still used.
        final ResultCallback resultCallback = this.callback.resultCallback;
        if (resultCallback != null) {
            resultCallback.onResult(otaUpdateResult);
        }
    }
}
