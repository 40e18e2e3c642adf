/*
 * Builds the trend rows (HbTrendMain) saved for each trend type from grouped daily activity,
 * weight and training records, and turns a stored row back into a TrendMainBean. The build methods
 * convert each record in a group to a CacheHolder or PairCache and sum it per group for the given
 * unlock type. They then sum all the groups and check each summary range against a count of at
 * least 3. Types that reach it get a filled row from createIntTrend or createDoubleTrend, which
 * read the stored row of the same type to carry its unlock times and read flag forward; the rest
 * get an unlocked placeholder from createEmptyTrend. Both build methods are synchronized on the
 * instance.
 */
package app.trend.action;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.trend.HbTrendMain;
import com.hb.devices.po.trend.TrendTypeEnum;
import com.brirenia.datamining.trend.bean.TrendMainBean;

import app.activity.sync.MedalBase;
import app.cache.CacheHolder;
import app.cache.PairCache;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.model.weight.WeightingItem;
import app.trend.TrendHelper;
import app.trend.model.TrendRange;
import app.trend.model.UnlockType;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 生成趋势对应的数据库信息
 */
public abstract class TrendBuilder extends MedalBase {

    /**
     * 生成趋势数据,双数据,如:体重
     *
     * @param startTime  趋势开始时间
     * @param updateTime 趋势更新时间
     * @param unLockType 趋势解锁状态
     * @param typeEnum   趋势类型
     * @param range      趋势数据
     * @param value      当前使用的值
     */
    public final HbTrendMain createDoubleTrend(String startTime, String updateTime, UnlockType unLockType, TrendTypeEnum typeEnum, TrendRange range, double value) {
        // Builds a filled row whose current value is a double, such as a weight average;
        // createIntTrend below differs only in how currentValue is formatted.
        HbTrendMain trend = new HbTrendMain();
        trend.userId = DeviceCache.getUserId();
        trend.trendType = typeEnum.getCommand();
        trend.unLockStatus = unLockType.getCommand();
        trend.useDays = range.maxValue;
        // The average is ratio divided by maxValue, done as float division and stored as a string;
        // for example ratio 14 and maxValue 4 give "3.5". When useDays (which equals maxValue) is
        // zero or less, the division is skipped and "0" is stored instead.
        trend.avgValue = trend.useDays > 0 ? (range.ratio * 1.0f / range.maxValue) + "" : "0";
        // String concatenation of a double keeps Java's double formatting, so 65 is stored as
        // "65.0".
        trend.currentValue = value + "";
        trend.updateTime = DateUtils2.convertDate(updateTime);
        // Every row built here, including empty placeholders, is set with isUpload 1.
        trend.isUpload = 1;
        // Reads the row already stored for this trend type so that unlock state and the read flag
        // can survive a rebuild.
        HbTrendMain oldTrend = getDeviceDb().trendDao().findByTrendType(typeEnum.getCommand());
        // Only a stored row that was already unlocked is carried forward; a stored NOT_UNLOCK row
        // is ignored, so its empty unlock times never reach the new row.
        if (oldTrend != null && oldTrend.unLockStatus != UnlockType.NOT_UNLOCK.getCommand()) {
            trend.weekUnlockTime = oldTrend.weekUnlockTime;
            trend.monthUnlockTime = oldTrend.monthUnlockTime;
            trend.hasRead = oldTrend.hasRead;
            // The progressing state is compared between the old and new rows; if it flips, hasRead
            // drops to 0 so the change shows as unread, and otherwise the old flag is kept.
            boolean oldProgress = TrendHelper.isMainProgressing(oldTrend);
            boolean isProgress = TrendHelper.isMainProgressing(trend);
            if (oldProgress != isProgress) {
                trend.hasRead = 0;
            }
        }

        // WEEK_UNLOCK stamps weekUnlockTime and any other unlock type stamps monthUnlockTime, in
        // epoch milliseconds as a string. An existing stamp copied from the old row is kept, so
        // the first unlock time persists across rebuilds.
        if (unLockType == UnlockType.WEEK_UNLOCK) {
            if (StringUtils.isEmpty(trend.weekUnlockTime)) {
                trend.weekUnlockTime = System.currentTimeMillis() + "";
            }
        } else {
            if (StringUtils.isEmpty(trend.monthUnlockTime)) {
                trend.monthUnlockTime = System.currentTimeMillis() + "";
            }
        }
        trend.startTime = DateUtils2.convertDate(startTime);
        return trend;
    }

