/*
 * Converts one batch of device training records into stored trainings, and converts GPS tracks
 * into stored coordinate blobs linked to those trainings. insertTrainingData clears and refills
 * the shared trainings list, then builds per-segment items, one heart-rate item per training and a
 * maximum-heart-rate record, and hands them all to saveTrainings. insertGpsData matches each GPS
 * record to an entry of that same list by its start-date string, packs the kept coordinates into a
 * byte array, and replaces the GPS rows stored for that training. Both methods run on the instance
 * returned by getInstance, so GPS data finds a training only after insertTrainingData has filled
 * the list.
 */
package app.health.sync2;

import com.google.gson.Gson;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.training.HbGpsItem;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import com.selrovik.idoo.bean.IDooTrainBean;
import com.selrovik.idoo.bean.SourceGpsBean;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;

import app.activity.sync.TrainingPaceCalculator;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.dao.GpsItemDaoImpl;
import app.db.dao.TrainingDao;
import app.device.dial.AppHelper;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;
import app.device6.StringUtils;
import app.health.sync.TrainingSaver;
import app.sport.SportTypeUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HealthTrainingSync extends TrainingSaver {

    /**
     * Created on the first getInstance call and reused afterwards, which is how the trainings list
     * survives between the training and GPS inserts.
     */
    public static HealthTrainingSync instance;
    /**
     * Holds the trainings built by the latest non-empty insertTrainingData call; insertGpsData
     * reads it to turn a GPS date into a training uuid, so it is empty until training data has
     * been inserted.
     */
    public List<HbHealthTraining> trainings = new LinkedList<>();

    public synchronized static HealthTrainingSync getInstance() {
        if (instance == null) {
            instance = new HealthTrainingSync();
        }
        return instance;
    }

    /**
     * 功能描述：按缓存的单位重新设置设备单位
     */
    @Override
    public void refreshSummary() {
        DeviceSettingManager.getInstance().setUnit(DeviceSetCache.getUnit(), null);
    }

    /**
     * 功能描述：插入多个GPS数据
     *
     * @param sourceGpsList 原始GPS数据
     */
    public void insertGpsData(List<SourceGpsBean> sourceGpsList) {
        //-----------------------------------------Gps---------------------------------------
        if (CommonUtil.isEmptyList(sourceGpsList)) {
            // A null or empty list writes nothing to the database.
            DialManager.logDebug("原始【GPS数据】为空哦，无须插入！！！");
            return;
        }
        for (SourceGpsBean sourceGpsBean : sourceGpsList) {
            // A record failing isNormal is skipped before any database call, so its training keeps
            // its existing GPS rows.
            if (!sourceGpsBean.isNormal()) {
                DialManager.logDebug("【警告】GPS数据异常了，请查看原始数据，直接抛弃!");
                continue;
            }
            HealthGps healthGps = sourceGpsBean.healthGps;
            List<HealthGpsItem> gpsItems = sourceGpsBean.itemList;

            // Both sides are compared as decimal strings, e.g. training.date "12345" (from
            // String.valueOf(sourceBean.date)) matches a GPS date of 12345; the first matching
            // training wins, so two trainings with the same start date both resolve to the earlier
            // one.
            String gpsTid = "";
            for (HbHealthTraining training : trainings) {
                String traId = training.uuid;
                String trainingDate = training.date;
                if (trainingDate.equalsIgnoreCase(String.valueOf(healthGps.getDate()))) {
                    gpsTid = traId;
                    break;
                }
            }
            // Without a matching training the GPS record is dropped and the database is left
            // untouched.
            if (StringUtils.isEmptyString(gpsTid)) {
                continue;
            }

            HbGpsItem gpsItem;
            // gpsTid is known to be non-empty here, so the branch depends only on the point list;
            // with no points the item keeps null bytes, and below only the interval update and the
            // delete of old rows take place.
            if (!StringUtils.isEmptyString(gpsTid) && !CommonUtil.isEmptyList(gpsItems)) {
                gpsItem = new HbGpsItem();
                gpsItem.tid = gpsTid;
                byte[] gpsBytes;
                if (gpsItems != null && gpsItems.size() != 0) {
                    //剔除经度或纬度为0的点
                    for (int index = 0; index < gpsItems.size(); index++) {
                        try {
                            HealthGpsItem healthGpsItem = gpsItems.get(index);
                            // The list is edited in place while it is walked, so index is stepped
                            // back after each removal to revisit the element that moved into this
                            // slot. A point whose coordinate cannot be read is removed as well.
                            if (healthGpsItem.getLatitude().doubleValue() == 0.0
                                    || healthGpsItem.getLongitude().doubleValue() == 0.0) {
                                gpsItems.remove(healthGpsItem);
                                index--;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Removal by index here, because the element at index may be the one
                            // that could not be read.
                            gpsItems.remove(index);
                            index--;
                        }
                    }
                    //每个点依次存放纬度和经度，各占8个字节
                    int size = gpsItems.size();
                    // Each point takes 16 bytes, latitude at offset i*16 and longitude at i*16+8;
                    // e.g. 3 kept points give 48 bytes, with the second point's latitude at 16..23
                    // and longitude at 24..31. If every point was filtered out, size is 0 and the
                    // empty array is later treated as no data by the length check.
                    gpsBytes = new byte[size * 2 * 8];
                    for (int i = 0; i < size; i++) {
                        HealthGpsItem healthGpsItem = gpsItems.get(i);
                        // After the filter pass every kept point has non-zero coordinates, so this
                        // check is only a safeguard. A skipped point leaves its 16-byte slot as
                        // zeros in the array.
                        if (healthGpsItem.getLatitude().doubleValue() != 0.0 && healthGpsItem.getLongitude().doubleValue() != 0.0) {
                            byte[] latitudeBytes = StringUtils.doubleToBytes(healthGpsItem.getLatitude());
                            int offset = i * 8 * 2;
                            System.arraycopy(latitudeBytes, 0, gpsBytes, offset, latitudeBytes.length);
                            byte[] longitudeBytes = StringUtils.doubleToBytes(healthGpsItem.getLongitude());
                            System.arraycopy(longitudeBytes, 0, gpsBytes, offset + 8, longitudeBytes.length);
                        }
                    }
                } else {
                    gpsBytes = null;
                }
                gpsItem.gpsItems = gpsBytes;
            } else {
                gpsItem = new HbGpsItem();
                gpsItem.tid = gpsTid;
            }

            // The sample interval comes from the GPS header and is written onto the matched
            // training row, replacing the 0 set during the training insert.
            int interval = healthGps.getData_interval();
            //update
            if (getDeviceDb() != null) {
                // Interval update, then delete of all rows for this tid, then insert: a repeated
                // sync replaces the track instead of adding a second copy, and an empty track
                // still clears the old one.
                getDeviceDb().trainingDao().updateGpsInterval(gpsItem.tid, interval);
                ((GpsItemDaoImpl) getDeviceDb().gpsItemDao()).deleteByTid(gpsItem.tid);
                if (!StringUtils.isEmptyString(gpsItem.tid)) {
                    if (gpsItem.gpsItems != null && gpsItem.gpsItems.length > 0) {
                        ((GpsItemDaoImpl) getDeviceDb().gpsItemDao()).insert(gpsItem);
                        DeviceHelper.logObject("插入GPS详情---->", gpsItem, false);
                    }
                }
            } else {
                // With no database the error is logged and the loop moves on, so the remaining
                // records are still attempted.
                AppHelper.logDeviceError(8602);
            }
        }
    }

    /**
     * 功能描述：插入多个运动
     *
     * @param mSourceBeanList 原始提供的数据
     */
    public Map<Integer, Integer> insertTrainingData(List<IDooTrainBean> mSourceBeanList) {
        //-----------------------------------------运动---------------------------------------
        if (CommonUtil.isEmptyList(mSourceBeanList)) {
            DialManager.logDebug("原始【训练数据】为空哦，无须插入！！！");
            // The early return happens before trainings.clear(), so a later GPS insert still
            // matches against the trainings from the previous sync.
            return new HashMap<>();
        }
        List<HbHealthTrainingItem> trainingItems = new LinkedList<>();
        List<HbHealthHeartRateItem> heartRateItems = new LinkedList<>();
        List<HbBloodOxygen> bloodOxygenList = new LinkedList<>();

        // Cleared so GPS matching only sees trainings from this batch; null beans below are
        // skipped and never enter the list.
        trainings.clear();
        for (IDooTrainBean sourceBean : mSourceBeanList) {
            if (sourceBean == null) {
                DialManager.logDebug("原始【活动数据】异常！！！");
                continue;
            }
            //转换成实体
            HbHealthTraining training = new HbHealthTraining();
            // A new uuid is generated on every call, so re-syncing the same record gives it a
            // different id; the uuid ties items, heart-rate data and GPS rows to this training.
            training.uuid = StringUtils.generateUuid();
            training.date = String.valueOf(sourceBean.date);
            training.endDate = String.valueOf(sourceBean.endDate);
            training.durations = sourceBean.durations;
            training.avg_hr_value = sourceBean.avg_hr_value;
            training.calories = sourceBean.calories;
            training.distance = sourceBean.distance;
            training.max_hr_value = sourceBean.max_hr_value;
            training.step = sourceBean.step;
            training.d_mac = DeviceCache.getBindMac();
            training.d_name = DeviceCache.getBindName();
            training.d_type = DeviceCache.getBindDeviceType();
            // Depends on d_type set just above, so the device fields must be filled before the
            // sport type is converted.
            training.type = AppHelper.convertIdoSportType(sourceBean.type, training.d_type);
            training.heartRatedInterval = sourceBean.hr_data_interval_minute;
            training.gpsInterval = 0;
            DialManager.getInstance().getDeviceSession();
            training.configType = 1;
            // Zones are derived from the heart-rate samples only when the device did not supply
            // its own zone string.
            if (StringUtils.isEmptyString(sourceBean.heartRateZone)) {
                int[] hr_data_vlaue = sourceBean.hr_data_vlaue;
                int hr_interval = sourceBean.hr_data_interval_minute;
                int durations = sourceBean.durations;
                String heartRateProportion = "";
                if (durations > 0) {
                    // A zero interval defaults to 5, and every sample adds that interval to the
                    // total of its zone; the percentages below divide those totals by durations,
                    // so both are taken in the same unit.
                    int hrInterval = hr_interval == 0 ? 5 : hr_interval;

                    int hr_max_value_level_1 = 0;//zone1 < 60%的HRmax
                    int hr_max_value_level_2 = 0;//60% of HRmax ≤ zone2 < 70%的HRmax
                    int hr_max_value_level_3 = 0;//70% of HRmax ≤ zone3 < 80%的HRmax
                    int hr_max_value_level_4 = 0;//80% of HRmax ≤ zone4 < 90%的HRmax
                    int hr_max_value_level_5 = 0;//zone5 ≥ 90%的HRmax
                    int[] heartRateZone = new int[5];

                    if (hr_data_vlaue != null && hr_data_vlaue.length > 0) {
                        // Maximum heart rate is 220 minus the cached user age; e.g. age 30 gives
                        // 190 with zone limits 114, 133, 152 and 171, so a sample of 140 lands in
                        // zone 3 (133 ≤ 140 < 152).
                        int hrMaxValue = 220 - DeviceSetCache.getUserInfo().getAge();
                        //心率区间计算（HR：心跳，Max：最大心率，Level：区间等级）
                        for (int hrValue : hr_data_vlaue) {
                            if (hrValue < 0.6 * hrMaxValue) {
                                hr_max_value_level_1 += hrInterval;
                            } else if (hrValue >= 0.6 * hrMaxValue && hrValue < 0.7 * hrMaxValue) {
                                hr_max_value_level_2 += hrInterval;
                            } else if (hrValue >= 0.7 * hrMaxValue && hrValue < 0.8 * hrMaxValue) {
                                hr_max_value_level_3 += hrInterval;
                            } else if (hrValue >= 0.8 * hrMaxValue && hrValue < 0.9 * hrMaxValue) {
                                hr_max_value_level_4 += hrInterval;
                            } else if (hrValue >= 0.9 * hrMaxValue) {
                                hr_max_value_level_5 += hrInterval;
                            }
                        }
                        heartRateZone[0] = hr_max_value_level_1;
                        heartRateZone[1] = hr_max_value_level_2;
                        heartRateZone[2] = hr_max_value_level_3;
                        heartRateZone[3] = hr_max_value_level_4;
                        heartRateZone[4] = hr_max_value_level_5;

                    }
                    // Without samples all five zones stay 0, so each percentage below is derived
                    // from a zero total.
                    DeviceHelper.logObject("计算的心率区间为---> ", heartRateZone, false);
                    int value1 = heartRateZone[0];
                    int value2 = heartRateZone[1];
                    int value3 = heartRateZone[2];
                    int value4 = heartRateZone[3];
                    int value5 = heartRateZone[4];

                    // Each zone total is turned into a percentage of durations by
                    // formatPercentDown and parsed back to an int.
                    int percentValue1 = StringUtils.toInt(CommonUtil.formatPercentDown(value1, durations));
                    int percentValue2 = StringUtils.toInt(CommonUtil.formatPercentDown(value2, durations));
                    int percentValue3 = StringUtils.toInt(CommonUtil.formatPercentDown(value3, durations));
                    int percentValue4 = StringUtils.toInt(CommonUtil.formatPercentDown(value4, durations));
                    int percentValue5 = StringUtils.toInt(CommonUtil.formatPercentDown(value5, durations));

                    List<Integer> percentList = new LinkedList<>();
                    percentList.add(percentValue1);
                    percentList.add(percentValue2);
                    percentList.add(percentValue3);
                    percentList.add(percentValue4);
                    percentList.add(percentValue5);

                    int percentTotal = percentValue1 + percentValue2 + percentValue3 + percentValue4 + percentValue5;
                    //异常数据处理（比如总的不等于100%，则抹零到最后一个元素中）            10,81,0,0,0
                    if (percentTotal != 100) {
                        int lastIndex = -1;
                        for (int i = 0; i < percentList.size(); i++) {
                            Integer integer = percentList.get(i);
                            if (integer > 0) {
                                lastIndex = i;
                            }
                        }
                        if (lastIndex > 0) {
                            int lastTotal = 0;
                            for (int i = 0; i < lastIndex; i++) {
                                int v = percentList.get(i);
                                lastTotal += v;
                            }
                            int overFlow = 100 - lastTotal;
                            percentList.set(lastIndex, Math.max(overFlow, 0));//插值
                        } else if (lastIndex == 0) {
                            percentList.set(lastIndex, 100);
                        }
                    }
                    //存储
                    if (CommonUtil.isNotEmptyList(percentList)) {
                        StringBuilder sb = new StringBuilder();
                        for (Integer alone : percentList) {
                            sb.append(alone);
                            sb.append(",");
                        }
                        String heartRateZoneTemp = sb.toString();
                        heartRateProportion = sb.substring(0, heartRateZoneTemp.lastIndexOf(","));
                    }
                }
                training.heartRateZone = heartRateProportion;
            } else {
                training.heartRateZone = sourceBean.heartRateZone;
            }

            //插入速度数据
            StringBuilder speedBuilderKm = new StringBuilder();
            // The speed arrays are joined with commas and the trailing comma is dropped; a null or
            // empty array leaves speedKm (and speedMi below) unset.
            if (CommonUtil.isNotEmptyList(sourceBean.km_speed)) {
                for (int alone : sourceBean.km_speed) {
                    speedBuilderKm.append(alone);
                    speedBuilderKm.append(",");
                }
            }
            if (speedBuilderKm.toString().contains(",")) {
                String temp = speedBuilderKm.toString();
                training.speedKm = speedBuilderKm.substring(0, temp.lastIndexOf(","));

            }
            StringBuilder speedBuilderMi = new StringBuilder();
            if (CommonUtil.isNotEmptyList(sourceBean.mi_speed)) {
                for (int alone : sourceBean.mi_speed) {
                    speedBuilderMi.append(alone);
                    speedBuilderMi.append(",");
                }
            }
            if (speedBuilderMi.toString().contains(",")) {
                String temp = speedBuilderMi.toString();
                training.speedMi = speedBuilderMi.substring(0, temp.lastIndexOf(","));
            }
            //---------------------------------------------------泳池参数插入---------------------------------------------------
            if (SportTypeUtils.getSettingMenuMessageType(training.type)) {
                if (sourceBean.swimExpandBean != null) {
                    try {
                        //数据转json插入
                        String expandJson = new Gson().toJson(sourceBean.swimExpandBean);
                        training.expandField1 = expandJson;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // The training is listed whether or not it has segment items or heart-rate samples, so
            // it is still saved and can still be matched by GPS data.
            trainings.add(training);
            //---------------------------------------------------运动详情处理---------------------------------------------------
            List<IDooTrainBean.IDooTrainItem> items = sourceBean.items;
            if (CommonUtil.isNotEmptyList(items)) {
                // Each item's time is the start plus the running sum of durations in seconds, so
                // it marks the end of its segment; e.g. durations 60 and 60 give start+60000 and
                // start+120000 ms.
                long startTimeBegin = StringUtils.parseDateToMillis(training.date);
                //将专用的运动详情数据转化到通用的运动详情数据列表
                List<HbHealthTrainingItem> trainingItemList = new LinkedList<>();
                if (!CommonUtil.isEmptyList(items)) {
                    long incrementTime = 0;
                    for (IDooTrainBean.IDooTrainItem item : items) {
                        incrementTime += (long) item.duration;
                        HbHealthTrainingItem trainingItem = new HbHealthTrainingItem();
                        trainingItem.date = String.valueOf(1000L * incrementTime + startTimeBegin);
                        trainingItem.active_time = item.duration;
                        trainingItem.calory = item.calories;
                        trainingItem.distance = item.distance;
                        trainingItem.step_count = item.steps;
                        trainingItem.tid = training.uuid;
                        trainingItemList.add(trainingItem);
                    }
                }
                //运动详情提取
                TrainingPaceCalculator.removeInvalidItems(training, trainingItemList);

                // Only items left in the list after removeInvalidItems are collected for saving.
                if (CommonUtil.isNotEmptyList(trainingItemList)) {
                    trainingItems.addAll(trainingItemList);
                }
            }

            //---------------------------------------------------心率数据---------------------------------------------------
            int[] hr_data_vlaue = sourceBean.hr_data_vlaue;//心率值
            if (hr_data_vlaue != null && hr_data_vlaue.length > 0) {
                // One heart-rate item per training carries the whole sample array.
                heartRateItems.add(toHeartRateItem(training.uuid, hr_data_vlaue));

                List<Integer> heartArray = new LinkedList<>();
                // Keyed by heart-rate value, so a repeated value keeps the time of its last
                // occurrence; e.g. interval 2 and samples 100,150,150 give times start+2000, +4000
                // and +6000 ms, and the maximum 150 maps to +6000. Unlike the zone calculation, an
                // interval of 0 is not defaulted here, so every sample gets the start time.
                LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();
                long startTime = StringUtils.parseDateToMillis(training.date);
                for (int hrValue : hr_data_vlaue) {
                    //提取心率
                    heartArray.add(hrValue);
                    startTime += training.heartRatedInterval * 1000;//转换成毫秒
                    String startTimeTemp = String.valueOf(startTime);
                    linkedHashMap.put(hrValue, startTimeTemp);
                }
                if (CommonUtil.isNotEmptyList(heartArray)) {
                    //求最大值
                    Integer maxHeartRate = Collections.max(heartArray);
                    //取最大值对应的时间
                    String date = linkedHashMap.get(maxHeartRate);

                    // This record carries only the maximum heart rate, its time and the device
                    // identity taken from the training.
                    HbBloodOxygen bloodOxygenItem = new HbBloodOxygen();
                    bloodOxygenItem.heartRate = maxHeartRate;
                    bloodOxygenItem.date = date;

                    bloodOxygenItem.d_mac = training.d_mac;
                    bloodOxygenItem.d_type = training.d_type;
                    bloodOxygenItem.d_name = training.d_name;
                    bloodOxygenList.add(bloodOxygenItem);
                }
            }
        }

        // The three collected lists and the GPS match data from the device callback are saved
        // together with the trainings, and the map that saveTrainings returns is passed back to
        // the caller.
        return saveTrainings(trainings, trainingItems, heartRateItems, bloodOxygenList, DeviceSettingManager.getInstance().getDeviceCallback().gpsMatchBean);

    }
}
