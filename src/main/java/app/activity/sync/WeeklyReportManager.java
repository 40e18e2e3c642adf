/*
 * Turns day rows from the weekly report table into one WeeklyReportTotalBean. That bean holds a
 * per-day bean list, weekly training sums, per-metric averages, the count of sleep days and the
 * number of days that met the account target. Rows are read in input order, and only the first row
 * for each date is used. Targets come from UserProfile.accountTarget, and the rule for meeting
 * them depends on the build flavor.
 */
package app.activity.sync;

import com.hb.devices.bo.weeklyreport.WeeklyReportBean;
import com.hb.devices.bo.weeklyreport.WeeklyReportTotalBean;
import com.hb.devices.po.weeklyreport.HbWeeklyReport;
import com.brirenia.common.net.request.AccountTargetBean;
import app.account2.UserProfile;
import app.bootstrap.AppFlavor;
import app.device6.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 周报管理者。
 *
 * <p>Aggregates the stored daily report rows into weekly totals, averages and
 * target achievement.</p>
 */
public class WeeklyReportManager extends MedalBase {

    /**
     * Assigned lazily by getInstance on its first call.
     */
    public static WeeklyReportManager instance;

    /**
     * Get singleton instance.
     */
    public static synchronized WeeklyReportManager getInstance() {
        if (instance == null) {
            instance = new WeeklyReportManager();
        }
        return instance;
    }

    public WeeklyReportManager() {
        super();
    }

