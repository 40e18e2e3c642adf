/*
 * Turns exercise sessions read from a tracker into training records and passes them to the
 * inherited saveTrainings together with the bound device's GPS match data. For each session,
 * convertExercises keeps the calorie, step, heart-rate and speed samples whose category matches
 * and whose UTC second falls within the session's start and stop, both inclusive. It then builds
 * one summary with per-minute detail rows, and fills those rows by exact millisecond timestamp.
 * When heart-rate samples exist, it also adds one heart-rate item and one blood-oxygen record that
 * carries the session's peak heart rate. All sessions are collected first and saved in a single
 * call at the end.
 */
package app.health.exercise;

import com.hb.devices.bo.KeyValueBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import com.melteto.sw.bean.SwSportType;
import com.calrovia.plugin.ble.data.tracker.ATExerciseCalories;
import com.calrovia.plugin.ble.data.tracker.ATExerciseData;
import com.calrovia.plugin.ble.data.tracker.ATExerciseHeartRate;
import com.calrovia.plugin.ble.data.tracker.ATExerciseSpeed;
import com.calrovia.plugin.ble.data.tracker.ATExerciseStep;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.health.sync.TrainingSaver;
import app.device5.BleDeviceManager;
import app.device5.BleSettingManager;
import app.device6.StringUtils;
import app.util.AppUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ExerciseConverter extends TrainingSaver {
    @Override
    public void refreshSummary() {
        // Re-applies the unit stored in DeviceSetCache through the settings manager, passing null
        // as the second argument.
        BleSettingManager.getInstance().setUnit(DeviceSetCache.getUnit(), null);
    }

    /**
     * Returns whatever map saveTrainings produces for the batch. The kilometre and mile speed
     * lists are filtered separately, so each only feeds its own pace string.
     */
    public Map<Integer, Integer> convertExercises(List<ATExerciseData> exerciseList, List<ATExerciseHeartRate> heartRateList,
                                                  List<ATExerciseCalories> caloriesList, List<ATExerciseStep> stepList,
                                                  List<ATExerciseSpeed> speedListKilometer, List<ATExerciseSpeed> speedListMiles) {

        // These four lists gather rows across every session, so one saveTrainings call receives
        // the whole batch.
        List<HbHealthTraining> trainingList = new LinkedList<>();
        List<HbHealthTrainingItem> trainingItems = new LinkedList<>();
        List<HbHealthHeartRateItem> heartItems = new LinkedList<>();
        List<HbBloodOxygen> heartRate2SpO2Items = new LinkedList<>();
        Map<Integer, Integer> typesMap;

        for (ATExerciseData exercise : exerciseList) {
            // Holds per-minute calorie values in milliseconds for this session only. Every entry
            // added here is at least 1, because non-positive readings are skipped.
            List<KeyValueBean> caloriesList2 = new LinkedList<>();
            if (exercise != null && !CommonUtil.isEmptyList(caloriesList)) {
                for (ATExerciseCalories calories : caloriesList) {
                    if (calories.getCategory() == exercise.getCategory() &&
                            calories.getUtc() >= exercise.getStartUtc() &&
                            calories.getUtc() <= exercise.getStopUtc()) {
                        if (calories.getCalories() != null && calories.getCalories().length > 0) {
                            for (int index = 0; index < calories.getCalories().length; index++) {
                                // Zero and negative readings are dropped here, so they never reach
                                // the redistribution step below.
                                if (calories.getCalories()[index] <= 0) {
                                    continue;
                                }
                                KeyValueBean keyValueBean = new KeyValueBean();
                                // Each array slot is offset seconds after the record's UTC. For
                                // example, utc 1060, offset 60 and index 1 give 1120000 ms, which
                                // lines up with the third minute row of a session starting at 1000
                                // s.
                                keyValueBean.date = (calories.getUtc() + calories.getOffset() * index) * 1000L;
                                float d = calories.getCalories()[index];
                                // Readings above 0 and up to 1 count as 1, so a small burn is not
                                // rounded away. Larger readings are rounded half up to a whole
                                // number.
                                if (d > 0 && d <= 1) {
                                    keyValueBean.value = 1;
                                } else {
                                    keyValueBean.value = CommonUtil.roundHalfUp(calories.getCalories()[index], 0);
                                }
                                caloriesList2.add(keyValueBean);
                            }
                        }
                    }
                }
                if (CommonUtil.isNotEmptyList(caloriesList2) && caloriesList2.size() > 0) {
                    // reduceIndex ends on the last positive entry, which is the only one trimmed
                    // when the per-minute sum exceeds the session total.
                    int reduceIndex = -1;
                    int nonZeroCount = 0;
                    float sum = 0.0f;
                    for (int i = 0; i < caloriesList2.size(); i++) {
                        double calories = caloriesList2.get(i).value;
                        if (calories > 0) {
                            nonZeroCount++;
                            sum += calories;
                            reduceIndex = i;
                        }
                    }
                    // Compares the session's reported total with the per-minute sum. A positive
                    // gap is spread across the samples, and a zero or negative gap is taken off
                    // one sample.
                    double caloriesRemain = exercise.getCalories() - sum;
                    if (caloriesRemain > 0) {
                        if (nonZeroCount > 0) {
                            int avg;
                            // Spreads the calories the minute samples miss over the positive
                            // samples. With remain 7 over 3 samples, 7 % 3 is 1, so each gets 7 /
                            // 3 = 2 and the loop ends with 1 left over. When remain divides
                            // evenly, as 6 over 3, the step is 2. A share below 1 becomes 1.
                            avg = (int) Math.max(caloriesRemain / nonZeroCount, 1);
                            // The loop stops as soon as the gap is used up. With a gap of 2 over 5
                            // samples, the share of 0.4 is raised to 1, so only the first two
                            // samples gain 1 each.
                            for (int i = 0; i < caloriesList2.size() && caloriesRemain > 0; i++) {
                                double calories = caloriesList2.get(i).value;
                                if (calories > 0) {
                                    caloriesList2.get(i).value += avg;
                                    caloriesRemain -= avg;
                                }
                            }
                        }
                    } else {
                        if (reduceIndex >= 0 && caloriesList2.size() > reduceIndex) {
                            // The excess is taken only from the last positive sample and floored
                            // at 0. A total of 50 against a sum of 53 turns a last sample of 4
                            // into 1, and a gap of exactly 0 leaves it unchanged.
                            caloriesList2.get(reduceIndex).value = Math.max(caloriesList2.get(reduceIndex).value - Math.abs(caloriesRemain), 0);
                        }
                    }
                }
                DeviceHelper.logObject(caloriesList2.size() + "---匹配到此训练的【卡路里】详情, utc: " +
                        exercise.getStartUtc(), caloriesList2, false);
            }
            List<KeyValueBean> stepList2 = new LinkedList<>();
            if (exercise != null && !CommonUtil.isEmptyList(stepList)) {
                for (ATExerciseStep step : stepList) {
                    if (step.getCategory() == exercise.getCategory() &&
                            step.getUtc() >= exercise.getStartUtc() &&
                            step.getUtc() <= exercise.getStopUtc()) {
                        if (step.getSteps() != null && step.getSteps().length > 0) {
                            // Unlike calories, every step slot is kept, zeros included, and no
                            // rounding or redistribution is applied.
                            for (int index = 0; index < step.getSteps().length; index++) {
                                KeyValueBean keyValueBean = new KeyValueBean();
                                keyValueBean.date = (step.getUtc() + step.getOffset() * index) * 1000L;
                                keyValueBean.value = step.getSteps()[index];
                                stepList2.add(keyValueBean);
                            }
                        }
                    }
                }
                DeviceHelper.logObject(stepList2.size() + "---匹配到此训练的【步数】详情, utc: " +
                        exercise.getStartUtc(), stepList2, false);
            }
            List<Integer> heartRates = new LinkedList<>();
            if (exercise != null && !CommonUtil.isEmptyList(heartRateList)) {
                for (ATExerciseHeartRate heartRate : heartRateList) {
                    if (heartRate.getCategory() == exercise.getCategory() &&
                            heartRate.getUtc() >= exercise.getStartUtc() &&
                            heartRate.getUtc() <= exercise.getStopUtc()) {
                        if (heartRate.getHeartRates() != null && heartRate.getHeartRates().size() > 0) {
                            // Heart rates from all matching records are flattened, in list order,
                            // into one sequence without timestamps.
                            for (int i = 0; i < heartRate.getHeartRates().size(); i++) {
                                // A Double value is truncated with intValue. Any other value goes
                                // through its string form and is parsed, then cast, so fractions
                                // are cut off as well.
                                if ((Object) heartRate.getHeartRates().get(i) instanceof Double) {
                                    heartRates.add(((Double) (Object) heartRate.getHeartRates().get(i)).intValue());
                                } else {
                                    double heartDouble = StringUtils.parseDoubleSafe(String.valueOf(heartRate.getHeartRates().get(i)));
                                    heartRates.add((int) heartDouble);
                                }
                            }
                        }
                    }
                }
                DeviceHelper.logObject(heartRates.size() + "---匹配到此训练的【心率】详情, utc: " +
                        exercise.getStartUtc(), heartRates, false);
            }
            List<ATExerciseSpeed> speedList = new LinkedList<>();
            if (exercise != null && !CommonUtil.isEmptyList(speedListKilometer)) {
                for (ATExerciseSpeed speed : speedListKilometer) {
                    if (speed.getCategory() == exercise.getCategory() &&
                            speed.getUtc() >= exercise.getStartUtc() &&
                            speed.getUtc() <= exercise.getStopUtc()) {
                        // Whole speed records are kept here, and their values are joined into a
                        // string further down.
                        speedList.add(speed);
                    }
                }
                DeviceHelper.logObject(speedList.size() + "---匹配到此训练的【每公里配速】详情, utc: " +
                        exercise.getStartUtc(), speedList, false);
            }
            List<ATExerciseSpeed> speedListMiles2 = new LinkedList<>();
            if (exercise != null && !CommonUtil.isEmptyList(speedListMiles)) {
                for (ATExerciseSpeed speed : speedListMiles) {
                    if (speed.getCategory() == exercise.getCategory() &&
                            speed.getUtc() >= exercise.getStartUtc() &&
                            speed.getUtc() <= exercise.getStopUtc()) {
                        speedListMiles2.add(speed);
                    }
                }
                DeviceHelper.logObject(speedListMiles2.size() + "---匹配到此训练的【每英里配速】详情, utc: " +
                        exercise.getStartUtc(), speedListMiles2, false);
            }
            // Defaults to 10 seconds. Otherwise it takes the offset of the first record in the
            // full heart-rate list, even when that record belongs to another session.
            int interval = 10;
            if (CommonUtil.isNotEmptyList(heartRateList)) {
                interval = heartRateList.get(0).getOffset();
            }
            HbHealthTraining training = new HbHealthTraining();
            training.uuid = StringUtils.generateUuid();
            // Start and end are stored as millisecond strings. The per-minute keys below are
            // derived from this value.
            training.date = String.valueOf(exercise.getStartUtc() * 1000L);
            training.endDate = String.valueOf(exercise.getStopUtc() * 1000L);
            // Duration is in seconds, and the absolute value keeps it non-negative even if stop
            // precedes start.
            training.durations = (int) Math.abs(exercise.getStopUtc() - exercise.getStartUtc());
            training.avg_hr_value = exercise.getAvgHeartRate();
            training.calories = (int) exercise.getCalories();
            training.distance = exercise.getDistance();
            training.max_hr_value = exercise.getMaxHeartRate();
            training.type = SwSportType.swToAppType(exercise.getCategory().getValue());
            training.step = exercise.getStep();
            training.d_mac = DeviceCache.getBindMac();
            training.d_name = DeviceCache.getBindName();
            training.d_type = DeviceCache.getBindDeviceType();
            training.heartRatedInterval = interval;
            training.gpsInterval = 0;
            training.configType = 1;

            float[] heartZones = exercise.getHeartRateZoneTimeRatio();
            // Each zone ratio is appended with a trailing comma. The contains check passes only if
            // at least one value was written, because a float's string form has no comma.
            if (heartZones != null && heartZones.length > 0) {
                final StringBuilder zone = new StringBuilder();
                for (float heartRateZone : heartZones) {
                    zone.append(heartRateZone);
                    zone.append(",");
                }
                if (zone.toString().contains(",")) {
                    training.heartRateZone = AppUtils.substringBeforeLast(zone, ",", zone.toString(), 0);
                }
            }

            final StringBuilder speedBuilder = new StringBuilder();
            // All values from every matched kilometre record are joined in order into one
            // comma-separated list.
            for (ATExerciseSpeed speed : speedList) {// 每公里配速
                if (speed != null && CommonUtil.isNotEmptyList(speed.getSpeeds())) {
                    for (Object object : speed.getSpeeds()) {
                        speedBuilder.append(StringUtils.objectToString(object));
                        speedBuilder.append(",");
                    }
                }
            }
            if (speedBuilder.toString().contains(",")) {
                training.speedKm = AppUtils.substringBeforeLast(speedBuilder, ",", speedBuilder.toString(), 0);
            }

            final StringBuilder speedMilesBuilder = new StringBuilder();
            // Builds the same kind of list from the mile records, kept separate from the kilometre
            // pace.
            for (ATExerciseSpeed speedMiles : speedListMiles2) {// 每英里配速
                if (speedMiles != null && CommonUtil.isNotEmptyList(speedMiles.getSpeeds())) {
                    for (Object object : speedMiles.getSpeeds()) {
                        speedMilesBuilder.append(StringUtils.objectToString(object));
                        speedMilesBuilder.append(",");
                    }
                }
            }
            if (speedMilesBuilder.toString().contains(",")) {
                training.speedMi = AppUtils.substringBeforeLast(speedMilesBuilder, ",", speedMilesBuilder.toString(), 0);
            }
            DeviceHelper.logObject("IW1---组建的训练概览为---> ", training, false);
            trainingList.add(training);

            List<HbHealthTrainingItem> items = new LinkedList<>();
            Map<String, HbHealthTrainingItem> itemMap = new LinkedHashMap<>();
            // Rounds the duration up to whole minutes. For example, 125 s gives 2 minutes with 5
            // left over, so 3 rows are built, while a duration of 0 builds no rows at all.
            int timeSumInSeconds = training.durations;
            int remainderInSeconds = timeSumInSeconds % 60;
            int sizeInMinutes = timeSumInSeconds / 60;
            if (remainderInSeconds != 0) {
                sizeInMinutes++;
            }
            for (int i = 0; i < sizeInMinutes; i++) {
                HbHealthTrainingItem item = new HbHealthTrainingItem();
                item.tid = training.uuid;
                long startDateInMillis = StringUtils.parseDateMillis(training.date);
                // Row i starts i minutes after the session start. The key is the millisecond
                // string, so it can equal a sample's String.valueOf(date).
                item.date = String.valueOf(startDateInMillis + i * 60 * 1000);
                items.add(item);
                // The map is keyed by the row's date string, so samples are matched only when
                // their timestamp equals a minute boundary exactly.
                itemMap.put(item.date, item);
            }
            trainingItems.addAll(items);
            DeviceHelper.logObject("训练详细匹配---map---> ", itemMap, false);
            DeviceHelper.logObject("训练详细匹配---caloriesList---> ", caloriesList2, false);
            DeviceHelper.logObject("训练详细匹配---stepList---> ", stepList2, false);

            // Samples with no row of the same timestamp are dropped. If two samples share a key,
            // the later one overwrites the earlier.
            for (KeyValueBean keyValueBean : caloriesList2) {
                HbHealthTrainingItem item = itemMap.get(String.valueOf(keyValueBean.date));
                if (item != null) {
                    item.calory = (int) keyValueBean.value;
                }
            }
            for (KeyValueBean keyValueBean : stepList2) {
                HbHealthTrainingItem item = itemMap.get(String.valueOf(keyValueBean.date));
                if (item != null) {
                    item.step_count = (int) keyValueBean.value;
                }
            }
            if (CommonUtil.isNotEmptyList(heartRates)) {
                // Copies the flattened rates into an int array, which is passed to toHeartRateItem
                // together with the training uuid.
                int[] heartRateNodes = new int[heartRates.size()];
                for (int i = 0; i < heartRates.size(); i++) {
                    heartRateNodes[i] = heartRates.get(i);
                }
                heartItems.add(toHeartRateItem(training.uuid, heartRateNodes));
                Map<Integer, String> heartRateMap = new LinkedHashMap<>();
                long dateTimeStamp = StringUtils.parseDateMillis(training.date);
                // The interval is added before each store, so the first rate is stamped one
                // interval after the start. A repeated rate keeps only its latest stamp.
                for (int heartRate : heartRates) {
                    dateTimeStamp += training.heartRatedInterval * 1000;
                    heartRateMap.put(heartRate, String.valueOf(dateTimeStamp));
                }
                HbBloodOxygen oxygen = new HbBloodOxygen();
                // The peak heart rate gets the time of its last occurrence. With a start of
                // 1000000, an interval of 10 and rates 80, 95, 95, the stamps are 1010000, 1020000
                // and 1030000, so the date is 1030000.
                oxygen.heartRate = Collections.max(heartRates);
                oxygen.date = heartRateMap.get(oxygen.heartRate);
                oxygen.d_mac = training.d_mac;
                oxygen.d_type = training.d_type;
                oxygen.d_name = training.d_name;
                heartRate2SpO2Items.add(oxygen);
            }
        }
        // Everything built for all sessions is saved in one call, together with the current device
        // session's gpsMatchBean.
        typesMap = this.saveTrainings(trainingList, trainingItems, heartItems,
                heartRate2SpO2Items, BleDeviceManager.getInstance().getDeviceSession().gpsMatchBean);
        return typesMap;
    }
}
