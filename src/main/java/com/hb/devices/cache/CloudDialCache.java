/*
 * Caches watch-face market responses in memory and keeps per-device flags in MMKV storage. The
 * banner, category-list and item-list results sit in static maps whose keys start with a prefix
 * built from the bound device's MAC, the language code and the formatted device version, so a
 * result is found again only for the same device, language and version. A getter returns something
 * only after the matching setter has stored it under the same prefix, and clearAllData empties all
 * three maps. The cloud-request and old-data compatibility flags live in DeviceCache's MMKV
 * instance, while the hot-dial flag and dial count live in the default MMKV instance keyed by the
 * MAC alone.
 */
package com.hb.devices.cache;

import com.brirenia.common.net.response.DialBannerListResult;
import com.brirenia.common.net.response.DialMarketSpecListResult;
import com.brirenia.common.net.response.DialMarketTypeListResult;
import com.tencent.mmkv.MMKV;

import app.device6.StringUtils;
import app.common.CommonUtil;
import app.util.AppUtils;

import java.util.HashMap;

public abstract class CloudDialCache {
    public static final String CLOUND_DIAL_SHOW_HOT = "cloud_dial_show_hot";
    public static final String CLOUND_DIAL_COUNT = "cloud_dial_count";
    public static final String CLOUND_REQUEST_DATA = "cloud_request_data";            //标记是否已经请求过云端服务器下发的数据
    public static final String CLOUND_COMPATIBLE_OLD_CUR_DIAL_DATA = "cloud_compatible_old_cur_dial_data";            //标记是否执行过兼容旧数据的 命令1
    public static final String CLOUND_COMPATIBLE_OLD_DATA = "cloud_compatible_old_data";            //标记是否执行过兼容旧数据的 命令2

    /**
     * Holds the banner result under the prefix plus "banner"; the maps are static, so entries stay
     * until clearAllData runs or the process ends.
     */
    public static HashMap<String, DialBannerListResult> bannerListResultHashMap = new HashMap<>();
    public static HashMap<String, DialMarketTypeListResult> typeListResultHashMap = new HashMap<>();                   //表盘市场分类列表
    public static HashMap<String, DialMarketSpecListResult> specListResultHashMap = new HashMap<>();                   //表盘市场单品列表

    public static void clearAllData() {
        specListResultHashMap.clear();
        typeListResultHashMap.clear();
        bannerListResultHashMap.clear();
    }


    /**
     * Stores one page of a category's items under the prefix followed by typeId, pageSize and
     * pageNumber as text, e.g. typeId "7", size 20, page 1 gives prefix + "7201".
     */
    public static void setSpecListResultHashMap(String typeId, int pageSize, int pageNumber, DialMarketSpecListResult specListResult) {
        String commStr = getCommonStr();
        String key = "" + commStr + typeId + pageSize + pageNumber;
        specListResultHashMap.put(key, specListResult);
    }

    public static void setBannerListResult(DialBannerListResult dialBannerListResult) {
        String key = "" + getCommonStr() + "banner";
        bannerListResultHashMap.put(key, dialBannerListResult);
    }

    /**
     * Returns null when nothing is stored under the current prefix, so a change of device,
     * language or version reads as a cache miss.
     */
    public static DialBannerListResult getBannerListResult() {
        String key = "" + getCommonStr() + "banner";
        if (bannerListResultHashMap.containsKey(key)) {
            return bannerListResultHashMap.get(key);
        }
        return null;
    }

    public static DialMarketSpecListResult getSpecListResultByTypeId(String typeId, int pageSize, int pageNumber) {
        String key = "" + getCommonStr() + typeId + pageSize + pageNumber;
        if (specListResultHashMap.containsKey(key)) {
            return specListResultHashMap.get(key);
        }
        return null;
    }

    public static void setTypeListResult(int pageSize, int pageNumber, DialMarketTypeListResult result) {
        String commStr = getCommonStr();
        String key = "" + commStr + pageSize + pageNumber;
        typeListResultHashMap.put(key, result);
    }

