/*
 * Key-value cache helpers built on DeviceCache. Each method writes or reads one JSON string under
 * a prefixed key in the store returned by getMkvCom. Function-table keys use getCommStrByDevice,
 * for either the bound device or a given device type, while the sync key uses getCommStr. A read
 * defaults to an empty string. getBindFunctionTable replaces a null fromJson result with a new
 * FunctionTableBean, but getSyncDeviceCache returns fromJson's result unchanged. getDeviceBaseInfo
 * builds a record from the bound-device fields, but when connected it returns the settings
 * manager's info instead.
 */
package com.selrovik.idoo.cache;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.FunctionTableBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.selrovik.idoo.bean.InsertSyncBean;

import app.util.AppUtils;
import app.common.CommonUtil;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;

/**
 * 缓存
 *
 */
public class IDooCache extends DeviceCache {


    //--------文件存储 的key--------
    /**
     * 缓存设备的功能列表 注意加上设备名称
     */
    public static final String BIND_DEVICE_FUNCTION_TABLE = "bind_device_function_table";
    /**
     * 缓存同步的设备数据
     */
    public static final String IDOO_SYNC_DEVICE_DATA_CACHE = "iDoo_sync_device_data_cache";


    /**
     * 缓存一级功能列表
     */
    public static void saveBindFunctionTable(FunctionTableBean bean) {
        getMkvCom().putString(getCommStrByDevice() + BIND_DEVICE_FUNCTION_TABLE, objectToJsonString(bean));
    }

    /**
     * Same as above, but keyed by the given device type instead of the bound device.
     */
    public static void saveBindFunctionTable(String  deviceType,FunctionTableBean bean) {
        getMkvCom().putString(getCommStrByDevice(deviceType) + BIND_DEVICE_FUNCTION_TABLE, objectToJsonString(bean));
    }
    /**
     * 获取一级的功能列表
     */
    public static FunctionTableBean getBindFunctionTable() {
        String value = getMkvCom().getString(getCommStrByDevice() + BIND_DEVICE_FUNCTION_TABLE, "");
        FunctionTableBean temp = (FunctionTableBean) AppUtils.fromJson(value, FunctionTableBean.class);
        if (temp == null) {
            temp = new FunctionTableBean();
        }
        DialManager.logObject("当前设备的功能为---> ", temp);
        return temp;
    }

    /**
     * 生产的设备基本信息
     *
     * @return 当前连接的设备
     */
    public static DeviceBaseInfo getDeviceBaseInfo() {
        // This record is built on every call but is only returned when not connected.
        DeviceBaseInfo deviceBaseInfo = new DeviceBaseInfo();
        deviceBaseInfo.d_mac = getBindMac();
        deviceBaseInfo.deviceId = getBindDeviceId();
        deviceBaseInfo.d_name = getBindName();
        deviceBaseInfo.d_type = getBindDeviceType();
        // Appending an empty string turns the version value into text.
        deviceBaseInfo.firmwareVersion = getBindDeviceVersion() + "";
        deviceBaseInfo.deviceType = getBindDeviceType();
        deviceBaseInfo.iconId = CommonUtil.getDeviceImageRes(deviceBaseInfo.deviceType);
        if (ConnectCache.isConnected()) {
            return DeviceSettingManager.getInstance().getDeviceInfo();
        } else {
            return deviceBaseInfo;
        }
    }

    //-------------iDoo设备的缓存----------------------

    /**
     *缓存同步数据
     * @param cache 注意为空的情况要传入null
     */
    public static void saveSyncDeviceCache(InsertSyncBean cache) {
        // InsertSyncBean.clear passes null here to reset this entry.
        getMkvCom().putString(getCommStr() + IDOO_SYNC_DEVICE_DATA_CACHE, objectToJsonString(cache));
    }

    /**
     *获取同步数据缓存
     */
    public static InsertSyncBean getSyncDeviceCache() {
        String value = getMkvCom().getString(getCommStr() + IDOO_SYNC_DEVICE_DATA_CACHE, "");
        return (InsertSyncBean) AppUtils.fromJson(value, InsertSyncBean.class);
    }
}
