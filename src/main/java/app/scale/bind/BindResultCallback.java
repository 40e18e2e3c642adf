/*
 * Saves a firmware version string through ScaleCache once a result arrives; the string is fixed at
 * construction and the Boolean result is ignored.
 */
package app.scale.bind;

import device.callback.ResultCallback;
import scale.cache.ScaleCache;

/**
 * 使用处：ScaleType1BindManager#receiveCallback
 *
 */
public class BindResultCallback implements ResultCallback<Boolean> {
    public final String versionNumber;

    public BindResultCallback(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public void onResult(Boolean result) {
        String str = versionNumber;
        ScaleCache.saveFirmwareVersion(str);
    }
}
