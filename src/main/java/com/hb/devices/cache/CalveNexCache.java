/*
 * Persists step-length measurement data for the bound device in the DeviceCache.getMkvCom()
 * key-value store, mostly as JSON. Auto-measured GPS records live in one map keyed by start time.
 * Every public method that changes that map reads all of it through getAutoMeasureMap, edits the
 * copy and writes the whole map back with setAutoMeasureMap. getAutoMeasure later picks one stored
 * record by MAC, start-time window and distance. Separate keys hold two boolean flags, a single
 * manual test result and a history map with one entry per sport type.
 */
package com.hb.devices.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hb.devices.bo.gps.GpsMatchBean;
import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.bo.measure.CalveNexBean;
import com.brirenia.common.bean.SelroVikType;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 跑步机器跟随--步长测量
 */
public class CalveNexCache {
    /**
     * 是否允许跑步机器跟随--步长测量--后台收集gps数据
     */
    public static final String IS_ALLOW_BACK_COLLECT_GPS = "is_allow_back_collect_gps";

    /**
     * 跑步机器跟随--步长测量--自动测量结果--log记录
     */
    public static final String STEP_MEASURE_AUTO_LOG_List = "step_measure_auto_log_list";

    /**
     * 跑步机器跟随--步长测量--自动测量结果--log记录--当前是否正在测量
     */
    public static final String STEP_MEASURE_IS_START = "step_measure_is_start";

