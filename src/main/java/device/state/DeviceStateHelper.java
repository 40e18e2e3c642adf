package device.state;

import scale.cache.ScaleCache;

/**
 * 设备是否忙
 */
public class DeviceStateHelper {

    /**
     * Whether the device is busy syncing; with toast the user is told so.
     */
    public static boolean isBusy(boolean toast) {
        return ScaleCache.isSyncingWithToast(toast);
    }
}
