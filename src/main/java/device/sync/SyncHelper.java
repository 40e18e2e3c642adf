package device.sync;

import scale.cache.ScaleCache;

/**
 * 同步状态: the device caches' checks (isSyncingWithToast ...) under the name the dial code uses.
 */
public abstract class SyncHelper extends ScaleCache {
}
