/*
 * Turns synced device records into stored health entries: daily activity with hourly items, heart
 * rate from three sources, resting heart rate, and nightly sleep with stage items. Built entries
 * carry the bound device's name, type and MAC from DeviceCache and go to storage methods inherited
 * from HealthDataSyncer. The heart-rate paths chain together. Real-time samples are stored through
 * saveBloodOxygen and then grouped by day through saveHeartRateBeans. Interval samples follow the
 * same path, except on IW1Lite devices. Callers reach the methods through the lazily created
 * shared instance.
 */
package app.health.sync3;

import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.HeartRateBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.brirenia.common.bean.SelroVikType;

import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.ble.scan.DeviceHelper;
import app.log.AppLogger;
import app.health.sync.HealthDataSyncer;
import app.model3.ActiveHeartRateData;
import app.model3.DailyInfo;
import app.model3.RestingHeartRateData;
import app.model3.SleepStageStart;
import app.model3.SleepInfo;
import app.model3.WoHeartInfo;
import app.util.AppUtils;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HealthDataInserter extends HealthDataSyncer {
    public static HealthDataInserter instance;

    /**
     * Creates the shared instance on the first call. The method is synchronized, so concurrent
     * first calls through it create only one instance.
     */
    public static synchronized HealthDataInserter getInstance() {
        if (null == instance) {
            instance = new HealthDataInserter();
        }
        return instance;
    }

    //    ------------------------------ 【活动详情】 ----------------------------------

    /**
     * 保存活动详情
     */
    public void saveDailyActivities(ArrayList<DailyInfo> dis) {
        // A null or empty list returns before anything is stored, so updatePerfectWeekMedals is
        // not called either.
        if (null == dis || dis.size() == 0) {
            return;
        }
        DeviceHelper.logObject("【活动详细】构建好的详细12---> ", dis, false);
        ArrayList<String> itemActivity = new ArrayList<>();

        for (DailyInfo di : dis) {
            // The day's year, month and day are joined and converted to a millisecond string. That
            // string is both the hourly base below and the summary's date key.
            String dateStr = DateUtils2.dateToMillisString(di.year + "-" + di.month + "-" + di.day);
            // An unparsable date skips only that day; the other days are still saved and
            // updatePerfectWeekMedals is still called.
            if (TextUtils.isEmpty(dateStr)) {
                continue;
            }
            HbHealthDailyActivity hbHealthDailyActivity = new HbHealthDailyActivity();
            hbHealthDailyActivity.d_name = DeviceCache.getBindName();
            hbHealthDailyActivity.d_type = DeviceCache.getBindDeviceType();
            hbHealthDailyActivity.d_mac = DeviceCache.getBindMac();
            hbHealthDailyActivity.date = dateStr;
            hbHealthDailyActivity.configType = 1;

            long date = Long.parseLong(dateStr);
            LinkedList<HbHealthDailyActivityItem> hbHealthDailyActivityItems = null;
            // Hourly items are built only when step counts exist. Otherwise the summary is still
            // saved, with its totals left at their defaults and no items.
            if (null != di.stepCountList && di.stepCountList.size() != 0) {
                DeviceHelper.logObject("原始卡路里详情数据", di, false);
                hbHealthDailyActivityItems = new LinkedList<>();
                int caloryTotal = 0;
                int timeCounter = 0;
                int stepCountTotal = 0;
                int distanceTotal = 0;
                List<Integer> caloryAry = di.caloriesList;
                List<Integer> distanceAry = di.distanceList;
                List<Integer> stepCountAry = di.stepCountList;
                // stepCountSize holds the calorie list's length. The loop runs to the longest of
                // the three lists, and any shorter list leaves its field at the default on the
                // remaining items.
                int stepCountSize = caloryAry.size();
                int stepCountSize1 = stepCountAry.size();
                int distanceSize = distanceAry.size();
                int maxSize = Math.max(stepCountSize, Math.max(stepCountSize1, distanceSize));
                for (int i = 0; i < maxSize; i++) {
                    HbHealthDailyActivityItem item = new HbHealthDailyActivityItem();
                    item.d_name = DeviceCache.getBindName();
                    item.d_type = DeviceCache.getBindDeviceType();
                    item.d_mac = DeviceCache.getBindMac();
                    // Item i sits i hours after the day's base, so i = 3 gives base + 10,800,000
                    // ms. The counter advances even for discarded items, so later items keep their
                    // own hour slot.
                    item.date = String.valueOf(date + (timeCounter++) * 60 * 60 * 1000);
                    long itemCurTime = System.currentTimeMillis();
                    // Hours later than the current time are dropped and add nothing to the totals,
                    // so the totals cover only the items actually stored.
                    if (Long.parseLong(item.date) > itemCurTime) {
                        AppLogger.logInfo("【异常】活动详细的时间错误---> " + item.date + " ,当前时间为：" + itemCurTime + ",抛弃此数据!", false);
                        continue;
                    }
                    if (i < stepCountSize) {
                        item.calory = caloryAry.get(i);
                        caloryTotal += item.calory;
                    }
                    if (i < distanceSize) {
                        item.distance = distanceAry.get(i);
                        distanceTotal = distanceTotal + item.distance;
                    }
                    if (i < stepCountSize1) {
                        item.step_count = stepCountAry.get(i);
                        stepCountTotal = stepCountTotal + item.step_count;
                    }
                    hbHealthDailyActivityItems.add(item);
                }

                // 设置合计值
                hbHealthDailyActivity.total_calory = caloryTotal;
                hbHealthDailyActivity.total_distance = distanceTotal;
                hbHealthDailyActivity.total_step_count = stepCountTotal;

                DeviceHelper.logObject("活动详情---分组以后的活动数据: ", hbHealthDailyActivityItems, false);
            }
            DeviceHelper.logObject("【活动详细】构建好的详细---> ", hbHealthDailyActivityItems, false);
            // The summary is saved before its items, and a day with an empty stepCountList still
            // yields a summary.
            saveActivitySummary(hbHealthDailyActivity);
            if (null != hbHealthDailyActivityItems) {
                saveActivityItems(hbHealthDailyActivityItems);
            }

            // The collected day keys are passed to updatePerfectWeekMedals once, after every day
            // has been saved.
            itemActivity.add(hbHealthDailyActivity.date);
        }
        updatePerfectWeekMedals(itemActivity);
    }

    //    ------------------------------ 【心率】 ----------------------------------

    /**
     * (运动心率)
     */
    public void saveHeartRateBeans(List<HbBloodOxygen> mHbBloodOxygens, int type) {
        // Non-empty input is filtered, grouped by day and inserted one day at a time. Empty input
        // still makes one insertExerciseHeartRate call, with an empty list and the timestamp from
        // AppUtils.startOfDayMillis().
        if (CommonUtil.isNotEmptyList(mHbBloodOxygens)) {
            DeviceHelper.logObject(" 插入锻炼时长---心率为----> ", mHbBloodOxygens, false);
            // LinkedHashMap keeps days in first-seen order, so the per-day inserts run in the
            // order the samples arrive.
            Map<String, List<HeartRateBean>> dayHbHbmsiListMap = new LinkedHashMap<>();
            List<HeartRateBean> items = new LinkedList<>();
            for (HbBloodOxygen mHbBloodOxygen : mHbBloodOxygens) {
                HeartRateBean hbItem = new HeartRateBean();
                // 心率为负数时认为是脏数据，过滤掉
                if (mHbBloodOxygen.heartRate < 0) {
                    continue;
                }

                hbItem.rateValue = mHbBloodOxygen.heartRate;
                // Every bean carries a fixed 10-second offset and the caller's type as its source.
                // Both heart-rate paths in this class pass 0.
                hbItem.offsetSecond = 10;
                hbItem.date = mHbBloodOxygen.date;
                hbItem.rateSource = type;

                items.add(hbItem);
            }

            // 数据按天分组
            Iterator<HeartRateBean> iter = items.iterator();
            String dayKey;
            List<HeartRateBean> hbHbmsiList;
            while (iter.hasNext()) {
                HeartRateBean item = iter.next();
                dayKey = DateUtils2.toDayKey(item.date);
                hbHbmsiList = dayHbHbmsiListMap.get(dayKey);
                // A day not yet in the map gets a new list. Putting an existing day's list back
                // stores the same list again.
                if (CommonUtil.isEmptyList(hbHbmsiList)) {
                    hbHbmsiList = new LinkedList<>();
                }

                hbHbmsiList.add(item);
                dayHbHbmsiListMap.put(dayKey, hbHbmsiList);
            }

            // 分天插入
            Iterator<Map.Entry<String, List<HeartRateBean>>> it = dayHbHbmsiListMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<HeartRateBean>> entry = it.next();
                dayKey = entry.getKey();
                hbHbmsiList = entry.getValue();
                // Each day key is turned back into a millisecond start and inserted with only that
                // day's beans.
                insertExerciseHeartRate(false, StringUtils.toLong(DateUtils2.dayKeyToMillisString(dayKey)), hbHbmsiList, null);
            }

        } else {
            // 没有数据的时候插入一个空列表
            insertExerciseHeartRate(false, AppUtils.startOfDayMillis(), new ArrayList<HeartRateBean>(0), null);
        }
    }

    /**
     * 保存实时心率
     */
    public void saveHeartRateRecords(ArrayList<ActiveHeartRateData> mINrts) {
        // Null or empty input returns without storing anything.
        if (null == mINrts || mINrts.size() == 0) {
            return;
        }
        HbBloodOxygen mHbHeartRate;
        ArrayList<HbBloodOxygen> mHbHeartRate1 = new ArrayList<>();
        ActiveHeartRateData data;
        int dataSize = mINrts.size();
        int heartRate = 0;
        for (int i = 0; i < dataSize; i++) {
            data = mINrts.get(i);
            heartRate = data.dataValue;
            // Zero and negative readings are skipped before any record is built.
            if (heartRate <= 0) {
                continue;
            }
            mHbHeartRate = new HbBloodOxygen();
            mHbHeartRate.d_mac = DeviceCache.getBindMac();
            mHbHeartRate.d_name = DeviceCache.getBindName();
            mHbHeartRate.d_type = DeviceCache.getBindDeviceType();
            // The date and time fields are joined as year-month-day hour:minute:second and parsed
            // to a millisecond string.
            mHbHeartRate.date = DateUtils2.dateTimeToMillisString(data.year + "-" + data.month + "-" + data.day + " " + data.hour + ":" + data.minute + ":" + data.second);
            mHbHeartRate.bloodOxygen = 0;
            mHbHeartRate.heartRate = heartRate;
            mHbHeartRate.type = 0;

            mHbHeartRate1.add(mHbHeartRate);
        }

        // The same list is first stored as blood-oxygen rows with oxygen set to 0, then re-sent as
        // exercise heart rate with source 0.
        saveBloodOxygen(true, mHbHeartRate1);

        saveHeartRateBeans(mHbHeartRate1, 0);
    }

    /**
     * 保存间隔心率数据
     */
    public void saveIntervalHeartRates(ArrayList<WoHeartInfo> mNewHeartRates) {
        if (null == mNewHeartRates || mNewHeartRates.size() == 0) {
            return;
        }

        HbBloodOxygen mDbBloodOxygen;
        String dateStr;
        ArrayList<HbBloodOxygen> t = new ArrayList<>();
        for (WoHeartInfo data : mNewHeartRates) {
            dateStr = DateUtils2.dateToMillisString(data.date);
            // Days whose date cannot be parsed, or that carry no samples, are skipped without
            // affecting the other days.
            if (TextUtils.isEmpty(dateStr)) {
                continue;
            }

            if (null == data.data) {
                continue;
            }

            long date = Long.parseLong(dateStr);
            int heartRateValue;
            int heartCount = data.data.size();
            for (int i = 0; i < heartCount; i++) {
                // Samples are parsed from their string form. A non-numeric value throws
                // NumberFormatException and aborts the whole call before anything is saved.
                heartRateValue = Integer.parseInt(data.data.get(i).toString());
                // 过滤非正数的心率
                if (heartRateValue <= 0) {
                    continue;
                }
                mDbBloodOxygen = new HbBloodOxygen();
                mDbBloodOxygen.d_mac = DeviceCache.getBindMac();
                mDbBloodOxygen.d_name = DeviceCache.getBindName();
                mDbBloodOxygen.d_type = DeviceCache.getBindDeviceType();
                long tiem = 5 * 60 * 1000;
                // Sample i falls i five-minute steps after the day's base, so i = 12 gives base +
                // 3,600,000 ms. Skipped values still use up their slot, which keeps later samples
                // at the right time.
                mDbBloodOxygen.date = String.valueOf(date + i * tiem);
                mDbBloodOxygen.bloodOxygen = 0;
                mDbBloodOxygen.heartRate = heartRateValue;
                mDbBloodOxygen.type = 0;

                t.add(mDbBloodOxygen);
            }
        }

        saveBloodOxygen(true, t);

        // On IW1Lite devices, interval samples are stored only through saveBloodOxygen and not as
        // exercise heart rate.
        if (!SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())){
            // 插入运动心率
            saveHeartRateBeans(t, 0);
        }
    }

    /**
     * 保存静息心率
     */
    public void saveRestingHeartRates(ArrayList<RestingHeartRateData> mRestingHeartRates) {
        AppLogger.logInfo("插入静息心率", false);

        // Only a null list returns early. An empty list just logs, and null entries are skipped.
        if (null == mRestingHeartRates) {
            return;
        }

        for (RestingHeartRateData data : mRestingHeartRates) {
            if (null == data) {
                continue;
            }
            // One resting value is inserted per day, keyed by that day's millisecond string.
            insertSilentHeartRate(true, DateUtils2.dateToMillisString(data.year + "-" + data.month + "-" + data.day), data.dataValue);
        }
    }

    //    ------------------------------ 【睡眠】 ----------------------------------

    /**
     * 保存睡眠数据
     *
     * @param isDepthUpdated 是否校准数据--Y的话总睡眠时长不加清醒时间
     * @param mNewSleeps
     */
    public void saveSleepData(boolean isDepthUpdated, ArrayList<SleepInfo> mNewSleeps) {
        if (null == mNewSleeps || mNewSleeps.size() == 0) {
            return;
        }
        Map<Integer, Integer> iSleepInfo;


        for (SleepInfo mSleepInfo2 : mNewSleeps) {
            // A fresh map with keys 1, 3 and 2, each starting at 0, is made for every night and
            // handed to accumulateSleepTimes at the end.
            iSleepInfo = new HashMap<>();
            iSleepInfo.put(1, 0);
            iSleepInfo.put(3, 0);
            iSleepInfo.put(2, 0);

            // Nights without a date or without stage entries are skipped, and later nights are
            // still processed.
            if (mSleepInfo2 == null || TextUtils.isEmpty(mSleepInfo2.date)) {
                AppLogger.logInfo("原始【睡眠数据】为空哦，无须插入！！！", false);
                continue;
            }

            if (CommonUtil.isEmptyList(mSleepInfo2.sleepData)) {
                AppLogger.logInfo("【警告】睡眠数据异常了，请查看原始数据，直接抛弃!", false);
                continue;
            }

            SleepStageStart sleepData = mSleepInfo2.sleepData.get(0);
            // 处理跨天的问题
            DateTime mCalendarStart = new DateTime(DateUtils2.parseDateTimeToMillis(mSleepInfo2.date + " " + sleepData.startTime + ":00"));
            DateTime mCalendarEnd = mCalendarStart.plusMinutes(mSleepInfo2.totalTime + mSleepInfo2.wakingTime);
            boolean isTwoDay = !DateUtils2.isSameDay(mCalendarStart.getMillis(), mCalendarEnd.getMillis());
            AppLogger.logInfo(new StringBuilder("睡眠开始时间：").append(mCalendarStart.getMillis()).append(",睡眠结束时间：").append(mCalendarEnd.getMillis()).append(",是否跨天：").append(isTwoDay).toString(), false);
            if (isTwoDay) {
                mCalendarStart = mCalendarStart.plusDays(-1);
                mCalendarEnd = mCalendarEnd.plusDays(-1);
                AppLogger.logInfo(new StringBuilder("跨天了，开始跟结束时间都减一天，睡眠开始时间：").append(mCalendarStart.getMillis()).append(",睡眠结束时间：").append(mCalendarEnd.getMillis()).toString(), false);
            }

            int huodongCount = mSleepInfo2.sleepData.size();
            ArrayList<HbHealthSleepItem> sleepItems = new ArrayList<>();
            int light = 0, wake = 0, deep = 0;
            // 第一条有效详情时重新计算开始和结束时间
            boolean hasSet = false;
            HbBleDevice hbBleDevice = DeviceCache.getBindDevice();
            // Stage entries are walked in order; entries with status 0 are skipped and not
            // counted.
            for (int j = 0; j < huodongCount; j++) {
                SleepStageStart sleepHuodong = mSleepInfo2.sleepData.get(j);
                String sleep_status = sleepHuodong.sleepType;
                // 过滤掉状态为0的数据
                if ("0".equalsIgnoreCase(sleep_status)) {
                    continue;
                }
                HbHealthSleepItem mItem = new HbHealthSleepItem();
                DateTime mCurrCal;
                // The first kept stage resets start and end from its own time, shifted back a day
                // when the night crosses midnight.
                if (!hasSet) {
                    hasSet = true;

                    mCurrCal = new DateTime(DateUtils2.parseDateTimeToMillis(mSleepInfo2.date + " " + sleepHuodong.startTime + ":00"));

                    if (isTwoDay) {
                        mCurrCal = mCurrCal.plusDays(-1);
                    }

                    mCalendarStart = mCurrCal;
                    mCalendarEnd = mCalendarStart.plusMinutes(mSleepInfo2.totalTime + mSleepInfo2.wakingTime);
                } else {
                    mCurrCal = new DateTime(DateUtils2.parseDateTimeToMillis(mSleepInfo2.date + " " + sleepHuodong.startTime + ":00"));
                    // Later stages are parsed on the record's date, and one that lands after the
                    // computed end belongs to the previous evening. Against a 06:30 end, 23:40
                    // moves back a day while 02:10 stays.
                    if (mCurrCal.compareTo(mCalendarEnd) > 0) {
                        mCurrCal = mCurrCal.plusDays(-1);
                    }
                }

                mItem.date = "" + mCurrCal.toDate().getTime();
                // The previous kept item's offsetMinute is set to the gap to this stage in whole
                // minutes. This runs before the final-awake check below, so the last kept item
                // still gets its offset up to a closing awake entry.
                if (sleepItems.size() > 0) {
                    HbHealthSleepItem gg = sleepItems.get(sleepItems.size() - 1);
                    if (!TextUtils.isEmpty(gg.date)) {
                        Date mLastDate = new Date(Long.parseLong(gg.date));
                        long s = mCurrCal.toDate().getTime() - mLastDate.getTime();
                        gg.offsetMinute = (int) (s / 60000);
                    }
                }

                // Types 1 and 2 both map to light (status 2), 3 maps to deep (3) and 4 maps to
                // awake (1). The counters tally kept entries per status.
                if ("2".equalsIgnoreCase(sleepHuodong.sleepType) || "1".equalsIgnoreCase(sleepHuodong.sleepType)) {
                    light = light + 1;
                    mItem.sleep_status = 2;
                } else if ("3".equalsIgnoreCase(sleepHuodong.sleepType)) {
                    // 深度
                    deep = deep + 1;
                    mItem.sleep_status = 3;
                } else if ("4".equalsIgnoreCase(sleepHuodong.sleepType)) {
                    // 清醒，最后一条不记录
                    if (j == huodongCount - 1) {
                        continue;
                    }
                    wake = wake + 1;
                    mItem.sleep_status = 1;
                }
                mItem.d_mac = hbBleDevice.deviceAddress;
                mItem.d_type = hbBleDevice.deviceType;
                mItem.d_name = hbBleDevice.deviceName;
                sleepItems.add(mItem);
            }
            // The minute totals come from the record itself, while the counts come from the stage
            // entries kept above.
            int awake = mSleepInfo2.wakingTime;
            int deepTime = mSleepInfo2.deepTime;
            int lightTime = mSleepInfo2.lightTime;
            HbHealthSleep mHbHealthSleep = new HbHealthSleep();
            mHbHealthSleep.d_mac = hbBleDevice.deviceAddress;
            mHbHealthSleep.d_type = hbBleDevice.deviceType;
            mHbHealthSleep.d_name = hbBleDevice.deviceName;
            mHbHealthSleep.date = DateUtils2.dateToMillisString(mSleepInfo2.date);
            mHbHealthSleep.awake_sleep_minutes = awake;
            mHbHealthSleep.deep_sleep_minutes = deepTime;
            mHbHealthSleep.light_sleep_minutes = lightTime;
            mHbHealthSleep.deep_sleep_count = deep;
            mHbHealthSleep.awake_count = wake;
            mHbHealthSleep.light_sleep_count = light;
            // 根据校准值进行判断
            int totalTime = mSleepInfo2.totalTime;
            // With isDepthUpdated the total is totalTime alone; otherwise waking minutes are
            // added, so 420 + 30 = 450.
            if (isDepthUpdated) {
                mHbHealthSleep.total_sleep_minutes = totalTime;
            } else {
                mHbHealthSleep.total_sleep_minutes = totalTime + awake;
            }
            // Start and end use the values possibly reset by the first kept stage. The end always
            // spans totalTime plus wakingTime, whatever isDepthUpdated is.
            mHbHealthSleep.sleep_ended_time = mCalendarEnd.toDate().getTime() + "";
            mHbHealthSleep.sleep_start_time = mCalendarStart.toDate().getTime() + "";

            // The summary is inserted before its items, and the per-stage times are then
            // accumulated into the night's map.
            insertSleepSummary(mHbHealthSleep);
            saveSleepItems(mHbHealthSleep, sleepItems);
            accumulateSleepTimes(iSleepInfo, mHbHealthSleep, sleepItems);
        }
    }
}
