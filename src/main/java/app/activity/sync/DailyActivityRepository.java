/*
 * Builds activity summaries for one day or a date range from the device database, and backfills
 * days that have no download record. queryActivityRange, called directly or through
 * queryActivityByMonth, first answers from local data through queryActivityAsync. On a separate
 * background task it then asks fillMissingData whether any day in the range is missing. If so,
 * whole months are downloaded and, on success, FillCallback runs the same query again, so one
 * callback can fire twice. buildActivityInfo does the reading and summing: a single-day path
 * builds five-minute heart rate points, and a multi-day path builds one value per day.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthDownLoad;
import com.brirenia.common.bean.SelroVikType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.dao.DailyActivityDaoImpl;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import app.sync.device.HealthSyncHelper;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import device.callback.ResultCallback;

public class DailyActivityRepository extends MedalBase {


    /**
     * Holds the instance created by getInstance.
     */
    public static DailyActivityRepository instance;


    /**
     * Because the method is synchronized, concurrent first calls create only one instance.
     */
    public static synchronized DailyActivityRepository getInstance() {
        if (instance == null) {
            instance = new DailyActivityRepository();
        }
        return instance;
    }

    /**
     * 获取 起始时间 内缺失的数据
     *
     * @param dbHelp        设备 db
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param resultCallback callback
     */
    public static void fillMissingData(DeviceDbHelp dbHelp, String startTime, String endTime
            , ResultCallback<Boolean> resultCallback) {
        // Without a database no day is checked and the callback is never called.
        if (dbHelp == null) {
            return;
        }
        List<String> dateList = DateUtils2.getDateList(startTime, endTime);
        List<String> refreshList = new ArrayList<>();
        DeviceHelper.logObject("查询活动详情---两个日期之间的天数---", dateList, false);
        // A day needs a refill when its normalized date has no download record or the record's
        // isDownLoad flag is 0.
        for (String sTime : dateList) {
            HbHealthDownLoad tableInfo;
            tableInfo = dbHelp.healthDownLoadDao().getByDate(DateUtils2.normalizeDate(sTime));
            if (tableInfo == null || tableInfo.isDownLoad == 0) {
                refreshList.add(sTime);
            }
        }
        // When no day needs a refill, the method only logs, and resultCallback is not called.
        if (CommonUtil.isEmptyList(refreshList)) {
            AppLogger.logError("活动详细---此起始时间段内，不需要补缺数据----> startTime : " + startTime + ", endTime : " + endTime, true);
        } else {
            // The missing days are reduced to the months they fall in, kept in first-seen order by
            // the LinkedHashMap, so each month appears once however many of its days are missing.
            Map<String, String> monthMap = new LinkedHashMap<>();
            for (String dateTimeKey : refreshList) {
                String dayKey = DateUtils2.toDateKey(dateTimeKey);
                String monthKey = DateUtils2.toMonthKey(dayKey);
                monthMap.put(monthKey, monthKey);
            }
            DeviceHelper.logObject("活动详细 ---补缺时间内涉及到的月份有: ", monthMap, false);
            if (!CommonUtil.isEmptyMap(monthMap)) {
                // The first entry gives the start month, and walking the whole iterator leaves the
                // last entry in endInfo.
                Map.Entry<String, String> startInfo = monthMap.entrySet().iterator().next();
                Map.Entry<String, String> endInfo = null;
                Iterator<Map.Entry<String, String>> iterator = monthMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    endInfo = iterator.next();
                }
                String[] startInfoArray = startInfo.getKey().split("-");
                String[] endInfoArray = endInfo.getKey().split("-");
                // 2013-03 此种规则
                if (startInfoArray.length == 2 && endInfoArray.length == 2) {
                    // Example: missing days in months M1 and M3 of one year give a single download
                    // from the first day of M1 to the last day of M3. The request covers the whole
                    // span, M2 included.
                    Date startDate = DateUtils2.getMonthStart(StringUtils.toInt(startInfoArray[0])
                            , StringUtils.toInt(startInfoArray[1]));
                    Date endDate = DateUtils2.getMonthEnd(StringUtils.toInt(endInfoArray[0])
                            , StringUtils.toInt(endInfoArray[1]));
                    String start = DateUtils2.formatDate(startDate);
                    String end = DateUtils2.formatDate(endDate);
                    HealthSyncHelper.downloadActivityData(start, end, resultCallback);
                }
            }
        }
    }


    /**
     * 获取活动 info 详情
     *
     * @param type      获取类型
     * @param year      具体到年份
     * @param month     月份, 从1 开始
     */
    public void queryActivityByMonth(int type, int year, int month, ResultCallback<DailyActivityInfoBean> callback) {
        // Year must be non-negative and month 1 to 12. An out-of-range request that has a callback
        // gets an empty DailyActivityInfoBean and stops here.
        if (year < 0 || month > 12 || month <= 0) {
            AppLogger.logInfo("年或月的值超出范围：" + year + " : " + month, false);
            if (callback != null) {
                callback.onResult(new DailyActivityInfoBean());
                return;
            }
        }
        // The month becomes its first and last day and is passed on with sameDay false, so
        // buildActivityInfo takes the multi-day path.
        String startTime = DateUtils2.formatDate(DateUtils2.getMonthStart(year, month));
        String endTime = DateUtils2.formatDate(DateUtils2.getMonthEnd(year, month));
        queryActivityRange(false, type, startTime, endTime, callback);
    }


    /**
     * 获取活动 info 详情
     *
     * @param sameDay     是否同一天
     * @param type         获取类型
     * @param startTime    开始日期, 到天
     * @param endTime      结束日期, 到天
     * @param callback    回调
     */
    public void queryActivityRange(final boolean sameDay, final int type
            , final String startTime, final String endTime
            , final ResultCallback<DailyActivityInfoBean> callback) {
        // Empty bounds return without calling the callback.
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
            AppLogger.logInfo("起始时间不能为空", false);
            return;
        }
        // The adjusted end date feeds both the local query and the backfill. The two run as
        // separate async tasks, so the first callback may carry incomplete data and a second one
        // follows only after a successful download.
        String TheEndTime = DateUtils2.queryStartFor(endTime);
        AppLogger.logInfo("查询活动详情的最终起始时间---> " + startTime + " ： " + TheEndTime, false);
        // 先直接查询当前活动详情
        queryActivityAsync(sameDay, type, startTime, TheEndTime, callback);
        // 补缺
        CommonUtil.runAsync(new FillMissingTask(this, startTime, TheEndTime, sameDay, type, callback));
    }

    /**
     * Runs on the caller's thread and reads the database several times; queryActivityAsync calls
     * it from a background task.
     */
    public DailyActivityInfoBean buildActivityInfo(boolean sameDay, int type, String startTime, String endTime) {

        // A day D becomes the window "D 00:00:00" to "D 23:59:59", converted to timestamp strings
        // for the detail item query.
        String startDateTime = startTime + " 00:00:00";
        String endDateTime = endTime + " 23:59:59";
        // 查询时间段内的详情明细
        List<HbHealthDailyActivityItem> itemList = ActivityDataUtils.toItemList(
                getDeviceDb().dailyActivityItemDao()
                        .loadItemsBetweenDates(DateUtils2.toTimestampString(startDateTime), DateUtils2.toTimestampString(endDateTime)));
        // 获取中间的几天
        List<String> dayList = DateUtils2.getDayList(startTime, endTime);
        ArrayList<HbHealthDailyActivity> activityList = new ArrayList<>();
        // Each day entry is read as a millisecond timestamp. Only the first activity row between
        // that day's start and end is kept, and days with no row are skipped.
        for (String day : dayList) {
            String dayStart = String.valueOf(DateUtils2.startOfDay(new Date(StringUtils.toLong(day))).getTime());
            String dayEnd = String.valueOf(DateUtils2.endOfDay(new Date(StringUtils.toLong(day))).getTime());
            HbHealthDailyActivity dayBean = ActivityDataUtils.firstActivityOf(
                    getDeviceDb().dailyActivityDao().queryActivities(dayStart, dayEnd)
            );
            if (dayBean != null) {
                activityList.add(dayBean);
            }
        }
        // The totals sum the per-day values. Each scate counter counts days whose value is above
        // zero, so averages ignore empty days. Example: steps 4000, 0 and 6000 give totalStep
        // 10000, scateStep 2 and an average of 5000.
        int totalCalory = 0;
        int totalStep = 0;
        int totalDistance = 0;
        int scateCalory = 0;
        int scateStep = 0;
        int scateDistance = 0;
        // 根据活动详情累加步数、卡路里、距离
        if (!CommonUtil.isEmptyList(activityList)) {
            for (HbHealthDailyActivity dailyActivity : activityList) {
                // fillDailyActivity runs before the fields are read, so the totals use each row as
                // it leaves that call.
                DailyActivityManager.fillDailyActivity(getDeviceDb(), dailyActivity, true);
                totalStep += dailyActivity.total_step_count;
                totalCalory += dailyActivity.total_calory;
                totalDistance += dailyActivity.total_distance;
                if (dailyActivity.total_step_count > 0) {
                    scateStep += 1;
                }
                if (dailyActivity.total_calory > 0) {
                    scateCalory += 1;
                }
                if (dailyActivity.total_distance > 0) {
                    scateDistance += 1;
                }
            }
        }
        // 同一天的数据显示
        if (sameDay && startTime.equalsIgnoreCase(endTime)) {
            // Starts from the chart built out of the detail items. Type 1 may replace its points
            // with heart rate values below, and types 3 to 5 get totals and averages.
            DailyActivityInfoBean infoBean = ActivityDataUtils.createInfoBean(type, itemList);
            infoBean.startTime = startTime;
            infoBean.endTime = endTime;
            // 活动心率的特殊判断
            if (type == 1) {
                // step 1 首先查询时间段内的设备类型
                long theStartTime = StringUtils.toLong(DateUtils2.toTimestampString(startDateTime));
                long theEndTime = StringUtils.toLong(DateUtils2.toTimestampString(endDateTime));
                String startArg = String.valueOf(theStartTime);
                String endArg = String.valueOf(theEndTime);
                // A raw Room query on the concrete DAO's database returns each distinct d_type
                // that has activity rows in the window.
                DailyActivityDaoImpl activityDao = (DailyActivityDaoImpl) getDeviceDb().dailyActivityDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                        "select d_type from HbHealthDailyActivity where date >= ? and date <= ? group by d_type", 2);
                if (startArg == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, startArg);
                }
                if (endArg == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, endArg);
                }
                activityDao.database.assertNotSuspendingTransaction();
                // The cursor is closed and the pooled query released in finally, even when reading
                // fails.
                Cursor cursor = DBUtil.query(activityDao.database, query, false, null);
                List<String> deviceTypes;
                try {
                    deviceTypes = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        deviceTypes.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                AppLogger.logJson("查询活动概览详情 --- 同一天---设备类型有--->", deviceTypes, false);
                // step 2 如果只有 JR02 设备的活动, 则不支持心率数据
                if (deviceTypes.size() == 1 && deviceTypes.contains("JR02")) {
                    infoBean.isHeartData = false;
                } else {
                    // step 3 查询心率数据, 有则返回, 没有则告知
                    boolean hasHeartRateData = getDeviceDb().bloodOxygenDao()
                            .countByDateRange(DateUtils2.toTimestampString(startDateTime)
                                    , DateUtils2.toTimestampString(endDateTime)) > 0;
                    // supportsHeartData decides the final flag: while a device is bound it ignores
                    // the row count, and while none is bound the count decides.
                    hasHeartRateData = supportsHeartData(hasHeartRateData);
                    infoBean.isHeartData = hasHeartRateData;
                    // 有数据的情况
                    if (hasHeartRateData) {
                        // The item-based points are cleared here and later replaced as a whole by
                        // the five-minute map.
                        infoBean.infoMap.clear();
                        // 首先获取到心率数据集合
                        List<HbBloodOxygen> tempList = HeartRateQuery.getInstance().queryBloodOxygenRecords(""
                                , false, false
                                , theStartTime
                                , theEndTime
                                , new LinkedList<Integer>());
                        // 准备完整的 空 数据, 每 5 分钟一个点
                        final Map<String, Integer> theEmptyInfoMap = new LinkedHashMap<>();
                        // One zero point is added every 300000 ms from the window start, up to but
                        // not including the end. A full day from 00:00:00 to 23:59:59 gives 288
                        // keys.
                        for (long i = theStartTime; i < theEndTime; i += 300000L) {
                            theEmptyInfoMap.put(DateUtils2.formatTimeKey(String.valueOf(i)), 0);
                        }
                        // 准备心率字典，非完整5分钟数据
                        Map<String, List<Integer>> infoValueMap = new LinkedHashMap<>();
                        for (HbBloodOxygen bloodOxygen : tempList) {
                            // 处理是不是整 5 分钟
                            Date theDate = DateUtils2.parseDate(bloodOxygen.date);
                            // Each reading is moved back to the start of its five-minute slot by
                            // subtracting minute mod 5 and the seconds. Example: 10:37:42 loses 2
                            // min 42 s (162000 ms) and lands on 10:35:00.
                            int calcMinute = theDate.getMinutes();
                            int calcSeconds = theDate.getSeconds() * 1000;
                            if (calcMinute >= 5) {
                                calcMinute = calcMinute % 5;
                            }
                            calcSeconds = calcSeconds + calcMinute * 60 * 1000;
                            long theChartDay = StringUtils.toLong(bloodOxygen.date);
                            long dayOfChart = new BigDecimal(theChartDay).subtract(new BigDecimal(calcSeconds)).longValue();
                            // The slot time is formatted with the same formatTimeKey as the empty
                            // map, so a matching slot overwrites its zero.
                            String dayOfChart2 = DateUtils2.formatTimeKey(String.valueOf(dayOfChart));
                            List<Integer> tempList2 = infoValueMap.get(dayOfChart2);
                            if (tempList2 == null) {
                                tempList2 = new LinkedList<>();
                            }
                            tempList2.add(bloodOxygen.heartRate);
                            infoValueMap.put(dayOfChart2, tempList2);
                        }
                        // group by , 每5分钟取最大其中一个心率, 作为该 5 分钟的数据
                        for (Map.Entry<String, List<Integer>> map : infoValueMap.entrySet()) {
                            // Each slot keeps its highest heart rate: readings 72, 80 and 75 in
                            // one slot give 80. Slots without readings stay 0.
                            int theMax = Collections.max(map.getValue());
                            theEmptyInfoMap.put(map.getKey(), theMax);
                        }
                        // 替换之前的
                        infoBean.infoMap = theEmptyInfoMap;
                    }
                }
            } else {
                // 处理心率其它的类型
                if (type == 5) {
                    // The average is the integer quotient over days with a nonzero value. It stays
                    // unset when no day had one.
                    infoBean.totalValue = totalDistance;
                    if (scateDistance > 0) {
                        infoBean.avgValue = totalDistance / scateDistance;
                    }
                }
                if (type == 4) {
                    infoBean.totalValue = totalCalory;
                    if (scateCalory > 0) {
                        infoBean.avgValue = totalCalory / scateCalory;
                    }
                }
                if (type == 3) {
                    infoBean.totalValue = totalStep;
                    if (scateStep > 0) {
                        infoBean.avgValue = totalStep / scateStep;
                    }
                }
            }
            DeviceHelper.logObject(infoBean.infoMap.size() + " ---查询活动概览详情 --- 同一天--数据补充结果", infoBean, false);
            return infoBean;
        }
        // 跨天处理
        else {
            // Per-day keys come from getDateList over the full window, and each starts at 0 so
            // days without data still appear.
            List<String> tempList = DateUtils2.getDateList(startDateTime, endDateTime);
            DeviceHelper.logObject("查询活动概览详情 --- 两个日期之间的天数---", tempList, false);
            // 活动数据集合
            final List<HbHealthDailyActivity> dailyActivityList = activityList;
            // 活动列表为空
            if (CommonUtil.isEmptyList(dailyActivityList)) {
                new DailyActivityInfoBean();
            }
            DailyActivityInfoBean dailyActivityInfoBean = new DailyActivityInfoBean();
            Map<String, Integer> infoMap = new LinkedHashMap<>();
            int totalValue = 0;
            // 首先制造空 初始集合
            for (String str : tempList) {
                infoMap.put(str, 0);
            }
            for (String str : tempList) {
                infoMap.put(str, 0);
            }
            // 赋值
            if (CommonUtil.isNotEmptyList(dailyActivityList)) {
                for (HbHealthDailyActivity dailyActivity : dailyActivityList) {
                    // Each activity's date is turned into a day key with toDayKey and overwrites
                    // that day's zero. Type 1 uses active time, 2 stand-ups, 3 steps, 4 calories
                    // and 5 distance.
                    String dayDate = DateUtils2.toDayKey(dailyActivity.date);
                    if (type == 1) {
                        infoMap.put(dayDate, dailyActivity.total_activity_time);
                        totalValue += dailyActivity.total_activity_time;
                    } else if (type == 2) {
                        infoMap.put(dayDate, dailyActivity.stand_up_count);
                        totalValue += dailyActivity.stand_up_count;
                    } else if (type == 3) {
                        infoMap.put(dayDate, dailyActivity.total_step_count);
                        totalValue += dailyActivity.total_step_count;
                    } else if (type == 4) {
                        infoMap.put(dayDate, dailyActivity.total_calory);
                        totalValue += dailyActivity.total_calory;
                    } else if (type == 5) {
                        infoMap.put(dayDate, dailyActivity.total_distance);
                        totalValue += dailyActivity.total_distance;
                    }
                }
            }
            // For types 3 to 5, totalValue is replaced by the first-pass total, which sums the
            // same fields over the same rows, and an average over nonzero days is added. Types 1
            // and 2 get no average.
            dailyActivityInfoBean.totalValue = totalValue;
            dailyActivityInfoBean.infoMap = infoMap;
            dailyActivityInfoBean.startTime = startTime;
            dailyActivityInfoBean.endTime = endTime;
            if (type == 5) {
                dailyActivityInfoBean.totalValue = totalDistance;
                if (scateDistance > 0) {
                    dailyActivityInfoBean.avgValue = totalDistance / scateDistance;
                }
            }
            if (type == 4) {
                dailyActivityInfoBean.totalValue = totalCalory;
                if (scateCalory > 0) {
                    dailyActivityInfoBean.avgValue = totalCalory / scateCalory;
                }
            }
            if (type == 3) {
                dailyActivityInfoBean.totalValue = totalStep;
                if (scateStep > 0) {
                    dailyActivityInfoBean.avgValue = totalStep / scateStep;
                }
            }
            DeviceHelper.logObject("查询活动概览详情 --- 跨天--数据补充结果", dailyActivityInfoBean, false);
            return dailyActivityInfoBean;
        }
    }

    /**
     * 已绑定设备时按设备类型判断是否支持心率数据, 未绑定时返回传入值
     *
     * @param defEnableHeartRate 未绑定设备时的返回值
     * @return 是否支持心率数据
     */
    public boolean supportsHeartData(boolean defEnableHeartRate) {
        // While a device is bound, the incoming value is ignored. Any matching device-type check
        // gives false, and every other type gives true, even when no heart rate rows were counted.
        if (ConnectCache.isBinded()) {
            String bindDeviceType = DeviceCache.getBindDeviceType();
            defEnableHeartRate = !(SelroVikType.isIDooDevice(bindDeviceType)
                    || SelroVikType.isG50Device(bindDeviceType)
                    || SelroVikType.isIW1LiteDevice(bindDeviceType)
                    || SelroVikType.isC01Device(bindDeviceType)
                    || SelroVikType.isE18Device(bindDeviceType)
                    || SelroVikType.isIW1LitePDevice(bindDeviceType)
                    || SelroVikType.isEW1PDevice(bindDeviceType)
                    || SelroVikType.isIW2LDevice(bindDeviceType)
                    || SelroVikType.isIW2PDevice(bindDeviceType)
                    || SelroVikType.isE22Device(bindDeviceType));
        }
        return defEnableHeartRate;
    }

    /*
     * 异步查询活动详情, 结果在主线程回调
     * */
    public final void queryActivityAsync(final boolean sameDay, final int type
            , final String startTime, final String endTime
            , final ResultCallback<DailyActivityInfoBean> callback) {
        // buildActivityInfo runs in the async task, and only the callback is posted to the main
        // thread through source.subscribe. Nothing is posted when the callback is null.
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(
                    ActionSource source) {
                final DailyActivityInfoBean infoBean = buildActivityInfo(sameDay, type, startTime, endTime);
                if (callback != null) {
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            callback.onResult(infoBean);
                        }
                    });
                }
            }
        });
    }
}
