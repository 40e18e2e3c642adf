/*
 * Persists device-binding, login, notification, sync and connection state in MMKV's default store
 * through static getters and setters, and the class keeps no instance state. Most keys are a
 * constant suffix behind a prefix built from the saved user id (getCommStr), or from the user id
 * plus the currently bound MAC (getCommStrByDevice). Because of this, saveUserId and saveBindMac
 * must run before any value meant for that user or device is read or written. The bound device,
 * the selected device, notify maps and OTA results are stored as Gson JSON strings, and an empty
 * string means nothing is stored. A version change posts a VersionEvent and a health-data save
 * posts a MainTabChangeEvent on the default EventBus, while deleteDevice resets the binding from
 * DeviceInfoManager's callback.
 */
package com.hb.devices.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.event.MainTabChangeEvent;
import com.hb.devices.event.VersionEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.OTAUpdateResult;
import com.brirenia.letsfit.LetsfitInfo;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import app.account2.UserProfile;
import app.log.AppLogger;
import app.notify.NotifySettingsStore;
import app.common.base.thread.TaskExecutor;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import device.callback.ResultCallback;
import app.device.enums.DialMode;
import app.activity.sync.DeviceInfoManager;
import app.activity.sync.DialSortManager;
import app.activity.sync.UnbindDialTask;
import app.ble.scan.DeviceHelper;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The type Device cache.
 */
public abstract class DeviceCache {
    /**
     * Milliseconds in one day: 24*60*60*1000 = 86,400,000. isSyncSucWithDays multiplies it by a
     * day count to get the allowed gap since the last sync.
     */
    private static final int REFRESH_WITH_OUT_ONE_DAY_SEC = 24 * 60 * 60 * 1000;

    /**
     * Stored without a user prefix, so the login flag is global to the store. saveUserId sets it
     * true and exitAction sets it false.
     */
    private static final String DEVICE_CACHE_USER_LOGIN = "DEVICE_CACHE_USER_LOGIN";
    /**
     * 登录用户的id
     */
    private static final String DEVICE_CACHE_LOGIN_USER_ID = "device_cache_login_user_id";
    /**
     * 本次同步设备时间
     */
    public static final String REFRESH_DATETIME = "refresh_datetime";
    /**
     * The key constants below are suffixes behind a prefix from getCommStr, getCommStrByDevice or
     * getCommByDeviceType. For example, user u1's bind-type key becomes
     * "u1_device_cache_bind_type".
     */
    private static final String IS_EXIST_HEALTHY_DATA = "is_exist_healthy_data";
    private static final String DEVICE_CACHE_IS_BIND = "device_cache_is_bind";
    private static final String DEVICE_CACHE_HAS_BIND = "device_cache_has_bind";
    private static final String DEVICE_CACHE_BIND_ID = "device_cache_bind_id";
    private static final String DEVICE_CACHE_BIND_MAC = "device_cache_bind_mac";
    private static final String DEVICE_CACHE_BIND_NAME = "device_cache_bind_name";
    private static final String DEVICE_CACHE_BIND_TYPE = "device_cache_bind_type";
    private static final String DEVICE_CACHE_BIND_VERSION = "device_cache_bind_version";
    private static final String DEVICE_CACHE_BIND_DEVICE = "device_cache_bind_device";
    private static final String DEVICE_CACHE_BIND_TIME = "device_cache_bind_time";
    /**
     * These two are not used as key suffixes. getBindDeviceTypeByStepCheckWay returns one of them
     * in place of the real bound type.
     */
    private static final String BIND_DEVICE_CHECK_STRID_TYPE_TEST = "bind_device_check_strid_type_test";
    private static final String BIND_DEVICE_CHECK_STRID_TYPE_AUTO = "bind_device_check_strid_type_auto";
    private static final String UPGRADE_BIND_DEVICE_FIRMWARE_VERSION = "upgrade_bind_device_firmware_version";
    public static final String BIND_DEVICE_LAST_ENERGE = "bind_device_last_energe";
    public static final String BIND_DEVICE_UPGRADE_INFO_OTA = "bind_device_upgrade_info_ota";
    public static final String DEVICE_FRAGMENT_SELECT_INFO = "device_fragment_select_info";
    public static final String CONNECT_LAST_SUC_TO_FAIL_TIME = "connect_last_suc_to_fail_time";
    public static final String CONNECT_LAST_TIME = "connect_last_time";
    public static final String CALL_BT = "call_bt";
    public static final String BIND_DEVICE_UPGRADE_INFO = "bind_device_upgrade_info";
    public static final String NOTIFY_STATUS = "notify_status";
    private static final String KEY_NOTIFY = "key_notify";
    private static final String KEY_NOTIFY_CALL_PERMISSIONS_STATUS = "key_notify_call_permissions_status";
    public static final String TODAY_CONFIG_TYPE = "today_config_type";

