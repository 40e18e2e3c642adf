/*
 * Turns sport records reported by a wearable into a training record, per-minute training items and
 * a heart-rate series, saves them through the inherited saveTrainings, and then files each
 * record's heart-rate samples by day through HealthDataSyncer. A single shared instance is reached
 * through getInstance. Its trainingList field is cleared and refilled for every record, so after a
 * sync it holds only the last record processed. The 10-second sample points of a record are walked
 * once to build heart-rate points, per-kilometre and per-mile split times and minute buckets.
 * Heart-rate zone percentages are then worked out in a way chosen by the bound device type.
 */
package app.health.sync.store;

import android.text.TextUtils;

import com.hb.devices.bo.HeartRateBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import com.brirenia.common.bean.SelroVikType;
import com.zaldevel.ble.bean.DevSportInfoBean;

import app.common.CommonUtil;
import app.device.command.DeviceCommandHandler;
import app.device.command.ZhBraceletManager;
import device.config.ConfigFlags;
import app.device6.DateUtils2;
import app.device6.HeaderParser;
import app.health.sync.TrainingSaver;
import app.log.AppLogger;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 运动记录同步管理
 */
public class SportSyncManager extends app.health.sync.TrainingSaver {
    /**
     * Created lazily by getInstance; it stays null until the first call.
     */
    public static SportSyncManager instance;
    /**
     * Reused buffer: cleared at the start of each record, so it holds exactly one training
     * whenever saveTrainings or convert is called.
     */
    public List<HbHealthTraining> trainingList = new LinkedList<>();

    /* 获取单例 */
    public static synchronized SportSyncManager getInstance() {
        // The method is synchronized, so concurrent first calls through getInstance create only
        // one instance.
        if (instance == null) {
            instance = new SportSyncManager();
        }
        return instance;
    }

    /**
     * 解析运动记录
     *
     * @param list 设备上报的运动记录
     */
    public void syncSportData(ArrayList<DevSportInfoBean> list) {
        // A null or empty list returns at once, and nothing is saved or inserted.
        if (list == null || list.size() == 0) {
            return;
        }
        // The loop walks a copy of the list, but the element objects are shared, and their sample
        // times may be rewritten further down.
        ArrayList<DevSportInfoBean> devSportList = new ArrayList<>();
        devSportList.addAll(list);
        for (DevSportInfoBean data : devSportList) {
            ZhBraceletManager.logObject("训练记录 多条 syncData", data);
            // Records without an id or with a non-positive record time are skipped, because the id
            // becomes both the training uuid and each item's tid.
            if (data == null || TextUtils.isEmpty(data.getRecordPointDataId()) || data.getRecordPointIdTime() <= 0L) {
                ZhBraceletManager.logWithModel("原始【训练数据】为空哦，无须插入！！！");
                new HashMap<>();
                continue;
            }

            DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite");

            List<HbHealthTrainingItem> trainingItems = new LinkedList<>();
            List<HbHealthHeartRateItem> heartRateItems = new LinkedList<>();
            List<HbBloodOxygen> heartRateList = new LinkedList<>();

            trainingList.clear();
            HbHealthTraining training = new HbHealthTraining();
            training.uuid = data.getRecordPointDataId();
            // Start and end are stored as decimal strings, in whatever unit the device reports.
            training.date = String.valueOf(data.getReportSportStartTime());
            training.endDate = String.valueOf(data.getReportSportEndTime());

            // 时区为25时，按本地时区的原始偏移修正起止时间
            if (data.getRecordPointTimeZone() == 25) {
                // getRawOffset is in milliseconds and ignores daylight saving. For example, with a
                // raw offset of 28800000 a start of S is stored as S − 28800000.
                Calendar calendar = Calendar.getInstance();
                training.date = String.valueOf(data.getReportSportStartTime() - calendar.getTimeZone().getRawOffset());
                training.endDate = String.valueOf(data.getReportSportEndTime() - calendar.getTimeZone().getRawOffset());
            }

            training.durations = (int) data.getReportDuration(); //运动总时长
            training.avg_hr_value = data.getReportAvgHeart();//运动平均心率
            training.calories = (int) data.getReportCal();//运动总卡路里
            training.max_hr_value = data.getReportMaxHeart();//最大心率
            training.step = (int) data.getReportTotalStep();//总步数
            training.d_mac = DeviceCache.getBindMac();
            training.d_name = DeviceCache.getBindName();
            training.d_type = DeviceCache.getBindDeviceType();

            //训练类型
            ZhBraceletManager.logInfo("operationTrainData sportType1:" + data.getRecordPointSportType());
            // The device's sport code is mapped to the app's type; the values 501, 502 and 6 are
            // tested further down.
            int sportType = CalendarSchemeFactory.mapSportTypeCode(data.getRecordPointSportType());
            training.distance = (int) data.getReportDistance();

            // For the device family matched by isIW1LiteDevice, distance is forced to 0 when the
            // mapped type is 501, whatever the report says.
            if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType()) && sportType == 501) {
                training.distance = 0;
            }
            training.type = sportType;
            // An interval of 10 matches the 10-second sample points below and the offsetSecond of
            // 10 given to each heart-rate bean.
            training.heartRatedInterval = 10;
            training.gpsInterval = 0;
            training.configType = 1;
            AppLogger.logInfo("IW1 Lite 同步运动数据：" + "getReportDistance：" + data.getReportDistance() + ":" + "getReportTotalStep:" + data.getReportTotalStep(),false);