    /**
     * 生成趋势数据,单数据,如步数
     *
     * @param startTime  趋势开始时间
     * @param updateTime 趋势更新时间
     * @param unLockType 趋势解锁状态
     * @param typeEnum   趋势类型
     * @param range      趋势数据
     * @param value      当前使用的值
     */
    public final HbTrendMain createIntTrend(String startTime, String updateTime, UnlockType unLockType, TrendTypeEnum typeEnum, TrendRange range, int value) {
        // Same steps as createDoubleTrend, with an int current value for counts such as steps or
        // minutes.
        HbTrendMain trend = new HbTrendMain();
        trend.userId = DeviceCache.getUserId();
        trend.trendType = typeEnum.getCommand();
        trend.unLockStatus = unLockType.getCommand();
        trend.useDays = range.maxValue;
        trend.avgValue = trend.useDays > 0 ? (range.ratio * 1.0f / range.maxValue) + "" : "0";
        // The int is formatted through AppUtils.concatIntString with an empty suffix instead of
        // plain concatenation.
        trend.currentValue = AppUtils.concatIntString(value, "");
        trend.updateTime = DateUtils2.convertDate(updateTime);
        trend.isUpload = 1;
        // As in createDoubleTrend, the stored row of the same type supplies unlock times and
        // hasRead only when it is already unlocked.
        HbTrendMain oldTrend = getDeviceDb().trendDao().findByTrendType(typeEnum.getCommand());
        if (oldTrend != null && oldTrend.unLockStatus != UnlockType.NOT_UNLOCK.getCommand()) {
            trend.weekUnlockTime = oldTrend.weekUnlockTime;
            trend.monthUnlockTime = oldTrend.monthUnlockTime;
            trend.hasRead = oldTrend.hasRead;
            boolean oldProgress = TrendHelper.isMainProgressing(oldTrend);
            boolean isProgress = TrendHelper.isMainProgressing(trend);
            if (oldProgress != isProgress) {
                trend.hasRead = 0;
            }
        }

        // Fills the week or month unlock time with the current time only when no earlier stamp was
        // carried over.
        if (unLockType == UnlockType.WEEK_UNLOCK) {
            if (StringUtils.isEmpty(trend.weekUnlockTime)) {
                trend.weekUnlockTime = System.currentTimeMillis() + "";
            }
        } else {
            if (StringUtils.isEmpty(trend.monthUnlockTime)) {
                trend.monthUnlockTime = System.currentTimeMillis() + "";
            }
        }
        trend.startTime = DateUtils2.convertDate(startTime);
        return trend;
    }

    /**
     * 生成未解锁的空趋势数据
     */
    public final HbTrendMain createEmptyTrend(String startTime, String updateTime, TrendTypeEnum typeEnum) {
        // Builds the placeholder used when a trend type has fewer than 3 counted entries: locked,
        // zero values, marked read, with no unlock times.
        HbTrendMain trend = new HbTrendMain();
        trend.userId = DeviceCache.getUserId();
        trend.trendType = typeEnum.getCommand();
        trend.unLockStatus = UnlockType.NOT_UNLOCK.getCommand();
        trend.useDays = 0;
        trend.avgValue = "0";
        trend.currentValue = "0";
        trend.startTime = DateUtils2.convertDate(startTime);
        trend.updateTime = DateUtils2.convertDate(updateTime);
        trend.isUpload = 1;
        trend.hasRead = 1;
        // Because the filled builders ignore stored NOT_UNLOCK rows, these empty unlock times are
        // never copied into a later unlocked row.
        trend.weekUnlockTime = "";
        trend.monthUnlockTime = "";
        return trend;
    }

