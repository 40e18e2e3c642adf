/*
 * Turns training records synced from a watch into local database rows and hands them to the
 * inherited saveTrainings in one batch. For each record, toTrainings builds a training summary and
 * one item per started minute of the training. When heart samples exist, it also builds a
 * heart-rate item and two HbBloodOxygen rows holding the highest and lowest heart rate. Each kind
 * of row is collected in its own list across all records. Per-minute calorie and step values are
 * copied onto the minute items by position, and their sums fill the summary when the record's own
 * totals are zero. The heart-rate zone string comes from buildZoneString here or from the
 * inherited buildHeartZoneSummary, chosen by the bound device type and firmware version read from
 * DeviceCache.
 */
package app.iw2.sync;

import app.device6.StringUtils;
import com.hb.devices.bo.KeyValueBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import com.melteto.iw2.bean.IW2SportType;
import com.brirenia.common.bean.SelroVikType;

import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device.data.Iw2Device;
import app.device.model.HealthActivityRecord;
import app.health.sync.TrainingSaver;
import app.util.AppUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Relies on TrainingSaver for saveTrainings, buildHeartZoneSummary and toHeartRateItem, and adds
 * the conversion from HealthActivityRecord.
 */
public class TrainingConverter extends TrainingSaver {

    /**
     * Overridden with an empty body, so calling it on this class has no effect.
     */
    @Override
    public void refreshSummary() {

    }

    /**
     * 根据心率数值列表计算各心率区间占训练时长的百分比
     * 区间按最大心率(220-年龄)划分为50%~60%,60%~70%,70%~80%,80%~90%,90%以上,低于50%不计
     *
     * @param samples           心率数值集合
     * @param interval          心率数据采样间隔, 为0时按5计算
     * @param trainingSumSecond 训练时长
     * @return 逗号分隔的各区间百分比, 训练时长不大于0时为空串
     */
    public String buildZoneString(int[] samples, int interval, int trainingSumSecond) {
        // A non-positive duration returns an empty string before any zone is counted.
        if (trainingSumSecond <= 0) return "";
        // An interval of 0 is treated as 5 seconds so that samples still add time to their zone.
        if (interval == 0) interval = 5;
        // Stays all zeros when samples is empty, so every zone percentage is then computed from
        // zero seconds.
        int[] arr = {0, 0, 0, 0, 0};
        if (samples.length > 0) {
            int userAge = DeviceSetCache.getUserInfo().getAge();
            int maxHrs = 220 - userAge;
            int one = 0, two = 0, three = 0, four = 0, five = 0;
            // Each sample adds interval seconds to the first zone whose bounds it falls in. For
            // age 30 the maximum is 190, so the bounds are 95, 114, 133, 152 and 171. A sample of
            // 120 with interval 5 adds 5 to zone two, and a sample below 95 adds to none.
            for (int hr : samples) {
                if (hr < 0.6 * maxHrs && hr >= 0.5 * maxHrs)
                    one = one + interval;
                else if (hr >= 0.6 * maxHrs && hr < 0.7 * maxHrs)
                    two = two + interval;
                else if (hr >= 0.7 * maxHrs && hr < 0.8 * maxHrs)
                    three = three + interval;
                else if (hr >= 0.8 * maxHrs && hr < 0.9 * maxHrs)
                    four = four + interval;
                else if (hr >= 0.9 * maxHrs)
                    five = five + interval;
            }
            arr = new int[]{one, two, three, four, five};
        }
        DeviceHelper.logObject("计算的心率区间为---> ", arr, false);
        int one = arr[0];
        int two = arr[1];
        int three = arr[2];
        int four = arr[3];
        int five = arr[4];
        // Each zone's seconds become a percentage of trainingSumSecond via
        // CommonUtil.formatPercentDown and are parsed back to an int, keeping zone order one to
        // five.
        int onePercent = StringUtils.toIntValue(CommonUtil.formatPercentDown(one, trainingSumSecond));
        int twoPercent = StringUtils.toIntValue(CommonUtil.formatPercentDown(two, trainingSumSecond));
        int threePercent = StringUtils.toIntValue(CommonUtil.formatPercentDown(three, trainingSumSecond));
        int fourPercent = StringUtils.toIntValue(CommonUtil.formatPercentDown(four, trainingSumSecond));
        int fivePercent = StringUtils.toIntValue(CommonUtil.formatPercentDown(five, trainingSumSecond));
        LinkedList<Integer> zones = new LinkedList<>();
        zones.add(onePercent);
        zones.add(twoPercent);
        zones.add(threePercent);
        zones.add(fourPercent);
        zones.add(fivePercent);
        if (CommonUtil.isNotEmptyList(zones)) {
            // Joins the five percentages with commas and cuts the trailing comma with
            // AppUtils.substringBeforeLast, giving a string such as 10,20,30,5,0.
            StringBuilder zoneSb = new StringBuilder();
            for (Integer item : zones) {
                zoneSb.append(item);
                zoneSb.append(",");
            }
            return AppUtils.substringBeforeLast(zoneSb, ",", zoneSb.toString(), 0);
        }

        return "";
    }

