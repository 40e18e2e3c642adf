/*
 * Rebuilds per-day weekly report rows from raw device DB tables for a list of millisecond dates.
 * For each date that needs work, it gathers that day's minimum silent heart rates, first daily
 * activity row, trainings and sleeps. From these it derives totals and a sleep flag, then writes
 * the row by delete-then-insert on its date. WeeklyReportManager.getWeeklyReportResult turns rows
 * of this kind into weekly totals. The main-thread callback gets true if any date was kept or
 * produced data, and false when there is no DB.
 */
package app.activity.sync;

import app.devices.health.db.activity.DailyActivityManager;
import android.text.TextUtils;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.DateUtils2;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.query.SilentHeartRateValueBean;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.weeklyreport.HbWeeklyReport;
import device.callback.ResultCallback;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds the weekly report row for each given date.
 * An existing report with activity data and a resting heart rate is kept unless
 * forceRefresh is set (which first clears all reports); otherwise the day's heart rate,
 * daily activity, training and sleep data are collected and the report for that date
 * is replaced. The callback receives whether any date had data.
 */
public class WeeklyReportSyncTask implements ActionTask {

    public final WeeklyReportManager reportManager;
    public final boolean forceRefresh;
    public final List dates;
    public final ResultCallback callback;

    public WeeklyReportSyncTask(WeeklyReportManager reportManager, boolean forceRefresh,
                         List dates, ResultCallback callback) {
        this.reportManager = reportManager;
        this.forceRefresh = forceRefresh;
        this.dates = dates;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        DeviceDbHelp deviceDbHelp = reportManager.getDeviceDb();
        // Whether any date has data; handed to the callback on the main thread.
        boolean result = false;
        if (deviceDbHelp != null) {
            // Clearing the table first makes every findByDate below return null, so each date is
            // rebuilt from scratch.
            if (forceRefresh) {
                reportManager.getDeviceDb().weeklyReportDao().deleteAll();
            }
            // The raw list is read as Long values; an element of any other type fails with
            // ClassCastException.
            for (Long date : (List<Long>) dates) {
                HbWeeklyReport weeklyReport = reportManager.getDeviceDb().weeklyReportDao().findByDate(date);
                // A stored row is rebuilt when calories, distance, active hours and training
                // minutes are all zero, or when resting heart is empty. A rebuild always writes a
                // non-empty resting heart, so afterward only the all-zero activity case triggers
                // it again.
                if (forceRefresh || weeklyReport == null
                    || (weeklyReport.totalCalories == 0 && weeklyReport.totalDistance == 0
                        && weeklyReport.totalActiveHours == 0 && weeklyReport.totalTrainMins == 0)
                    || TextUtils.isEmpty(weeklyReport.restingHeart)) {

                    // The heart rate and activity queries span from date to date plus 86399000 ms,
                    // which is 24 hours less one second, passed as decimal strings. This list is
                    // passed to the training query still empty.
                    List<String> hrSourceTypes = new LinkedList<>();
                    // 心率
                    List<SilentHeartRateValueBean> minSilentHeartRates = reportManager.getDeviceDb().dailyActivityDao().getMinSilentHeartRates(("" + date), new StringBuilder("").append(date + 86399000L).toString());
                    HbHealthDailyActivity dayActivity = new HbHealthDailyActivity();
                    dayActivity.date = ("" + date);
                    // 步数等
                    dayActivity = ActivityDataUtils.firstActivityOf(reportManager.getDeviceDb().dailyActivityDao().queryActivities(("" + date), new StringBuilder("").append(date + 86399000L).toString()));
                    // 填充每日活动数据
                    DailyActivityManager.fillDailyActivity(reportManager.getDeviceDb(), dayActivity, true);

                    // The result of firstActivityOf replaces the row built just above and is
                    // passed to fillDailyActivity before this check; a null result becomes an
                    // empty row for the date here.
                    if (null == dayActivity) {
                        dayActivity = new HbHealthDailyActivity();
                        dayActivity.date = ("" + date);
                    }
                    // Standing count becomes the report's active hours, and total activity time
                    // becomes its training minutes.
                    int tempStep = 0 + dayActivity.total_step_count;
                    int tempCalories = 0 + dayActivity.total_calory;
                    int tempDistance = 0 + dayActivity.total_distance;
                    int tempActiveHours = 0 + dayActivity.stand_up_count;
                    int tempActiveTime = 0 + dayActivity.total_activity_time;
                    // 静息心率
                    int restingRate = 0;
                    int num = 0;
                    // Sums mixRate over the day's entries; the average is taken only when the row
                    // is written.
                    if (minSilentHeartRates.size() > 0) {
                        for (SilentHeartRateValueBean v : minSilentHeartRates) {
                            restingRate += v.mixRate;
                            num++;
                        }
                    }
                    // 训练
                    List<HbHealthTraining> trainings = reportManager.getDeviceDb().trainingDao().getByDateRangeExcludingDeviceTypes(hrSourceTypes, ("" + date), new StringBuilder("").append(date + 86399000L).toString());
                    // 睡眠
                    List<HbHealthSleep> sleeps = reportManager.getDeviceDb().sleepDao().getByDateRange(String.valueOf(DateUtils2.T(new Date(date)).getTime()), String.valueOf(DateUtils2.S(new Date(date)).getTime()));

                    // Sleep rows were fetched with DateUtils2.T and DateUtils2.S of the date as
                    // bounds instead of the fixed window; a missing report is created here under
                    // the same date.
                    if (null == weeklyReport) {
                        weeklyReport = new HbWeeklyReport();
                        weeklyReport.date = date;
                    }
                    // With no heart rate entries num is 0, so 0f/0 is NaN and the int cast yields
                    // 0, which stores "0". With rates of 60 and 64 it stores 62.
                    weeklyReport.restingHeart = new StringBuilder("").append((int) (restingRate * 1f / num)).toString();
                    weeklyReport.totalActiveHours = tempActiveHours;
                    weeklyReport.totalCalories = tempCalories;
                    weeklyReport.totalDistance = tempDistance;
                    weeklyReport.totalSteps = tempStep;
                    weeklyReport.totalTrainMins = tempActiveTime;

                    // 活动
                    if (restingRate > 0 || tempActiveHours > 0 || tempActiveTime > 0 || tempDistance > 0 || tempStep > 0) {
                        // A resting rate or any of these activity totals above zero marks the run
                        // as having data; calories are not part of this test.
                        result = true;
                    }

                    // 训练
                    if (trainings.size() > 0) {
                        // Trainings set the count and the summed durations and calories; with
                        // none, these fields keep their stored or initial values.
                        weeklyReport.totalTrainingCount = trainings.size();
                        int dur = 0;
                        int cal = 0;
                        for (HbHealthTraining item : trainings) {
                            dur += item.durations;
                            cal += item.calories;
                        }
                        weeklyReport.totalTrainingDuration = dur;
                        weeklyReport.totalTrainingCalories = cal;
                        result = true;
                    }

                    //睡眠
                    if (sleeps.size() > 0) {
                        // When no sleep monitor setting is cached, a fresh SleepMonitorSection
                        // with its default fields is used.
                        SleepMonitorSection sleepMonitor = DeviceSetCache.getSleepMonitor();
                        if (null == sleepMonitor) {
                            sleepMonitor = new SleepMonitorSection();
                        }

                        // The window ends and each sleep's ends become minutes after midnight in
                        // the default time zone; a sleep sets hasSleep when both ends are within
                        // 30 minutes. Example: a 22:00 to 07:00 window gives 1320 and 420, and a
                        // sleep from 22:20 to 06:45 gives 1340 and 405, differing by 20 and 15.
                        int mon1 = sleepMonitor.startHour * 60 + sleepMonitor.startMin;
                        int mon2 = sleepMonitor.endHour * 60 + sleepMonitor.endMin;
                        for (HbHealthSleep item : sleeps) {
                            Date s1 = DateUtils2.toDate(item.sleep_start_time);
                            Date s2 = DateUtils2.toDate(item.sleep_ended_time);

                            int tmon1 = s1.getHours() * 60 + s1.getMinutes();
                            int tmon2 = s2.getHours() * 60 + s2.getMinutes();
                            if (Math.abs(mon1-tmon1) <= 30 && Math.abs(mon2-tmon2) <= 30) {
                                weeklyReport.hasSleep = true;
                                break;
                            }
                        }
                        // Any sleep rows count as data, even when none of them matches the window.
                        result = true;
                    }

                    // Delete existing report for this date then insert fresh data
                    reportManager.getDeviceDb().weeklyReportDao().deleteByDate(weeklyReport.date);
                    // Deleting by date before the insert keeps one row per date, whether the
                    // report was loaded or newly built.
                    reportManager.getDeviceDb().weeklyReportDao().insert(weeklyReport);
                } else {
                    // A kept row counts as data without being reread.
                    result = true;
                }
            }
        }
        // Copied to a final local so the anonymous callback can capture it.
        final boolean hasData = result;
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    callback.onResult(hasData);
                }
            }
        });
    }
}
