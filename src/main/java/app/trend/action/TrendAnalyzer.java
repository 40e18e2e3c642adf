/*
 * Decides, once a day per user, whether trend rows need recomputing, and if so rebuilds them from
 * the last year of local data and stores one row per trend type. startAnalysis runs
 * analyzeDailyTrends and then analyzeSportTrends on a background task under a shared lock, and
 * posts a TrendPlaceholder event when either reports work done. Both analyses first check stored
 * update times. The daily path groups activity and weight records, and the sport path groups
 * training records through analyzeTraining, into 7-day, 28-day, natural-week and natural-month
 * sets. Week and month results are merged by trend type and upserted through saveTrend.
 */
package app.trend.action;

import app.activity.sync.ActivityDataUtils;

import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.trend.HbTrendMain;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.tencent.mmkv.MMKV;

import app.action.ActionSource;
import app.action.ActionTask;
import app.account2.UserProfile;
import app.device.util.CalendarSchemeFactory;
import app.common.CommonUtil;
import app.db.dao.DailyActivityDao;
import app.db.dao.TrainingDao;
import app.db.dao.sleep.TrendDao;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.health.weight.task.WeightRepository;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import app.sport.SportTypeUtils;
import app.trend.model.TrendPlaceholder;
import app.trend.model.UnlockType;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds the shared analysis; getDeviceDbForUser and the trend builders it calls come from the
 * TrendBuilder superclass chain.
 */
public class TrendAnalyzer extends TrendBuilder{
    /**
     * Created on the first getInstance call; the synchronized getter stops two first callers from
     * each making an instance.
     */
    public static TrendAnalyzer instance;
    /**
     * Static lock held for the whole body of each background task, so analyses started through
     * startAnalysis run one after another.
     */
    public static final Object analysisLock = new Object();

    /**
     * Set before the task is queued and cleared when it ends; while it is true, further
     * startAnalysis calls return at once and are dropped, not queued, even when they ask for a
     * forced run.
     */
    public boolean isAnalyzing = false;

    public static synchronized TrendAnalyzer getInstance() {
        if (instance == null) {
            instance = new TrendAnalyzer();
        }
        return instance;
    }

