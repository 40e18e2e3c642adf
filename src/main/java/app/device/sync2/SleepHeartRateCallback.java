/*
 * Works out a resting heart rate for one day from heart-rate samples and that day's sleep records.
 * onResult removes samples taken while asleep, using the sleep sessions it receives, or the
 * configured sleep-monitor window when there are none. From the samples that remain it keeps rates
 * between 41 and 99, takes the lowest and stores it on a background task through
 * HeartRateQueryAction. Any failure is logged and nothing is stored.
 */
package app.device.sync2;

import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.activity.HbBloodOxygen;

import app.common.CommonUtil;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SleepHeartRateCallback implements ResultCallback {

    /**
     * Raw list of HbBloodOxygen samples whose date field holds epoch milliseconds as a decimal
     * string, which is read with Long.parseLong.
     */
    public final List bloodResult;

    /**
     * Day the samples belong to, in yyyy-MM-dd form, used to build the fallback window and read by
     * HeartRateQueryAction.
     */
    public final String dateKey;

    public SleepHeartRateCallback(SyncManager parent, List bloodResult, String dateKey) {
        this.bloodResult = bloodResult;
        this.dateKey = dateKey;
    }

    @Override
    public void onResult(Object object) {
        List<SleepInfoDayBean> hbSleepResults = (List<SleepInfoDayBean>) object;
        try {
            ArrayList<HbBloodOxygen> heartRateList = new ArrayList();
            AppLogger.logJson("Lite 静息心率 查询睡眠---根据日期获取睡眠概览---返回 心率--->hbBloodResult.size " + bloodResult.size(), bloodResult, false);
            if (CommonUtil.isNotEmptyList(hbSleepResults)) {
                HbBloodOxygen hbBloodOxygen;
                // The samples are copied into a new list, so the removals below do not change
                // bloodResult.
                heartRateList.addAll(bloodResult);
                for (SleepInfoDayBean result : hbSleepResults) {
                    long startTime = SyncManager.parseTime(result.startTime, "yyyy-MM-dd HH:mm:ss");
                    long endTime = SyncManager.parseTime(result.endTime, "yyyy-MM-dd HH:mm:ss");
                    AppLogger.logInfo("静息心率计算睡眠开始结束时间：startTime：" + startTime + ":endTime:" + endTime + ":heartRateList.:" + heartRateList.size(), false);
                    // The index runs backward so that remove(i) only shifts entries that have
                    // already been checked.
                    for (int i = heartRateList.size() - 1; i >= 0; i--) {
                        hbBloodOxygen = heartRateList.get(i);
                        long recordDate = Long.parseLong(hbBloodOxygen.date);
                        // Removes samples strictly inside this sleep window, so only samples
                        // outside every window are kept.
                        if (startTime < recordDate && recordDate < endTime) {
                            heartRateList.remove(i);
                        }
                    }
                }
                AppLogger.logJson("Lite 静息心率 查询睡眠---根据日期获取睡眠概览---返回 睡眠---> ", hbSleepResults,false);
            } else {
                // With no sleep sessions, the configured sleep-monitor times define a single night
                // window instead; if that setting is null, the list stays empty and nothing is
                // stored.
                SleepMonitorSection sleepConfig = DeviceSetCache.getSleepMonitor();
                if ( sleepConfig != null) {
                    int startHour = sleepConfig.startHour;
                    int endHour = sleepConfig.endHour;
                    int startMinute = sleepConfig.startMin;
                    int endMinute = sleepConfig.endMin;
                    // Both hours being zero is treated as unset and replaced by 23:00 to 07:00,
                    // keeping the configured minutes.
                    if (startHour == 0 && endHour == 0) {
                        startHour = 23;
                        endHour = 7;
                    }
                    // Hours and minutes are not zero-padded, hence the H:m pattern; hour 23 and
                    // minute 0 build "23:0".
                    long startMillis = SyncManager.parseTime(dateKey + " " + startHour + ":" + startMinute, "yyyy-MM-dd H:m");
                    long endMillis = SyncManager.parseTime(dateKey + " " + endHour + ":" + endMinute, "yyyy-MM-dd H:m");
                    // The window crosses midnight. For example, 23:00 of the synced day is moved back
                    // one day (86,400,000 ms) so it comes before that day's 07:00.
                    if (startMillis > endMillis) {
                        startMillis -= 24 * 60 * 60 * 1000;
                    }
                    AppLogger.logInfo("Lite 静息心率 没有睡眠数据 查询睡眠---根据日期获取睡眠概览---返回---> startTime:" + startMillis + ":endTime:" + endMillis,false);
                    if (CommonUtil.isNotEmptyList(bloodResult)) {
                        HbBloodOxygen hbBloodOxygen;
                        for (int i = 0; i < bloodResult.size(); i++) {
                            hbBloodOxygen = (HbBloodOxygen) bloodResult.get(i);
                            long recordDate = Long.parseLong(hbBloodOxygen.date);
                            // This copies only the samples outside the window; a sample exactly at
                            // either boundary is kept.
                            if (startMillis >= recordDate || recordDate >= endMillis) {
                                heartRateList.add(hbBloodOxygen);
                            }
                        }
                    }
                }
            }
            AppLogger.logJson("Lite 静息心率 查询睡眠---根据日期获取睡眠概览---返回 移除后的 心率睡眠---> ", heartRateList, false);
            LinkedList<Integer> rateList = new LinkedList();
            int minRate;
            if (CommonUtil.isNotEmptyList(heartRateList)) {
                int minute;
                for (HbBloodOxygen result : heartRateList) {
                    minute = result.heartRate;
                    // Only rates from 41 to 99 count; for rates 38, 45 and 100, only 45 is kept,
                    // which gives a minimum of 45.
                    if (minute < 100 && minute > 40) {
                        rateList.add(minute);
                    }
                }
                // If no rate falls in that range, Collections.min throws NoSuchElementException,
                // which the catch logs, so no value is stored.
                minRate = Collections.min(rateList);
                AppLogger.logInfo("Lite 静息心率   最后得到结果---返回---> ：" + minRate, false);
                AppLogger.logJson("Lite 静息心率   最后得到结果---返回1--> ：", rateList, false);
                CommonUtil.runAsync(new HeartRateQueryAction(this,minRate));
            }
        } catch (Exception e) {
            AppLogger.logError(AppUtils.newBuilderFromString("Lite 静息心率 查询睡眠---转换异常--> :").append(e.getMessage()).toString(), true);
        }
    }
}