    /**
     * Unlike the no-argument overload, the prefix is agentId plus an underscore rather than the
     * saved user id, so this reads the same key as isBinded(String).
     */
    public static boolean getIsBind(String agentId) {
        return getMkvCom().getBoolean(getCommStr(agentId) + DEVICE_CACHE_IS_BIND, false);
    }

    public static boolean getIsBind() {
        return getMkvCom().getBoolean(getCommStr() + DEVICE_CACHE_IS_BIND, false);
    }

    /**
     * 保存-固件更新的版本号
     *
     * @param version version
     */
    public static void saveUpgradeFirmwareVersion(String version) {
        AppLogger.logInfo("保存---固件更新的版本号--->" + version, false);
        getMkvCom().putString(getCommStr() + UPGRADE_BIND_DEVICE_FIRMWARE_VERSION, version);
    }

    /**
     * 获取-固件更新的版本号
     *
     * @return version
     */
    public static String getUpgradeFirmwareVersion() {
        String version = getMkvCom().getString(getCommStr() + UPGRADE_BIND_DEVICE_FIRMWARE_VERSION, "");
        AppLogger.logInfo("获取---固件更新的版本号--->" + version, false);
        return version;
    }

    /**
     * 保存-今天【环】的状态
     *
     * @param type 状态
     */
    public static void saveTodayConfigType(int type) {
        AppLogger.logInfo("保存当前【环】的状态： " + type, false);
        getMkvCom().putInt(getCommStr() + TODAY_CONFIG_TYPE, type);
    }

    /**
     * 获取-今天【环】的状态
     *
     * @return 状态
     */
    public static int getTodayConfigType() {
        // Defaults to 1 when no state has been saved for this user.
        int type = getMkvCom().getInt(getCommStr() + TODAY_CONFIG_TYPE, 1);
        AppLogger.logInfo("获取当前【环】的状态: " + type, false);
        return type;
    }

    /**
     * 保存-某个设备拿到固件的版本号
     *
     * @param version version
     */
    public static void saveBindDeviceVersion(String version) {
        // Empty versions are dropped before any lookup, so a blank report never overwrites the
        // cached version or posts an event.
        if (StringUtils.isEmpty(version)) {
            return;
        }
        AppLogger.logInfo("固件版本号---保存---> " + version, false);
        // Compared, ignoring case, against the value stored under the current bound MAC, and only
        // a real change is written and announced. Example: with "1.0.2" stored, an incoming
        // "1.0.3" is saved and posts a VersionEvent carrying the bound device read back from
        // storage, while an incoming "1.0.2" does nothing.
        if (!getBindDeviceVersion().equalsIgnoreCase(version)) {
            AppLogger.logInfo("固件版本号---保存---版本号发生了变化---发出通知---> " + version, false);
            saveBindDeviceVersionStr(version);
            EventBus.getDefault().post(new VersionEvent(getBindDevice()));
        }
    }

    public static String getBindDeviceVersion() {
        // Keyed by user id and current bound MAC, so once saveBindMac changes the MAC this reads a
        // different slot and returns "" until a version is saved there.
        String version = getMkvCom().getString(getCommStrByDevice() + DEVICE_CACHE_BIND_VERSION, "");
        AppLogger.logInfo("固件版本号---获取---> " + version, false);
        return version;
    }