    /**
     * 生成健康数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 生成的数据
     */
    public synchronized List<HbTrendMain> buildDailyTrends(String range, String startTime, String endTime, UnlockType unLockType, Map<String, List<HbHealthDailyActivity>> healthMap, Map<String, List<WeightingItem>> weightMap, List<HbHealthDailyActivity> activityList, List<WeightingItem> weightingItems) {
        // healthMap holds activities grouped under string keys; each group becomes one
        // CacheHolder, and weightMap is treated the same way.
        AppLogger.logJson("趋势---" + unLockType + " ---获取对应的 " + range + " 列表--- " + startTime + " --- " + endTime + ", size : " + healthMap.size(), activityList, false);
        List<CacheHolder> cacheHolders = new LinkedList<>();
        List<CacheHolder> weightHolders = new LinkedList<>();
        Set<Entry<String, List<HbHealthDailyActivity>>> activitySet = healthMap.entrySet();
        // For each activity group, every record is converted to a CacheHolder and the group is
        // summed under unLockType into one holder.
        for (Entry<String, List<HbHealthDailyActivity>> item : activitySet) {
            List<CacheHolder> cacheList = new LinkedList<>();
            for (HbHealthDailyActivity activity : item.getValue()) {
                CacheHolder cacheHolder = CalendarSchemeFactory.toActivityStats(activity);
                cacheList.add(cacheHolder);
            }
            final CacheHolder dayCache = CalendarSchemeFactory.sumActivityGoals(unLockType, cacheList);
            cacheHolders.add(dayCache);
        }
        Set<Entry<String, List<WeightingItem>>> weightSet = weightMap.entrySet();
        for (Entry<String, List<WeightingItem>> item : weightSet) {
            List<CacheHolder> cacheList = new LinkedList<>();
            // Looks up the same key again; because it only guards against a null list, a group
            // with a null value contributes an empty summed holder.
            List<WeightingItem> weightingItemList = weightMap.get(item.getKey());
            if (weightingItemList != null) {
                for (WeightingItem weightingItem : item.getValue()) {
                    CacheHolder cacheHolder = new CacheHolder();
                    // Only positive weights count: each one adds 1 to minValue and maxValue and
                    // adds its weight to ratio. For example, weights 70, 0 and 72 give counts of 2
                    // and a ratio of 142, and the zero entry still adds an empty holder.
                    if (weightingItem.weight > 0) {
                        cacheHolder.health.minValue++;
                        cacheHolder.health.maxValue++;
                        cacheHolder.health.ratio += weightingItem.weight;
                    }
                    cacheList.add(cacheHolder);
                }
            }
            final CacheHolder dayCache = CalendarSchemeFactory.sumActivityGoals(unLockType, cacheList);
            weightHolders.add(dayCache);
        }
        // 生成数据库数据
        List<HbTrendMain> result = new LinkedList<>();
        // Sums the per-group holders across all groups; the minValue of each summary range is then
        // tested against the threshold of 3.
        final CacheHolder summaryData = CalendarSchemeFactory.sumActivityStats(cacheHolders);
        final CacheHolder summaryWeight = CalendarSchemeFactory.sumActivityStats(weightHolders);
        AppLogger.logJson("趋势---" + unLockType + range + "---汇总的数据---> ", summaryData, false);

        // 活动相关的趋势数据
        final TrendRange devices = summaryData.devices;
        // Each activity trend reads its own summary field: devices for steps, bindings for
        // execMin, settings for activeHours, sports for calories, heartRate for silentHeart and
        // sleep for sleep. Each branch adds exactly one row, so the result always holds seven rows
        // in this fixed order, with weight last.
        if (devices.minValue >= 3) {
            TrendTypeEnum trendType = TrendTypeEnum.steps;
            // The current value is averaged over the whole activityList rather than over the
            // grouped map, while the summary range only decides unlocking and the stored average.
            int step = CalendarSchemeFactory.averageDailyTrend(activityList, trendType);
            result.add(createIntTrend(startTime, endTime, unLockType, trendType, devices, step));
        } else {
            result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.steps));
        }

        final TrendRange bindings = summaryData.bindings;
        if (bindings.minValue >= 3) {
            TrendTypeEnum trendType = TrendTypeEnum.execMin;
            int step = CalendarSchemeFactory.averageDailyTrend(activityList, trendType);
            result.add(createIntTrend(startTime, endTime, unLockType, trendType, bindings, step));
        } else {
            result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.execMin));
        }

        final TrendRange settings = summaryData.settings;
        if (settings.minValue >= 3) {
            TrendTypeEnum trendType = TrendTypeEnum.activeHours;
            int step = CalendarSchemeFactory.averageDailyTrend(activityList, trendType);
            result.add(createIntTrend(startTime, endTime, unLockType, trendType, settings, step));
        } else {
            result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.activeHours));
        }

        final TrendRange sports = summaryData.sports;
        if (sports.minValue >= 3) {
            TrendTypeEnum trendType = TrendTypeEnum.calories;
            int calories = CalendarSchemeFactory.averageDailyTrend(activityList, trendType);
            result.add(createIntTrend(startTime, endTime, unLockType, trendType, sports, calories));
        } else {
            result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.calories));
        }

        final TrendRange heartRate = summaryData.heartRate;
        // Resting heart rate follows the same rule: at least 3 counted entries in the summary's
        // heartRate range.
        if (heartRate.minValue >= 3) {
            TrendTypeEnum trendType = TrendTypeEnum.silentHeart;
            int silent = CalendarSchemeFactory.averageDailyTrend(activityList, trendType);
            result.add(createIntTrend(startTime, endTime, unLockType, trendType, heartRate, silent));
        } else {
            result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.silentHeart));
        }

        final TrendRange sleep = summaryData.sleep;
        if (sleep.minValue >= 3) {
            TrendTypeEnum trendType = TrendTypeEnum.sleep;
            int sleeps = CalendarSchemeFactory.averageDailyTrend(activityList, trendType);
            result.add(createIntTrend(startTime, endTime, unLockType, trendType, sleep, sleeps));
        } else {
            result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.sleep));
        }

        // 一种体重
        final TrendRange weight = summaryWeight.health;
        // Weight uses the separate summary built from weightMap, and its health range is passed as
        // the range for the row's average.
        if (weight.minValue >= 3) {
            TrendTypeEnum trendType = TrendTypeEnum.weight;
            double wei = 0;
            // Averages only positive weights from weightingItems; for example 70, 0 and 72 sum to
            // 142 over a count of 2, giving 71.0.
            if (CommonUtil.isNotEmptyList(weightingItems)) {
                int weightCount = 0;
                double weightSum = 0;
                for (WeightingItem weightingItem : weightingItems) {
                    if (trendType == TrendTypeEnum.weight) {
                        if (weightingItem.weight > 0) {
                            weightCount++;
                        }
                        weightSum += weightingItem.weight;
                    }
                }
                // Falls back to 0 when no weight is positive; a null or empty list also leaves wei
                // at 0.
                wei = weightCount > 0 ? weightSum / weightCount : 0;
            }
            result.add(createDoubleTrend(startTime, endTime, unLockType, trendType, weight, wei));
        } else {
            result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.weight));
        }

        AppLogger.logJson("趋势---" + range + "---结果---> ", result, true);
        return result;
    }

    /**
     * 生成训练数据
     *
     * @param range     每个生成数据库的标签
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 生成的数据
     */
    public synchronized List<HbTrendMain> buildTrainingTrends(String range, String startTime, String endTime, boolean isRun, UnlockType unLockType, Map<String, List<HbHealthTraining>> trainingMap, List<HbHealthTraining> healthTrainings) {
        // Training records are grouped under string keys; each group is turned into PairCache pace
        // stats and summed per group under unLockType.
        AppLogger.logJson("趋势---" + unLockType + "--获取对应的 " + range + " 列表--- " + startTime + " --- " + endTime + ", size :  " + trainingMap.size(), healthTrainings, false);
        List<PairCache> cacheList = new LinkedList<>();
        Set<Entry<String, List<HbHealthTraining>>> healthSet = trainingMap.entrySet();
        for (Entry<String, List<HbHealthTraining>> item : healthSet) {
            List<PairCache> pairList = new LinkedList<>();
            for (HbHealthTraining training : item.getValue()) {
                PairCache pairCache = CalendarSchemeFactory.toPaceStats(training);
                pairList.add(pairCache);
            }
            // One summed PairCache per group; these are then combined across groups with per-range
            // counts.
            PairCache pairCache = CalendarSchemeFactory.sumWeekSummaryGoals(unLockType, pairList);
            cacheList.add(pairCache);
        }
        // 生成数据库数据
        List<HbTrendMain> result = new LinkedList<>();
        // The primary and secondary ranges of this summary decide the two pace rows, each needing
        // a minValue of at least 3.
        final PairCache summary = CalendarSchemeFactory.sumStatsWithCounts(cacheList);
        AppLogger.logJson("趋势---" + unLockType + range + "---汇总的数据---> ", summary, false);

        // isRun chooses between run and walk pace types; primary maps to the per-kilometre type
        // and secondary to the per-mile type, so the result always holds exactly two rows.
        if (isRun) {
            final TrendRange primary = summary.primary;
            if (primary.minValue >= 3) {
                TrendTypeEnum trendType = TrendTypeEnum.runPaceKM;
                // The pace value is averaged over the full healthTrainings list for the chosen
                // type, not over the grouped map.
                int step = CalendarSchemeFactory.averagePaceTrend(healthTrainings, trendType);
                result.add(createIntTrend(startTime, endTime, unLockType, trendType, primary, step));
            } else {
                result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.runPaceKM));
            }

            final TrendRange secondary = summary.secondary;
            if (secondary.minValue >= 3) {
                TrendTypeEnum trendType = TrendTypeEnum.runPaceMI;
                int step = CalendarSchemeFactory.averagePaceTrend(healthTrainings, trendType);
                result.add(createIntTrend(startTime, endTime, unLockType, trendType, secondary, step));
            } else {
                result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.runPaceMI));
            }
        } else {
            // Walking pace follows the same threshold, with the same range-to-type mapping as
            // running.
            final TrendRange primary = summary.primary;
            if (primary.minValue >= 3) {
                TrendTypeEnum trendType = TrendTypeEnum.walkPaceKM;
                int step = CalendarSchemeFactory.averagePaceTrend(healthTrainings, trendType);
                result.add(createIntTrend(startTime, endTime, unLockType, trendType, primary, step));
            } else {
                result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.walkPaceKM));
            }

            final TrendRange secondary = summary.secondary;
            if (secondary.minValue >= 3) {
                TrendTypeEnum trendType = TrendTypeEnum.walkPaceMI;
                int step = CalendarSchemeFactory.averagePaceTrend(healthTrainings, trendType);
                result.add(createIntTrend(startTime, endTime, unLockType, trendType, secondary, step));
            } else {
                result.add(createEmptyTrend(startTime, endTime, TrendTypeEnum.walkPaceMI));
            }

        }

        AppLogger.logJson("趋势---" + range + "---结果---> ", result, true);
        return result;
    }

    /**
     * Converts a stored row into a TrendMainBean: string values are parsed back to numbers, stored
     * codes are mapped back to their enums, and setUp receives the same progressing flag that the
     * builders use to reset hasRead.
     */
    public TrendMainBean toTrendMainBean(HbTrendMain dbdata) {
        TrendMainBean trendMainBean = new TrendMainBean();
        trendMainBean.avgValue = StringUtils.parseNumber(dbdata.avgValue);
        trendMainBean.currentValue = StringUtils.parseNumber(dbdata.currentValue);
        trendMainBean.startTime = dbdata.startTime;
        trendMainBean.updateTime = dbdata.updateTime;
        trendMainBean.hasRead = dbdata.hasRead;
        trendMainBean.trendType = TrendTypeEnum.getTrendType(dbdata.trendType);
        trendMainBean.unLockStatus = UnlockType.getUnLockTypeEnum(dbdata.unLockStatus);
        trendMainBean.setUp(TrendHelper.isMainProgressing(dbdata));
        return trendMainBean;
    }
}
