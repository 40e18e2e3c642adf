package ota.callback;

import com.brirenia.common.net.response.OTAUpdateResult;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;

/**
 * Stores the OTA result before forwarding it, so the cached upgrade info is current when the
 * caller's callback runs.
 */
public class OtaUpdateCallback implements ResultCallback {
    private final ResultCallback callback;

    public OtaUpdateCallback(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object obj) {
        OTAUpdateResult otaUpdateResult = (OTAUpdateResult) obj;
        ScaleCache.saveOtaUpgradeInfo(otaUpdateResult);
        final ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(otaUpdateResult);
        }
    }
}
