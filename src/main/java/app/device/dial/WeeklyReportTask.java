/*
 * Builds a weekly report and delivers it on the main thread through MainThreadCallback. It reads
 * this week's and last week's report rows from the device database and turns each into a
 * WeeklyReportTotalBean. The this-minus-last differences are stored on the current week's bean,
 * and average weight values are added. The bean, or null when no database is available, then goes
 * to the optional callback.
 */
package app.device.dial;

import com.hb.devices.bo.weeklyreport.WeeklyReportTotalBean;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.device6.DateUtils2;
import device.callback.ResultCallback;
import app.db.dao.WeeklyReportDaoImpl;
import app.activity.sync.WeeklyReportManager;
import app.health.weight.task.WeightRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeeklyReportTask implements ActionTask {
    public final ResultCallback callback;

    public WeeklyReportTask(ResultCallback callback) {

        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {

        final List<DateUtils2.DayLabel> dayLabels = new ArrayList<>();
        // getWeekDays(1) and getWeekDays(2) are used as this week and last week; each list needs
        // at least seven entries, because indexes 0 and 6 are read as the first and last day.
        List<DateUtils2.DayLabel> week1 = DateUtils2.getWeekDays(1);
        List<DateUtils2.DayLabel> week2 = DateUtils2.getWeekDays(2);
        // Both ends are cut to the start of their day, so queryByTime covers the first day's
        // midnight through the last day's midnight.
        final long weekStart = DateUtils2.getStartOfDay(new Date(week1.get(0).time)).getTime();
        final long weekEnd = DateUtils2.getStartOfDay(new Date(week1.get(6).time)).getTime();

        final long lastWeekStart = DateUtils2.getStartOfDay(new Date(week2.get(0).time)).getTime();
        final long lastWeekEnd = DateUtils2.getStartOfDay(new Date(week2.get(6).time)).getTime();

        final WeeklyReportManager weeklyReportManager = WeeklyReportManager.getInstance();
        final WeeklyReportTotalBean totalBean;
        if (weeklyReportManager.getDeviceDb() != null) {
            totalBean = weeklyReportManager.getWeeklyReportResult(((WeeklyReportDaoImpl) weeklyReportManager.getDeviceDb().weeklyReportDao()).queryByTime(weekStart, weekEnd));
            WeeklyReportTotalBean lastWeekBean = weeklyReportManager.getWeeklyReportResult(((WeeklyReportDaoImpl) weeklyReportManager.getDeviceDb().weeklyReportDao()).queryByTime(lastWeekStart, lastWeekEnd));
            // Averages are cast to int before subtracting, which drops the fractions: avgStep
            // 8123.7 against 7000.2 gives 8123 - 7000 = 1123.
            totalBean.diffActiveHours2LastWeek = (int) totalBean.avgActiveHours - (int) lastWeekBean.avgActiveHours;
            totalBean.diffSteps2LastWeek = (int) totalBean.avgStep - (int) lastWeekBean.avgStep;
            totalBean.diffTrainMins2LastWeek = (int) totalBean.avgTrainMins - (int) lastWeekBean.avgTrainMins;
            totalBean.diffDistance2LastWeek = (int) totalBean.avgDistance - (int) lastWeekBean.avgDistance;
            totalBean.diffCalorie2LastWeek = (int) totalBean.avgCalorie - (int) lastWeekBean.avgCalorie;
            totalBean.diffRestingHeart2LastWeek = (int) totalBean.avgRestingHeart - (int) lastWeekBean.avgRestingHeart;
            // Counts and totals are subtracted as stored, so a negative value means this week is
            // lower.
            totalBean.diffAchieveTargetDays2LastWeek = totalBean.achieveTargetDays - lastWeekBean.achieveTargetDays;
            totalBean.diffTrainingCalorie2LastWeek = totalBean.totalTrainingCalorieWeekly - lastWeekBean.totalTrainingCalorieWeekly;
            totalBean.diffTrainingCount2LastWeek = totalBean.totalTrainingCountWeekly - lastWeekBean.totalTrainingCountWeekly;
            totalBean.diffTrainingDuration2LastWeek = totalBean.totalTrainingDurationWeekly - lastWeekBean.totalTrainingDurationWeekly;
            totalBean.diffHasSleepDays2LastWeek = totalBean.hasSleepDays - lastWeekBean.hasSleepDays;
        } else {
            // With no database totalBean is null, so the weight assignments below are skipped.
            totalBean = null;
        }

        // Weight averages are read even without a database; the stored difference is this week's
        // average minus last week's, for example 70.5 - 71.0 = -0.5.
        final double weightAverageMin = WeightRepository.getInstance().getAverageWeight("", "", "-1", "" + weekStart, "" + weekEnd);

        final double weightAverageMin2Min = WeightRepository.getInstance().getAverageWeight("", "", "-1", "" + lastWeekStart, "" + lastWeekEnd);
        final WeeklyReportTotalBean result = totalBean;

        if (result != null) {
            result.lastWeekWeight = weightAverageMin;
            result.diffWeight2LastWeek = weightAverageMin - weightAverageMin2Min;
        }

        // The bean is captured in a final local, so the main-thread callback receives exactly the
        // value built above.
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (null != callback) {
                    callback.onResult(result);
                }
            }
        });
    }
}
