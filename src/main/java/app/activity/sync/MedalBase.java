/*
 * Turns one day's activity into a stored day record and the medals it earns, for the user
 * currently in DeviceCache. updateDailyMedals adds the day's activity totals to the calories of
 * each sport item and derives a capped fitness score. It sets a perfect-day flag against the
 * user's targets and inserts or updates the day record. It then calls recordAchievement for each
 * step and calorie tier reached. recordAchievement reuses the latest medal row of a type: it
 * creates one on first achievement and raises its count only for a strictly later date when asked.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import android.text.TextUtils;

import app.account2.UserProfile;
import app.ble.scan.DeviceHelper;
import app.bootstrap.AppFlavor;
import app.common.CommonUtil;
import app.db.dao.DailyActivityDao;
import app.db.dao.DailyActivityDaoImpl;
import app.db.dao.DailyActivityItemDao;
import app.db.dao.DailyActivityItemDaoImpl;
import app.db.dao2.DayRecordDao;
import app.db.dao2.DayRecordDaoImpl;
import app.db.dao2.MedalRecordDao;
import app.db.dao2.MedalRecordDaoImpl;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.sync.medal.MedalRecordCache;

import com.hb.devices.bo.activity.ActivityExpandInfo;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.medal.HbDayRecord;
import com.hb.devices.po.medal.HbMedalRecord;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.LetsfitInfo;

import java.util.Date;
import java.util.List;

/**
 * Abstract only as a shared base: subclasses inherit the database access and medal logic
 * unchanged.
 */
public abstract class MedalBase {

    /**
     * 添加某个勋章
     *
     * @param dateTime        日期
     * @param currentTypeCode 勋章类型
     */
    public boolean recordAchievement(String dateTime, int currentTypeCode, boolean updateLastTime/*需要更新最新的勋章*/) {
        //查询当前类型的勋章记录
        HbMedalRecord latestDbItem;
        // dateTime is parsed as a time value. A new record stores this parsed time as millisecond
        // text in firstTime, while lastTime keeps dateTime exactly as passed.
        Date currentDate = DateUtils2.toDate(DateUtils2.parseTime(dateTime));
        MedalRecordDao deviceDao = getDeviceDb().medalRecordDao();
        // Only the single requested type is queried, so each tier keeps its own record.
        latestDbItem = ((MedalRecordDaoImpl) deviceDao).getLatestByTypes(new int[]{currentTypeCode});
        // First achievement of this type: the only path that returns true.
        if (latestDbItem == null) {//无该类型勋章
            HbMedalRecord record = new HbMedalRecord();
            // count starts at 1 and isUpload 0 marks the row as not yet uploaded.
            record.firstTime = new StringBuilder("")
                    .append(currentDate.getTime())
                    .toString();
            record.lastTime = dateTime;
            record.count = 1;
            record.achievementType = currentTypeCode;
            record.isUpload = 0;
            record.isAchieved = true;
            deviceDao = getDeviceDb().medalRecordDao();
            ((MedalRecordDaoImpl) deviceDao).insert(record);
            // The in-memory latest-medal cache is refreshed only when dateTime falls on today's
            // date.
            if (DateUtils2.isSameDay(System.currentTimeMillis(), StringUtils.toLong(dateTime))){
                MedalRecordCache.updateLatest(record);
            }
            return true;
        } else {
            // 检查是否需要更新
            Date latestDate = DateUtils2.toDate(DateUtils2.parseTime(latestDbItem.lastTime));
            // Both a strictly later date and updateLastTime are required. Recomputing the same day
            // therefore leaves the row alone: lastTime on day D and a new call for D changes
            // nothing, while a call for D+1 raises count by one.
            if (currentDate.getTime() > latestDate.getTime()// 当前数据的时间比最新记录的大
                    && updateLastTime) {
                // The previous lastTime moves into firstTime, so after any increase firstTime
                // holds the prior achievement time rather than the first.
                latestDbItem.firstTime = latestDbItem.lastTime;
                latestDbItem.lastTime = dateTime;
                latestDbItem.isUpload = 0;
                latestDbItem.count++;
                deviceDao = getDeviceDb().medalRecordDao();
                ((MedalRecordDaoImpl) deviceDao).update(latestDbItem);
                if (DateUtils2.isSameDay(System.currentTimeMillis(), StringUtils.toLong(dateTime))){
                    MedalRecordCache.updateLatest(latestDbItem);
                }

            }
        }
        // Returned whenever a record already existed, whether or not it was updated.
        return false;
    }

