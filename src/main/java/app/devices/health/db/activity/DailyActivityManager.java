/*
 * Builds per-day health activity summaries from a per-user device database and reports which
 * device series a user has data for. The heavy queries run in background flows and results go back
 * through the main thread. Each day's stored overview is first reconciled with its detail items
 * and sleep total in fillDailyActivity. buildActivityBean then turns it into a bean, adding
 * heart-rate extremes from blood-oxygen records and jump-rope calories. Range queries also find
 * days not yet downloaded and, when asked and the account is activated, start one download
 * covering the first to the last such day. Silent heart rates are read as a trimmed recent list or
 * as a per-day map with an average.
 */
package app.devices.health.db.activity;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import device.callback.ObjectCallback;
import device.callback.ResultCallback;
import app.device.model2.CurrentDevice;
import app.activity.sync.ActivityFillCallback;
import app.activity.sync.BloodOxygenComparator;
import app.activity.sync.DailyActivityRangeCallback;
import app.activity.sync.DailyActivityRepository;
import app.activity.sync.HeartRateQuery;
import app.activity.sync.MedalBase;
import app.activity.sync.SilentHeartRateMainTask;
import app.db.dao.DailyActivityDao;
import app.activity.sync.ActivityDataUtils;
import app.sync.device.HealthSyncHelper;
import app.ble.scan.DeviceHelper;

import com.hb.devices.bo.HbActivityBean;
import com.hb.devices.bo.jump.JumpDayBean;
import com.hb.devices.bo.query.HeartRateListBean;
import com.hb.devices.bo.query.SilentHeartRateListBean;
import com.hb.devices.bo.query.SilentHeartRateValueBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.UserConfigCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthDownLoad;
import com.brirenia.common.bean.SelroVikType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日活动
 */
public class DailyActivityManager extends MedalBase {
    /**
     * Shared instance, created on first use by getInstance; getInstance is synchronized, so
     * concurrent first calls through it build only one object.
     */
    public static DailyActivityManager instance;

    public static synchronized DailyActivityManager getInstance() {
        if (null == instance) {
            instance = new DailyActivityManager();
        }
        return instance;
    }

