/*
 * Builds a SportStatisticsMainBean from training rows in the device database and hands it to the
 * callback through the ActionSource as a MainThreadCallback. doAction queries trainings filtered
 * by rangeStart and rangeEnd and by the sport types that SportTypeUtils derives from dayCount. It
 * sums totals over every returned training, groups the trainings by day key, and turns each day
 * into one chart item. The day buckets are seeded from startDate to endDate first, so days without
 * training still get an item, in the order the dates were produced.
 */
package app.activity.sync;

import app.sport.SportTypeUtils;
import com.hb.devices.bo.statistics.SportStatisticsItemBean;
import com.hb.devices.bo.statistics.SportStatisticsMainBean;
import com.hb.devices.po.training.HbHealthTraining;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device.util.CalendarSchemeFactory;
import app.db.dao.TrainingDao;
import app.device6.DateUtils2;
import app.log.AppLogger;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 加载运动统计数据
 */
public class SportStatisticsLoader implements ActionTask {

    // 开始日期
    private final String startDate;
    /**
     * startDate and endDate set the seeded day buckets and are copied into the result, while
     * rangeStart and rangeEnd only filter the database query.
     */
    private final String endDate;
    /**
     * Passed to SportTypeUtils.getDTypes to choose which training types the query returns.
     */
    private final int dayCount;

    private final TrainingRepository provider;
    // 筛选的日期
    private final String rangeStart;
    private final String rangeEnd;

    private final ResultCallback<SportStatisticsMainBean> callback;

    public SportStatisticsLoader(
            TrainingRepository provider,
            String startDate, String endDate, int dayCount,
            String rangeStart, String rangeEnd,
            ResultCallback<SportStatisticsMainBean> callback
    ) {
        this.provider = provider;
        this.startDate = startDate;
        this.endDate = endDate;
        this.dayCount = dayCount;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.callback = callback;
    }

    @Override
    public void doAction(final ActionSource target) {
        final SportStatisticsMainBean statistics = new SportStatisticsMainBean();
        statistics.startDate = this.startDate;
        statistics.endDate = this.endDate;

        // 数据库中的训练
        List<Integer> param = SportTypeUtils.getDTypes(this.dayCount);
        // The range bounds go through DateUtils2.formatQueryDate before querying. A null or empty
        // result skips all aggregation below, so the totals keep their initial values.
        List<HbHealthTraining> trainings = provider.getDeviceDb()
                .trainingDao().queryTrainings(
                        DateUtils2.formatQueryDate(rangeStart),
                        DateUtils2.formatQueryDate(rangeEnd),
                        param
                );

        // 初始化每天的数据
        Map<String, List<HbHealthTraining>> dayTrainingMap = new LinkedHashMap<>();
        List<String> dates = DateUtils2.getDatesBetween(this.startDate, this.endDate);
        DeviceHelper.logObject("统计运动数据---天数为--->", dates, false);

        for (String date : dates) {
            // LinkedHashMap keeps insertion order, so chart items follow the order in which
            // getDatesBetween returned the dates.
            dayTrainingMap.put(DateUtils2.toDayKey(date), new LinkedList<HbHealthTraining>());
        }

        if (CommonUtil.isNotEmptyList(trainings)) {
            // 遍历之后算出数据
            for (HbHealthTraining training : trainings) {
                // 数量
                statistics.totalDistance += training.distance;
                statistics.totalDurations += training.durations;
                statistics.totalCalories += training.calories;
                // sportCount is the size of the whole queried list, including trainings whose day
                // was not seeded.
                statistics.sportCount = trainings.size();
                // Jump-rope steps are added to jumpAmount rather than totalStep, so the two totals
                // stay separate.
                if (SportTypeUtils.isSkip(training.type)) {
                    // 跳绳的跳步单独算
                    statistics.jumpAmount += training.step;
                } else {
                    statistics.totalStep += training.step;
                }

                // 日度细分数据
                String dayKey = DateUtils2.toDayKey(training.date);
                List<HbHealthTraining> dayTrainings = dayTrainingMap.get(dayKey);
                // A day key that was not seeded gets a fresh list and is appended after the seeded
                // days in map order. A seeded day whose list is still empty also gets a fresh
                // list, but because the key already exists the put keeps that day's original
                // position.
                if (CommonUtil.isEmptyList(dayTrainings)) {
                    dayTrainings = new LinkedList<>();
                }
                dayTrainings.add(training);
                dayTrainingMap.put(dayKey, dayTrainings);
            }

            // 计算平均速度
            if (statistics.totalDistance > 0 && statistics.sportCount > 0) {
                // 总时长 × 1000 / 总距离
                statistics.avgSpeed = CommonUtil.multiplyRounded(
                        statistics.totalDurations,
                        1000F / statistics.totalDistance
                );
            }

            // 统计图数据
            // 按天累加训练数据
            List<SportStatisticsItemBean> itemBeanList = new LinkedList<>();
            for (Map.Entry<String, List<HbHealthTraining>> entry : dayTrainingMap.entrySet()) {
                SportStatisticsItemBean itemBean = new SportStatisticsItemBean();
                itemBean.date = entry.getKey();
                List<HbHealthTraining> dayTrainings = entry.getValue();
                if (CommonUtil.isNotEmptyList(dayTrainings)) {
                    for (HbHealthTraining training : dayTrainings) {
                        // Chart values: distance for the types shown as a distance, calories for jump
                        // rope and everything else.
                        if (SportTypeUtils.isSkip(training.type)) {
                            // 跳绳，统计卡路里
                            itemBean.value += training.calories;
                        } else if (!CalendarSchemeFactory.isCalorieType(training.type)
                                && CalendarSchemeFactory.isDistanceType(training.type)) {
                            // 距离 (the types whose headline the statistics pages show as a distance)
                            itemBean.value += training.distance;
                        } else {
                            // 千卡
                            itemBean.value += training.calories;
                        }
                    }
                }
                // Each key in the map yields exactly one item, and a day with no trainings keeps
                // the value of a freshly built bean.
                itemBeanList.add(itemBean);
            }
            // itemBeanList is assigned only when at least one training was returned; otherwise the
            // bean keeps whatever list it was created with.
            statistics.itemBeanList = itemBeanList;
        }
        DeviceHelper.logObject("统计运动数据---返回--->", statistics, false);
        // The statistics are computed on the thread running doAction. Only the delivery goes
        // through target.subscribe, and only when a callback exists.
        if (callback != null) {
            target.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    callback.onResult(statistics);
                }
            });
        }
    }

}
