/*
 * Runs after a cloud face delete. It asks for a config refresh, then queries the bound device's
 * current dial sort. That result flows through a sort callback and then a cleanup callback that
 * reads this object's face list and callback.
 */
package app.device.dial;

import app.ble.scan.DeviceHelper;
import com.hb.devices.cache.DeviceCache;

import java.util.List;

import app.sport.SportTypeUtils;
import device.callback.ResultCallback;
import app.activity.sync.DialSortManager;

public class CloudFaceDeleteCallback implements ResultCallback {
    public final List faces;
    public final ResultCallback callback;

    public CloudFaceDeleteCallback(List faces, ResultCallback callback) {
        this.faces = faces;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        Boolean ok = (Boolean) result;
        DeviceHelper.notifyRefreshConfig();
        LocalFileCleanupCallback cb = new LocalFileCleanupCallback(this);
        DialSortManager.getInstance().querySort(DeviceCache.getBindMac(),
                DeviceCache.getBindDeviceType(), new CloudSortCallback(cb));
    }
}
