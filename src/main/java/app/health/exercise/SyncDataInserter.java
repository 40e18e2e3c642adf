/*
 * Turns tracker sync data (step summaries, heart-rate samples, blood-oxygen readings and sleep
 * reports) into local Hb* records and hands them to save and insert methods inherited from
 * HealthDataSyncer. Each record is stamped with the bound device's name, type and MAC from
 * DeviceCache. Any element that is not already the expected tracker item class is rebuilt through
 * a Gson JSON round trip, and a failed rebuild stops the rest of that method's work. Device times
 * arrive as UTC seconds and are stored as millisecond strings. The methods share no instance
 * state, and SyncInsertAction calls them in a fixed order for one sync.
 */
package app.health.exercise;

import com.hb.devices.bo.HeartRateBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.calrovia.plugin.ble.data.tracker.ATBloodOxygenData;
import com.calrovia.plugin.ble.data.tracker.ATBloodOxygenItem;
import com.calrovia.plugin.ble.data.tracker.ATHeartRateData;
import com.calrovia.plugin.ble.data.tracker.ATSleepReportData;
import com.calrovia.plugin.ble.data.tracker.ATSleepReportItem;
import com.calrovia.plugin.ble.data.tracker.ATStepItem;
import com.calrovia.plugin.ble.data.tracker.ATStepSummary;
import com.tencent.mmkv.MMKV;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import app.db.dao.BloodOxygenDao;
import app.health.sync.HealthDataSyncer;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.common.CommonUtil;
import app.ble.scan.DeviceHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyncDataInserter extends HealthDataSyncer {
    /**
     * Saves hourly detail items first and daily summaries second. For each summary it also works
     * out and inserts that day's resting heart rate, and at the end it passes every summary date
     * to updatePerfectWeekMedals.
     */
    public void insertActivities(List<ATStepSummary> summaryList, List<ATStepSummary> dataItemList) {
        // 1.先插入活动详细数据
        detailBlock:
        if(!CommonUtil.isEmptyList(dataItemList)){
            LinkedList<HbHealthDailyActivityItem> itemList = new LinkedList<>();
            for(ATStepSummary summary : dataItemList){
                for(Object obj : summary.getSteps()){
                    ATStepItem item = null;
                    if(obj instanceof ATStepItem){
                        item = (ATStepItem) obj;
                    }else{
                        try {
                            GsonBuilder builder = new GsonBuilder();
                            builder.enableComplexMapKeySerialization();
                            Gson gsonHelper = builder.create();
                            // Serialising the element and parsing it back rebuilds an ATStepItem
                            // from any other runtime type whose JSON fields match ATStepItem.
                            item = gsonHelper.fromJson(gsonHelper.toJson(obj), ATStepItem.class);
                        } catch (Exception e) {
                            // Jumping out of detailBlock throws away the detail items built so far
                            // and skips saveActivityItems, but the summary section below still
                            // runs.
                            AppLogger.logError("活动详细数据json转换报错---",true);
                            e.printStackTrace();
                            //转换失败时不保存任何活动详细数据
                            break detailBlock;
                        }
                    }
                    //2.保存活动详情
                    HbHealthDailyActivityItem detail = new HbHealthDailyActivityItem();
                    detail.d_name = DeviceCache.getBindName();
                    detail.d_type = DeviceCache.getBindDeviceType();
                    detail.d_mac = DeviceCache.getBindMac();
                    detail.calory = (int) item.getCalories();
                    detail.distance = item.getDistance();
                    detail.step_count = item.getStep();
                    detail.activity_time = item.getExerciseTime();
                    // Seconds times 1000 gives milliseconds, and the value then goes through
                    // DateUtils2's hour string format and back, so the stored date keeps only the
                    // precision of that format.
                    detail.date = DateUtils2.parseHourString(DateUtils2.toHourString(String.valueOf(item.getUtc() * 1000L)));
                    itemList.add(detail);
                }
            }
            DeviceHelper.logObject("IW1---【活动详细】构建好的详细---> ",itemList,false);
            saveActivityItems(itemList);
        }

        // 2.保存活动概览
        if(CommonUtil.isEmptyList(summaryList)){
            // With no summaries at all, one empty summary dated to today's start of day is still
            // saved, with every total left at its default.
            HbHealthDailyActivity activity = new HbHealthDailyActivity();
            activity.d_name = DeviceCache.getBindName();
            activity.d_type = DeviceCache.getBindDeviceType();
            activity.d_mac = DeviceCache.getBindMac();
            activity.configType = 1;
            activity.date = String.valueOf(DateUtils2.startOfDay(new Date()).getTime());
            saveActivitySummary(activity);
        }else{
            ArrayList<String> dailyDates = new ArrayList<>();
            for(ATStepSummary summary : summaryList){
                for(Object obj : summary.getSteps()){
                    ATStepItem item = null;
                    if(obj instanceof ATStepItem){
                        item = (ATStepItem) obj;
                    }else{
                        try {
                            GsonBuilder builder = new GsonBuilder();
                            builder.enableComplexMapKeySerialization();
                            Gson gsonHelper = builder.create();
                            item = gsonHelper.fromJson(gsonHelper.toJson(obj), ATStepItem.class);
                        } catch (Exception e) {
                            AppLogger.logError("活动概览数据json转换报错---",true);
                            e.printStackTrace();
                            // Returning here keeps the summaries and resting heart rates already
                            // inserted, but skips updatePerfectWeekMedals for this sync.
                            return;
                        }
                    }
                    //2.保存活动概览
                    HbHealthDailyActivity activity = new HbHealthDailyActivity();
                    activity.d_name = DeviceCache.getBindName();
                    activity.d_type = DeviceCache.getBindDeviceType();
                    activity.d_mac = DeviceCache.getBindMac();
                    activity.configType = 1;
                    // This is the same round trip as the detail date, but through the day string,
                    // so the summary is keyed by its day.
                    activity.date = DateUtils2.parseDayString(DateUtils2.toDayString(String.valueOf(item.getUtc() * 1000L)));
                    activity.total_calory = (int) item.getCalories();
                    activity.total_distance = item.getDistance();
                    activity.total_step_count = item.getStep();
                    activity.total_activity_time = item.getExerciseTime();
                    DeviceHelper.logObject("IW1---【活动概览】构建好的概览---> ",activity,false);
                    saveActivitySummary(activity);

                    // The resting value is kept only when the day has calories above 0 and the
                    // device reports at least 40; otherwise 0 is inserted. Values from 40 to 54
                    // get a random offset added, and 55 or more pass through unchanged. For
                    // example, 48 with a stored offset of 6 becomes 54.
                    int silentHeartRate = item.getRestingHeartRate();
                    AppUtils.setFlagWithInt("提示：IW1的静息心率处理前---> ",silentHeartRate,false);
                    //有运动且静息心率不小于40时才处理，否则置为0
                    if(activity.total_calory > 0 && silentHeartRate >= 40){
                        if(silentHeartRate < 55){
                            //小于55的心率需要随机数量叠加
                            long syncTimeStartOfDay = MMKV.defaultMMKV().getLong("hb_silent_heart_rate_date", 0);
                            long hbDayStartOfDay = AppUtils.startOfDayMillis();
                            //如果不是同一天的数据，或未生成时则生成随机浮动心率
                            int randomValue = MMKV.defaultMMKV().getInt("hb_silent_heart_rate_random",0);
                            // A new offset is drawn when no date is stored, when the stored date
                            // is not the current day start, or when the stored offset is 0.
                            // Because of that last check a drawn 0 is saved but redrawn on the
                            // next call. (int)(Math.random()*10) already lies in 0..9, so the % 10
                            // leaves it unchanged.
                            if(syncTimeStartOfDay == 0 || syncTimeStartOfDay != hbDayStartOfDay || randomValue == 0){
                                randomValue = (int)(Math.random() * 10) % 10;
                            }
                            // The key comes from AppUtils.startOfDayMillis(), which takes no item
                            // date. So every summary handled on the same day shares one stored
                            // offset, whatever day each summary covers.
                            MMKV.defaultMMKV().putLong("hb_silent_heart_rate_date",  hbDayStartOfDay);
                            MMKV.defaultMMKV().putInt("hb_silent_heart_rate_random",  randomValue);
                            silentHeartRate += randomValue;//静心率叠加随机值
                        }
                    }else {
                        silentHeartRate = 0;
                    }
                    AppLogger.logInfo("提示：IW1的静息心率经过算法处理后为---> "+silentHeartRate,false);
                    insertSilentHeartRate(true, activity.date,silentHeartRate);
                    //保存最后生效的静息心率日期
                    dailyDates.add(activity.date);
                }
            }
            // Dates are passed in processing order and may repeat when several items fall on the
            // same day.
            updatePerfectWeekMedals(dailyDates);
        }
    }

    /**
     * Expands each ATHeartRateData into one bean per sample and adds the readings already stored
     * for the current hour. It then groups all beans by hour string and calls
     * insertExerciseHeartRate once per group. With an empty list, it makes a single call with an
     * empty list for today's start of day.
     */
    public void insertHeartRates(List<ATHeartRateData> heartItems){
        if(CommonUtil.isNotEmptyList(heartItems)){
            DeviceHelper.logObject("插入锻炼时长---活动心率为----> ",heartItems,false);
            LinkedHashMap<String,List<HeartRateBean>> heartGroupByDay = new LinkedHashMap<>();
            LinkedList<HeartRateBean> heartList = new LinkedList<>();
            for(ATHeartRateData item : heartItems){
                for(int index = 0; index < item.getHeartRates().size(); index++){
                    // Going through String.valueOf and StringUtils.toInt reads a sample of any
                    // boxed type as an int.
                    int value = StringUtils.toInt(String.valueOf(item.getHeartRates().get(index)));
                    HeartRateBean heartBean = new HeartRateBean();
                    heartBean.rateValue = value;
                    // offsetSecond is always 10 and does not depend on getOffset, which only
                    // spaces the sample dates.
                    heartBean.offsetSecond = 10;
                    // Sample time is utc + offset × index seconds, then converted to milliseconds.
                    // For example, utc 1700000000 with offset 60 at index 2 gives 1700000120,
                    // stored as "1700000120000".
                    heartBean.date = String.valueOf((item.getUtc() + item.getOffset() * index) * 1000L);
                    heartBean.rateSource = 0;
                    heartList.add(heartBean);
                }
            }
            // The query window runs from the hour string of now to the hour-end string of now.
            long maxEndDay = System.currentTimeMillis();
            String minTime = DateUtils2.toHourString(String.valueOf(maxEndDay));
            String maxTime = DateUtils2.toHourEndString(String.valueOf(maxEndDay));
            //查询当前小时是否有实时心率，有心率则说明本地存在实时心率
            BloodOxygenDao bloodOxygenDao = getDeviceDb().bloodOxygenDao();
            // HbBloodOxygen rows for the bound MAC inside that window have their heartRate copied
            // into extra beans, so the current hour's group also carries those readings.
            List<HbBloodOxygen> localHeartList = bloodOxygenDao.getByDateAndMac(DateUtils2.parseHourString(minTime),
                    DateUtils2.parseHourEndString(maxTime), DeviceCache.getBindMac());
            if(CommonUtil.isNotEmptyList(localHeartList)){
                for(int index = 0; index < localHeartList.size(); index ++){
                    HbBloodOxygen hb = localHeartList.get(index);
                    HeartRateBean heartBean = new HeartRateBean();
                    heartBean.rateValue = hb.heartRate;
                    heartBean.offsetSecond = 10;
                    heartBean.date = hb.date;
                    heartBean.rateSource = 0;
                    heartList.add(heartBean);
                }
                DeviceHelper.logObject(localHeartList.size() + " --- 当前小时已存在的活动心率为---> ",localHeartList,false);
            }
            //按时间分组心率数据
            for(HeartRateBean item : heartList){
                String _day = DateUtils2.toHourString(item.date);
                List<HeartRateBean> groupList = heartGroupByDay.get(_day);
                if(CommonUtil.isEmptyList(groupList)){
                    groupList = new LinkedList<>();
                }
                groupList.add(item);
                heartGroupByDay.put(_day,groupList);
            }
            //按分组插入锻炼心率数据
            Set<Map.Entry<String, List<HeartRateBean>>> entrySet = heartGroupByDay.entrySet();
            for(Map.Entry<String, List<HeartRateBean>> entry : entrySet){
                // The hour key is parsed back to a millisecond string and then a long, which
                // becomes the group's start time.
                long dayStartMillis = StringUtils.toLong(DateUtils2.parseHourString(entry.getKey()));
                insertExerciseHeartRate(true, dayStartMillis,entry.getValue(),null);
            }
        }else{
            insertExerciseHeartRate(true, DateUtils2.startOfDay(new Date()).getTime(),new ArrayList<>(0),null);
        }
    }

    /**
     * Makes one saveBloodOxygen call per ATBloodOxygenData, with type fixed at 1 and the reading's
     * heart rate kept beside the oxygen value. If a rebuild fails, the method returns: that
     * entry's partial list is not saved and later entries are skipped, while saves for earlier
     * entries remain.
     */
    public void insertBloodOxygen(List<ATBloodOxygenData> oxygenDataList){
        for (ATBloodOxygenData oxygenData : oxygenDataList) {
            ArrayList<HbBloodOxygen> hbOxygenList = new ArrayList<>();
            for (int index = 0;  index < oxygenData.getBloodOxygens().size(); index++){
                ATBloodOxygenItem item = null;
                Object obj = oxygenData.getBloodOxygens().get(index);
                if(obj instanceof ATBloodOxygenItem){
                    item = (ATBloodOxygenItem) obj;
                }else{
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        builder.enableComplexMapKeySerialization();
                        Gson gsonHelper = builder.create();
                        item = gsonHelper.fromJson(gsonHelper.toJson(obj), ATBloodOxygenItem.class);
                    } catch (Exception e) {
                        AppLogger.logError("血氧数据json转换报错---",true);
                        e.printStackTrace();
                        return;
                    }
                }
                HbBloodOxygen bloodOxygen = new HbBloodOxygen();
                bloodOxygen.d_mac = DeviceCache.getBindMac();
                bloodOxygen.d_name = DeviceCache.getBindName();
                bloodOxygen.d_type = DeviceCache.getBindDeviceType();
                bloodOxygen.date = String.valueOf(item.getUtc() * 1000L);
                bloodOxygen.bloodOxygen = item.getBloodOxygen();
                bloodOxygen.heartRate = item.getHeartRate();
                bloodOxygen.type = 1;
                hbOxygenList.add(bloodOxygen);
            }
            saveBloodOxygen(false, hbOxygenList);
        }
    }

    /**
     * First rebuilds every report item from every report into one flat list, so a failed rebuild
     * returns the zeroed map before anything is saved. Then, for each report, it takes the items
     * lying fully inside that report's bed-to-getup window, builds a summary and details, and
     * saves them. Keys 1 to 4 start at 0 and are filled by accumulateSleepTimes.
     */
    public Map<Integer,Integer> insertSleepData(List<ATSleepReportData> sleepDataList){
        HashMap<Integer,Integer> progressMap = new HashMap<>();
        progressMap.put(1,0);
        progressMap.put(3,0);
        progressMap.put(2,0);
        progressMap.put(4,0);

        ArrayList<ATSleepReportItem> allList = new ArrayList<>();
        for (ATSleepReportData sleepData : sleepDataList) {
            for (Object obj : sleepData.getReportItems()){
                ATSleepReportItem item = null;
                if(obj instanceof ATSleepReportItem){
                    item = (ATSleepReportItem) obj;
                }else{
                    try {
                        GsonBuilder builder = new GsonBuilder();
                        builder.enableComplexMapKeySerialization();
                        Gson gsonHelper = builder.create();
                        item = gsonHelper.fromJson(gsonHelper.toJson(obj), ATSleepReportItem.class);
                    } catch (Exception e) {
                        AppLogger.logError("睡眠数据json转换报错---",true);
                        e.printStackTrace();
                        return progressMap;
                    }
                }
                allList.add(item);
            }
        }

        for (ATSleepReportData sleepData : sleepDataList) {
            List<ATSleepReportItem> localList = new LinkedList<>();
            //需要将相应时间的数据保存到对应日期
            for(ATSleepReportItem item : allList){
                long startTime = sleepData.getBedTime();
                long endTime = sleepData.getGetupTime();
                // An item that crosses either window edge is left out. An item inside two
                // overlapping windows is added to both reports.
                if(item.getStartTime() >= startTime && item.getEndTime() <= endTime){
                    localList.add(item);
                }
            }
            //存放睡眠详情
            ArrayList<HbHealthSleepItem> detailList = new ArrayList<>();
            int deepIndex = 0;
            int lightIndex = 0;
            for(ATSleepReportItem item : localList){
                // Only states 3 and 2 are counted, into deep_sleep_count and light_sleep_count
                // respectively.
                if(item.getState() == 3){
                    deepIndex++;
                }
                if(item.getState() == 2){
                    lightIndex++;
                }
                HbHealthSleepItem sleepItem = new HbHealthSleepItem();
                sleepItem.sleep_status = item.getState();
                sleepItem.date = String.valueOf(item.getStartTime() * 1000L);
                sleepItem.offsetMinute = item.getDuration();
                sleepItem.d_mac = DeviceCache.getBindMac();
                sleepItem.d_name = DeviceCache.getBindName();
                sleepItem.d_type = DeviceCache.getBindDeviceType();
                detailList.add(sleepItem);
                try {
                    // The list is re-sorted by its natural ordering after every add. A sort
                    // failure is only logged, and the loop carries on.
                    Collections.sort(detailList);
                }catch (Exception e){
                    AppLogger.logError("睡眠插入---排序时报错了----",true);
                    e.printStackTrace();
                }
            }
            //每天的睡眠概览处理
            HbHealthSleep sleepDetail = new HbHealthSleep();
            sleepDetail.d_mac = DeviceCache.getBindMac();
            sleepDetail.d_name = DeviceCache.getBindName();
            sleepDetail.d_type = DeviceCache.getBindDeviceType();
            sleepDetail.sleep_ended_time = String.valueOf(sleepData.getGetupTime() * 1000L);
            sleepDetail.sleep_start_time = String.valueOf(sleepData.getBedTime() * 1000L);
            // The cast applies to the difference before the integer division, so seconds are
            // truncated to whole minutes. For example, a bed-to-getup gap of 27030 seconds gives
            // 450.
            sleepDetail.total_sleep_minutes = (int)(sleepData.getGetupTime() - sleepData.getBedTime()) / 60;
            sleepDetail.deep_sleep_count = deepIndex;
            sleepDetail.light_sleep_count = lightIndex;
            sleepDetail.awake_count = sleepData.getAwakeCount();
            sleepDetail.deep_sleep_minutes = sleepData.getDeepSleepDuration();
            sleepDetail.light_sleep_minutes = sleepData.getLightSleepDuration();
            sleepDetail.eys_sleep_minutes = sleepData.getRemDuration();
            sleepDetail.eys_sleep_count = sleepData.getRemainCount();
            sleepDetail.awake_sleep_minutes = sleepData.getAwakeTime();
            //睡眠日期按起床时间计算
            sleepDetail.date = DateUtils2.parseDayString(DateUtils2.toDayString(String.valueOf(sleepData.getGetupTime() * 1000L)));
            // Details are saved and minutes added only when insertSleepSummary returns true;
            // otherwise this report adds nothing to progressMap.
            boolean result = insertSleepSummary(sleepDetail);
            if(result){
                //保存睡眠详情
                saveSleepItems(sleepDetail,detailList);
                //累加睡眠时间
                accumulateSleepTimes(progressMap,sleepDetail,detailList);
            }
        }
        return progressMap;
    }
}
