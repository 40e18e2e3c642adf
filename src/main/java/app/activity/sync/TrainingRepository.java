/*
 * Lazily created shared instance that reads stored training records through the device database
 * provided by MedalBase. queryTotals selects trainings for a date range and a type filter. It sums
 * them into one TrainTotalInfo with counts, averages, average pace and a duration-weighted
 * heart-rate zone split. toHealthTrainBean converts a single record for display and derives its
 * average pace. Pool swims use a pace per 100 distance units, and other sports use a pace per
 * 1000.
 */
package app.activity.sync;

import app.sport.SportTypeUtils;
import com.google.gson.Gson;
import android.text.TextUtils;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.SwimExpandBean;
import com.hb.devices.bo.query.TrainTotalInfo;
import com.hb.devices.po.training.HbHealthTraining;

import app.common.CommonUtil;
import app.device6.StringUtils;
import app.log.AppLogger;

import java.util.LinkedList;
import java.util.List;

/**
 * 查询本地保存的数据(查询训练数据)
 */
public class TrainingRepository extends MedalBase {
    /**
     * Passed as the exclusion list only to the all-types and except-external queries, not to the
     * plain by-type query.
     */
    public static List<String> excludedDTypes = new LinkedList<>();
    public static TrainingRepository instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TrainingRepository getInstance() {
        if (instance == null) {
            instance = new TrainingRepository();
        }

        return instance;
    }

    public final TrainTotalInfo queryTotals(List<Integer> types, String startDate, String endDate) {
        List<HbHealthTraining> dataParser = null;
        boolean hasTotalTrainTypes = false;
        boolean hasNegative = false;
        // A type of 0 selects all trainings and wins over any other type. The first type that is
        // -1 ("other sports") stops the scan, so a 0 after it is not seen.
        for (int type : types) {
            if (type == 0) {
                hasTotalTrainTypes = true;
            } else if (type == -1) { // the "other sports" filter choice
                hasNegative = true;
                break;
            }
        }
        if (hasTotalTrainTypes) {
            dataParser = getDeviceDb().trainingDao().getTotalTypes(startDate, endDate, excludedDTypes);
        } else {
            if (hasNegative) {
                // For the "other sports" choice, the except-external rows are combined with rows
                // matching the given type list, a list that still contains the -1 entry.
                dataParser = getDeviceDb().trainingDao().getTotalExceptExternal(startDate, endDate, excludedDTypes);
                List<HbHealthTraining> external = getDeviceDb().trainingDao().getByTypesInDateRange(startDate, endDate, types);
                dataParser.addAll(external);
            }else {
                dataParser = getDeviceDb().trainingDao().getByTypesInDateRange(startDate, endDate, types);
            }
        }
        TrainTotalInfo result = new TrainTotalInfo();
        if (CommonUtil.isNotEmptyList(dataParser)) {
            int countCalories = 0;
            int countRangeCount = 0;
            int countAvgHr = 0;
            int countRangeCount2 = 0;
            int countDuration = 0;
            int durationValidData = 0;
            int countJumps = 0;

            float zone1 = 0;
            float zone2 = 0;
            float zone3 = 0;
            float zone4 = 0;
            float zone5 = 0;
            int heartRateTime = 0;

            for (HbHealthTraining trainItem : dataParser) {
                if (trainItem.calories > 0) {
                    countCalories++;
                }
                result.totalCalories += trainItem.calories;

                // Type 702 adds nothing to distance or to the count of trainings with distance,
                // though its calories, duration and steps are still summed.
                if (702 != trainItem.type) {
                    if (trainItem.distance > 0) {
                        countRangeCount++;
                    }

                    result.distance += trainItem.distance;
                }

                if (trainItem.durations > 0) {
                    countDuration++;
                }

                // Type 702 is left out here as in the distance totals. Only trainings with a
                // distance add their duration to the pace numerator.
                if (702 != trainItem.type && trainItem.distance > 0) {
                    countRangeCount2 += trainItem.durations;//时长，和配速一起，有距离的才统计时长
                }

                result.totalDurations += trainItem.durations;

                // The heart-rate average counts only trainings with a positive value. Zero entries
                // affect neither the sum nor the divisor.
                if (trainItem.avg_hr_value > 0) {
                    countAvgHr++;
                    durationValidData += trainItem.avg_hr_value;
                }

                if (SportTypeUtils.isSkip(trainItem.type)) {//计算跳绳总数
                    result.jumpCount += trainItem.step;
                    if (trainItem.step > 0) {
                        countJumps++;
                    }
                } else {//计算步数  跳绳步数不算
                    result.stepCount += trainItem.step;
                }

                //单个训练心率区间的计算
                if(!TextUtils.isEmpty(trainItem.heartRateZone)){
                    // heartRateZone must hold at least five comma-separated values, or indexing zoneShares
                    // throws. Each zone share is weighted by the training's duration.
                    String[] zoneShares = trainItem.heartRateZone.split(",");
                    heartRateTime+=trainItem.durations;
                    zone1 += (trainItem.durations*StringUtils.parseFloat(zoneShares[0]));
                    zone2 += (trainItem.durations*StringUtils.parseFloat(zoneShares[1]));
                    zone3 += (trainItem.durations*StringUtils.parseFloat(zoneShares[2]));
                    zone4 += (trainItem.durations*StringUtils.parseFloat(zoneShares[3]));
                    zone5 += (trainItem.durations*StringUtils.parseFloat(zoneShares[4]));
                }
            }

            // Pace is the duration of trainings with distance, scaled to 1000 distance units.
            // Example: 1800 duration over 5000 distance gives 1800 × (1000/5000) = 360.
            if (result.distance > 0) {
                result.avgSpeed = (int) CommonUtil.multiplyRounded(countRangeCount2, (1000f / result.distance));
            } else {
                result.avgSpeed = 0;
            }

            // Integer division over the skips with a positive jump count. Example: 250 jumps over
            // 3 such skips gives 83.
            result.totalAvgJumps = countJumps > 0 ? result.jumpCount / countJumps : 0;

            // The count includes every selected training, even those with zero values.
            result.totalCount = dataParser.size();//训练次数
            if ((countAvgHr > 0) && (durationValidData > 0)) {
                result.avgHrValue = durationValidData / countAvgHr;
            }
            if (countCalories > 0 && result.totalCalories > 0) {
                // Integer averages taken over only the trainings with a positive value. Example:
                // 500 calories over 3 such trainings gives 166.
                result.totalAvgCalories = result.totalCalories / countCalories;
            }
            if (countDuration > 0 && result.totalDurations > 0) {
                result.totalAvgDurations = result.totalDurations / countDuration;
            }

            if (countRangeCount > 0 && result.distance > 0) {
                result.hasDistanceCount = countRangeCount;
            }

            if(heartRateTime > 0){
                // Each zone's duration-weighted sum is divided by the duration of trainings that
                // have zone data, then turned into a percentage. Example: durations 600 and 1200
                // with zone1 shares 0.5 and 0.2 give (300 + 240)/1800 × 100 = 30.0.
                result.heartZone = (zone1/heartRateTime)*100+","+(zone2/heartRateTime)*100+
                        ","+(zone3/heartRateTime)*100+","+(zone4/heartRateTime)*100
                        +","+(zone5/heartRateTime)*100;
            }
        }
        // With no matching trainings, the TrainTotalInfo is returned with no fields set by this
        // method.
        return result;
    }