    /**
     * Reads no DB itself. An empty list gives a total with an empty bean list and hasSleepDays of
     * 0.
     */
    public final WeeklyReportTotalBean getWeeklyReportResult(List<HbWeeklyReport> dbResult) {
        WeeklyReportTotalBean weeklyReportTotalBean = new WeeklyReportTotalBean();

        List<WeeklyReportBean> beans = new ArrayList<>();
        List<Long> dayDateList = new ArrayList<>();

        // Each count is the number of distinct days with a positive value for one metric and
        // becomes the divisor of that metric's average, so idle days do not pull averages down.
        int stepMMCount, caloryMMCount, distanceMMCount, activeHoursMMCount, sleepDaysMMCount, TrainMinsMMCount, restingHeartMMCount;
        stepMMCount = caloryMMCount = distanceMMCount = activeHoursMMCount = sleepDaysMMCount = TrainMinsMMCount = restingHeartMMCount = 0;

        float totalStepMM, totalCaloryMM, totalDistanceMM, totalActiveHoursMM, totalTrainMinsMM, totalRestingHeartMM;
        totalStepMM = totalCaloryMM = totalDistanceMM = totalActiveHoursMM = totalTrainMinsMM = totalRestingHeartMM = 0f;

        // Read once before the loop; when it is null, no day can meet its target.
        AccountTargetBean accountTargetBean = UserProfile.accountTarget;
        for (HbWeeklyReport item : dbResult) {
            // Later rows with a date already seen are skipped entirely, adding nothing to the bean
            // list, totals or counts.
            if (!dayDateList.contains(item.date)) {
                dayDateList.add(item.date);

                WeeklyReportBean itemBean = new WeeklyReportBean();
                itemBean.avgWeight = item.avgWeight;
                itemBean.totalActiveHours = item.totalActiveHours;
                itemBean.totalCalories = item.totalCalories;
                itemBean.totalDistance = item.totalDistance;
                itemBean.totalSteps = item.totalSteps;
                itemBean.totalTrainingCount = item.totalTrainingCount;
                itemBean.totalTrainingDuration = item.totalTrainingDuration;
                itemBean.totalTrainMins = item.totalTrainMins;
                itemBean.date = item.date;
                itemBean.restingHeart = item.restingHeart;
                itemBean.hasSleep = item.hasSleep;
                beans.add(itemBean);

                // Training count, duration and calories are only summed for the week, never
                // averaged.
                weeklyReportTotalBean.totalTrainingCountWeekly += item.totalTrainingCount;
                weeklyReportTotalBean.totalTrainingDurationWeekly += item.totalTrainingDuration;
                weeklyReportTotalBean.totalTrainingCalorieWeekly += item.totalTrainingCalories;

                totalStepMM += (float)item.totalSteps;
                totalActiveHoursMM += item.totalActiveHours;
                totalTrainMinsMM += (float)item.totalTrainMins;
                totalDistanceMM += (float)item.totalDistance;
                totalCaloryMM += (float)item.totalCalories;
                // restingHeart is a string; the value StringUtils.H returns for it is what is
                // summed here and tested below.
                totalRestingHeartMM += StringUtils.H(item.restingHeart);

                // Example: steps of 0, 8000 and 6000 on three days give a total of 14000 over a
                // count of 2, so the average step count is 7000.
                if (item.totalSteps > 0) {
                    ++stepMMCount;
                }
                if (item.totalActiveHours > 0) {
                    ++activeHoursMMCount;
                }
                if (item.totalSteps > 0) {
                    ++TrainMinsMMCount;
                }
                if (item.totalDistance > 0) {
                    ++distanceMMCount;
                }
                if (item.totalCalories > 0) {
                    ++caloryMMCount;
                }
                if (item.hasSleep) {
                    ++sleepDaysMMCount;
                }
                if (StringUtils.H(item.restingHeart) > 0) {
                    ++restingHeartMMCount;
                }

                // In the fitdock flavor a day meets its target on steps and training minutes
                // alone, and continue skips the general check below, which also requires active
                // hours.
                if ("fitdock".equals(AppFlavor.getFlavor())) {
                    if (null != accountTargetBean && (item.totalSteps >= accountTargetBean.stepCount && item.totalTrainMins >= accountTargetBean.exercise)) {
                        ++weeklyReportTotalBean.achieveTargetDays;
                        itemBean.hasAchieveTarget = true;
                        continue;
                    } else {
                        itemBean.hasAchieveTarget = false;
                        continue;
                    }
                }

                // Example: with targets of 8000 steps, 30 exercise minutes and 6 standing, a day
                // with 9000 steps, 35 minutes and 5 active hours counts in fitdock but not here.
                if (null != accountTargetBean && (item.totalSteps >= accountTargetBean.stepCount && item.totalTrainMins >= accountTargetBean.exercise && item.totalActiveHours >= accountTargetBean.standing)) {
                    ++weeklyReportTotalBean.achieveTargetDays;
                    itemBean.hasAchieveTarget = true;
                } else {
                    itemBean.hasAchieveTarget = false;
                }
            }
        }

        // Each average is set only when its count is above zero, which avoids dividing by zero;
        // otherwise the total bean keeps its initial value.
        if (stepMMCount > 0) {
            weeklyReportTotalBean.avgStep = totalStepMM / (float) stepMMCount;
        }
        if (activeHoursMMCount > 0) {
            weeklyReportTotalBean.avgActiveHours = totalActiveHoursMM / (float) activeHoursMMCount;
        }
        if (TrainMinsMMCount > 0) {
            weeklyReportTotalBean.avgTrainMins = totalTrainMinsMM / (float) TrainMinsMMCount;
        }
        if (distanceMMCount > 0) {
            weeklyReportTotalBean.avgDistance = totalDistanceMM / (float) distanceMMCount;
        }
        if (caloryMMCount > 0) {
            weeklyReportTotalBean.avgCalorie = totalCaloryMM / (float) caloryMMCount;
        }
        if (restingHeartMMCount > 0) {
            weeklyReportTotalBean.avgRestingHeart = totalRestingHeartMM / (float) restingHeartMMCount;
        }

        weeklyReportTotalBean.hasSleepDays = sleepDaysMMCount;
        weeklyReportTotalBean.weeklyReportBeanList = beans;

        return weeklyReportTotalBean;
    }
}