    /**
     * 删除gps数据为空或全部为空点的记录
     */
    public static void clearNullData() {
        // A record is dropped when CommonUtil.isEmptyList reports its gpsList empty, or when every
        // point in the list is null or reports isEmpty().
        Map<Long, CalveNexAutoBean> autoMeasureBeans = getAutoMeasureMap();
        Iterator<Map.Entry<Long, CalveNexAutoBean>> iterator = autoMeasureBeans.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, CalveNexAutoBean> next = iterator.next();
            CalveNexAutoBean bean = next.getValue();
            if (CommonUtil.isEmptyList(bean.gpsList)) {
                iterator.remove();
            } else {
                // Stays true only if no point is both non-null and non-empty; points [null, empty
                // point] remove the record, while [null, one real point] keep it.
                boolean allEmpty = true;
                for (StepLatLon latLon : bean.gpsList) {
                    if (latLon != null && !latLon.isEmpty()) {
                        allEmpty = false;
                    }
                }
                if (allEmpty) {
                    iterator.remove();
                }
            }
        }
        // The map is written back even when nothing was removed.
        setAutoMeasureMap(autoMeasureBeans);
    }

    public static void delMeasureDataByDate(CalveNexAutoBean autoBean) {
        if (autoBean != null) {
            Map<Long, CalveNexAutoBean> autoMeasureBeans = getAutoMeasureMap();
            Iterator<Map.Entry<Long, CalveNexAutoBean>> iterator = autoMeasureBeans.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, CalveNexAutoBean> next = iterator.next();
                CalveNexAutoBean value = next.getValue();
                // Both the MAC (compared ignoring case) and the exact start time must match, and
                // autoBean.mac must be non-null; a null autoBean leaves storage untouched.
                if (value != null && autoBean.mac.equalsIgnoreCase(value.mac) && autoBean.startTime == value.startTime) {
                    iterator.remove();
                }
            }
            setAutoMeasureMap(autoMeasureBeans);
        }
    }

    /**
     * 保存自动测量结果，以开始时间作为key
     */
    public static void saveAutoMeasure(CalveNexAutoBean autoMeasureBean) {
        // Records with a start time of zero or less are ignored; a later save with the same start
        // time replaces the earlier record whatever its MAC.
        if (autoMeasureBean != null && autoMeasureBean.startTime > 0) {
            Map<Long, CalveNexAutoBean> autoMeasureBeans = getAutoMeasureMap();
            autoMeasureBeans.put(autoMeasureBean.startTime, autoMeasureBean);
            setAutoMeasureMap(autoMeasureBeans);
        }
    }

    /**
     * 按设备mac、开始时间和距离查找本地保存的自动测量结果
     *
     * @param matchBean 匹配条件，为空时使用默认值
     * @param distance  当前记录运动距离
     */
    public static CalveNexAutoBean getAutoMeasure(GpsMatchBean matchBean, long startTime, long endTime, int distance, String mac) {
        // A fresh GpsMatchBean supplies the default window and distance limits.
        if (matchBean == null) {
            matchBean = new GpsMatchBean();
        }
        Map<Long, CalveNexAutoBean> autoMeasureBeans = getAutoMeasureMap();

        DeviceHelper.logObject(startTime + "---" + endTime + "---" + distance + "---" + mac + "---本地保存的步长gps数据---> ", autoMeasureBeans, false);

        // Returns the first match in the decoded map's iteration order, or null; a null mac
        // matches nothing because equalsIgnoreCase(null) is false.
        for (Map.Entry<Long, CalveNexAutoBean> next : autoMeasureBeans.entrySet()) {
            CalveNexAutoBean value = next.getValue();
            if (value != null && value.mac.equalsIgnoreCase(mac)) {
                // For IW1LiteP and E22 bound device types only the start-time window is checked,
                // never the distance.
                if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                    // Keys and startTime are compared in milliseconds: with maxStartTimeSecond 60
                    // the window is 60000, so key 1000000 matches startTime 1030000 (difference
                    // 30000) but not 1070000.
                    if (Math.abs(next.getKey() - startTime) < matchBean.maxStartTimeSecond * 1000) {
                        return value;
                    }
                } else {
                    if (Math.abs(next.getKey() - startTime) < matchBean.maxStartTimeSecond * 1000) {
                        // Accepts when the distances differ by less than maxDistance or the
                        // current distance reaches the stored one: with stored 1000 and
                        // maxDistance 200, distance 900 (difference 100) and 1200 (at least 1000)
                        // pass, while 700 fails both tests.
                        if (((Math.abs(distance - value.distance) < matchBean.maxDistance)) || (distance >= (int) (value.distance))) {
                            return value;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * 记录已经保存的步长数据
     * 根据时间戳作为gps轨迹的key值
     */
    private static void setAutoMeasureMap(Map<Long, CalveNexAutoBean> autoMeasureBeans) {
        DeviceHelper.logObject("保存--自动校准步长---> ", autoMeasureBeans, false);
        // The storage key is the getCommStrByDevice() prefix plus STEP_MEASURE_AUTO_LOG_List, so
        // each prefix keeps its own map.
        DeviceCache.getMkvCom().putString(DeviceCache.getCommStrByDevice() + STEP_MEASURE_AUTO_LOG_List, DeviceCache.objectToJsonString(autoMeasureBeans));
    }

    private static Map<Long, CalveNexAutoBean> getAutoMeasureMap() {
        String result = DeviceCache.getMkvCom().getString(DeviceCache.getCommStrByDevice() + STEP_MEASURE_AUTO_LOG_List, "");
        Map<Long, CalveNexAutoBean> stepBean = new Gson().fromJson(result, new TypeToken<Map<Long, CalveNexAutoBean>>() {
        }.getType());
        // Gson yields null for the empty default string, so an unset key becomes an empty map and
        // callers never receive null.
        if (stepBean == null) {
            stepBean = new HashMap<>();
        }
        return stepBean;
    }

    /**
     * 是否允许跑步机器跟随--步长测量--后台收集gps数据
     */
    public static boolean isAllowBackCollectGps() {
        // Keyed with getCommStr() rather than getCommStrByDevice(), unlike the measurement data;
        // false until set.
        return DeviceCache.getMkvCom().getBoolean(DeviceCache.getCommStr() + IS_ALLOW_BACK_COLLECT_GPS, false);
    }

    /**
     * 是否允许跑步机器跟随--步长测量--后台收集gps数据
     */
    public static void setIsAllowBackCollectGps(boolean result) {
        DeviceCache.getMkvCom().putBoolean(DeviceCache.getCommStr() + IS_ALLOW_BACK_COLLECT_GPS, result);
    }

    /**
     * 跑步机器跟随--步长测量--自动测量结果--log记录--当前是否正在测量
     */
    public static boolean isCalveNex() {
        // The bound MAC is part of the key, so the flag is kept separately for each bound device;
        // false until set.
        return DeviceCache.getMkvCom().getBoolean(DeviceCache.getCommStr() + DeviceCache.getBindMac() + STEP_MEASURE_IS_START, false);
    }

    /**
     * 跑步机器跟随--步长测量--自动测量结果--log记录--当前是否正在测量
     */
    public static void setIsCalveNex(boolean result) {
        DeviceCache.getMkvCom().putBoolean(DeviceCache.getCommStr() + DeviceCache.getBindMac() + STEP_MEASURE_IS_START, result);
    }

    //手动校验测试的步长

    /**
     * 手动校验测试的步长的key
     */
    public static final String STEP_MEASURE_TRAIN_TEST_LOG = "step_measure_train_test_log";

    /**
     * 手动校验测试的步长
     */
    public static void saveCalveNexTest(CalveNexBean calveNexBean) {
        DeviceHelper.logObject("保存--手动校准步长---> ", calveNexBean, false);
        // Only one manual test result is kept; each save overwrites the previous one.
        DeviceCache.getMkvCom().putString(DeviceCache.getCommStrByDevice() + STEP_MEASURE_TRAIN_TEST_LOG, DeviceCache.objectToJsonString(calveNexBean));
    }

    /**
     * 手动校验测试的步长
     */
    public static CalveNexBean getCalveNexTest() {
        String result = DeviceCache.getMkvCom().getString(DeviceCache.getCommStrByDevice() + STEP_MEASURE_TRAIN_TEST_LOG, "");
        // The decoded bean is returned without a null check.
        CalveNexBean stepTestBean = (CalveNexBean) AppUtils.fromJson(result, CalveNexBean.class);
        DeviceHelper.logObject("获取--手动校准步长---> ", stepTestBean, false);
        return stepTestBean;
    }

    //步长测量历史记录
    /**
     * 步长测量历史记录
     */
    public static final String STEP_MEASURE_TRAIN_HISTORY_MAP = "step_measure_train_history_map";

    /**
     * 步长测量历史记录，按运动类型保存
     */
    public static void saveCalveNexHistory(CalveNexBean calveNexBean) {
        // One entry per sport type; a new measurement for the same type replaces the old one.
        // calveNexBean must be non-null.
        Map<Integer, CalveNexBean> saveList = getCalveNexHistory();
        if (saveList == null) {
            saveList = new LinkedHashMap<>();
        }
        saveList.put(calveNexBean.sportType, calveNexBean);
        DeviceHelper.logObject("保存--步长测量历史记录---> ", saveList, false);
        // The whole history map is re-encoded and stored under its own key.
        DeviceCache.getMkvCom().putString(DeviceCache.getCommStrByDevice() + STEP_MEASURE_TRAIN_HISTORY_MAP, DeviceCache.objectToJsonString(saveList));
    }

    /**
     * 步长测量历史记录
     */
    private static Map<Integer, CalveNexBean> getCalveNexHistory() {
        String result = DeviceCache.getMkvCom().getString(DeviceCache.getCommStrByDevice() + STEP_MEASURE_TRAIN_HISTORY_MAP, "");
        Map<Integer, CalveNexBean> dataMap = new Gson().fromJson(result, new TypeToken<Map<Integer, CalveNexBean>>() {
        }.getType());
        if (dataMap == null) {
            dataMap = new LinkedHashMap<>();
        }
        DeviceHelper.logObject("获取--步长测量历史记录---> ", dataMap, false);
        return dataMap;
    }

    /**
     * 步长测量历史记录--按照运动类型获取
     */
    public static CalveNexBean getCalveNexHistoryByType(int sportType) {
        Map<Integer, CalveNexBean> allList = getCalveNexHistory();
        // Null when no measurement has been saved for that sport type.
        return allList.get(sportType);
    }
}
