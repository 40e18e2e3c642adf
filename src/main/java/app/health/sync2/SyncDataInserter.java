/*
 * Converts synced source beans into stored health records through save and insert methods
 * inherited from HealthDataSyncer, stamping each record with the bound device's name, type and MAC
 * from DeviceCache. insertActivities groups each day's detail items into hourly records, saves the
 * day summary and collects complete days for week medals. insertHeartRates normalizes per-item
 * offsets, builds activity time windows from the linked activity bean, and stores exercise and
 * resting heart rates. insertSleeps saves sleep summaries and deduplicated, sorted sleep items,
 * and totals time per sleep type. Each loop skips entries whose isNormal check fails.
 */
package app.health.sync2;

import com.hb.devices.bo.ActivityItemBean;
import com.hb.devices.bo.HeartRateBean;
import com.hb.devices.bo.query.HeartRateListBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.selrovik.idoo.bean.IDooRateItemBean;
import com.selrovik.idoo.bean.SourceActivityBean;
import com.selrovik.idoo.bean.SourceRateBean;
import com.selrovik.idoo.bean.SourceSleepBean;
import com.brirenia.common.bean.SelroVikType;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;

import app.common.CommonUtil;
import app.db.dao.BloodOxygenDao;
import app.device.setting.DialManager;
import app.device6.DateUtils2;
import app.health.sync.HealthDataSyncer;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 同步数据插入，单例：活动、心率、睡眠
 */
public class SyncDataInserter extends HealthDataSyncer {

    public static SyncDataInserter instance;

    /**
     * Lazily creates the shared instance; synchronized so that concurrent first calls create only
     * one.
     */
    public static synchronized SyncDataInserter getInstance() {
        if (instance == null) {
            instance = new SyncDataInserter();
        }
        return instance;
    }

    /**
     * A null sport or a missing date is ignored with no log; otherwise the summary's date is the
     * sport date in epoch milliseconds, stored as a string.
     */
    public final void saveHealthSport(HealthSport healthSport) {
        if (healthSport == null || healthSport.getDate() == null) {
            return;
        }

        HbHealthDailyActivity healthDailyActivity = new HbHealthDailyActivity();
        healthDailyActivity.d_name = DeviceCache.getBindName();
        healthDailyActivity.d_type = DeviceCache.getBindDeviceType();
        healthDailyActivity.d_mac = DeviceCache.getBindMac();
        healthDailyActivity.date = String.valueOf(healthSport.getDate().getTime());

        healthDailyActivity.total_calory = healthSport.totalCalory;
        healthDailyActivity.total_distance = healthSport.totalDistance;
        healthDailyActivity.total_step_count = healthSport.totalStepCount;


        DialManager.getInstance().getDeviceSession();
        healthDailyActivity.configType = 1;

        saveActivitySummary(healthDailyActivity);
    }