    private static void saveBindDeviceVersionStr(String version) {
        getMkvCom().putString(getCommStrByDevice() + DEVICE_CACHE_BIND_VERSION, version);
    }

    /**
     * 保存-健康数据的状态
     *
     * @param isExistHealthyData 健康数据的状态
     */
    public static void saveExistHealthyData(boolean isExistHealthyData) {
        // The old value is read only for the log. The MainTabChangeEvent is posted on every save,
        // even when the value has not changed.
        AppLogger.logInfo("保存---是否存在健康数据---> oldStatus: " + isExistHealthyData() + " --- > " + isExistHealthyData, false);
        getMkvCom().putBoolean(getCommStr() + IS_EXIST_HEALTHY_DATA, isExistHealthyData);
        EventBus.getDefault().post(new MainTabChangeEvent());
    }

    /**
     * 获取-健康数据的状态
     *
     * @return boolean
     */
    public static boolean isExistHealthyData() {
        boolean isExist = getMkvCom().getBoolean(getCommStr() + IS_EXIST_HEALTHY_DATA, false);
        AppLogger.logInfo("获取---是否存在健康数据--->" + isExist, false);
        return isExist;
    }

    public static MMKV getMkvCom() {
        // Every accessor goes through this one default instance, so all keys share one namespace
        // and are told apart only by their prefixes.
        return MMKV.defaultMMKV();
    }

    private static void setLoginStatus(boolean isLogin) {
        getMkvCom().putBoolean(DEVICE_CACHE_USER_LOGIN, isLogin);
    }

    public static boolean isLogin() {
        return getMkvCom().getBoolean(DEVICE_CACHE_USER_LOGIN, false);
    }


    public static void exitAction() {
        // Only the login flag is cleared. The saved user id stays, so prefixed keys still resolve
        // to the last user's values.
        setLoginStatus(false);
    }

    /**
     * 清除绑定设备信息
     */
    public static void clearBindInfo() {
        DeviceSetCache.unBindAction();
        saveBindDeviceType("");
        // saveBindDeviceId also rewrites the stored device JSON with the empty id, and the
        // saveBindDevice call below then replaces that JSON with an empty device.
        saveBindDeviceId("");
        saveBindName("");
        // Must run before saveBindMac(""), because the version key contains the bound MAC.
        // Clearing the MAC first would blank a different key and leave the old device's version in
        // place.
        saveBindDeviceVersionStr("");
        // Resets the copy of the type held in LetsfitInfo alongside the stored one.
        LetsfitInfo.bindDeviceType = "";
        saveBindDevice(new HbBleDevice());
        saveBindMac("");
        AppLogger.logInfo("清除了设备绑定信息---", false);
    }

