/*
 * Persists one Iw2InsertBean as a JSON string in the key-value store inherited from DeviceCache,
 * under getCommStr() plus a fixed suffix.
 */
package com.melteto.iw2.cache;

import com.hb.devices.cache.DeviceCache;
import com.melteto.iw2.bean.Iw2InsertBean;

import app.util.AppUtils;

public class IW2Cache extends DeviceCache {
    public static final String IW2_SYNC_DEVICE_DATA_CACHE = "iw2_sync_device_data_cache";

    /**
     * 保存设备同步时的数据
     */
    public static void saveSyncDeviceCache(Iw2InsertBean cache) {
        getMkvCom().putString(getCommStr() + IW2_SYNC_DEVICE_DATA_CACHE, objectToJsonString(cache));
    }


    public static Iw2InsertBean getSyncDeviceCache() {
        // Reads the key the save method writes, so both must build it the same way.
        return (Iw2InsertBean) AppUtils.fromJson(getMkvCom().getString(getCommStr() + IW2_SYNC_DEVICE_DATA_CACHE, ""), Iw2InsertBean.class);
    }

}
