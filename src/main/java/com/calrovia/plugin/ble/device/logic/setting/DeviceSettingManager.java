/*
 * A lazily created singleton that keeps DeviceCallbackEntry objects in a map. Entries are keyed by
 * the MAC as normalized by AddressUtils.normalizeMac, with colons stripped. Because register and
 * setDeviceMac build keys the same way, any two addresses that normalize alike reach the same
 * entry.
 */
package com.calrovia.plugin.ble.device.logic.setting;

import android.os.Handler;
import android.text.TextUtils;

import com.calrovia.plugin.ble.link.logging.BaseManager;
import com.calrovia.ble.util.AddressUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 按 mac 管理设备回调缓存
 */
public class DeviceSettingManager extends BaseManager {
    /**
     * The skip-list map keeps keys sorted and rejects null keys; empty MACs are filtered out
     * before any key is built.
     */
    private Map devices = new ConcurrentSkipListMap();
    private static DeviceSettingManager instance;

    private DeviceSettingManager() {

    }

    /**
     * 获取单例
     */
    public static synchronized DeviceSettingManager getGattClient() {
        // The method is synchronized, so concurrent first calls create only one instance.
        if (instance == null) {
            instance = new DeviceSettingManager();
        }
        return instance;
    }

    public DeviceCallbackEntry setDeviceMac(String mac) {
        if (TextUtils.isEmpty(mac)) return null;
        mac = AddressUtils.normalizeMac(mac).replace(":", "");

        // Returns null when no entry is registered under the normalized key.
        return (DeviceCallbackEntry) devices.get(mac);
    }

    /**
     * 监听对象
     */
    public void register(String mac, Handler handler) {
        if (TextUtils.isEmpty(mac)) return;

        String key = AddressUtils.normalizeMac(mac).replace(":", "");

        // A new entry replaces any earlier one, so each key holds at most one entry and the latest
        // registration wins.
        if (devices.containsKey(key)) {
            devices.remove(key);
        }

        // The entry keeps the MAC exactly as passed, not the normalized key.
        DeviceCallbackEntry cache = new DeviceCallbackEntry(mac, handler);
        devices.put(key, cache);
    }
}
