/*
 * Loads one trend's summary row and builds its chart points as an ActionTask, with doAction
 * working against a per-user device database found through the TrendAnalyzer by trendKey. The
 * summary row is marked read, and its bean gets start, real-range and maximum values filled in.
 * Daily records for pace, weight or daily-activity metrics are laid over a calendar of empty days.
 * They become either daily points for the last 30 days or weekly points over about a year,
 * depending on the row's unlock status. An inner ResultCallback joins the points and bean into a
 * TrendReport, may ask the analyzer to recompute, and hands the report to ActionSource.subscribe
 * wrapped in TrendCallbackRunnable; when the database or row is missing, the empty report goes to
 * the caller's callback through a MainThreadCallback instead.
 */
package app.trend.action;

import app.activity.sync.ActivityDataUtils;

import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.trend.HbTrendMain;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.datamining.trend.bean.TrendMainBean;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.activity.sync.MedalBase;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.dao.DailyActivityDao;
import app.db.dao.sleep.TrendDao;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.health.weight.task.WeightRepository;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import app.sport.SportTypeUtils;
import app.device.util.CalendarSchemeFactory;
import app.trend.model.TrendPlaceholder;
import app.trend.model.TrendItem;
import app.trend.model.TrendReport;
import app.trend.model.UnlockType;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds only the final inputs given at construction; all working state lives in locals of
 * doAction, so each run rebuilds the report from the database.
 */
public class TrendLoadAction implements ActionTask {
    /**
     * The repository.
     */
    public final TrendAnalyzer repository;
    /**
     * The trend key.
     */
    public final String trendKey;

    /**
     * The trend type.
     */
    public final TrendTypeEnum trendType;

    /**
     * The callback.
     */
    public final ResultCallback callback;

    /**
     * Instantiates a new trend load action.
     *
     * @param repository the repository
     * @param trendKey   the trend key
     * @param trendType  the trend type
     * @param callback   the callback
     */
    public TrendLoadAction(TrendAnalyzer repository, String trendKey, TrendTypeEnum trendType, final ResultCallback callback) {
        // The callback may be null: doAction still reads the data, marks the row read and may
        // start an analysis, but then subscribes nothing.
        this.repository = repository;
        this.trendKey = trendKey;
        this.trendType = trendType;
        this.callback = callback;
    }