    public static DialMarketTypeListResult getTypeListResult(int pageSize, int pageNumber) {
        String commStr = getCommonStr();
        String key = "" + commStr + pageSize + pageNumber;
        if (typeListResultHashMap.containsKey(key)) {
            return typeListResultHashMap.get(key);
        }
        return null;
    }


    /**
     * The prefix is rebuilt on every call, so it always follows whichever device is bound at that
     * moment.
     */
    private static String getCommonStr() {
        return DeviceCache.getBindMac() + CommonUtil.getLanguageCode()
                + StringUtils.formatDeviceVersion(DeviceCache.getBindDeviceVersion());
    }


    public static boolean isRequestCloudData() {
        // Persistent flag scoped by DeviceCache's common string and the bound MAC; it reads false
        // until setIsRequestCloudData stores a value.
        String key = DeviceCache.getCommStr() + DeviceCache.getBindMac() + CLOUND_REQUEST_DATA;
        return DeviceCache.getMkvCom().getBoolean(key, false);
    }

    public static void setIsRequestCloudData(boolean isRequest) {
        String key = DeviceCache.getCommStr() + DeviceCache.getBindMac() + CLOUND_REQUEST_DATA;
        DeviceCache.getMkvCom().putBoolean(key, isRequest);

    }

    public static boolean isCompatibleOldCurDialData() {
        String key = DeviceCache.getCommStr() + DeviceCache.getBindMac() + CLOUND_COMPATIBLE_OLD_CUR_DIAL_DATA;
        return DeviceCache.getMkvCom().getBoolean(key, false);
    }

    public static void setCloundCompatibleOldCurDialData(boolean isRequest) {
        String key = DeviceCache.getCommStr() + DeviceCache.getBindMac() + CLOUND_COMPATIBLE_OLD_CUR_DIAL_DATA;
        DeviceCache.getMkvCom().putBoolean(key, isRequest);
    }

    public static boolean isCompatibleOldData() {
        String key = DeviceCache.getCommStr() + DeviceCache.getBindMac() + CLOUND_COMPATIBLE_OLD_DATA;
        return DeviceCache.getMkvCom().getBoolean(key, false);
    }

    public static void setIsCompatibleOldData(boolean isRequest) {
        String key = DeviceCache.getCommStr() + DeviceCache.getBindMac() + CLOUND_COMPATIBLE_OLD_DATA;
        DeviceCache.getMkvCom().putBoolean(key, isRequest);
    }

    /**
     * Within this class, saveDialCount can set this flag to true, and only a direct call to
     * updateShowDialHot can change it otherwise.
     */
    public static boolean isShowDialHot() {
        String key = DeviceCache.getBindMac() + CLOUND_DIAL_SHOW_HOT;
        return MMKV.defaultMMKV().getBoolean(key, false);
    }

    public static void updateShowDialHot(boolean isShow) {
        String key = DeviceCache.getBindMac() + CLOUND_DIAL_SHOW_HOT;
        MMKV.defaultMMKV().putBoolean(key, isShow);
    }

    public static void saveDialCount(int count) {
        // A count of zero or less is only logged and never stored, so the last positive count
        // remains the baseline for the next comparison.
        if (count <= 0) {
            AppUtils.setFlagWithInt("返回表盘数量:", count, false);
            return;
        }
        String key = DeviceCache.getBindMac() + CLOUND_DIAL_COUNT;
        int getCount = MMKV.defaultMMKV().getInt(key, 0);
        MMKV.defaultMMKV().putInt(key, count);
        AppUtils.setFlagFromBuilder(new StringBuilder().append("返回表盘数量:").append(count)
                .append(";缓存的数量:"), getCount, false);
        // Only a rise above a nonzero stored count sets the hot flag: stored 3 then 5 sets it,
        // while stored 0 then 5 (the first save) or stored 5 then 5 does not.
        if (getCount >= count || getCount == 0) {
            return;
        }
        updateShowDialHot(true);
    }


}