    public static void deleteDevice(String deviceId, final String bindMac) {
        // Both ids are required. If either is empty, nothing is deleted and the callback below
        // never runs.
        if (StringUtils.isEmpty(bindMac) || StringUtils.isEmpty(deviceId)) {
            return;
        }
        DeviceInfoManager manager = DeviceInfoManager.getInstance();
        manager.deleteLocalDevice(deviceId, bindMac, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // The callback's result is not checked. Local bind state is reset only when the
                // deleted MAC matches the current bound MAC, ignoring case; deleting any other
                // device leaves the binding untouched.
                if (bindMac.equalsIgnoreCase(getBindMac())) {
                    saveIsBind(false);
                    DeviceSetCache.setIsNeedModifyDeviceParam(true);
                    // These resets run before clearBindInfo because the notify keys are built from
                    // the bind type and MAC that clearBindInfo empties. Running them afterwards
                    // would switch notifications off under a different key.
                    saveBindDeviceTime(0);
                    saveAllNotifyStatus(false);
                    AccountBean accountInfo = UserProfile.accountInfo;
                    if (accountInfo != null) {
                        NotifySettingsStore.clearNotifyStatus(accountInfo.uid);
                    }
                    clearBindInfo();
                } else {
                    AppLogger.logError("【提示】非当前绑定设备，不清除绑定信息", true);
                }
                AppLogger.logInfo("云表盘解除绑定 bingMac=" + bindMac, false);
                DialSortManager dialSortManager = DialSortManager.getInstance();
                // The dial unbind task is queued on every callback with the deleted MAC, whether
                // or not it matched the bound device.
                TaskExecutor.execute(new UnbindDialTask(dialSortManager, bindMac, null));
            }
        });

    }

    /**
     * 保存绑定设备信息
     *
     * @param deviceData 绑定的设备，保存时设为手环模式
     */
    public static void saveBindDevice(HbBleDevice deviceData) {
        // Changes the caller's object: modeEnum is forced to HAND_MODE before serializing, so the
        // stored JSON always carries that mode.
        deviceData.modeEnum = DialMode.HAND_MODE;
        getMkvCom().putString(getCommStr() + DEVICE_CACHE_BIND_DEVICE, objectToJsonString(deviceData));
    }

    public static boolean isNotifyCallBtDialog() {
        // Keyed per user and bound MAC. It stays false until setNotifyCallBtDialog runs for that
        // device, and nothing in this class sets it back to false.
        return MMKV.defaultMMKV().getBoolean(getCommStrByDevice() + CALL_BT, false);
    }

    public static void setNotifyCallBtDialog() {
        MMKV.defaultMMKV().putBoolean(getCommStrByDevice() + CALL_BT, true);
    }

    public static boolean isBinded() {
        return getMkvCom().getBoolean(getCommStr() + DEVICE_CACHE_IS_BIND, false);
    }

    public static boolean isBinded(String agentId) {
        return getMkvCom().getBoolean(agentId + "_" + DEVICE_CACHE_IS_BIND, false);
    }

    public static void saveIsBind(boolean isBind) {
        // The HAS_BIND flag is only ever written as true, so hasBinded stays true after an unbind
        // and records whether this user has ever bound a device.
        getMkvCom().putBoolean(getCommStr() + DEVICE_CACHE_IS_BIND, isBind);
        if (isBind) {
            getMkvCom().putBoolean(getCommStr() + DEVICE_CACHE_HAS_BIND, isBind);
        }
    }

    public static boolean hasBinded() {
        return getMkvCom().getBoolean(getCommStr() + DEVICE_CACHE_HAS_BIND, false);
    }

    public static void setDeviceFragmentSelectInfo(HbBleDevice device) {
        AppLogger.logJson("保存---选中的设备信息--->", device, false);
        String gsonStr = objectToJsonString(device);
        // objectToJsonString turns a null device into "", which getDeviceFragmentSelectInfo reads
        // back as a new empty device.
        getMkvCom().putString(getCommStr() + DEVICE_FRAGMENT_SELECT_INFO, gsonStr);
    }

    /**
     * 获取-选中的设备信息
     *
     * @return 选中的设备
     */
    public static HbBleDevice getDeviceFragmentSelectInfo() {
        HbBleDevice device;
        String objectStr = getMkvCom().getString(getCommStr() + DEVICE_FRAGMENT_SELECT_INFO, "");
        if (StringUtils.isEmpty(objectStr)) {
            device = new HbBleDevice();
        } else {
            device = new Gson().fromJson(objectStr, HbBleDevice.class);
        }
        return device;
    }

    /**
     * 获取-当前绑定设备
     *
     * @return 当前绑定的设备
     */
    public static HbBleDevice getBindDevice() {
        HbBleDevice device;
        String objectStr = getMkvCom().getString(getCommStr() + DEVICE_CACHE_BIND_DEVICE, "");
        // When nothing is stored, the result is a new empty HbBleDevice rather than null.
        if (StringUtils.isEmpty(objectStr)) {
            device = new HbBleDevice();
        } else {
            device = new Gson().fromJson(objectStr, HbBleDevice.class);
        }
        return device;
    }

    /**
     * 获取-当前绑定的设备类型
     *
     * @return 设备类型
     */
    public static String getBindDeviceType() {
        return getMkvCom().getString(getCommStr() + DEVICE_CACHE_BIND_TYPE, "");
    }

    /**
     * 获取-当前绑定的设备类型[区分自动模式和测试模式]
     *
     * @return 空字符串，或测试模式/自动模式的类型
     */
    public static String getBindDeviceTypeByStepCheckWay() {
        String originBindType = getMkvCom().getString(getCommStr() + DEVICE_CACHE_BIND_TYPE, "");
        //重新判断真正绑定的设备类型
        if (TextUtils.isEmpty(originBindType)) {
            return originBindType;
        }
        // Maps any non-empty type to one of two fixed markers. It returns the test marker when
        // SelroVikType reports test stride checking and the auto marker otherwise, never the
        // stored type itself.
        if (SelroVikType.isSupportTestCheckStride(originBindType)) {
            originBindType = BIND_DEVICE_CHECK_STRID_TYPE_TEST;
        } else {
            originBindType = BIND_DEVICE_CHECK_STRID_TYPE_AUTO;
        }
        return originBindType;
    }

    public static void saveBindDeviceType(String deviceType) {
        getMkvCom().putString(getCommStr() + DEVICE_CACHE_BIND_TYPE, deviceType);
    }

    /**
     * 获取-当前绑定的设备id
     *
     * @return String
     */
    public static String getBindDeviceId() {
        return getMkvCom().getString(getCommStr() + DEVICE_CACHE_BIND_ID, "");
    }

    public static void saveBindDeviceId(String bindDeviceId) {
        getMkvCom().putString(getCommStr() + DEVICE_CACHE_BIND_ID, bindDeviceId);
        // Keeps the deviceId inside the stored device JSON in step with the separate id key: read,
        // update, then write back, which also forces HAND_MODE.
        HbBleDevice bindDevice = getBindDevice();
        bindDevice.deviceId = bindDeviceId;
        saveBindDevice(bindDevice);
    }

    /**
     * 获取-当前绑定的设备mac地址
     *
     * @return String
     */
    public static String getBindMac() {
        return getMkvCom().getString(getCommStr() + DEVICE_CACHE_BIND_MAC, "");
    }

    public static void saveBindMac(String mac) {
        getMkvCom().putString(getCommStr() + DEVICE_CACHE_BIND_MAC, mac);
    }

    public static String getBindName() {
        return getMkvCom().getString(getCommStr() + DEVICE_CACHE_BIND_NAME, "");
    }

    public static void saveBindName(String name) {
        getMkvCom().putString(getCommStr() + DEVICE_CACHE_BIND_NAME, name);
    }

    public static void saveNotifyStatus(boolean isOpen) {
        // Uses getCommByDeviceType, so whether the key is per user or per user and MAC depends on
        // the bound type. Changing the type or MAC before reading switches to a different slot.
        getMkvCom().putBoolean(getCommByDeviceType() + NOTIFY_STATUS, isOpen);
    }

    public static boolean getNotifyStatus() {
        return getMkvCom().getBoolean(getCommByDeviceType() + NOTIFY_STATUS, false);
    }

    public static void saveCallPermissionsStatus(int status) {
        getMkvCom().putInt(getCommStr() + KEY_NOTIFY_CALL_PERMISSIONS_STATUS, status);
    }

    public static int getCallPermissionsStatus() {
        // Defaults to 0 when nothing has been saved for this user.
        return getMkvCom().getInt(getCommStr() + KEY_NOTIFY_CALL_PERMISSIONS_STATUS, 0);
    }

    public static void saveAllNotifyStatus(boolean isOpen) {
        // Writes the master switch, then loads the per-item map (or its default), sets every entry
        // to isOpen and saves the map back under the same prefix.
        saveNotifyStatus(isOpen);
        Map<Integer, Boolean> map = getNotifyListStatus();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(isOpen);
        }
        saveNotifyListStatus(map);
    }

    public static void saveNotifyListStatus(Map<Integer, Boolean> map) {
        String jsonStr = new Gson().toJson(map);
        getMkvCom().putString(getCommByDeviceType() + KEY_NOTIFY, jsonStr);
    }

    public static Map<Integer, Boolean> getNotifyListStatus() {
        String json = getMkvCom().getString(getCommByDeviceType() + KEY_NOTIFY, "");
        Map<Integer, Boolean> notifyStatusMap;
        if (!TextUtils.isEmpty(json)) {
            // The TypeToken makes Gson rebuild Integer keys from the JSON object's string keys.
            notifyStatusMap = new Gson().fromJson(json, new TypeToken<Map<Integer, Boolean>>() {
            }.getType());
        } else {
            // Used when nothing is stored: the LinkedHashMap keeps insertion order 1, 2, 3 with
            // values false, true, false. This default is not persisted until saveNotifyListStatus
            // runs.
            notifyStatusMap = new LinkedHashMap<>();
            notifyStatusMap.put(1, false);
            notifyStatusMap.put(2, true);
            notifyStatusMap.put(3, false);
        }

        return notifyStatusMap;
    }

    public static long getBindDeviceTime() {
        return getMkvCom().getLong(getCommStr() + DEVICE_CACHE_BIND_TIME, 0);
    }

    public static void saveBindDeviceTime(long time) {
        AppLogger.logInfo("保存设备绑定时间---> " + time, false);
        getMkvCom().putLong(getCommStr() + DEVICE_CACHE_BIND_TIME, time);
    }

    public static int getBindDeviceEnerge(String mac) {
        // Reads by an explicit MAC, while saveBindDeviceEnerge writes under the current bound MAC,
        // so the two meet only when mac equals getBindMac(). Defaults to 0.
        int time = getMkvCom().getInt(getCommStrByDevice(mac) + BIND_DEVICE_LAST_ENERGE, 0);
        AppLogger.logInfo("设备电量---获取---> " + time, false);
        return time;
    }

    public static void saveBindDeviceEnerge(int energe) {
        getMkvCom().putInt(getCommStrByDevice() + BIND_DEVICE_LAST_ENERGE, energe);
    }

    public static String getUserId() {
        return getMkvCom().getString(DEVICE_CACHE_LOGIN_USER_ID, "");
    }

    public static void saveUserId(String userId) {
        // Marks the user as logged in before storing the id, so every key prefix built afterwards
        // uses this id.
        setLoginStatus(true);
        getMkvCom().putString(DEVICE_CACHE_LOGIN_USER_ID, userId);
    }

    public static void saveBindDeviceUpgradeInfo(String deviceType, OTAUpdateResult updateInfo) {
        // Keyed by device type alone with no user prefix, so a cached OTA result is shared by
        // every user of that type.
        getMkvCom().putString(deviceType + BIND_DEVICE_UPGRADE_INFO_OTA, objectToJsonString(updateInfo));
    }

    public static OTAUpdateResult getBindDeviceUpgradeInfo(String deviceType) {
        String updateInfoJson = getMkvCom().getString(deviceType + BIND_DEVICE_UPGRADE_INFO_OTA, "");
        // With nothing stored, the empty string is parsed, for which Gson returns null, so callers
        // receive null.
        OTAUpdateResult updateInfo = new Gson().fromJson(updateInfoJson, OTAUpdateResult.class);
        DeviceHelper.logObject(deviceType + " ---本地保存的更新信息为---> ", updateInfo, false);
        return updateInfo;
    }

    public static long getConnectLastSucToFailTime() {
        long time = getMkvCom().getLong(getCommStr() + CONNECT_LAST_SUC_TO_FAIL_TIME, 0);
        // The timestamp is formatted for the log only when positive; 0 means no time was recorded.
        String timeStamp = time > 0 ? " --- " + DateUtils2.formatDateTime(String.valueOf(time)) : "";
        AppLogger.logInfo("获取--上一次连接成功到连接失败的时间---> " + time + timeStamp, false);
        return time;
    }

    public static void saveConnectLastSucToFailTime(long time) {
        String timeStamp = time > 0 ? " --- " + DateUtils2.formatDateTime(String.valueOf(time)) : "";
        AppLogger.logInfo("保存--上一次连接成功到连接失败的时间---> " + time + timeStamp, false);
        getMkvCom().putLong(getCommStr() + CONNECT_LAST_SUC_TO_FAIL_TIME, time);
    }

    public static void saveConnectLastTime() {
        // Stores the current wall-clock time in epoch milliseconds, per user.
        getMkvCom().putLong(getCommStr() + CONNECT_LAST_TIME, System.currentTimeMillis());
    }

    public static long getConnectLastTime() {
        return getMkvCom().getLong(getCommStr() + CONNECT_LAST_TIME, 0L);
    }

    public static String getCommByDeviceType() {
        String deviceType = getBindDeviceType();
        // Types that SelroVikType reports as IDoo use per-user keys. Every other type also scopes
        // its keys to the bound MAC.
        if (SelroVikType.isIDooDevice(deviceType)) {
            return getCommStr();
        } else {
            return getCommStrByDevice();
        }
    }

    public static String getCommStr() {
        // Example: user id u1 gives the prefix "u1_".
        return getUserId() + "_";
    }

    /**
     * Gets comm str by device.
     *
     * @return the str
     */
    public static String getCommStrByDevice() {
        // Example: user id u1 and bound MAC m1 give "u1_m1_", so its version key becomes
        // "u1_m1_device_cache_bind_version".
        return getUserId() + "_" + getBindMac() + "_";
    }

    /**
     * Gets comm str.
     *
     * @param key the str
     * @return the str
     */
    private static String getCommStr(String key) {
        // Ignores the saved user id; the caller's key alone forms the prefix.
        return key + "_";
    }

    /**
     * Gets comm str by device.
     *
     * @param mac the str
     * @return the str
     */
    public static String getCommStrByDevice(String mac) {
        return getUserId() + "_" + mac + "_";
    }

    /**
     * Is sync suc with days boolean.
     *
     * @param day the day
     * @return the boolean
     */
    public static boolean isSyncSucWithDays(int day) {
        // The last sync time defaults to 0, so a user who has never synced is out of range for any
        // small day count.
        long lastSyncTime = getMkvCom().getLong(getCommStr() + REFRESH_DATETIME, 0);
        long curTime = new Date().getTime();
        // Example: day = 2 allows 2 × 86,400,000 = 172,800,000 ms. A last sync 30 hours ago
        // (108,000,000 ms) counts as synced; one 50 hours ago (180,000,000 ms) does not.
        boolean isSync = curTime - lastSyncTime <= REFRESH_WITH_OUT_ONE_DAY_SEC * day;
        AppLogger.logInfo(day + "天内是否同步：" + isSync, false);
        return isSync;
    }

    /**
     * Refresh sync date time.
     */
    public static void refreshSyncDateTime() {
        refreshSyncDateTime(new Date().getTime());
    }

    /**
     * Refresh sync date time.
     *
     * @param time the time
     */
    public static void refreshSyncDateTime(long time) {
        // Stored per user rather than per device, so isSyncSucWithDays sees one sync time
        // whichever device is bound.
        getMkvCom().putLong(getCommStr() + REFRESH_DATETIME, time);
    }

    public static String objectToJsonString(Object onsDto) {
        String jsonStr = "";
        // A null object becomes "", which the readers here treat as nothing stored.
        if (onsDto != null) {
            jsonStr = new Gson().toJson(onsDto);
        }
        return jsonStr;
    }

    public static String getBindDeviceVersion(String mac) {
        // Same key layout as getBindDeviceVersion() but with an explicit MAC, so another device's
        // cached version can be read without rebinding.
        String version = getMkvCom().getString(getCommStrByDevice(mac) + DEVICE_CACHE_BIND_VERSION, "");
        AppLogger.logInfo("固件版本号---获取---> " + version, false);
        return version;
    }
}
