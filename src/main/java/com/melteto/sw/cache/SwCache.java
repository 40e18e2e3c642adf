/*
 * Saves and loads one SwInsertBean as JSON in the store from getMkvCom, under a key made of the
 * getCommStr() prefix plus a fixed suffix.
 */
package com.melteto.sw.cache;

import com.hb.devices.cache.DeviceCache;
import com.melteto.sw.bean.SwInsertBean;

import app.util.AppUtils;

public class SwCache extends DeviceCache {
    public static final String SW_SYNC_DEVICE_DATA_CACHE = "sw_sync_device_data_cache";

    public static SwInsertBean getSyncDeviceCache() {
        String json = getMkvCom().getString(getCommStr() + SW_SYNC_DEVICE_DATA_CACHE, "");
        return (SwInsertBean) AppUtils.fromJson(json, SwInsertBean.class);
    }

    public static void saveSyncDeviceCache(SwInsertBean in) {
        String json = DeviceCache.objectToJsonString(in);
        // Loading reads the same prefixed key, so a saved value only comes back if getCommStr
        // gives the same prefix at both calls.
        getMkvCom().putString(getCommStr() + SW_SYNC_DEVICE_DATA_CACHE, json);
    }
}