    /**
     * Resolved on every call from DeviceCache.getUserId, so a user switch takes effect on the next
     * call.
     */
    public DeviceDbHelp getDeviceDb() {
        return DeviceDbHelp.getInstanceForUser(CommonUtil.application, DeviceCache.getUserId());
    }

    public DeviceDbHelp getDeviceDbForUser(String userId) {
        // TextUtils.isEmpty covers both null and "", so either falls back to the cached user id.
        if (TextUtils.isEmpty(userId)) {
            userId = DeviceCache.getUserId();
        }
        return DeviceDbHelp.getInstanceForUser(CommonUtil.application, userId);
    }

    /**
     * 更新每日活动信息，然后计算
     */
    public void updateDailyMedals(long dayTime) {

        // 需要的数据 step, calory, exercise
        HbHealthDailyActivity dailyActivity = new HbHealthDailyActivity();
        dailyActivity.date = ("" + dayTime);
        //汇总当日活动数据
        DailyActivityDao activityDao = getDeviceDb().dailyActivityDao();
        // dayTime should be the start of a day. The window runs to dayTime + 86399000 ms (24 ×
        // 3600 × 1000 − 1000), which is the last second of that day.
        final HbHealthDailyActivity hbHealthDailyActivity = ActivityDataUtils.firstActivityOf(((DailyActivityDaoImpl) activityDao).queryActivities(("" + dayTime), new StringBuilder("").append(dayTime + 86399000L).toString()));
        DailyActivityManager.fillDailyActivity(getDeviceDb(), hbHealthDailyActivity, true);
        // Without stored activity, an empty HbHealthDailyActivity stands in so the totals below
        // read its default values.
        if (hbHealthDailyActivity!= null){
            dailyActivity = hbHealthDailyActivity;
        }else {
            dailyActivity = new HbHealthDailyActivity();
            dailyActivity.date = ("" + dayTime);
        }
        int step = 0 + dailyActivity.total_step_count;
        int calory = 0 + dailyActivity.total_calory;
        int standingTimes = 0 + dailyActivity.stand_up_count;
        int exerciseTime = 0 + dailyActivity.total_activity_time;
        HbDayRecord dayRecord;
        boolean hasRecord = false;

        DayRecordDao deviceDao = getDeviceDb().dayRecordDao();
        // An existing row for this date is updated in place rather than duplicated, and its stored
        // fitness score feeds the max below.
        dayRecord = ((DayRecordDaoImpl) deviceDao).getByDate(("" + dayTime));
        if (dayRecord == null) {
            dayRecord = new HbDayRecord();
        } else {
            hasRecord = true;
        }
        // 累加当日各运动项的卡路里
        final DailyActivityItemDao sportItemDao = getDeviceDb().dailyActivityItemDao();
        // Uses the same one-day window as the activity query above.
        List<HbHealthDailyActivityItem> items = ((DailyActivityItemDaoImpl) sportItemDao).getItemsBetweenDates(("" + dayTime), ("" + (dayTime + 86399000L)));
        // Sport item calories are added to the daily total_calory. Items with no expandInfo, or
        // whose JSON yields null, add nothing: 800 daily plus 350 from items gives 1150.
        for (HbHealthDailyActivityItem item : items) {
            if (item != null && item.expandInfo != null) {
                ActivityExpandInfo activityExpandInfo = DeviceHelper.fromJson(item.expandInfo, ActivityExpandInfo.class);
                if (activityExpandInfo != null){
                    calory += activityExpandInfo.calorie;
                }
            }
        }
        AccountBean accountInfo = UserProfile.accountInfo;
        // Calories are scaled by a metric from the user's weight and a flag for gender code 2:
        // 1150 calories with a metric of 575 gives 200.
        double fitnessScore = ((double) calory * 100) / CommonUtil.calculateMetric(accountInfo.weight, accountInfo.gender == 2);

        dayRecord.date = ("" + dayTime);
        dayRecord.isUpload = 0;
        dayRecord.totalCalories = calory;
        dayRecord.totalSteps = step;
        dayRecord.totalTrainMinutes = exerciseTime;
        // Capped at 200 and never lowered when a day is recomputed: a stored 180 and a new 150
        // keep 180.
        dayRecord.totalFitnessScore = Math.max(dayRecord.totalFitnessScore, Math.min(fitnessScore, 200));

        AccountTargetBean target = UserProfile.accountTarget;
        // One build flavor checks only exercise and steps; all others also require the standing
        // target. isPerfect is only ever set to 1 here, never reset.
        if ("fitdock".equals(AppFlavor.getFlavor())){
            if (exerciseTime >= target.getExercise() && step >= target.getStepCount()) {
                dayRecord.isPerfect = 1;
            }
        }else {
            if (exerciseTime >= target.getExercise() && step >= target.getStepCount() && standingTimes>=target.getStanding()){
                dayRecord.isPerfect = 1;
            }
        }

        // hasRecord decides update versus insert, so each date keeps at most the one row found by
        // getByDate.
        if (hasRecord) {
            deviceDao = getDeviceDb().dayRecordDao();
            ((DayRecordDaoImpl) deviceDao).update(dayRecord);
        } else {
            dayRecord.id = null;// 新增数据需要设置为null！
            deviceDao = getDeviceDb().dayRecordDao();
            ((DayRecordDaoImpl) deviceDao).insert(dayRecord);
        }
        AppLogger.logInfo("更新勋章每日总表数据：" + dayRecord + ",activity:" + dailyActivity + ",targetBean:" + target, false);


        // 勋章达成门槛的缩减系数，默认为1
        int i = 1;
        // In debug mode the "medalReduction" config value divides every threshold below. Only
        // positive integers are accepted, otherwise the divisor stays 1: a value of 10 turns 50000
        // steps into 5000.
        if (LetsfitInfo.debugMode){
            String cfgProperty = FileUtil.getCfgProperty("medalReduction");
            if (!TextUtils.isEmpty(cfgProperty)){
                int property = CommonUtil.parseIntSafe(cfgProperty);
                if (property > 0){
                    i = property;
                }
            }
        }

        AppLogger.logInfo("开始计算单日勋章数据", false);
        // This check runs after the day record is saved, so a negative dayTime still writes that
        // record but skips every medal check.
        if (dayTime < 0L) {
            AppLogger.logInfo("开始计算单日勋章数据，时间异常，抛弃", false);
            return;
        }

        // Tiers are tested highest first, so only one branch runs. The top tier reached passes
        // true and may raise its count; lower tiers pass false and are only created if absent. For
        // example, 32000 steps records 501 with true and 500 with false.
        if (dayRecord.totalSteps >= 50000 / i) {
            AppLogger.logInfo("恭喜您获得单日5万步勋章", false);
            recordAchievement(dayTime + "", 502, true);
            recordAchievement(dayTime + "", 501, false);
            recordAchievement(dayTime + "", 500, false);
        } else if (dayRecord.totalSteps >= 30000 / i) {
            AppLogger.logInfo("恭喜您获得单日3万步勋章", false);
            recordAchievement(dayTime + "", 501, true);
            recordAchievement(dayTime + "", 500, false);
        } else if (dayRecord.totalSteps >= 20000 / i) {
            AppLogger.logInfo("恭喜您获得单日2万步勋章", false);
            recordAchievement(dayTime + "", 500, true);
        }

        // Same tier scheme on totalCalories, which already includes sport item calories. Integer
        // division applies: with a divisor of 7, 3000 / 7 is 428.
        if (dayRecord.totalCalories >= 3000 / i) {
            AppLogger.logInfo("恭喜您获得单日3000千卡勋章", false);
            recordAchievement(dayTime + "", 603, true);
            recordAchievement(dayTime + "", 602, false);
            recordAchievement(dayTime + "", 601, false);
            recordAchievement(dayTime + "", 600, false);
        } else if (dayRecord.totalCalories >= 2000 / i) {
            AppLogger.logInfo("恭喜您获得单日2000千卡勋章", false);
            recordAchievement(dayTime + "", 602, true);
            recordAchievement(dayTime + "", 601, false);
            recordAchievement(dayTime + "", 600, false);
        } else if (dayRecord.totalCalories >= 1500 / i) {
            AppLogger.logInfo("恭喜您获得单日1500千卡勋章", false);
            recordAchievement(dayTime + "", 601, true);
            recordAchievement(dayTime + "", 600, false);
        } else if (dayRecord.totalCalories >= 1000 / i) {
            AppLogger.logInfo("恭喜您获得单日1000千卡勋章", false);
            recordAchievement(dayTime + "", 600, true);
        }
    }

}