    /**
     * All database reads, the read-flag update and the building of points happen inside this call;
     * only handing the report over goes through source.subscribe.
     */
    @Override
    public void doAction(final ActionSource source) {
        // Created up front so the missing-data branches and the success path deliver the same
        // object; when nothing is found it goes out with no bean and no items set here.
        final TrendReport report = new TrendReport();
        // 获取主信息
        if (this.repository.getDeviceDbForUser(trendKey) != null) {
            TrendDao tDao = this.repository.getDeviceDbForUser(trendKey).trendDao();
            // The row is found by the enum's command value; no row for that command means the
            // empty report is returned.
            HbTrendMain tMain = tDao.findByTrendType(trendType.getCommand());
            if (tMain != null) {
                // 主信息
                TrendMainBean mainBean = this.repository.toTrendMainBean(tMain);
                report.mainBean = mainBean;
                // Captured from the row here; it later decides whether the result is weekly over a
                // year (MONTH_UNLOCK) or daily over 30 days.
                final int lockStatus = tMain.unLockStatus;
                // 标记为已读,同时发布事件
                if (tMain.hasRead == 0) {
                    tMain.hasRead = 1;
                    tDao = this.repository.getDeviceDbForUser(trendKey).trendDao();
                    tDao.update(tMain);
                    // 发布更新事件
                    EventBus.getDefault().post(new TrendPlaceholder());
                }

                //封装平均值
                MedalBase wrapper = this.repository;
                TrendTypeEnum type = trendType;
                // Only MONTH_UNLOCK is tested below, so every other status takes the 30-day daily
                // path.
                UnlockType unlockType = UnlockType.getUnLockTypeEnum(lockStatus);
                // Invoked directly at the end of point building, not deferred, with the finished
                // list; it completes the report and bean before the report is handed over.
                ResultCallback resultCallback = new ResultCallback() {
                    @Override
                    public void onResult(Object resultObj) {
                        @SuppressWarnings("unchecked") List<TrendItem> items = (List<TrendItem>) resultObj;
                        report.itemList = items;
                        // A bean with no average but a positive current value shows the current
                        // value as its average, so avg 0 with current 72 becomes avg 72.
                        if (mainBean != null && mainBean.avgValue == 0.0f && mainBean.currentValue > 0.0f) {
                            mainBean.avgValue = mainBean.currentValue;
                        }
                        AppLogger.logJson(AppUtils.joinToBuilder("趋势---", "查询趋势详细---> size : ").append(items.size()).toString(), report, false);
                        // A zero current value triggers a forced recomputation through
                        // startAnalysis(trendKey, true); the report in this run still carries the
                        // values read above.
                        if (report.mainBean != null && report.mainBean.currentValue == 0.0f) {
                            AppLogger.logTagInfo("趋势---", "最近平均值是0，强制去计算一次", false);
                            repository.startAnalysis(trendKey, true);
                        }
                        // The report reaches the caller through a TrendCallbackRunnable that
                        // receives this action and the report.
                        if (callback != null) {
                            source.subscribe(new TrendCallbackRunnable(TrendLoadAction.this, report));
                        }

                    }
                };

                // Checks the analyzer is present before the database queries below that go through
                // it.
                Objects.requireNonNull(wrapper);

                // Collects the points of whichever branch runs and is the list passed to
                // resultCallback; it stays empty when a branch builds no items.
                LinkedList<TrendItem> wrapperList = new LinkedList<>();//返回集合
                // updateTime is parsed as epoch milliseconds and anchors every window: the 30-day
                // and 7-day boundaries and the start of the queries all count back from it.
                Date endTime = new Date(StringUtils.toLong(mainBean.updateTime));
                // The default window starts at midnight of the day 29 days before updateTime,
                // which with the update day itself gives 30 calendar days.
                String startTime = "" + DateUtils2.startOfDay(DateUtils2.minusDays(endTime, 29)).getTime();
                String endTimeStr = mainBean.updateTime;
                // With a positive updateTime the end bound moves forward by one day less one
                // millisecond, so later records on that day are included; for example 1,000,000
                // becomes 87,399,999. Otherwise the raw string is kept.
                if (DeviceHelper.parseLongSafe(mainBean.updateTime) > 0) {
                    endTimeStr = AppUtils.newBuilder("").append(DeviceHelper.parseLongSafe(mainBean.updateTime) + 86400000L - 1).toString();
                }
                // Written before the unlock check so the bean carries the window start that the
                // calendar below is seeded from.
                mainBean.startTime = startTime;
                // Unlocked trends get 364 calendar days (363 back plus the update day), the same
                // span the database queries use.
                if (unlockType == UnlockType.MONTH_UNLOCK) {
                    startTime = "" + DateUtils2.startOfDay(DateUtils2.minusDays(endTime, 363)).getTime();
                    mainBean.startTime = startTime;
                }
                // Pace trends: run types query the default display sport types, walk types the
                // secondary ones, and each day's pace comes from the merged trainings.
                if (type == TrendTypeEnum.runPaceMI || type == TrendTypeEnum.runPaceKM
                        || type == TrendTypeEnum.walkPaceMI || type == TrendTypeEnum.walkPaceKM) {
                    //运动类别 的配速
                    LinkedList<Float> values = new LinkedList<>();
                    List<Integer> sportItemStyles = type == TrendTypeEnum.runPaceMI || type == TrendTypeEnum.runPaceKM ? CalendarSchemeFactory.getDefaultDisplayTypes() : CalendarSchemeFactory.getSecondaryDisplayTypes();
                    // The query always goes back 363 days whatever the unlock state, so the first
                    // maximum below covers the full year even when only 30 days are shown.
                    List<HbHealthTraining> healthTrainings = wrapper.getDeviceDb().trainingDao().queryTrainings("" + DateUtils2.startOfDay(DateUtils2.minusDays(endTime, 363)).getTime(), endTimeStr, sportItemStyles);
                    healthTrainings = CalendarSchemeFactory.mergeTrainingByDay(healthTrainings);
                    List<TrendItem> targetList = new LinkedList<>();
                    endTime = new Date(StringUtils.toLong(mainBean.updateTime));
                    String yearStr;
                    // The LinkedHashMap is seeded with an empty training for every day key of the
                    // window, in the order dateRange returns them, so days without a workout still
                    // give a zero point; real trainings replace their day's entry in place, and
                    // ones older than the window add new keys after the seeded ones.
                    Map<String, HbHealthTraining> map = new LinkedHashMap<>();
                    ArrayList<String> dateList = DateUtils2.dateRange(DateUtils2.toDayKey(startTime), DateUtils2.toDayKey(endTimeStr));
                    for (String date : dateList) {
                        HbHealthTraining ht = new HbHealthTraining();
                        ht.date = DateUtils2.keyToTime(date);
                        map.put(date, ht);
                    }
                    LinkedList<String> times = new LinkedList<String>();
                    for (HbHealthTraining item : healthTrainings) {
                        // Only trainings with positive distance and duration count toward the
                        // yearly maximum and the earliest date; the check also keeps the division
                        // by distance away from zero.
                        if (item.distance > 0 && item.durations > 0) {
                            double rate = 0;
                            if (type == TrendTypeEnum.runPaceKM || type == TrendTypeEnum.walkPaceKM) {
                                // Pace is duration scaled to 1000 distance units: durations 1500
                                // over distance 5000 gives 1500 × 0.2 = 300, with multiplyRounded
                                // doing the rounding.
                                rate = CommonUtil.multiplyRounded(item.durations, 1.0f * 1000 / item.distance);
                            } else if (type == TrendTypeEnum.runPaceMI || type == TrendTypeEnum.walkPaceMI) {
                                // Mile types use 1609 in place of 1000 as the length factor, so
                                // the same 1500 over 5000 gives about 482.7 before rounding.
                                rate = CommonUtil.multiplyRounded(item.durations, 1.0f * 1609 / item.distance);
                            }
                            values.add((float) rate);
                            AppUtils.addTime(item.date, times);
                        }
                        // Every training, even one with zero distance, replaces the map entry for
                        // its day; the map keeps only the last training put for each day key.
                        map.put(DateUtils2.toDateKey(item.date), item);
                    }
                    if (CommonUtil.isNotEmptyList(times)) {
                        // Collections.min compares the time strings as text, which orders
                        // millisecond strings of equal length by value; the real range then ends
                        // at the update time.
                        yearStr = "" + String.valueOf(Collections.min(times));
                        mainBean.realStartTime = yearStr;
                        mainBean.realEndTime = mainBean.updateTime;
                    }
                    if (CommonUtil.isNotEmptyList(values)) {
                        // This first maximum is the highest daily pace in the year-long query;
                        // weekly mode later replaces it with the highest weekly average.
                        mainBean.maxYearValue = Collections.max(values);
                    }
                    List<TrendItem> items = new LinkedList<>();
                    for (Map.Entry<String, HbHealthTraining> entry : map.entrySet()) {
                        String date = entry.getKey();
                        HbHealthTraining training = entry.getValue();
                        TrendItem wi = new TrendItem();
                        // effectiveCount 1 on each daily item lets the weekly pass count paced
                        // days by adding it up.
                        wi.effectiveCount = 1;
                        wi.startTime = DateUtils2.keyToTime(date);
                        wi.endTime = "";
                        if (type == TrendTypeEnum.runPaceKM || type == TrendTypeEnum.walkPaceKM) {
                            // Seeded days have zero distance, so they get a pace of 0 rather than
                            // a division by zero.
                            wi.totalValue = (float) (training.distance > 0 ? CommonUtil.multiplyRounded(training.durations, 1.0f * 1000 / training.distance) : 0);
                        } else if (type == TrendTypeEnum.runPaceMI || type == TrendTypeEnum.walkPaceMI) {
                            wi.totalValue = (float) (training.distance > 0 ? CommonUtil.multiplyRounded(training.durations, 1.0f * 1609 / training.distance) : 0);
                        }
                        wi.avgValue = wi.totalValue;
                        items.add(wi);
                    }
                    // Weekly mode: partitionList cuts the daily items into groups of at most
                    // seven; each group's first item gives its start and its last item's start
                    // gives its end.
                    if (unlockType == UnlockType.MONTH_UNLOCK) {
                        List<List<TrendItem>> weekDays = CommonUtil.partitionList(items, 7);
                        // A week is flagged current when its first day falls on or after the
                        // 30-day boundary, so roughly the last four or five weeks are highlighted.
                        long weekScope = AppUtils.dayStartMillis(endTime, 30 - 1);//最近30日
                        if (CommonUtil.isNotEmptyList(weekDays)) {
                            // values is cleared so the maximum reflects weekly averages rather
                            // than the daily paces collected earlier.
                            values.clear();
                            float totalRun = 0;
                            int dayCount = 0;
                            for (List<TrendItem> _items : weekDays) {
                                if (CommonUtil.isNotEmptyList(_items)) {
                                    totalRun = 0;
                                    dayCount = 0;
                                    for (TrendItem item : _items) {
                                        // Only days with a pace add to the sum and count: a group
                                        // with paces 300, 0 and 330 gives total 630 over 2 days,
                                        // average 315.
                                        if (item.totalValue > 0) {
                                            totalRun += item.totalValue;
                                            dayCount += item.effectiveCount;
                                        }
                                    }
                                    TrendItem item = new TrendItem();
                                    item.totalValue = totalRun;
                                    item.effectiveCount = dayCount;
                                    item.startTime = _items.get(0).startTime;
                                    item.endTime = ((TrendItem) AppUtils.fromEnd(_items, 1)).startTime;
                                    // A week with no paced days leaves avgValue unset here and
                                    // still becomes a point.
                                    if (dayCount > 0) {
                                        item.avgValue = totalRun / dayCount;
                                    }
                                    values.add(item.avgValue);
                                    item.isCurrentItem = StringUtils.toLong(item.startTime) >= weekScope ? true : false;
                                    targetList.add(item);
                                }
                            }
                            if (CommonUtil.isNotEmptyList(values)) {
                                //封装最大值
                                mainBean.maxYearValue = Collections.max(values);
                            }
                        }
                    } else {//限定最近7天
                        // Daily mode: only items from the 30-day boundary on are kept, and of
                        // these the ones on or after the 7-day boundary are marked current.
                        long unit = AppUtils.dayStartMillis(endTime, 7 - 1);//最近7日
                        long weekunit = AppUtils.dayStartMillis(endTime, 30 - 1);//一月取最近30日
                        for (TrendItem item : items) {
                            if (StringUtils.toLong(item.startTime) >= weekunit) {
                                item.isCurrentItem = StringUtils.toLong(item.startTime) >= unit ? true : false;
                                targetList.add(item);
                            }
                        }
                    }
                    wrapperList.addAll(targetList);
                } else if (type == TrendTypeEnum.weight) {
                    //体重的配速
                    String accountId = MMKV.defaultMMKV().getInt("account_id", 0) + "";
                    // The account id comes from the default MMKV store with 0 as fallback; weights
                    // are fetched for the same 363-day span and passed through mergeByDate before
                    // being laid over the day calendar.
                    List<WeightingItem> datas = WeightRepository.mergeByDate(WeightRepository.getInstance().getWeightItems("", "", "-1", AppUtils.joinInt("", Integer.parseInt(accountId)), "" + DateUtils2.startOfDay(DateUtils2.minusDays(endTime, 363)).getTime(), endTimeStr));
                    Map<String, WeightingItem> map = new LinkedHashMap<>();
                    ArrayList<String> dateList = DateUtils2.dateRange(DateUtils2.toDayKey(startTime), DateUtils2.toDayKey(endTimeStr));
                    for (String date : dateList) {
                        WeightingItem ht = new WeightingItem();
                        ht.date = DateUtils2.keyToTime(date);
                        map.put(date, ht);
                    }
                    //表现数据
                    long minTime = 0;
                    long maxTime = 0;
                    // minTime and maxTime use 0 as unset; the first positive date fills both and
                    // later ones widen the range, so dates 200, 100, 300 give 100 to 300, while
                    // dates parsing to 0 or less are skipped.
                    for (WeightingItem data : datas) {
                        // A weight record replaces its day's seeded item even when its date does
                        // not parse to a positive time.
                        map.put(DateUtils2.toDateKey(data.date), data);
                        long time = CommonUtil.parseLongSafe(data.date);
                        if (time > 0) {
                            if (minTime == 0) {
                                minTime = time;
                            }
                            if (maxTime == 0) {
                                maxTime = time;
                            }
                            minTime = Math.min(minTime, time);
                            maxTime = Math.max(maxTime, time);
                        }
                    }
                    List<WeightingItem> list = new LinkedList<>();
                    for (Map.Entry<String, WeightingItem> entry : map.entrySet()) {
                        list.add(entry.getValue());
                    }
                    if (minTime > 0) {
                        mainBean.realStartTime = AppUtils.joinLong(minTime, "");
                    }
                    if (maxTime > 0) {
                        mainBean.realEndTime = AppUtils.joinLong(maxTime, "");
                    }
                    List<TrendItem> items = new LinkedList<>();
                    endTime = new Date(StringUtils.toLong(mainBean.updateTime));
                    if (CommonUtil.isNotEmptyList(list)) {
                        try {
                            // Sorting relies on WeightingItem's natural order; if it throws, the
                            // stack trace is printed and the map's insertion order is kept.
                            Collections.sort(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<TrendItem> allItems = new LinkedList<>();
                        for (WeightingItem item : list) {
                            String date = item.date;
                            // Inside this branch type is always weight, so every item takes its
                            // weight value.
                            double rate = type == TrendTypeEnum.weight ? item.weight : 0;
                            TrendItem wi = new TrendItem();
                            wi.startTime = date;
                            // Daily items have no end time; only weekly groups set one.
                            wi.endTime = null;
                            wi.avgValue = (float) rate;
                            wi.totalValue = (float) rate;
                            allItems.add(wi);
                        }
                        //天集合
                        if (unlockType == UnlockType.MONTH_UNLOCK) {
                            long weekScope = -1;
                            // Weight weeks are grouped from allItems in sorted order, not from the
                            // map order the pace branch uses.
                            List<List<TrendItem>> weekDays = CommonUtil.partitionList(allItems, 7);
                            weekScope = AppUtils.dayStartMillis(endTime, 30 - 1);//一月取最近30日
                            List<Float> values = new LinkedList<Float>();
                            // totalRun is a float, so each weight keeps its fraction as it is added
                            // and the weekly average is float division, for example 70.6 and
                            // 71.8 give 142.4 over 2, which is 71.2.
                            float totalRun = 0;
                            int dayCount = 0;
                            for (List<TrendItem> _items : weekDays) {
                                if (CommonUtil.isNotEmptyList(_items)) {
                                    TrendItem item = new TrendItem();
                                    totalRun = 0;
                                    dayCount = 0;
                                    // Every value is summed but only positive ones count as days,
                                    // so empty days add nothing to either the sum or the divisor.
                                    for (TrendItem item2 : _items) {
                                        totalRun += item2.avgValue;
                                        if (item2.avgValue > 0) {
                                            dayCount++;
                                        }
                                    }

                                    if (dayCount > 0) {
                                        item.avgValue = totalRun / dayCount;
                                    }

                                    item.totalValue = totalRun;
                                    item.startTime = _items.get(0).startTime;
                                    item.endTime = ((TrendItem) AppUtils.fromEnd(_items, 1)).startTime;
                                    values.add(item.avgValue);
                                    // Uses the same 30-day boundary as the pace weeks to flag
                                    // current weeks.
                                    item.isCurrentItem = StringUtils.toLong(item.startTime) >= weekScope ? true : false;
                                    items.add(item);
                                }
                            }
                            if (CommonUtil.isNotEmptyList(values)) {
                                mainBean.maxYearValue = Collections.max(values);
                            }
                        } else {//限定最近7天
                            // Same daily window as the pace branch: 30 days kept, the last 7
                            // flagged current.
                            long unit = AppUtils.dayStartMillis(endTime, 7 - 1);//最近7日
                            long weekunit = AppUtils.dayStartMillis(endTime, 30 - 1);//一月取最近30日
                            for (TrendItem item : allItems) {
                                if (StringUtils.toLong(item.startTime) >= weekunit) {
                                    item.isCurrentItem = StringUtils.toLong(item.startTime) >= unit ? true : false;
                                    items.add(item);
                                }
                            }
                        }
                    }
                    wrapperList.addAll(items);
                } else {
                    //日常活动类别
                    List<TrendItem> resultList = new LinkedList<TrendItem>();
                    // Every trend type not handled above is read from the daily activity table,
                    // seeded with one empty entry per day of the window as in the other branches.
                    LinkedHashMap<String, HbHealthDailyActivity> map = new LinkedHashMap<>();
                    ArrayList<String> dateList = DateUtils2.dateRange(DateUtils2.toDayKey(startTime), DateUtils2.toDayKey(endTimeStr));
                    for (String date : dateList) {
                        HbHealthDailyActivity ht = new HbHealthDailyActivity();
                        ht.date = DateUtils2.keyToTime(date);
                        map.put(date, ht);
                    }

                    LinkedList<String> times = new LinkedList<String>();
                    LinkedList<Integer> targetValues = new LinkedList<>();

                    DailyActivityDao downLoadSource = wrapper.getDeviceDb().dailyActivityDao();
                    // The activity query covers the same 363 days and its result is passed through
                    // ActivityDataUtils.onePerDay before use.
                    List<HbHealthDailyActivity> activities = downLoadSource.queryActivities("" + DateUtils2.startOfDay(DateUtils2.minusDays(endTime, 363)).getTime(), endTimeStr);
                    activities = ActivityDataUtils.onePerDay(activities);
                    String yearStr = "";
                    // Each record picks one field by trend type (total_step_count,
                    // total_activity_time, stand_up_count, total_calory, silentHeartRate parsed
                    // with StringUtils.toInt, or total_sleep_time); only positive values enter the
                    // maximum and the earliest date, and a type matching none still fills the map
                    // with points of 0.
                    for (HbHealthDailyActivity ht : activities) {
                        if (trendType == TrendTypeEnum.steps) {//步数
                            if (ht.total_step_count > 0) {
                                targetValues.add(ht.total_step_count);
                                AppUtils.addTime(ht.date, times);
                            }
                        } else if (trendType == TrendTypeEnum.execMin) { //运动时间
                            if (ht.total_activity_time > 0) {
                                targetValues.add(ht.total_activity_time);
                                AppUtils.addTime(ht.date, times);
                            }
                        } else if (trendType == TrendTypeEnum.activeHours) {//活动时间
                            if (ht.stand_up_count > 0) {
                                targetValues.add(ht.stand_up_count);
                                AppUtils.addTime(ht.date, times);
                            }
                        } else if (trendType == TrendTypeEnum.calories) {//热量消耗——活动产出
                            if (ht.total_calory > 0) {
                                targetValues.add(ht.total_calory);
                                AppUtils.addTime(ht.date, times);
                            }
                        } else if (trendType == TrendTypeEnum.silentHeart) {
                            if (StringUtils.toInt(ht.silentHeartRate) > 0) {
                                targetValues.add(StringUtils.toInt(ht.silentHeartRate));
                                AppUtils.addTime(ht.date, times);
                            }
                        } else if (trendType == TrendTypeEnum.sleep) {
                            if (ht.total_sleep_time > 0) {
                                targetValues.add(ht.total_sleep_time);
                                AppUtils.addTime(ht.date, times);
                            }
                        }
                        map.put(DateUtils2.toDateKey(ht.date), ht);
                    }
                    if (CommonUtil.isNotEmptyList(times)) {
                        // yearStr is empty, so realStartTime is just the smallest time string.
                        mainBean.realStartTime = yearStr + String.valueOf(Collections.min(times));
                        mainBean.realEndTime = mainBean.updateTime;
                    }
                    if (CommonUtil.isNotEmptyList(targetValues)) {
                        // The maximum is taken over the int values; weekly mode may replace it
                        // with a weekly average.
                        mainBean.maxYearValue = Collections.max(targetValues);
                    }

                    //dateList => list
                    List<HbHealthDailyActivity> list = new LinkedList<>();
                    for (Map.Entry<String, HbHealthDailyActivity> entry : map.entrySet()) {
                        list.add(entry.getValue());
                    }
                    //一周内趋势分析
                    List<TrendItem> items = new LinkedList<>();
                    endTime = new Date(StringUtils.toLong(mainBean.updateTime));
                    if (CommonUtil.isNotEmptyList(list)) {
                        try {
                            Collections.sort(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        List<TrendItem> allItems = new LinkedList<>();
                        for (HbHealthDailyActivity item : list) {
                            TrendItem wi = new TrendItem();
                            wi.startTime = item.date;
                            wi.endTime = null;
                            double rate = 0;
                            if (trendType == TrendTypeEnum.steps) {//步数
                                rate = item.total_step_count;
                            } else if (trendType == TrendTypeEnum.execMin) { //运动时间
                                rate = item.total_activity_time;
                            } else if (trendType == TrendTypeEnum.activeHours) {//活动时间
                                rate = item.stand_up_count;
                            } else if (trendType == TrendTypeEnum.calories) {//热量消耗——活动产出
                                rate = item.total_calory;
                            } else if (trendType == TrendTypeEnum.silentHeart) {
                                rate = StringUtils.toInt(item.silentHeartRate);
                            } else if (trendType == TrendTypeEnum.sleep) {
                                rate = item.total_sleep_time;
                            }
                            wi.avgValue = (float) rate;
                            wi.totalValue = (float) rate;
                            allItems.add(wi);
                        }
                        //天集合
                        if (unlockType == UnlockType.MONTH_UNLOCK) {
                            List<List<TrendItem>> weekDays = CommonUtil.partitionList(allItems, 7);
                            long weekScope = AppUtils.dayStartMillis(endTime, 30 - 1);//一月取最近30日
                            List<Float> values = new LinkedList<Float>();
                            // The sum is held in an int, as the daily values are whole numbers,
                            // and the weekly average uses integer division.
                            int totalRun = 0;
                            int dayCount = 0;
                            for (List<TrendItem> _items : weekDays) {
                                if (CommonUtil.isNotEmptyList(_items)) {
                                    TrendItem item = new TrendItem();
                                    totalRun = 0;
                                    dayCount = 0;
                                    for (TrendItem item2 : _items) {
                                        // The compound += narrows the float sum back to int at
                                        // each step, and the division below is integer division:
                                        // days of 8000, 0 and 6001 give 14001 over 2, which is
                                        // 7000, not 7000.5.
                                        totalRun += item2.avgValue;
                                        if (item2.avgValue > 0) {
                                            dayCount += 1;
                                        }
                                    }
                                    if (dayCount > 0) {
                                        item.avgValue = totalRun / dayCount;
                                    }
                                    item.totalValue = totalRun;
                                    item.startTime = _items.get(0).startTime;
                                    item.endTime = ((TrendItem) AppUtils.fromEnd(_items, 1)).startTime;
                                    values.add(item.avgValue);
                                    item.isCurrentItem = StringUtils.toLong(item.startTime) >= weekScope ? true : false;
                                    // A week with no positive days still becomes a point, with
                                    // total 0 and its average left unset here.
                                    items.add(item);
                                }
                            }
                            if (CommonUtil.isNotEmptyList(values)) {
                                mainBean.maxYearValue = Collections.max(values);
                            }
                        } else {//限定最近7天
                            // Same 30-day daily window and 7-day current flag as the other two
                            // branches.
                            long unit = AppUtils.dayStartMillis(endTime, 7 - 1);//最近7日
                            //最近30日
                            long weekunit = AppUtils.dayStartMillis(endTime, 30 - 1);
                            for (TrendItem item : allItems) {
                                if (StringUtils.toLong(item.startTime) >= weekunit) {
                                    item.isCurrentItem = StringUtils.toLong(item.startTime) >= unit ? true : false;
                                    items.add(item);
                                }
                            }
                        }
                    }
                    wrapperList.addAll(items);
                }
                // Runs the completion step directly with the built list, so the report and bean
                // are finished in one place before delivery.
                resultCallback.onResult(wrapperList);

            } else {//ui数据对象不存在的情况，直接回调
                // No trend row for this type: the caller still gets the empty report, posted
                // through a MainThreadCallback.
                if (callback != null) {
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            callback.onResult(report);
                        }
                    });
                }
            }
        } else {
            // No device database for this user: same empty-report delivery as a missing trend row.
            if (callback != null) {
                source.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        callback.onResult(report);
                    }
                });
            }
        }

    }
}