    /**
     * Shared prefix for the log messages written during conversion.
     */
    public static String logTag = "Iw2InsertTrain";

    /**
     * 转换手表的活动数据为本地的数据库格式
     *
     * @param trainingList 手表同步的训练数据
     * @return saveTrainings 的结果
     */
    public Map<Integer, Integer> toTrainings(List<HealthActivityRecord> trainingList) {
        // Four batch lists gathered across every record and passed together to saveTrainings at
        // the end.
        LinkedList<HbHealthTraining> savaTrainings = new LinkedList<>();
        LinkedList<HbHealthTrainingItem> savaTrainingItems = new LinkedList<>();
        LinkedList<HbHealthHeartRateItem> saveHrItems = new LinkedList<>();
        LinkedList<HbBloodOxygen> saveOxygens = new LinkedList<>();
        for (HealthActivityRecord record : trainingList) {
            // 卡路里转成集合
            List<HealthActivityRecord.CalorieItem> calorieItems = record.calorieList;
            // Per-minute calorie entries are keyed by the entry's minute in milliseconds. Entries
            // with calorie 0 or less are dropped, values above 0 up to 1 become 1, and larger ones
            // are divided by 10 and rounded half up.
            LinkedList<KeyValueBean> calorieList = new LinkedList<>();
            if (!CommonUtil.isEmptyList(calorieItems)) {
                for (int i = 0; i < calorieItems.size(); i++) {
                    HealthActivityRecord.CalorieItem ci = calorieItems.get(i);
                    if (ci.calorie <= 0) {
                        continue;
                    }
                    KeyValueBean kvb = new KeyValueBean();
                    kvb.date = (ci.min * 1000L);
                    if (ci.calorie <= 1) {
                        kvb.value = 1;
                    } else {
                        kvb.value = CommonUtil.roundHalfUp(ci.calorie / 10, 0);
                    }
                    calorieList.add(kvb);
                }
                if (CommonUtil.isNotEmptyList(calorieList) && calorieList.size() > 0) {
                    int n = 0;
                    float tmp = 0;
                    for (int i = 0; i < calorieList.size(); i++) {
                        if (calorieList.get(i).value > 0) {
                            n++;
                            tmp = (float) (calorieList.get(i).value + tmp);
                        }
                    }
                    // b is how far the per-minute values fall short of the record total, both on
                    // the divided-by-10 scale. For example, a total of 250 gives 25, and entries
                    // summing to 18 leave b = 7 to spread over the positive entries.
                    double b = (record.calories / 10) - tmp;
                    if (b > 0 && n > 0) {
                        // The share per entry is b / n rounded up, and no entry takes more than
                        // what is still missing. For example, b=7 and n=3 gives 3, 3 and 1.
                        // Spreading stops once b runs out.
                        int m = (int) Math.ceil(b / n);
                        for (int i = 0; i < calorieList.size(); i++) {
                            if (b <= 0) {
                                break;
                            }
                            if (calorieList.get(i).value > 0) {
                                int add = (int) Math.min(m, b);
                                calorieList.get(i).value = calorieList.get(i).value + add;
                                b = b - add;
                            }
                        }
                    }
                }
                DeviceHelper.logObject(calorieList.size() + "---匹配到此训练的【卡路里】详情, utc: " + record.startTime, calorieList, false);

            }
            // 步数转成集合
            LinkedList<KeyValueBean> stepList = new LinkedList<>();
            // Defaults to the record start and is replaced by the first step entry's minute; it is
            // only used in the step log.
            long startTime = record.startTime * 1000L;
            // Step entries are copied in order, keyed by minute in milliseconds, without
            // filtering.
            if (!CommonUtil.isEmptyList(record.steps)) {
                for (int i = 0; i < record.steps.size(); i++) {
                    HealthActivityRecord.StepItem si = record.steps.get(i);
                    if (i == 0) {
                        startTime = si.min * 1000L;
                    }
                    KeyValueBean ks = new KeyValueBean();
                    ks.date = si.min * 1000L;
                    ks.value = si.step;
                    stepList.add(ks);
                }
                DeviceHelper.logObject(logTag + " " + stepList.size() + "---匹配到此训练的【步数】详情, utc: " + startTime, stepList, false);
            }

            // Removes entries with heart rate 0 or less from record.hrs itself, so the heart list,
            // the maximum and the zone array below see only positive values.
            if (CommonUtil.isNotEmptyList(record.hrs)) {
                Iterator<HealthActivityRecord.HeartRateItem> iterator = record.hrs.iterator();
                while (iterator.hasNext()) {
                    HealthActivityRecord.HeartRateItem item = iterator.next();
                    if (item.hr <= 0) { // Remove hr data if it is invalid.
                        iterator.remove();
                    }
                }
            }

            // 保存心率集合
            final long sportTimeStamp = record.startTime * 1000L;
            LinkedList<Integer> heartList = new LinkedList<>();
            if (!CommonUtil.isEmptyList(record.hrs)) {
                for (HealthActivityRecord.HeartRateItem hrs : record.hrs) {
                    heartList.add(hrs.hr);
                }
                DeviceHelper.logObject(logTag + " " + heartList.size() + "---匹配到此训练的【心率】详情, sportTimeStamp: " + sportTimeStamp, heartList, false);
            }

            // Heart-rate spacing in seconds: the record's minute interval times 60, or 10 seconds
            // when the watch sends 0. It is stored on the training and used to time each heart
            // sample below.
            int hrInterval = 0;
            if (record.hr_data_interval_minute != 0) {
                hrInterval = record.hr_data_interval_minute * 60;
            } else {
                hrInterval = 10;
            }
            // 保存训练概览
            HbHealthTraining training = new HbHealthTraining();
            // The random uuid links the minute items and the heart item to this training.
            training.uuid = StringUtils.newUuid();
            // startTime and durations are in seconds, while dates are stored as millisecond
            // strings.
            training.date = String.valueOf(record.startTime * 1000L);
            training.endDate = String.valueOf(record.startTime * 1000L + (record.durations * 1000));
            training.durations = record.durations;
            training.avg_hr_value = record.avgHr;
            // The calorie total is kept on the same divided-by-10 scale used for the per-minute
            // entries.
            training.calories = record.calories / 10;
            training.distance = record.distance;
            if (CommonUtil.isNotEmptyList(record.hrs)) {
                if (record.hrs.size() == 1) {
                    training.max_hr_value = record.hrs.get(0).hr;
                } else {
                    // With more than one sample, the maximum is picked by HeartRateComparator;
                    // with no samples, max_hr_value is left unset.
                    training.max_hr_value = Collections.max(record.hrs, new HeartRateComparator(this)).hr;
                }
            }
            training.type = IW2SportType.iw2ToAppType(record.type);
            training.step = record.step;
            training.d_mac = DeviceCache.getBindMac();
            training.d_name = DeviceCache.getBindName();
            training.d_type = DeviceCache.getBindDeviceType();
            training.heartRatedInterval = hrInterval;
            training.gpsInterval = 0;// 暂未取得gps振的间隔
            Iw2Device.getInstance().getDeviceSession();
            training.configType = 1;

            // zone
            int[] zoneArr = new int[record.hrs.size()];
            for (int i = 0; i < record.hrs.size(); i++) {
                zoneArr[i] = record.hrs.get(i).hr;
            }
            // Devices of the listed types, or any bound device whose parsed firmware version is
            // above 250, get the inherited buildHeartZoneSummary; others use buildZoneString from
            // this class.
            int version = StringUtils.parseVersion(DeviceCache.getBindDeviceVersion());
            if (SelroVikType.isG50Device(DeviceCache.getBindDeviceType()) ||
                    SelroVikType.isC01Device(DeviceCache.getBindDeviceType()) ||
                    SelroVikType.isE18Device(DeviceCache.getBindDeviceType()) ||
                    SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType()) ||
                    SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType()) ||
                    SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType()) ||
                    version > 250
            ) {
                training.heartRateZone = buildHeartZoneSummary(zoneArr, hrInterval, record.durations);
            } else {
                training.heartRateZone = buildZoneString(zoneArr, hrInterval, record.durations);
            }

            List<HealthActivityRecord.KmSpeedItem> spaces = record.kms;

            List<HealthActivityRecord.MileItem> spMiles = record.miles;

            // Kilometre paces are joined with commas, skipping null entries. When nothing was
            // appended, the comma check fails and speedKm is left unset.
            StringBuilder sbKm = new StringBuilder();
            for (HealthActivityRecord.KmSpeedItem kmItem : spaces) {
                if (kmItem != null) {
                    sbKm.append(kmItem.space);
                    sbKm.append(",");
                }
            }
            if (sbKm.toString().contains(",")) {
                training.speedKm = AppUtils.substringBeforeLast(sbKm, ",", sbKm.toString(), 0);
            }

            // Mile times are joined the same way into speedMi.
            StringBuilder sbMiles = new StringBuilder();
            for (HealthActivityRecord.MileItem mileItem : spMiles) {
                if (mileItem != null) {
                    sbMiles.append(mileItem.time);
                    sbMiles.append(",");
                }
            }
            if (sbMiles.toString().contains(",")) {
                training.speedMi = AppUtils.substringBeforeLast(sbMiles, ",", sbMiles.toString(), 0);
            }
            DeviceHelper.logObject(logTag + "组建前的训练数据---> ", record, false);
            DeviceHelper.logObject(logTag + "组建的训练概览为---> ", training, false);

            // item零散数据
            LinkedList<HbHealthTrainingItem> items = new LinkedList<>();
            Map<String, HbHealthTrainingItem> map = new LinkedHashMap<>();
            // 更新字段计算数量
            int count = 0;
            // One item per started minute. For example, 125 seconds gives 125 / 60 = 2 with
            // remainder 5, so count is 3, and the items are dated at the start, start + 60 s and
            // start + 120 s.
            int intervalSecond = 60;// 训练内采样间隔, 单位秒, 用时除以间隔向上取整作为条目数量
            int tDurationSecond = training.durations;
            int temp = tDurationSecond % intervalSecond;
            count = tDurationSecond / intervalSecond;
            if (temp != 0) {
                count++;
            }
            for (int i = 0; i < count; i++) {
                HbHealthTrainingItem item = new HbHealthTrainingItem();
                item.tid = training.uuid;
                item.date = String.valueOf(StringUtils.parseDateMillis(training.date) + (i * intervalSecond * 1000));
                items.add(item);
                // Keyed by the item's date string; the map is only logged.
                map.put(item.date, item);
            }
            savaTrainingItems.addAll(items);
            DeviceHelper.logObject(logTag + "训练详细匹配---map---> ", map, false);
            DeviceHelper.logObject(logTag + "训练详细匹配---caloriesList---> ", calorieList, false);
            DeviceHelper.logObject(logTag + "训练详细匹配---stepList---> ", stepList, false);
            // Calorie values go to items by list position, not by matching dates. Values beyond
            // the last item are not placed but still count toward calories_count.
            int calories_count = 0;
            for (int i = 0; i < calorieList.size(); i++) {
                KeyValueBean it = calorieList.get(i);
                if (i < items.size()) {
                    HbHealthTrainingItem hsi = items.get(i);
                    if (hsi != null)
                        hsi.calory = (int) it.value;
                }
                calories_count += (int) it.value;
            }
            // The summed per-minute calories replace the total only when the record reported 0.
            if (training.calories == 0) {
                training.calories = calories_count;
            }

            // Steps follow the same rules as calories: they are placed by position, and the sum is
            // used only when record.step is 0.
            int step_count = 0;
            for (int i = 0; i < stepList.size(); i++) {
                KeyValueBean it = stepList.get(i);
                if (i < items.size()) {
                    HbHealthTrainingItem si = items.get(i);
                    if (si != null)
                        si.step_count = (int) it.value;

                }
                step_count += (int) it.value;
            }
            if (training.step == 0) {
                training.step = step_count;
            }

            // Added only after its calorie and step totals are final.
            savaTrainings.add(training);
            // 保存训练心率集合
            if (CommonUtil.isNotEmptyList(heartList)) {
                int[] hrs = new int[heartList.size()];
                for (int i = 0; i < heartList.size(); i++) {
                    hrs[i] = heartList.get(i);
                }
                // Built with the inherited toHeartRateItem and tied to the training by its uuid.
                HbHealthHeartRateItem it = toHeartRateItem(training.uuid, hrs);
                saveHrItems.add(it);

                // Maps each heart value to a time. The first sample is dated one interval after
                // the start, and each following one a further interval later. Because the key is
                // the value, a repeated value keeps the time of its last occurrence.
                LinkedHashMap<Integer, String> hrTimes = new LinkedHashMap<>();
                long dateTime = StringUtils.parseDateMillis(training.date);
                for (Integer i : heartList) {
                    dateTime += (training.heartRatedInterval * 1000);
                    hrTimes.put(i, String.valueOf(dateTime));
                }
                // Two rows record the highest and lowest heart rate with their times from hrTimes,
                // each tagged with the bound device's mac, type and name.
                HbBloodOxygen o = new HbBloodOxygen();
                o.heartRate = Collections.max(heartList);
                o.date = hrTimes.get(o.heartRate);
                o.d_mac = training.d_mac;
                o.d_type = training.d_type;
                o.d_name= training.d_name;
                saveOxygens.add(o);

                o = new HbBloodOxygen();
                o.heartRate = Collections.min(heartList);
                o.date = hrTimes.get(o.heartRate);
                o.d_mac = training.d_mac;
                o.d_type = training.d_type;
                o.d_name= training.d_name;
                saveOxygens.add(o);
            }

        }

        // All records are saved in one call, together with the gps match data from the current
        // device session, and the resulting map is returned as is.
        return saveTrainings(savaTrainings, savaTrainingItems, saveHrItems, saveOxygens,
                Iw2Device.getInstance().getDeviceSession().gpsMatchBean);
    }

}