    /**
     * With no source activities, a zero-valued summary for the start of today is saved so that the
     * current day has a record, and the method returns without updating medals.
     */
    public void insertActivities(List<SourceActivityBean> sourceActivityBeans) {
        if (CommonUtil.isEmptyList(sourceActivityBeans)) {
            Date date = new Date();

            HealthSport healthSport = new HealthSport();
            healthSport.year = date.getYear();
            healthSport.month = date.getMonth();
            healthSport.day = date.getDay();

            healthSport.totalStepCount = 0;
            healthSport.totalCalory = 0;
            healthSport.totalDistance = 0;
            healthSport.totalActiveTime = 0;

            healthSport.setDate(DateUtils2.getDayStart(date));

            saveHealthSport(healthSport);
            DialManager.logDebug("\u539f\u59cb\u3010\u6d3b\u52a8\u6570\u636e\u3011\u4e3a\u7a7a, \u9700\u8981\u7ec4\u5efa\u5f53\u524d\u65e5\u671f\u540e\u63d2\u5165");

            return;
        }

        // Epoch-millisecond strings of days whose summary had a date; handed to
        // updatePerfectWeekMedals after every bean has been processed.
        ArrayList<String> perfectActivityDates = new ArrayList<>();

        for (SourceActivityBean activityBean : sourceActivityBeans) {

            // 1. 数据可用性校验：不可用的数据不参与其他数据的处理
            if (!activityBean.isNormal()) {
                DialManager.logDebug("\u3010\u8b66\u544a\u3011\u6d3b\u52a8\u6570\u636e\u5f02\u5e38\u4e86\uff0c\u8bf7\u67e5\u770b\u539f\u59cb\u6570\u636e\uff0c\u76f4\u63a5\u629b\u5f03!");
                continue;
            }

            HealthSport currentHealthSport = activityBean.healthSport;
            List<HealthSportItem> itemList = activityBean.itemList;

            List<HbHealthDailyActivityItem> activityItems = new LinkedList<>();


            // 2. 拼接成 "活动详细" 数据并保存
            if (currentHealthSport != null && currentHealthSport.getDate() != null && !CommonUtil.isEmptyList(itemList)) {
                int timeSpace = currentHealthSport.getTimeSpace();

                if (timeSpace == 0) {
                    DialManager.logDebug("\u3010\u8b66\u544a\u3011\u6d3b\u52a8\u8be6\u7ec6\u7684\u65f6\u95f4\u95f4\u9694\u4e3a 0 ");
                } else {
                    // 按小时分组
                    List<List<HealthSportItem>> itemListPartition = CommonUtil.partitionList(itemList, 60 / timeSpace);
                    DialManager.logObject("\u6d3b\u52a8\u8be6\u60c5---\u5206\u7ec4\u4ee5\u540e\u7684\u6d3b\u52a8\u6570\u636e: ", itemListPartition);

                    // 小时的 index
                    int itemHourIndex = 0;
                    for (List<HealthSportItem> hourItems : itemListPartition) {
                        HbHealthDailyActivityItem hourItem = new HbHealthDailyActivityItem();

                        hourItem.d_name = DeviceCache.getBindName();
                        hourItem.d_type = DeviceCache.getBindDeviceType();
                        hourItem.d_mac = DeviceCache.getBindMac();

                        // The hour offset is computed in int arithmetic as index × 3,600,000. The
                        // index advances before the future-time check, so a dropped hour does not
                        // shift the timestamps of later hours.
                        long timeInMillisecond = itemHourIndex * 60 * 60 * 1000;
                        itemHourIndex++;
                        // The hour timestamp is day date + startTime minutes + hour offset. With
                        // startTime 30 and index 2, it is date + 1,800,000 + 7,200,000 = date +
                        // 9,000,000 ms.
                        long time = currentHealthSport.getDate().getTime() + (currentHealthSport.getStartTime() * 60 * 1000) + timeInMillisecond;
                        hourItem.date = String.valueOf(time);

                        //当前时间作为校验标准
                        long currTime = System.currentTimeMillis();
                        // Hours stamped after the current time are dropped rather than saved.
                        if (time > currTime) {
                            DialManager.logDebug(new StringBuilder().append("\u3010\u5f02\u5e38\u3011\u6d3b\u52a8\u8be6\u7ec6\u7684\u65f6\u95f4\u9519\u8bef---> ").append(time).append(" ,\u5f53\u524d\u65f6\u95f4\u4e3a\uff1a").append(currTime).append(",\u629b\u5f03\u6b64\u6570\u636e!").toString());
                            continue;
                        }

                        for (HealthSportItem sportItem : hourItems) {
                            // 如果详情的值大于概览的值，说明此条数据异常，不参与计算
                            if (sportItem.stepCount > currentHealthSport.totalStepCount ||
                                    sportItem.distance > currentHealthSport.totalDistance ||
                                    sportItem.calory > currentHealthSport.totalCalory) {
                                DialManager.logObjectWithFlag("\u3010\u6ce8\u610f\u3011\u6b64\u6761\u539f\u59cb\u6d3b\u52a8\u8be6\u7ec6\u7684\u503c\u6bd4\u6982\u89c8\u8fd8\u8981\u5927\uff0c\u4e0d\u53c2\u4e0e\u8ba1\u7b97: ", sportItem, true);
                                continue;
                            }

                            hourItem.activity_time = 0;
                            hourItem.calory += sportItem.calory;
                            hourItem.distance += sportItem.distance;
                            hourItem.step_count += sportItem.stepCount;
                        }

                        activityItems.add(hourItem);

                    }
                }
            } else {
                DialManager.logDebug("\u3010\u8b66\u544a\u3011\u6d3b\u52a8\u6570\u636e\u5f02\u5e38\uff0c\u76f4\u63a5\u629b\u5f03!");
            }

            //数据展示
            DialManager.logObject("\u3010\u6d3b\u52a8\u8be6\u7ec6\u3011\u6784\u5efa\u597d\u7684\u8be6\u7ec6---> ", activityItems);

            // Runs even when no hourly items were built, and the summary is saved whether or not
            // the detail items were valid.
            saveActivityItems(activityItems);

            saveHealthSport(activityBean.healthSport);

            //该天数据完整
            if (currentHealthSport != null && currentHealthSport.getDate() != null) {
                perfectActivityDates.add(String.valueOf(activityBean.healthSport.getDate().getTime()));
            }
        }

        updatePerfectWeekMedals(perfectActivityDates);
    }