            // seconds counts the span of the open minute bucket, lastDataTime is the previous
            // sample time, and mileTime and lastRecordTime are the last mile and kilometre split
            // marks.
            int totalStep = 0, totalCal = 0, seconds = 0;
            double totalDistance = 0.0;
            long mileTime = 0L, lastReportTime = 0L, lastRecordTime = 0, lastDataTime = 0L;
            StringBuilder speedKmps = new StringBuilder(), speedMiPh = new StringBuilder();

            ArrayList<HbBloodOxygen> bloodOxygenList = new ArrayList<>();
            // Decided once, at the second point, and then left true for the rest of the record.
            boolean isFill = false;

            int[] heartarray;
            HbHealthTrainingItem healthTrainingItem;

            if (!CommonUtil.isEmptyList(data.getRecordPointSportData())) {
                //解析10秒数据
                ArrayList<DevSportInfoBean.RecordPointSportData> arrayList = data.getRecordPointSportData();

                int sportDataSize = arrayList.size();
                // One slot per sample point; the array feeds both the heart-rate zones and the
                // heart-rate item.
                heartarray = new int[sportDataSize];

                for (int i = 0; i < sportDataSize; i++) {
                    DevSportInfoBean.RecordPointSportData itemBean = arrayList.get(i);
                    heartarray[i] = itemBean.heart;
                    if (i == 0) {
                        lastReportTime = itemBean.time;
                    }
                    // 前两点相差1秒时，按10秒间隔重排时间
                    if (i == 1 && itemBean.time - lastReportTime == 1) {
                        isFill = true;
                    }
                    if (isFill) {
                        // Example: times 100, 101, 130 become 100, 110, 120, because the second
                        // point is 1 second after the first.
                        itemBean.time = lastReportTime + i * 10;
                    }
                    //记录点心率数据
                    HbBloodOxygen healthTraining = new HbBloodOxygen();
                    healthTraining.heartRate = itemBean.heart;
                    // Sample times are seconds; they are stored as millisecond strings.
                    healthTraining.date = itemBean.time * 1000L + "";
                    healthTraining.type = 2;
                    bloodOxygenList.add(healthTraining);

                    // Both split marks are seeded with the first point's time, so the first split
                    // is measured from the start of the session.
                    if (lastRecordTime == 0) {
                        lastRecordTime = itemBean.time;
                    }
                    if (mileTime == 0) {
                        mileTime = itemBean.time;
                    }
                    if (itemBean.isFullKilometer) {
                        if (lastRecordTime > 0) {
                            // Each split appends the seconds elapsed since the previous one.
                            // Example: start 100, kilometre points at 400 and 750 give "300,350,".
                            speedKmps.append(itemBean.time - lastRecordTime);
                            speedKmps.append(",");
                            lastRecordTime = itemBean.time;
                        }
                    }
                    if (itemBean.isMile) {
                        if (mileTime > 0) {
                            speedMiPh.append(itemBean.time - mileTime);
                            speedMiPh.append(",");
                            mileTime = itemBean.time;
                        }
                    }

                    // 按每分钟汇总一条训练记录
                    if (lastDataTime != 0 && itemBean.time - lastDataTime + seconds >= 60) {
                        // Example with samples every 10 s from t: after t+50, seconds is 51. At
                        // t+60 the test gives 10 + 51 = 61, not 60, so the six earlier samples
                        // form a bucket dated (t−1)·1000 ms, and this sample opens the next bucket
                        // with seconds = 1.
                        if (itemBean.time - lastDataTime + seconds == 60) {
                            totalCal += itemBean.cal;
                            totalDistance += itemBean.distance;
                            totalStep += itemBean.step;
                        }

                        healthTrainingItem = new HbHealthTrainingItem();
                        healthTrainingItem.tid = training.uuid;
                        healthTrainingItem.distance = (int) totalDistance;
                        healthTrainingItem.calory = totalCal;
                        healthTrainingItem.step_count = totalStep;
                        // The bucket's start is taken as the last sample time minus its
                        // accumulated seconds.
                        healthTrainingItem.date = (lastDataTime - seconds) * 1000L + "";

                        ZhBraceletManager.logObject("同步运动数据", healthTrainingItem);
                        trainingItems.add(healthTrainingItem);

                        if (itemBean.time - lastDataTime + seconds == 60) {
                            totalCal = 0;
                            totalDistance = 0;
                            totalStep = 0;
                            seconds = 0;
                        } else {
                            seconds = 1;
                            totalCal = itemBean.cal;
                            totalDistance = itemBean.distance;
                            totalStep = itemBean.step;
                        }
                        lastDataTime = itemBean.time;
                        continue;
                    }

                    totalCal += itemBean.cal;
                    totalDistance += itemBean.distance;
                    totalStep += itemBean.step;
                    if (lastDataTime == 0) {
                        seconds++;
                    } else {
                        // Within a bucket, seconds grows by the gap between samples; only the very
                        // first sample counts as 1.
                        seconds = (int) (itemBean.time - lastDataTime + seconds);
                    }
                    lastDataTime = itemBean.time;
                }

                // Flushes the partial bucket left after the last sample, so a session shorter than
                // a minute still yields one item.
                if (seconds > 0) {
                    healthTrainingItem = new HbHealthTrainingItem();
                    healthTrainingItem.tid = training.uuid;
                    healthTrainingItem.distance = (int) totalDistance;
                    healthTrainingItem.calory = totalCal;
                    healthTrainingItem.step_count = totalStep;
                    healthTrainingItem.date = (lastDataTime - seconds) * 1000L + "";
                    trainingItems.add(healthTrainingItem);
                }

                if (speedKmps.toString().contains(",")) {
                    // Set only when at least one split was appended; otherwise speedKm and speedMi
                    // keep their defaults.
                    training.speedKm = AppUtils.substringBeforeLast(speedKmps, ",", speedKmps.toString(), 0);
                }
                if (speedMiPh.toString().contains(",")) {
                    training.speedMi = AppUtils.substringBeforeLast(speedMiPh, ",", speedMiPh.toString(), 0);
                }

                /*
                 * 心率区间解析
                 */
                if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType())) {
                    ZhBraceletManager.logInfo("IW1 Lite P使用心率计算心率区间");
                    // Zones are computed from the raw samples at a 10-second interval and the
                    // session duration, not from the zone times the device reports.
                    training.heartRateZone = buildHeartZoneSummary(heartarray, 10, training.durations);
                } else if (SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                    // E22 按各心率区间时长之和计算占比
                    long lTotalHeartRateTime = data.getReportHeartWarmUp() + data.getReportHeartFatBurning()
                            + data.getReportHeartAerobic() + data.getReportHeartAnaerobic()
                            + data.getReportHeartLimitTime();
                    // 心率区间 最小为1不为0.
                    int heartOne = HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartWarmUp(), (int) lTotalHeartRateTime));
                    // A zone with any recorded time is shown as at least 1 percent, even when
                    // rounding down gives 0.
                    if(data.getReportHeartWarmUp()>0 && heartOne == 0 ){
                        heartOne = 1;
                    }

                    int heartTwo = HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartFatBurning(), (int) lTotalHeartRateTime));
                    if(data.getReportHeartFatBurning()>0 && heartTwo == 0 ){
                        heartTwo = 1;
                    }

                    int heartThree = HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartAerobic(), (int) lTotalHeartRateTime));
                    if(data.getReportHeartAerobic()>0 && heartThree == 0 ){
                        heartThree = 1;
                    }

                    int heartFour = HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartAnaerobic(), (int) lTotalHeartRateTime));
                    if(data.getReportHeartAnaerobic()>0 && heartFour == 0 ){
                        heartFour = 1;
                    }
                    int heartFive = HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartLimitTime(), (int) lTotalHeartRateTime));
                    if(data.getReportHeartLimitTime()>0 && heartFive == 0 ){
                        heartFive = 1;
                    }
                    // 后四项有任一大于0时，第一项用 100 减去其余各项
                    if(heartTwo>0 || heartThree>0 || heartFour>0 || heartFive>0){
                        // Example: zones two to five of 30, 40, 20 and 5 give a first zone of 5,
                        // whatever its own time was, so the five values add up to 100.
                        heartOne = 100 - heartTwo - heartThree - heartFour - heartFive;
                    }
                    // This branch's string ends with a trailing comma; the default branch's string
                    // does not.
                    training.heartRateZone = heartOne + "," +
                            heartTwo + "," +
                            heartThree + "," +
                            heartFour + "," +
                            heartFive + ",";
                } else {
                    // Each zone time is divided by the total reported duration, with no 1-percent
                    // floor and no adjustment to make the values sum to 100.
                    training.heartRateZone = HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartWarmUp(), (int) data.getReportDuration())) + "," +
                            HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartFatBurning(), (int) data.getReportDuration())) + "," +
                            HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartAerobic(), (int) data.getReportDuration())) + "," +
                            HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartAnaerobic(), (int) data.getReportDuration())) + "," +
                            HeaderParser.toZoneValue(CommonUtil.formatPercentDown((int) data.getReportHeartLimitTime(), (int) data.getReportDuration()));
                }

                // One heart-rate item per record, built from every sample heart value in order.
                HbHealthHeartRateItem healthTrainingItemPer = toHeartRateItem(training.uuid, heartarray);
                heartRateItems.add(healthTrainingItemPer);
                ZhBraceletManager.logObject("解析后的训练记录数据", trainingItems);
            }
            // Records without sample points are still saved, with empty item and heart-rate lists.
            trainingList.add(training);

            // heartRateList is never filled in this method, so an empty list is always passed
            // here; the GPS match comes from the current device controller.
            saveTrainings(trainingList, trainingItems, heartRateItems, heartRateList, DeviceCommandHandler.getInstance().getDeviceController().gpsMatchBean);

            //智能手表插入IW1LITE 运动数据，
            if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType()) && (sportType == 6 || sportType == 502 || sportType == 501)
            ) {
                // Only the device family matched by isIW1LiteDevice, and only types 6, 502 and
                // 501, are also passed to convert, with the hasPending flag set.
                ConfigFlags flags = new ConfigFlags();
                flags.hasPending = true;
                convert(trainingList, trainingItems, flags);
            }

            HealthDataSyncer syncer = HealthDataSyncer.getInstance();
            if (!CommonUtil.isNotEmptyList(bloodOxygenList)) {
                // With no sample points, an empty heart-rate list is inserted for the time
                // returned by startOfDayMillis, and the loop moves to the next record.
                syncer.insertExerciseHeartRate(false, AppUtils.startOfDayMillis(), new ArrayList<HeartRateBean>(0), null);
                continue;
            }

            ZhBraceletManager.logObject(" 插入锻炼时长---心率为----> ", bloodOxygenList);
            LinkedList<HeartRateBean> rateList = new LinkedList<>();
            for (HbBloodOxygen baseHealthPo : bloodOxygenList) {
                HeartRateBean rateBean = new HeartRateBean();
                int heartRate = baseHealthPo.heartRate;
                // Negative heart values are dropped from the series, though they still count in
                // the zone and heart-rate item computed above.
                if (heartRate < 0) {
                    continue;
                }
                rateBean.rateValue = heartRate;
                rateBean.offsetSecond = 10;
                rateBean.date = baseHealthPo.date;
                // Source 2 matches the type 2 given to each sample point earlier.
                rateBean.rateSource = 2;
                rateList.add(rateBean);
            }

            // 按天分组心率数据
            LinkedHashMap<String, List<HeartRateBean>> map = new LinkedHashMap<>();
            List<HeartRateBean> dayRates;
            String key;
            for (HeartRateBean heartRateBean : rateList) {
                key = DateUtils2.toDayKey(heartRateBean.date);
                dayRates = map.get(key);
                // get returns null for a day not seen yet, and isEmptyList treats that as empty,
                // so a new list is started.
                if (CommonUtil.isEmptyList(dayRates)) {
                    dayRates = new LinkedList<>();
                }
                dayRates.add(heartRateBean);
                map.put(key, dayRates);
            }

            for (Map.Entry<String, List<HeartRateBean>> entry : map.entrySet()) {
                // The day key is parsed back into a date, and its milliseconds become the day
                // value for the insert.
                syncer.insertExerciseHeartRate(false, HeaderParser.toMillis(DateUtils2.parseDate(entry.getKey())), entry.getValue(), null);
            }
        }
    }

    /**
     * Left empty, so a summary refresh does nothing for this manager.
     */
    @Override
    public void refreshSummary() {
    }
}
