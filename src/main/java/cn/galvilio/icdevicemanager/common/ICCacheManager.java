package cn.galvilio.icdevicemanager.common;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 内存缓存, emptied when the SDK is shut down.
 */
public class ICCacheManager {
    private static ICCacheManager instance;

    private final Map<String, Object> cache = new HashMap<>();

    public static synchronized ICCacheManager shared() {
        if (instance == null) {
            instance = new ICCacheManager();
        }
        return instance;
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    public synchronized Object get(String key) {
        return cache.get(key);
    }

    public void deInit() {
        synchronized (this) {
            cache.clear();
        }
        synchronized (ICCacheManager.class) {
            instance = null;
        }
    }
}