    /**
     * Each normal rate bean is processed on its own; a bean that is dropped does not affect the
     * others.
     */
    public void insertHeartRates(List<SourceRateBean> sourceRates) {

        if (CommonUtil.isNotEmptyList(sourceRates)) {

            // 1. 配置 "活动心率" , 交给后续的联动活动数据一起保存

            for (SourceRateBean sourceRateBean : sourceRates) {
                List<HeartRateBean> heartRateBeans = new LinkedList<>();

                if (!sourceRateBean.isNormal()) {
                    DialManager.logDebug("\u3010\u8b66\u544a\u3011\u5fc3\u7387\u6570\u636e\u5f02\u5e38\u4e86\uff0c\u8bf7\u67e5\u770b\u539f\u59cb\u6570\u636e\uff0c\u76f4\u63a5\u629b\u5f03!");
                    continue;
                }

                // Adds up offsetSecond over every item. If the total exceeds 86,400 (one day in
                // seconds), the whole bean is dropped.
                int totalOffsetMinute = 0;
                for (IDooRateItemBean iDooRateItemBean : sourceRateBean.itemList) {
                    totalOffsetMinute = totalOffsetMinute + iDooRateItemBean.offsetSecond;
                }

                if (totalOffsetMinute > 24 * 60 * 60) {
                    DialManager.logDebug("\u6d3b\u52a8\u5fc3\u7387\u8be6\u60c5\u7684\u603b\u504f\u79fb\u91cf\u8d85\u8fc71\u5929\uff0c\u629b\u5f03\u6389----> " + totalOffsetMinute);
                    continue;
                }

                for (IDooRateItemBean iDooRateItemBean : sourceRateBean.itemList) {
                    HeartRateBean heartRateBean = new HeartRateBean();
                    heartRateBean.rateValue = iDooRateItemBean.rateValue;
                    heartRateBean.offsetSecond = iDooRateItemBean.offsetSecond;
                    heartRateBean.date = String.valueOf(iDooRateItemBean.date);
                    heartRateBean.rateSource = 0;

                    // For iDoo-type devices, a zero offset becomes 60. An offset of more than 2
                    // whole minutes becomes 0: 150 s gives 150 / 60 = 2 and is kept, while 180 s
                    // gives 3 and is set to 0. All other device types get a fixed 10.
                    if (SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())) {
                        if (heartRateBean.offsetSecond == 0) {
                            DialManager.logDebug("\u3010\u6ce8\u610f\u3011\u6b64\u6d3b\u52a8\u5fc3\u7387\u7684\u539f\u59cb\u504f\u79fb\u91cfoffsetMinute\u4e3a 0 \uff01");
                            heartRateBean.offsetSecond = 60;
                        }

                        // 偏移量超过2分钟时置为 0
                        if ((heartRateBean.offsetSecond / 60) > 2) {
                            heartRateBean.offsetSecond = 0;
                        }
                    } else {
                        //其他设备默认设置为 10秒
                        heartRateBean.offsetSecond = 10;
                    }

                    heartRateBeans.add(heartRateBean);
                }

                // 2. 配置 "活动心率" 的时间范围. 以便后续的插入
                List<ActivityItemBean> activityBeans = new LinkedList<>();
                // Builds one window per linked activity item. With space 5 and i = 0 the window
                // runs from base + 1,000 to base + 300,000 ms, so adjacent windows never share a
                // boundary instant. This relies on activityBean having been set by
                // linkActivitiesToRates.
                int space = sourceRateBean.activityBean.healthSport.getTimeSpace();
                long baseDateTime = sourceRateBean.activityBean.healthSport.getDate().getTime() +
                        sourceRateBean.activityBean.healthSport.getStartTime() * 60 * 1000;

                for (int i = 0; i < sourceRateBean.activityBean.itemList.size(); i++) {
                    HealthSportItem sportItem = sourceRateBean.activityBean.itemList.get(i);

                    ActivityItemBean activityBean = new ActivityItemBean();
                    activityBean.startTime = i * space * 60 * 1000 + 1000 + baseDateTime;
                    activityBean.endTime = (i + 1) * space * 60 * 1000 + baseDateTime;

                    activityBean.calory = sportItem.calory;
                    activityBean.distance = sportItem.distance;
                    activityBean.stepCount = sportItem.stepCount;
                    activityBean.activityTime = sportItem.activeTime;

                    activityBeans.add(activityBean);
                }

                // 3. 插入 "活动心率" 数据

                long activityDate = sourceRateBean.heartRate.date;
                insertExerciseHeartRate(true, activityDate, heartRateBeans, activityBeans);

                int resultSilentHeart = sourceRateBean.heartRate.silentHeart;

                // Only when the reported resting value is 62 and the session supportsHeartRate,
                // that day's minimum rate for the bound MAC is read from bloodOxygenDao. If it is
                // positive, the resting value becomes minimum + 10, so 55 gives 65. Otherwise the
                // reported value is kept.
                if (resultSilentHeart == 62 && DialManager.getInstance().getDeviceSession().supportsHeartRate()) {
                    Date date = DateUtils2.parseDate(String.valueOf(activityDate));

                    Date startDate = DateUtils2.getDayStart(date);
                    long startTime = startDate.getTime();

                    Date endDate = DateUtils2.getDayEnd(date);
                    long endTime = endDate.getTime();

                    // 从血氧数据中取出最小的心率值，然后把值加上10，作为静息心率
                    BloodOxygenDao bloodOxygenDao = getDeviceDb().bloodOxygenDao();

                    HeartRateListBean heartRateListBean = bloodOxygenDao.findHeartRateListByDay(String.valueOf(startTime), String.valueOf(endTime), DeviceCache.getBindMac());
                    if (heartRateListBean != null && heartRateListBean.minRate > 0) {
                        resultSilentHeart = heartRateListBean.minRate + 10;
                        DialManager.logDebug("\u3010\u6ce8\u610f\u3011, \u9759\u606f\u5fc3\u7387\u9700\u8981\u91cd\u65b0\u8ba1\u7b97---> " + resultSilentHeart);
                    }
                }

                // The resting value is stored under the activity date string, whether it was
                // recomputed or not.
                insertSilentHeartRate(true, String.valueOf(activityDate), resultSilentHeart);
            }

        } else {
            DialManager.logDebug("\u3010\u6ce8\u610f\u3011\u540c\u6b65\u5230\u7684\u5fc3\u7387\u8be6\u60c5\u4e3a\u7a7a---");
            //设备无心率数据，插入空列表
            insertExerciseHeartRate(true, AppUtils.startOfDayMillis(), new ArrayList<>(0), null);
        }

    }

    /**
     * 4. 插入睡眠数据
     *
     * @return 各睡眠类型的累计时长
     */
    public Map<Integer, Integer> insertSleeps(List<SourceSleepBean> sourceSleepBeans) {
        // Keys 1, 2 and 3 are preset to 0, so callers always see all three types, even when the
        // input is empty.
        Map<Integer, Integer> sleepTimeMap = new HashMap<>();
        sleepTimeMap.put(1, 0);
        sleepTimeMap.put(3, 0);
        sleepTimeMap.put(2, 0);

        if (CommonUtil.isEmptyList(sourceSleepBeans)) {
            DialManager.logDebug("\u539f\u59cb\u3010\u7761\u7720\u6570\u636e\u3011\u4e3a\u7a7a\u54e6\uff0c\u65e0\u987b\u63d2\u5165\uff01\uff01\uff01");

            return sleepTimeMap;
        }

        for (SourceSleepBean sourceSleepBean : sourceSleepBeans) {

            // 1. 数据可用性校验：不可用的数据不参与其他数据的处理
            if (!sourceSleepBean.isNormal()) {
                DialManager.logDebug("\u3010\u8b66\u544a\u3011\u7761\u7720\u6570\u636e\u5f02\u5e38\u4e86\uff0c\u8bf7\u67e5\u770b\u539f\u59cb\u6570\u636e\uff0c\u76f4\u63a5\u629b\u5f03!");
                continue;
            }

            HbHealthSleep currentHealthSleep = sourceSleepBean.healthSleep;
            if (currentHealthSleep != null) {
                // 2. 睡眠时长小于等于3小时，视为无效睡眠。
                if (currentHealthSleep.total_sleep_minutes <= 180) {
                    DialManager.logDebug("\u3010\u6ce8\u610f\u3011\u7761\u7720\u65f6\u957f\u5c0f\u4e8e\u7b49\u4e8e3\u4e2a\u5c0f\u65f6\uff0c\u629b\u5f03!");
                    continue;
                }

                // 3. 保存睡眠概览
                boolean insertResult = insertSleepSummary(currentHealthSleep);
                // A failed summary insert means this bean's items are neither saved nor counted. A
                // bean with a null healthSleep is skipped in the same way.
                if (!insertResult) {
                    currentHealthSleep = null;//插入失败则不计入
                }
            }

            // 4. 保存睡眠详细（睡眠曲线）
            if (currentHealthSleep != null) {

                HbHealthSleep healthSleep = sourceSleepBean.healthSleep;
                List<HbHealthSleepItem> sleepItems = sourceSleepBean.itemList;

                List<HbHealthSleepItem> locSubItems;
                // Items are saved only when the summary was inserted and items exist. Otherwise
                // the totals are accumulated with an empty item list.
                if (null != healthSleep && !CommonUtil.isEmptyList(sleepItems)) {

                    Map<String,HbHealthSleepItem> itemMap = new LinkedHashMap<>();
                    for(HbHealthSleepItem content:sleepItems){
                        // Keyed by the segment's start time, so a segment the device sends twice
                        // is kept once (the later copy), in first-seen order.
                        String key = content.date;
                        itemMap.put(key,content);
                    }

                    locSubItems = new LinkedList<>();
                    for (Map.Entry<String, HbHealthSleepItem> entry : itemMap.entrySet()) {
                        HbHealthSleepItem item = entry.getValue();
                        locSubItems.add(item);
                    }

                    //数据排序
                    try {
                        // Sorting uses HbHealthSleepItem's natural ordering. If sorting throws,
                        // the exception is printed and the unsorted list is still saved.
                        Collections.sort(locSubItems);//升序
                        DialManager.logObject("\u7761\u7720\u8be6\u60c5---\u6392\u5e8f\u540e---> ", sleepItems);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    saveSleepItems(healthSleep, locSubItems);

                } else {//无详细数据，不保存详细
                    locSubItems = new LinkedList<>();
                }
                //计入总时间
                accumulateSleepTimes(sleepTimeMap, currentHealthSleep, locSubItems);

            }


        }

        return sleepTimeMap;
    }

}