    /**
     * 更新健康数据的标志
     */
    public void updateHealthyDataFlags(final String userKey) {

        // The flags are worked out on a background flow, so the caller returns before the cache or
        // series list change.
        CommonUtil.runAsyncFlow(HbHealthDailyActivity.class, new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {

                // With no database for this user nothing is cached, so the previous flags stay as
                // they were.
                if (getDeviceDbForUser(userKey) == null) {
                    return;
                }

                // 查询设备类型不在非手表类型列表中的设备数量
                boolean exist_watch_device = false;

                // Both counts use the same type list from SelroVikType, and if either is positive,
                // exist_watch_device is set below.
                int non_watch_device_count = getDeviceDbForUser(userKey).deviceInfoDao().queryWatchDeviceCountSync(SelroVikType.getUnWatchDeviceTypeList());

                int day_activity_count = getDeviceDbForUser(userKey).dailyActivityDao().queryWatchDailyActivityCountSync(SelroVikType.getUnWatchDeviceTypeList());

                // 查询跳绳是否存在
                List<String> device_type_list = getDeviceDbForUser(userKey).trainingDao().queryTrainingDeviceTypes();
                if (CommonUtil.isNotEmptyList(device_type_list)) {
                    // Series items 2 and 3 come only from training device types and are added
                    // whatever the watch check decides; nothing here ever removes a series item.
                    if (device_type_list.contains("JR02")) {
                        UserConfigCache.addSeriesListItem(2);
                    }
                    if (device_type_list.contains("GBF-2008-BF")) {
                        UserConfigCache.addSeriesListItem(3);
                    }
                }

                // For example, 0 devices and 3 activity rows still count as watch data, so series
                // 0 is added and true is cached.
                exist_watch_device = non_watch_device_count > 0 || day_activity_count > 0;
                if (exist_watch_device) {
                    UserConfigCache.addSeriesListItem(0);
                }

                // 更新缓存
                DeviceCache.saveExistHealthyData(exist_watch_device);
            }
        });
    }

    /**
     * 用活动详细数据组装某天的活动概览
     *
     * @param updateDb 概览数据不为空时，是否根据详细数据修正概览的值
     */
    public static void fillDailyActivity(DeviceDbHelp dbHelp,
                                         HbHealthDailyActivity activity, boolean updateDb) {
        DeviceHelper.logObject("组装前---活动概览数据为---> ", activity, false);
        // A null database leaves the activity exactly as it was passed in.
        if (dbHelp == null) {
            return;
        }
        int total_step_count = 0;
        //总卡路里
        int total_calory = 0;

        //总距离
        int total_distance = 0;
        //总运动时间
        int total_activity_time = 0;
        // activity.date holds a millisecond timestamp in string form; an unparsable date skips all
        // assembly.
        if (activity != null && DateUtils2.toDate(activity.date) != null) {

            // Both boundaries are millisecond strings for the same day and are shared by the item
            // query and the sleep query.
            String startTime = String.valueOf(DateUtils2.getDayStart(new Date(StringUtils.toLong(activity.date))).getTime());
            String endTime = String.valueOf(DateUtils2
                    .getDayEnd(new Date(StringUtils.toLong(activity.date))).getTime());
            List<HbHealthDailyActivityItem> items = ActivityDataUtils.toItemList(dbHelp.
                    dailyActivityItemDao().getItemsBetweenDates(startTime, endTime));
            //总睡眠
            int total_sleep_time = dbHelp.sleepDao()
                    .queryTotalSleepTimeSync(startTime, endTime);
            // Sleep is overwritten only when positive, so a stored value survives a day with no
            // sleep rows.
            if (total_sleep_time > 0) {
                activity.total_sleep_time = total_sleep_time;
            }
            if (CommonUtil.isNotEmptyList(items)) {
                // Stand-up count and activity time change only when detail items exist; otherwise
                // the overview's own values are kept.
                activity.stand_up_count = ActivityDataUtils.createInfoBean(2, items).totalValue;

                for (HbHealthDailyActivityItem item : items) {
                    total_step_count += item.step_count;
                    total_calory += item.calory;
                    total_distance += item.distance;
                    total_activity_time += item.activity_time;
                }

                activity.total_activity_time = total_activity_time;
            }
            AppLogger.logInfo(activity.date + " ：组装前---活动详细数据为---> "
                    + "total_step_count : " + total_step_count + ", total_calory : " + total_calory + ", total_distance : "
                    + total_distance + ", total_activity_time : " + total_activity_time, false);
            // An empty overview takes the detail sums whatever updateDb says; with no items this
            // writes zeros. Changes go only to the passed object, and nothing here saves them.
            if (activity.isEmpty()) {
                AppLogger.logInfo(activity.date + " ：当天的步数、卡路里、距离都为0，直接用详细的和。 ", false);
                //特殊情况：当天的步数、卡路里、距离都为0，直接用详细的和。
                activity.total_step_count = total_step_count;
                activity.total_calory = total_calory;
                activity.total_distance = total_distance;
            } else {
                // Without updateDb, a non-empty overview keeps its steps, calories and distance;
                // only sleep, stand-up and activity time may have changed.
                if (!updateDb) {
                    return;
                }
                int dailyActivityDeviceCount = dbHelp.dailyActivityDao()
                        .getQueryDailyActivityDeviceCountSync(activity.date);
                // With more than one device on the day, the detail sums replace the overview
                // unless no items were found.
                if (dailyActivityDeviceCount > 1) {
                    //多设备做总结
                    AppLogger.logInfo(activity.date + " ：当天是多设备： " + dailyActivityDeviceCount, false);
                    if (CommonUtil.isEmptyList(items)) {
                        AppLogger.logJson("提示---此天没有查到活动详细，直接用概览的值---> ", activity, false);
                    } else {
                        activity.total_step_count = total_step_count;
                        activity.total_calory = total_calory;
                        activity.total_distance = total_distance;
                    }
                } else {
                    AppLogger.logInfo(activity.date + " ：当天为单设备： " + dailyActivityDeviceCount, false);
                    //单设备做总结：详细数据的和比概览超出一定值时用详细数据的和
                    int oldStepCount = activity.total_step_count;
                    // A detail sum replaces the overview only when it is larger by more than the
                    // threshold. Steps 5000 with sum 6001 becomes 6001, sum 6000 stays 5000, and a
                    // smaller sum is never used. Calories use 50 and distance 500 in the same way.
                    activity.total_step_count = (total_step_count - oldStepCount <= 1000) ? oldStepCount : total_step_count;
                    int oldCalory = activity.total_calory;
                    activity.total_calory = (total_calory - oldCalory <= 50) ? oldCalory : total_calory;
                    int oldDistance = activity.total_distance;
                    activity.total_distance = (total_distance - oldDistance <= 500) ? oldDistance : total_distance;
                }
            }
        }
    }

    public List<Integer> getRecentSilentHeartRates() {
        // 往前推 31 天
        Date aMonthAgoDate = DateUtils2.getDayEnd(DateUtils2.getDaysAgo(31));
        // The window runs from the end of the day 31 days ago to the end of today.
        Date todayEndDate = DateUtils2.getDayEnd(DateUtils2.getToday());
        // With no database the caller gets an empty, modifiable list instead of null.
        if (getDeviceDb() == null) {
            return new ArrayList<>();
        }
        List<Integer> silentHeartRates = getDeviceDb().dailyActivityDao()
                .getRecentSilentHeartRates(String.valueOf(aMonthAgoDate.getTime()),
                        String.valueOf(todayEndDate.getTime()));

        if (CommonUtil.isNotEmptyList(silentHeartRates)) {
            // 如果个数大于等于 3，去掉最小的和最大的
            if (silentHeartRates.size() >= 3) {
                // 已经是升序遍历，直接删除队头和队尾即最大最小
                silentHeartRates.remove(0);
                // Trimming by position relies on the query returning values in ascending order.
                // For example, [55, 60, 62, 70] becomes [60, 62], while two values are returned
                // unchanged. remove(0) takes the int index overload, not an Integer value.
                silentHeartRates.remove(silentHeartRates.size() - 1);
            }
        }

        return silentHeartRates;
    }

    /**
     * 查询多天的数据
     */
    public void queryActivityRange(final String userKey, final String startDate, final String endDate,
                                   final boolean fillMissing, final boolean updateDb,
                                   final ObjectCallback<Map<String, HbActivityBean>> callback) {

        // On empty or reversed dates the method returns without invoking the callback.
        if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
            AppLogger.logInfo("起始时间不能为空", false);
            return;
        }

        // startDate and endDate are day strings; the time suffixes make the range cover both days
        // in full.
        final String startTime = startDate + " 00:00:00";
        final String endTime = endDate + " 23:59:59";
        AppLogger.logInfo("获取多天的活动概览 -- 起始时间---> " + startTime + " ： " + endTime, false);

        if (!DateUtils2.isBefore(startTime, endTime)) {
            AppLogger.logInfo("传参有误：开始时间必须小于结束时间", false);
            return;
        }

        ActionTask loadTask = new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {

                if (getDeviceDbForUser(userKey) == null) {
                    return;
                }
                // Each day in the range yields one record: the first stored overview for that day,
                // or a placeholder holding only the day-start timestamp.
                List<String> activities = DateUtils2.getDayTimestamps(startDate, endDate);
                List<HbHealthDailyActivity> records = new ArrayList<>();
                for (String activity : activities) {
                    String dayStart = String.valueOf(DateUtils2
                            .getDayStart(new Date(StringUtils.toLong(activity))).getTime());
                    String dayEnd = String.valueOf(DateUtils2
                            .getDayEnd(new Date(StringUtils.toLong(activity))).getTime());
                    HbHealthDailyActivity aDay = ActivityDataUtils.firstActivityOf(
                            getDeviceDbForUser(userKey).dailyActivityDao()
                                    .queryActivities(dayStart, dayEnd));
                    if (aDay != null) {
                        records.add(aDay);
                    } else {
                        // 添加一个空的概览
                        HbHealthDailyActivity emptyActivity = new HbHealthDailyActivity();
                        emptyActivity.date = dayStart;
                        records.add(emptyActivity);
                    }
                }

                // 返回的数据
                final Map<String, HbActivityBean> allActivityAchievements = new LinkedHashMap<>();
                List<String> dateList = DateUtils2.getDateListBetween(startTime, endTime);

                DeviceHelper.logObject("查询活动概览---两个日期之间的天数---", dateList, false);

                // 找出其中需要补缺的日期: 该日期下的活动概览还没下载
                final List<String> missingDays = new ArrayList<>();
                for (String day : dateList) {
                    // Every day is seeded first, so days with no overview still appear with just
                    // their timestamp.
                    allActivityAchievements.put(day, new HbActivityBean(DateUtils2.toTimestamp(day)));
                    HbHealthDownLoad downLoad = getDeviceDbForUser(userKey).healthDownLoadDao()
                            .getByDate(DateUtils2.toTimestamp(day));
                    // A day is missing when it has no download record or its isDownLoad flag is 0.
                    if (downLoad != null && downLoad.isDownLoad != 0) {
                        continue;
                    }
                    missingDays.add(day);
                }

                //组装
                for (HbHealthDailyActivity activity : records) {
                    // Placeholders carry a valid day start, so they pass this check and are filled
                    // from detail items.
                    if (StringUtils.isEmpty(activity.date) || DateUtils2.toDate(activity.date) == null) {
                        continue;
                    }
                    fillDailyActivity(getDeviceDbForUser(userKey), activity, updateDb);
                    // The key is rebuilt from the overview's timestamp so it replaces that day's
                    // seeded bean, provided toDateString yields the same form as the seeded keys.
                    allActivityAchievements.put(DateUtils2.toDateString
                            (activity.date), buildActivityBean(userKey, activity));
                }
                DeviceHelper.logObject("查询多天的活动记录---返回--->", allActivityAchievements, false);

                // 放到主线程回调
                actionSource.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        if (callback != null) {
                            callback.onResult(allActivityAchievements);
                        }
                    }
                });

                // With nothing missing, or with fillMissing false, no download is attempted after
                // the first delivery.
                if (CommonUtil.isEmptyList(missingDays)) {
                    AppLogger.logError(new StringBuilder("活动概览 ---此起始时间段内，不需要补缺数据---- startTime : ").append(startDate).append(", endTime : ").append(endDate).toString(), true);
                } else if (fillMissing) {

                    final ResultCallback fillHealthDailyActivityCallback = new ResultCallback() {
                        @Override
                        public void onResult(Object o) {

                            // 回调到主线程
                            actionSource.subscribe(new ActivityFillCallback(allActivityAchievements, callback, (Map) o));
                        }
                    };

                    // An inactive account stops here, after the caller has already received the
                    // local data.
                    if (!HealthSyncHelper.isActivated()) {
                        AppLogger.logInfo("实时补缺：用户在账号还没有激活，不能进行数据下载！", false);
                        return;
                    }

                    if (CommonUtil.isEmptyList(missingDays)) {
                        return;
                    }

                    AppLogger.logJson("实时补缺：需要补缺的天数为--->", missingDays, false);

                    // 需要补缺的第一天
                    String startDayToFill = missingDays.get(0);
                    // 需要补缺的最后一天
                    String endDayToFill = missingDays.get(missingDays.size() - 1);

                    HealthSyncHelper.downloadActivityData(startDayToFill, endDayToFill,
                            new DailyActivityRangeCallback
                                    (fillHealthDailyActivityCallback, startDayToFill, endDayToFill));
                }
            }
        };
        // All database work in loadTask runs on this background flow, not on the caller's thread.
        CommonUtil.runAsyncFlow(HbHealthDailyActivity.class, loadTask);
    }

    public HbActivityBean buildActivityBean(String userKey, HbHealthDailyActivity activity) {
        HbActivityBean bean = new HbActivityBean();
        bean.total_step_count = activity.total_step_count;
        bean.total_distance = activity.total_distance;
        bean.stand_up_count = activity.stand_up_count;
        bean.total_sleep_time = activity.total_sleep_time;
        bean.total_calory = activity.total_calory;
        bean.total_activity_time = activity.total_activity_time;
        // 默认配置类型为 1
        bean.configType = 1;
        // The assignment copies the date into the bean, and the check then skips heart and jump
        // data when the date is empty.
        if (StringUtils.isNotEmpty(bean.date = activity.date)) {
            // 当天时间开始
            String start = String.valueOf(DateUtils2.getDayStart(new Date(StringUtils.toLong(activity.date))).getTime());
            // 当天时间结束
            String end = String.valueOf(DateUtils2.adjustEndTime(DateUtils2.getDayEnd(new Date(StringUtils.toLong(activity.date))).getTime()));

            // 查询详细血氧表
            boolean bloodOxygenExist = DailyActivityRepository.getInstance().getDeviceDbForUser(userKey).bloodOxygenDao()
                    .countByDateRange(start, end) > 0;
            // 该天是否已经执行过心率
            bean.isExecHeartRate = DailyActivityRepository.getInstance().supportsHeartData(bloodOxygenExist);
            if (bloodOxygenExist) {
                // 封装心率
                HeartRateQuery heartRateQuery = HeartRateQuery.getInstance();
                List<HbBloodOxygen> bloodOxygenList = heartRateQuery.queryBloodOxygenRecordsSimple(userKey, StringUtils.toLong(start), StringUtils.toLong(end), null);
                HeartRateListBean heartRateBean = new HeartRateListBean();
                try {
                    // After sorting with BloodOxygenComparator, max comes from the last record and
                    // min is the smaller of the first and last rate. For example, first 58 and
                    // last 120 give min 58 and max 120. The update time is the later of their two
                    // dates. A failure here is printed, and the bean keeps its defaults.
                    Collections.sort(bloodOxygenList, new BloodOxygenComparator(heartRateQuery));
                    if (CommonUtil.isNotEmptyList(bloodOxygenList)) {
                        HbBloodOxygen firstBloodOxygen = bloodOxygenList.get(0);
                        HbBloodOxygen lastBloodOxygen = bloodOxygenList.get(bloodOxygenList.size() - 1);
                        heartRateBean.maxRate = lastBloodOxygen.heartRate;
                        heartRateBean.minRate = Math.min(firstBloodOxygen.heartRate, lastBloodOxygen.heartRate);
                        heartRateBean.updateTime = String.valueOf(Math.max(StringUtils.toLong(firstBloodOxygen.date),
                                StringUtils.toLong(lastBloodOxygen.date)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 当天最小心率
                bean.dayHeartRateMin = heartRateBean.minRate;
                // 当天最大心率
                bean.dayHeartRateMax = heartRateBean.maxRate;
                // 更新时间
                bean.mixMaxHeartUpdateTime = heartRateBean.updateTime;
                // 静息心率
                bean.silentHeartRate = StringUtils.toInt(activity.silentHeartRate);
            }

            // 有跳绳的数据 d_type为 null、JR02
            if (StringUtils.isEmpty(activity.d_type) || activity.d_type.equals("JR02")) {
                // Jump records are looked up by the day's date string and only for an empty or
                // JR02 device type.
                JumpDayBean jumpDayBean = CurrentDevice.getInstance()
                        .getJumpDayRecords(DateUtils2.toDateString(activity.date));
                bean.jumpDayBean = jumpDayBean;
                // A JR02 overview counts the rope's calories already; a day without a type adds them
                // to the watch's.
                bean.total_calory = "JR02".equals(activity.d_type) ? jumpDayBean.totalCalories
                        : bean.total_calory + jumpDayBean.totalCalories;
            }
        }
        return bean;
    }

    // 静息心率查询
    public static void querySilentHeartRates(final DailyActivityManager db, String start, String end,
                                             final ActionSource actionSource, final ResultCallback callback) {
        // The time suffixes widen start and end to cover both days in full before they are
        // converted to timestamps.
        start += " 00:00:00";
        end += " 23:59:59";
        final SilentHeartRateListBean bean = new SilentHeartRateListBean();
        // With no database, the empty bean is still delivered through the main-thread task below.
        if (db.getDeviceDb() != null) {

            // 区间天数平均下来的心率
            int heartRate = 0;
            int validSilentDays = 0;
            DailyActivityDao apiHelper = db.getDeviceDb().dailyActivityDao();
            final String updateTimeStart = DateUtils2.toTimestamp(start);
            final String updateTimeEnd = DateUtils2.toTimestamp(end);
            List<SilentHeartRateValueBean> silentHeartRateValueBeen =
                    apiHelper.getMinSilentHeartRates(updateTimeStart, updateTimeEnd);
            List<String> dateList = DateUtils2.getDateListBetween(start, end);
            // Each day in the range starts at 0 in calendar order, so days without rows stay in
            // the map.
            Map<String, Integer> silentHeartRateValues = new LinkedHashMap<>();
            for (String day : dateList) {
                silentHeartRateValues.put(day, 0);
            }
            if (CommonUtil.isNotEmptyList(silentHeartRateValueBeen)) {
                for (SilentHeartRateValueBean item : silentHeartRateValueBeen) {
                    // Rates of zero or below are left out of the average but are still written
                    // into the day map.
                    if (item.mixRate > 0) {
                        validSilentDays += 1;
                        heartRate += item.mixRate;
                    }

                    String dayDate = DateUtils2.toDateString(item.date);
                    silentHeartRateValues.put(dayDate, item.mixRate);
                }

                if (validSilentDays > 0) {
                    // Integer division truncates, so 60 and 63 over 2 valid days give 61.
                    int avg = heartRate / validSilentDays;
                    bean.avgHeartRate = avg;
                }
                // The map is set only when the query returned rows; otherwise bean.map keeps the
                // value SilentHeartRateListBean gives it.
                bean.map = silentHeartRateValues;
            }
        }
        DeviceHelper.logObject("查询静息心率---返回----> ", bean, false);

        // 回到主线程
        actionSource.subscribe(new SilentHeartRateMainTask(db, callback, bean));
    }
}