    /**
     * 分析
     * @param isForce
     */
    public void startAnalysis(String uuid, boolean isForce) {
        AppLogger.logInfo("趋势---趋势解锁分析---开始---> isForce : " + isForce + "," +
                "isAnalysis:" + isAnalyzing, false);
        if (isAnalyzing) {
            return;
        }
        // Set on the caller's thread before scheduling, so a second call that arrives while the
        // task is still waiting to start is already turned away.
        isAnalyzing = true;
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                synchronized (analysisLock) {
                    try {
                        // Daily analysis runs first and its result is kept aside;
                        // analyzeSportTrends sits left of the || so it still runs when daily work
                        // was done, whereas the reverse order would short-circuit it.
                        boolean sendRemind = analyzeDailyTrends(TrendAnalyzer.this, uuid, isForce);
                        if (analyzeSportTrends(TrendAnalyzer.this, uuid, isForce) || sendRemind) {
                            AppLogger.logInfo("趋势---通知UI刷新趋势---", false);
                            // One refresh event covers both analyses; nothing is posted when
                            // neither had a due trend type.
                            EventBus.getDefault().post(new TrendPlaceholder());
                        }
                    } catch (Exception e) {
                        AppLogger.logError("趋势---趋势解锁分析报错了---> " + e.getMessage(), true);
                        e.printStackTrace();
                    } finally {
                        AppLogger.logInfo("趋势---趋势解锁分析---结束---", false);
                        // Cleared in finally so that a failed run does not block every later
                        // startAnalysis call.
                        isAnalyzing = false;
                    }
                }
            }
        });
    }

    /**
     * 分析当前用户趋势
     * @param isForce
     */
    public void analyzeCurrentUser(boolean isForce) {
        // Uses the signed-in account's uid as the database key, so UserProfile.accountInfo must be
        // non-null here.
        startAnalysis(UserProfile.accountInfo.uid, isForce);
    }

    /**
     * Returns true when at least one of the seven daily types was due and the trends were rebuilt
     * and saved, false when none was due; u supplies the database and the builders.
     */
    public static boolean analyzeDailyTrends(TrendAnalyzer u, String uuid, boolean isForce) {
        // Collects the due types, but only its emptiness is read later, so once any single type is
        // due, every daily type is rebuilt and saved.
        List<HbTrendMain> trendMainList = new LinkedList<>();
        long now = AppUtils.startOfDayMillis();
        LinkedList<TrendTypeEnum> trendTypes = new LinkedList<>();
        trendTypes.add(TrendTypeEnum.steps);//步数
        trendTypes.add(TrendTypeEnum.execMin);//锻炼
        trendTypes.add(TrendTypeEnum.activeHours);//站立
        trendTypes.add(TrendTypeEnum.calories);//消耗
        trendTypes.add(TrendTypeEnum.silentHeart);//静息心率
        trendTypes.add(TrendTypeEnum.sleep);//睡眠情况
        trendTypes.add(TrendTypeEnum.weight);//体重情况
        for (TrendTypeEnum tte : trendTypes) {
            // A forced run treats every type as due without reading the database.
            if (isForce) {
                HbTrendMain trend = new HbTrendMain();
                trend.trendType = tte.getCommand();
                trendMainList.add(trend);
            } else {
                HbTrendMain trend = u.getDeviceDbForUser(uuid).trendDao().findByTrendType(tte.getCommand());
                // A type with no stored row is always due.
                if (trend == null) {
                    HbTrendMain newTrend = new HbTrendMain();
                    newTrend.trendType = tte.getCommand();
                    trendMainList.add(newTrend);
                } else {
                    // Skips a row whose stamp is later than the start of today.
                    if (now < StringUtils.toLong(trend.updateTime)) {
                        AppLogger.logError("趋势---提示---当前日志比计算日志要小，不再重新计算----", true);
                        continue;
                    }
                    // A stamp equal to today's start, compared as a decimal string, also means
                    // already computed, so only rows stamped before today are due; with today
                    // starting at 1000, stamps 1000 and 1200 are skipped and 900 is due.
                    if (trend.updateTime.equalsIgnoreCase(
                            String.valueOf(DateUtils2.startOfDay(DateUtils2.today())
                                    .getTime()))) {
                        // 今天已经计算过
                        continue;
                    }
                    trendMainList.add(trend);
                }
            }
        }

        if (CommonUtil.isNotEmptyList(trendMainList)) {

            //周
            long last7Day = DateUtils2.startOfDay(DateUtils2.daysAgo(7)).getTime();
            LinkedList<HbHealthDailyActivity> activitiesForLast7Day = new LinkedList<>();
            LinkedList<WeightingItem> weightItemsForLast7Day = new LinkedList<>();
            //月
            long last28Day = DateUtils2.startOfDay(DateUtils2.daysAgo(28)).getTime();
            LinkedList<HbHealthDailyActivity> activitiesForLast28Day = new LinkedList<>();
            LinkedList<WeightingItem> weightItemsForLast28Day = new LinkedList<>();
            //映射

            LinkedHashMap<String, List<HbHealthDailyActivity>> activityByWeekMap =
                    new LinkedHashMap<>();//key 是自然周的startTime
            LinkedHashMap<String, List<WeightingItem>> weightByWeekMap =
                    new LinkedHashMap<>();//key 是自然周的startTime
            LinkedHashMap<String, List<HbHealthDailyActivity>> activityByMonthMap =
                    new LinkedHashMap<>();//key 是自然月的startTime
            LinkedHashMap<String, List<WeightingItem>> weightByMonthMap =
                    new LinkedHashMap<>();//key 是自然月的startTime

            // 查询最近一年的数据
            DailyActivityDao activityDao = u.getDeviceDbForUser(uuid).dailyActivityDao();
            // Both bounds are epoch-millisecond strings, running from the start of day
            // daysAgo(364) to the end of today.
            String startTime = String.valueOf(DateUtils2.startOfDay(DateUtils2.daysAgo(364)).getTime());
            String endTime = String.valueOf(DateUtils2.endOfDay(DateUtils2.today()).getTime());
            List<HbHealthDailyActivity> rawHealthDailyActivityList = ActivityDataUtils.onePerDay(activityDao.queryActivities(startTime, endTime));
            // Weight rows are keyed by the account_id stored in default MMKV, falling back to 0
            // when none is stored, while activity rows come from the uuid's database.
            int accountId = MMKV.defaultMMKV().getInt("account_id", 0);
            List<WeightingItem> rawWeightingItems = WeightRepository.getInstance().getWeightItems("", "", "-1",
                    AppUtils.concatStringWithInt("", accountId), startTime, endTime);
            // Weight records pass through mergeByDate before they are windowed.
            List<WeightingItem> displayWeightingItemList = WeightRepository.mergeByDate(rawWeightingItems);
            // Today's day start, passed to both builders together with the first record's day
            // start.
            String nowStartOfDay = DateUtils2.toDayStart(endTime);
            // Each record can land in both windows and always lands in exactly one week bucket and
            // one month bucket; records older than 28 days feed only the buckets.
            for (HbHealthDailyActivity ac : rawHealthDailyActivityList) {
                if (StringUtils.toLong(ac.date) >= last7Day) {
                    activitiesForLast7Day.add(ac);
                }
                if (StringUtils.toLong(ac.date) >= last28Day) {
                    activitiesForLast28Day.add(ac);
                }
                String weekKey = DateUtils2.toDayStart(String.valueOf(DateUtils2
                        .startOfWeek(new Date(StringUtils.toLong(ac.date))).getTime()));
                String monthKey = DateUtils2.toDayStart(String.valueOf(DateUtils2
                        .startOfMonth(new Date(StringUtils.toLong(ac.date))).getTime()));
                // Get-or-create then put: the put is what stores a newly created list, and for an
                // existing list it just rewrites the same entry.
                List<HbHealthDailyActivity> sameWeekAc =
                        activityByWeekMap.get(weekKey);
                if (sameWeekAc == null) {
                    sameWeekAc = new LinkedList<>();
                }
                sameWeekAc.add(ac);
                activityByWeekMap.put(weekKey, sameWeekAc);

                List<HbHealthDailyActivity> sameMonthAc = activityByMonthMap.get(monthKey);
                if (sameMonthAc == null) {
                    sameMonthAc = new LinkedList<>();
                }
                sameMonthAc.add(ac);
                activityByMonthMap.put(monthKey, sameMonthAc);
            }
            // Weight records are windowed and bucketed by the same rules into their own lists and
            // maps, so weight never mixes into activity buckets.
            for (WeightingItem wi : displayWeightingItemList) {
                if (StringUtils.toLong(wi.date) >= last7Day) {
                    weightItemsForLast7Day.add(wi);
                }
                if (StringUtils.toLong(wi.date) >= last28Day) {
                    weightItemsForLast28Day.add(wi);
                }
                String weekKey = DateUtils2.toDayStart(String.valueOf(DateUtils2
                        .startOfWeek(new Date(StringUtils.toLong(wi.date))).getTime()));
                String monthKey = DateUtils2.toDayStart(String.valueOf(DateUtils2
                        .startOfMonth(new Date(StringUtils.toLong(wi.date))).getTime()));
                List<WeightingItem> sameWeekWi =
                        weightByWeekMap.get(weekKey);
                if (sameWeekWi == null) {
                    sameWeekWi = new LinkedList<>();
                }
                sameWeekWi.add(wi);
                weightByWeekMap.put(weekKey, sameWeekWi);

                List<WeightingItem> sameMonthWi = weightByMonthMap.get(monthKey);
                if (sameMonthWi == null) {
                    sameMonthWi = new LinkedList<>();
                }
                sameMonthWi.add(wi);
                weightByMonthMap.put(monthKey, sameMonthWi);
            }

            AppLogger.logJson("趋势---" + "按自然周分组---> size : " + activityByWeekMap.size(),
                    activityByWeekMap, false);
            AppLogger.logJson("趋势---" + "按自然周分组体重---> size : " + weightByWeekMap.size(),
                    weightByWeekMap, false);
            AppLogger.logJson("趋势---" + "按自然月分组---> size : " +
                    activityByMonthMap.size(), activityByMonthMap, false);
            AppLogger.logJson("趋势---" + "按自然月分组体重---> size : " +
                    weightByMonthMap.size(), weightByMonthMap, false);
            // The first activity in list order gives the start date; weight dates are not
            // consulted, and with no activity the 28-day threshold is used instead.
            String firstActivityTime;
            if (rawHealthDailyActivityList.size() > 0) {
                firstActivityTime = rawHealthDailyActivityList.get(0).date;
            } else {
                firstActivityTime = AppUtils.concatLongString(last28Day, "");
            }
            // Month and week trends share the same start and end and differ only in unlock type,
            // buckets and window lists.
            List<HbTrendMain> monthList = u.buildDailyTrends("月解锁---活动---",
                    DateUtils2.toDayStart(firstActivityTime)
                    , nowStartOfDay, UnlockType.MONTH_UNLOCK, activityByMonthMap, weightByMonthMap,
                    activitiesForLast28Day, weightItemsForLast28Day);
            List<HbTrendMain> weekList = u.buildDailyTrends("周解锁---活动---",
                    DateUtils2.toDayStart(firstActivityTime)
                    , nowStartOfDay, UnlockType.WEEK_UNLOCK, activityByWeekMap, weightByWeekMap,
                    activitiesForLast7Day, weightItemsForLast7Day);
            // Only month trends whose status is not NOT_UNLOCK are kept, and they are appended
            // after the week trends.
            for (HbTrendMain monthTrend : monthList) {
                if (monthTrend.unLockStatus != UnlockType.NOT_UNLOCK.getCommand()) {
                    weekList.add(monthTrend);
                }
            }
            // Keyed by trendType, a later put replaces the value but keeps the key's first
            // position, so an unlocked month trend overrides the week trend of its type; week
            // steps followed by month steps leaves month steps.
            LinkedHashMap<Integer, HbTrendMain> trendMainMap =new LinkedHashMap<>();
            for (HbTrendMain trend : weekList) {
                trendMainMap.put(trend.trendType, trend);
            }
            Iterator<Map.Entry<Integer, HbTrendMain>> ite = trendMainMap.entrySet().iterator();
            while (ite.hasNext()) {
                Map.Entry<Integer, HbTrendMain> entry = ite.next();
                // Each type is saved once into the uuid's database. saveTrend upserts by
                // trendType, so a type never gets two rows.
                u.saveTrend(uuid, entry.getValue());
            }
            // True even when the builders returned nothing, because the result rests only on
            // whether a type was due.
            return true;
        } else {
            AppLogger.logError("趋势---【提示】今天已经计算过[步数、锻炼、站立、消耗、静息心率]趋势---", true);
            return false;
        }
    }

    /**
     * Uses the same due check as analyzeDailyTrends over the four pace types; when any is due,
     * running and walking trends are both rebuilt and saved and true is returned.
     */
    public static boolean analyzeSportTrends(TrendAnalyzer u, String uuid, boolean isForce) {
        //先判断数据库是否有记录
        List<HbTrendMain> trendMainList = new LinkedList<>();
        long now = AppUtils.startOfDayMillis();
        LinkedList<TrendTypeEnum> trendTypes = new LinkedList<>();
        trendTypes.add(TrendTypeEnum.runPaceMI);//跑步
        trendTypes.add(TrendTypeEnum.runPaceKM);//跑步
        trendTypes.add(TrendTypeEnum.walkPaceMI);//走路
        trendTypes.add(TrendTypeEnum.walkPaceKM);//走路
        for (TrendTypeEnum tte : trendTypes) {
            if (isForce) {
                HbTrendMain trend = new HbTrendMain();
                trend.trendType = tte.getCommand();
                trendMainList.add(trend);
            } else {
                HbTrendMain trend = u.getDeviceDbForUser(uuid).trendDao().findByTrendType(tte.getCommand());
                if (trend == null) {
                    HbTrendMain newTrend = new HbTrendMain();
                    newTrend.trendType = tte.getCommand();
                    trendMainList.add(newTrend);
                } else {
                    if (now < StringUtils.toLong(trend.updateTime)) {
                        AppLogger.logError("趋势---提示---当前日志比计算日志要小，不再重新计算----", true);
                        continue;
                    }
                    if (trend.updateTime.equalsIgnoreCase(
                            String.valueOf(DateUtils2.startOfDay(DateUtils2.today())
                                    .getTime()))) {
                        // 今天已经计算过
                        continue;
                    }
                    trendMainList.add(trend);
                }
            }
        }

        // As in the daily path, the list only decides whether to run, and its entries are not
        // passed on.
        boolean isFinish = CommonUtil.isNotEmptyList(trendMainList);
        if (isFinish) {
            // analyzeTraining reads and saves in the uuid's database, as the check above does.
            u.analyzeTraining(uuid, true,
                    CalendarSchemeFactory.getDefaultDisplayTypes());
            // The walking pass uses the secondary display types and the running pass above uses
            // the default ones; isRun is passed to the builders in both.
            u.analyzeTraining(uuid, false,
                    CalendarSchemeFactory.getSecondaryDisplayTypes());
        } else {
            AppLogger.logError("趋势---【提示】今天已经计算过[跑步、走路]趋势---", true);
        }
        return isFinish;
    }

    /**
     * Builds week and month trends for one sport kind from the uuid's trainings of the given sport
     * types over the last year, then upserts one row per trend type; it does not check whether
     * trends are due.
     */
    public final void analyzeTraining(String uuid, boolean isRun, List<Integer> sportTypes) {
        //周
        long last7Day = DateUtils2.startOfDay(DateUtils2.daysAgo(7)).getTime();
        LinkedList<HbHealthTraining> trainingsForLast7Day = new LinkedList<>();
        //月
        long last28Day = DateUtils2.startOfDay(DateUtils2.daysAgo(28)).getTime();
        LinkedList<HbHealthTraining> trainingsForLast28Day = new LinkedList<>();
        //映射
        LinkedHashMap<String, List<HbHealthTraining>> trainingByWeekMap =
                new LinkedHashMap<>();//key 是自然周的startTime
        LinkedHashMap<String, List<HbHealthTraining>> trainingByMonthMap =
                new LinkedHashMap<>();//key 是自然月的startTime
        // 查询最近一年的训练
        TrainingDao trainingDao = getDeviceDbForUser(uuid).trainingDao();
        String startTime = String.valueOf(DateUtils2.startOfDay(DateUtils2.daysAgo(364)).getTime());
        String endTime = String.valueOf(DateUtils2.endOfDay(DateUtils2.today()).getTime());
        // Trainings are fetched only for sportTypes and then passed through mergeTrainingByDay
        // before windowing.
        List<HbHealthTraining> rawTrainings = CalendarSchemeFactory.mergeTrainingByDay(trainingDao.getByDateRangeAndTypes(startTime, endTime, sportTypes));
        String nowStartOfDay = DateUtils2.toDayStart(endTime);
        // Windows and buckets follow the same rules as for daily activity.
        for (HbHealthTraining tr : rawTrainings) {
            if (StringUtils.toLong(tr.date) >= last7Day) {
                trainingsForLast7Day.add(tr);
            }
            if (StringUtils.toLong(tr.date) >= last28Day) {
                trainingsForLast28Day.add(tr);
            }
            String weekKey = DateUtils2.toDayStart(String.valueOf(DateUtils2
                    .startOfWeek(new Date(StringUtils.toLong(tr.date))).getTime()));
            String monthKey = DateUtils2.toDayStart(String.valueOf(DateUtils2
                    .startOfMonth(new Date(StringUtils.toLong(tr.date))).getTime()));
            List<HbHealthTraining> sameWeekTr =
                    trainingByWeekMap.get(weekKey);
            if (sameWeekTr == null) {
                sameWeekTr = new LinkedList<>();
            }
            sameWeekTr.add(tr);
            trainingByWeekMap.put(weekKey, sameWeekTr);

            List<HbHealthTraining> sameMonthTr = trainingByMonthMap.get(monthKey);
            if (sameMonthTr == null) {
                sameMonthTr = new LinkedList<>();
            }
            sameMonthTr.add(tr);
            trainingByMonthMap.put(monthKey, sameMonthTr);
        }

        // Unlike the daily path, the start date comes from the last training in list order; with
        // no trainings it falls back to the 28-day threshold.
        String firstActivityTime;
        if (rawTrainings.size() > 0) {
            firstActivityTime =
                    rawTrainings.get(rawTrainings.size() - 1).date;
        } else {
            firstActivityTime = AppUtils.concatLongString(last28Day, "");
        }
        // The log prefix is the month-unlock label plus running or walking.
        List<HbTrendMain> monthList =
                buildTrainingTrends(AppUtils.appendTwoStrings(AppUtils.newBuilderFromString("月解锁---")
                        , isRun ? "跑步" : "走路", "训练---")
                , DateUtils2.toDayStart(firstActivityTime)
                        , nowStartOfDay, isRun, UnlockType.MONTH_UNLOCK, trainingByMonthMap,
                        trainingsForLast28Day);
        List<HbTrendMain> weekList = buildTrainingTrends(AppUtils.appendTwoStrings(AppUtils.newBuilderFromString("周解锁---")
                , !isRun ? "走路" : "跑步", "训练---")
                , DateUtils2.toDayStart(firstActivityTime)
                , nowStartOfDay, isRun, UnlockType.WEEK_UNLOCK, trainingByWeekMap,
                trainingsForLast7Day);

        // Unlocked month trends again override week trends of the same type through the map below.
        for (HbTrendMain monthTrend : monthList) {
            if (monthTrend.unLockStatus != UnlockType.NOT_UNLOCK.getCommand()) {
                weekList.add(monthTrend);
            }
        }

        LinkedHashMap<Integer, HbTrendMain> trendMainMap =new LinkedHashMap<>();
        for (HbTrendMain trend : weekList) {
            trendMainMap.put(trend.trendType, trend);
        }
        Iterator<Map.Entry<Integer, HbTrendMain>> ite = trendMainMap.entrySet().iterator();
        while (ite.hasNext()) {
            Map.Entry<Integer, HbTrendMain> entry = ite.next();
            // Saves into the uuid's database; no refresh event is posted here.
            saveTrend(uuid, entry.getValue());
        }
    }

    /**
     * Upserts by trendType into the uuid's database (the current user's for an empty uuid). An
     * existing row's id is copied onto the new object so the update replaces that row instead of
     * adding a duplicate.
     */
    public final void saveTrend(String uuid, HbTrendMain trend) {
        TrendDao trendDao = getDeviceDbForUser(uuid).trendDao();
        HbTrendMain dbMainTrend = trendDao.findByTrendType(trend.trendType);
        if (dbMainTrend == null) {
            trendDao.insert(trend);
            AppLogger.logJson("趋势---【提示】插入趋势---> ", trend, false);
        } else {
            trend.id = dbMainTrend.id;
            trendDao.update(trend);
            AppLogger.logJson("趋势---【提示】更新趋势---> ", trend, false);
        }
    }
}
