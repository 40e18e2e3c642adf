/*
 * Derives one resting heart rate for a day from that day's heart rate readings and hands it off
 * for storage. When sleep sessions are returned, readings that fall strictly inside any session
 * are dropped. With no sessions, the device's configured sleep window for that day is used
 * instead. The lowest remaining value between 41 and 99 is passed, together with this callback for
 * its date, to a HeartRateQueryAction run through CommonUtil.runAsync. Any exception while parsing
 * or taking the minimum is caught and logged, and then nothing is stored.
 */
package app.connect.bind;

import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.activity.HbBloodOxygen;

import app.common.CommonUtil;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class RestingHeartRateCallback implements ResultCallback<List<SleepInfoDayBean>> {
    /**
     * Raw readings, each cast to HbBloodOxygen: its date holds a millisecond timestamp as text and
     * its heartRate holds the value.
     */
    public final List records;
    /**
     * The day in yyyy-MM-dd form, used to build the fallback sleep window and later the stored
     * timestamp.
     */
    public final String date;

    /**
     * The host manager argument is not kept; only the readings and the day are stored.
     */
    public RestingHeartRateCallback(FitnessSyncManager host, List records, String date) {
        this.records = records;
        this.date = date;
    }

    @Override
    public void onResult(List<SleepInfoDayBean> sleeps_day) {
        try {
            // Collects daytime readings. It stays empty when there are no sessions and no sleep
            // setting, and an empty list skips the result step.
            List heartRateList = new ArrayList();
            AppLogger.logJson("Lite 静息心率 查询睡眠---根据日期获取睡眠概览---返回 心率--->hbBloodResult.size " + records.size(), records,false);
            if (CommonUtil.isNotEmptyList(sleeps_day)) {
                // All readings start as daytime; a reading inside any sleep session is removed.
                heartRateList.addAll(records);
                for (SleepInfoDayBean sleepInfoDayBean : sleeps_day) {
                    //滤出睡眠心率
                    List heartRates = records;
                    long startTime = FitnessSyncManager.parseDateToMillis(sleepInfoDayBean.startTime, "yyyy-MM-dd HH:mm:ss");
                    long endTime = FitnessSyncManager.parseDateToMillis(sleepInfoDayBean.endTime, "yyyy-MM-dd HH:mm:ss");
                    AppLogger.logInfo("静息心率计算睡眠开始结束时间：startTime：" + startTime + ":endTime:" + endTime + ":heartRateList.:" + heartRateList.size(),false);
                    // Each session scans the full records list, so a reading inside any one
                    // session is removed. List.remove drops the first equal element and does
                    // nothing if that element is already gone.
                    for (int j = 0; j < heartRates.size(); j++) {
                        HbBloodOxygen heartRateDay = (HbBloodOxygen) heartRates.get(j);
                        // The bounds are strict, so a reading exactly at a session's start or end
                        // stays as daytime. A non-numeric date throws and ends in the catch below.
                        long heartRateTime = Long.parseLong(heartRateDay.date);
                        //心率不在睡眠时间内
                        if (startTime < heartRateTime && heartRateTime < endTime) {
                            // 满足条件的记录
                            heartRateList.remove(heartRateDay);
                        }
                    }
                }
                AppLogger.logJson("Lite 静息心率 查询睡眠---根据日期获取睡眠概览---返回 睡眠---> ", sleeps_day,false);
            } else {
                SleepMonitorSection sleep = DeviceSetCache.getSleepMonitor();
                if (sleep != null) {
                    int startHour = sleep.startHour;
                    int endHour = sleep.endHour;
                    int startMin = sleep.startMin;
                    int endMin = sleep.endMin;
                    // The default applies only when both hours are zero, and the configured
                    // minutes are still used, so 0:30 to 0:45 becomes 23:30 to 7:45.
                    if (startHour == 0 && endHour == 0) {//没有设置睡眠时间时默认计算晚上11点到7点
                        startHour = 23;
                        endHour = 7;
                    }
                    // Both ends are built on the synced day, and the H:m pattern accepts single
                    // digits, so hour 7 with minute 5 parses as 07:05.
                    long sleepStart = FitnessSyncManager.parseDateToMillis(date + " " + startHour + ":" + startMin, "yyyy-MM-dd H:m");
                    long sleepEnd = FitnessSyncManager.parseDateToMillis(date + " " + endHour + ":" + endMin, "yyyy-MM-dd H:m");
                    // A window that crosses midnight moves its start back one day, e.g. 23:00 of
                    // the synced day becomes 23:00 the day before, ending 07:00 that day.
                    if (sleepStart > sleepEnd) {
                        sleepStart -= 86400000;
                    }
                    AppLogger.logInfo("Lite 静息心率 没有睡眠数据 查询睡眠---根据日期获取睡眠概览---返回---> startTime:" + sleepStart + ":endTime:" + sleepEnd,false);
                    // This path adds each reading that falls outside the window, the reverse of
                    // the session path, which starts with every reading and removes the sleeping
                    // ones.
                    if (CommonUtil.isNotEmptyList(records)) {
                        for (int j = 0; j < records.size(); j++) {
                            HbBloodOxygen heartRateDay = (HbBloodOxygen) records.get(j);
                            long heartRateTime = Long.parseLong(heartRateDay.date);
                            //心率不在睡眠时间内
                            if (sleepStart < heartRateTime && heartRateTime < sleepEnd) {
                                // 满足条件的记录
                            } else {
                                //不在就添加到 日间队列
                                heartRateList.add(heartRateDay);
                            }
                        }
                    }
                }
            }
            AppLogger.logJson("Lite 静息心率 查询睡眠---根据日期获取睡眠概览---返回 移除后的 心率睡眠---> ",heartRateList,false);
            LinkedList<Integer> minList = new LinkedList<>();
            if (CommonUtil.isNotEmptyList(heartRateList)) {
                for (HbBloodOxygen hbBloodOxygen : (ArrayList<HbBloodOxygen>) heartRateList) {
                    int hr = hbBloodOxygen.heartRate;
                    // The strict bounds exclude 40 and 100 themselves; for example, readings 38,
                    // 55 and 62 leave only 55 and 62, and the minimum is 55.
                    if (hr < 100 && hr > 40) {
                        minList.add(hr);
                    }
                }
                // If no reading passed the range check, Collections.min throws on the empty list
                // and the catch below logs it, so no value is stored.
                int min = Collections.min(minList);  //求最小值
                AppLogger.logInfo("Lite 静息心率   最后得到结果---返回---> ：" + min,false);
                AppLogger.logJson("Lite 静息心率   最后得到结果---返回1--> ：", minList,false);
                // The callback itself is passed so the action can read its date for the timestamp.
                CommonUtil.runAsync(new HeartRateQueryAction(this, min));
            }
        } catch (Exception e) {
            AppLogger.logError("Lite 静息心率 查询睡眠---转换异常--> :" + e.getMessage(), true);
        }
    }
}