    public final HealthTrainBean toHealthTrainBean(HbHealthTraining detail) {
        // A null record yields null rather than an empty bean.
        if (detail == null) {
            return null;
        }
        HealthTrainBean trainBean = new HealthTrainBean();
        trainBean.deviceType = detail.d_type;
        trainBean.tId = detail.uuid;
        trainBean.dataType = 1;
        trainBean.date = detail.date;
        trainBean.distance = detail.distance;
        trainBean.calories = detail.calories;
        trainBean.configType = detail.configType;
        trainBean.stepCount = detail.step;
        trainBean.durations = detail.durations;
        trainBean.sportType = detail.type;
        trainBean.avg_hr_value = detail.avg_hr_value;
        //泳池时，expandField1存入json的SwimExpandBean
        if (SportTypeUtils.isPoolSwimType(trainBean.sportType) && StringUtils.isNotEmpty(detail.expandField1)) {
            try {
                Gson gsonHelper = new Gson();
                SwimExpandBean swimExpandBean = gsonHelper.fromJson(detail.expandField1, SwimExpandBean.class);
                if (swimExpandBean != null && swimExpandBean.avgSpeed > 0) {
                    trainBean.avgSpeed = swimExpandBean.avgSpeed;
                    return trainBean;
                }
                if (detail.distance > 0) {
                    // Example: duration 600 over distance 200 gives 600 × (100/200) = 300.
                    trainBean.avgSpeed = (int) CommonUtil.multiplyRounded(detail.durations, (100f / detail.distance));
                }
            } catch (Exception e) {
                AppLogger.logError("游泳数据解析报错--->" + e.getMessage(), true);
                e.printStackTrace();
            }
        } else if (detail.distance > 0) {
            // This branch is taken by a pool swim only when expandField1 is empty, so it still
            // uses 100. Other sports use 1000. Example: duration 600 over distance 2000 gives 600
            // × 0.5 = 300.
            trainBean.avgSpeed = (int) CommonUtil.multiplyRounded(detail.durations, ((SportTypeUtils.isPoolSwimType(trainBean.sportType) ? 100f : 1000f) / detail.distance));
        }
        return trainBean;
    }

}
