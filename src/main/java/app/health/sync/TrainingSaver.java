/*
 * Turns training records synced from a wearable into stored rows and medal progress. Two static
 * helpers prepare heart-rate data: one filters samples into a byte array, the other splits them
 * into five zone percentages. saveTrainingsInternal first stores the per-training heart-rate
 * summary rows and drops invalid trainings. It then inserts each new training with a JSON extra
 * field and queues a download/upload row for it, and updates day records, the cumulative-day medal
 * and the weekly medal. Finally it replaces detail and heart-rate items, counts trainings by type
 * and notifies observers. Database access comes from the parent class, and subclasses supply
 * refreshSummary, which runs when a step test or step calibration changes a training.
 */
package app.health.sync;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.hb.devices.bo.AvgSilentRateBean;
import com.hb.devices.bo.SwimExpandBean;
import com.hb.devices.bo.gps.GpsMatchBean;
import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.bo.medal.AchievementType;
import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.medal.HbDayRecord;
import com.hb.devices.po.medal.HbMedalRecord;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import com.hb.devices.po.training.HbTrainDownLoad;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.LetsfitInfo;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device.dial.AppHelper;
import app.db.dao2.MedalRecordDaoImpl;
import app.activity.sync.HeartRateManager;
import app.activity.sync.SyncRepository;
import app.activity.sync.TrainDownloadSaveTask;
import app.activity.sync.TrainingPaceCalculator;
import app.ble.scan.DeviceHelper;
import app.sync.medal.MedalRecordCache;
import app.heartrate.HeartRateCalculator;
import app.device.observer.HealthDataObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Abstract because subclasses must implement refreshSummary. saveTrainings delegates to
 * saveTrainingsInternal with the activity-medal flag off.
 */
public abstract class TrainingSaver extends TrainingActivityConverter {

    /**
     * 获取 心率 实体类
     *
     * @param tid  训练id
     * @param intArray 心率集合
     * @return 只包含 40 到 220 之间心率值的心率实体
     */
    public static HbHealthHeartRateItem toHeartRateItem(String tid, int[] intArray) {
        HbHealthHeartRateItem rateItem = new HbHealthHeartRateItem();
        rateItem.tid = tid;
        // Only samples in 40..220 inclusive are kept. Each rejected sample is logged and skipped,
        // so the result can be shorter than the input while accepted samples keep their order.
        LinkedList<Integer> list = new LinkedList<>();
        for (int integer : intArray) {
            if (integer > 220 || integer < 40) {
                AppLogger.logError("【注意】此训练心率值不在40到220之间，直接抛弃", true);
                continue;
            }
            list.add(integer);
        }
        // Each kept value is narrowed to a signed byte, so values above 127 wrap: 180 is stored as
        // -76. Readers of rateItems must treat the bytes as unsigned.
        rateItem.rateItems = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            Integer integer = list.get(i);
            rateItem.rateItems[i] = integer.byteValue();
        }
        return rateItem;
    }

    /**
     * 计算 心率区间
     * @param intArray 心率集合
     * @param rateInterval  心率采集间隔
     * @param durations     训练时长
     * @return 心率区间
     */
    public static String buildHeartZoneSummary(int[] intArray, int rateInterval, int durations) {
        // Logging happens before the parameter check, so an empty array is still logged.
        AppLogger.logJson(new StringBuilder().append("新算法---心率值---> rateInterval ： ").append(rateInterval).append(", durations : ").append(durations).append(" , size : ").append(intArray.length).toString(), intArray, false);
        int maxHeartRate;
        //获取平均静息心率
        AvgSilentRateBean avgSilentRateBean = DeviceHelper.getSavedAvgSilentRate();
        if (avgSilentRateBean != null && avgSilentRateBean.avgSilentRate != 0) {
            maxHeartRate = avgSilentRateBean.avgSilentRate; //平均静息心率
        } else {
            maxHeartRate = 220 - UserProfile.getAge();
            maxHeartRate = (int) (0.4 * maxHeartRate);
        }
        // DeviceHelper derives the bounds warn, burn, aer, unAer and limit from the base. The loop
        // below uses them as the lower edges of five half-open ranges, with the last range
        // open-ended.
        HeartValueZoneBean heartValueZoneBean = DeviceHelper.calcHeartRateZone(maxHeartRate);

        // This check runs after the zone lookup. An empty array, or a nonpositive interval or
        // duration, returns an empty string, which also keeps the later division by durations from
        // seeing zero.
        if (intArray.length == 0 || rateInterval <= 0 || durations <= 0) {
            AppLogger.logError("【提示】新算法---心率区间参数错误---", true);
            return "";
        }

        int rateSize = intArray.length;
        // This is the time the samples cover, in the same unit as durations: 100 samples at
        // interval 5 cover 500.
        int heartRateNum = rateSize * rateInterval;
        int offset = 0;
        // For one bound device type the samples may overrun the duration by up to one interval
        // without trimming. For every other type any overrun triggers trimming.
        if ("IW1 Lite P".equals(DeviceCache.getBindDeviceType())) {
            offset = rateInterval;
        }
        //心率点数覆盖的时长超过训练时长时，把尾部多出的心率置为 0
        if (heartRateNum - durations > offset) {
            int extraInterval = (heartRateNum - durations) % rateInterval;
            int folderRate = (heartRateNum - durations) / rateInterval;
            if (extraInterval != 0) {
                folderRate++;
            }

            AppLogger.logError("【提示】新算法---心率点数大于总时长，需要去掉一份部分心率---> " + folderRate, true);
            int heartRatePointsNum = intArray.length;
            // Trimming is skipped when it would zero every sample. The caller's array is changed
            // in place.
            if (folderRate < intArray.length) {
                for (int i = 0; i < folderRate; i++) {
                    intArray[heartRatePointsNum - 1 - i] = 0;
                }
            }
        }

        //计算心率区间
        AppLogger.logJson("新算法---心率区间5个值---> ", heartValueZoneBean, false);
        LinkedList<Integer> list = new LinkedList<>();
        int warmupNum = 0;
        int reduceNum = 0;
        int aerobicNum = 0;
        int immensityNum = 0;
        int outLimitNum = 0;
        // Each sample adds rateInterval to the zone that contains it. Samples below warn,
        // including trimmed zeros when warn is above zero, add to nothing.
        for (int rate : intArray) {
            if (rate >= heartValueZoneBean.warn && rate < heartValueZoneBean.burn) {
                warmupNum += rateInterval;
            } else if (rate >= heartValueZoneBean.burn && rate < heartValueZoneBean.aer) {
                reduceNum += rateInterval;
            } else if (rate >= heartValueZoneBean.aer && rate < heartValueZoneBean.unAer) {
                aerobicNum += rateInterval;
            } else if (rate >= heartValueZoneBean.unAer && rate < heartValueZoneBean.limit) {
                immensityNum += rateInterval;
            } else if (rate >= heartValueZoneBean.limit) {
                outLimitNum += rateInterval;
            }
        }
        // CommonUtil.formatPercentDown turns each zone total into a percent of durations, which is
        // then rounded to an int. The five values need not sum to 100 because time below warn is
        // not counted.
        int warmupValue = StringUtils.roundToInt(CommonUtil.formatPercentDown(warmupNum, durations));
        int reduceValue = StringUtils.roundToInt(CommonUtil.formatPercentDown(reduceNum, durations));
        int aerobicValue = StringUtils.roundToInt(CommonUtil.formatPercentDown(aerobicNum, durations));
        int immensityValue = StringUtils.roundToInt(CommonUtil.formatPercentDown(immensityNum, durations));
        int outLimitValue = StringUtils.roundToInt(CommonUtil.formatPercentDown(outLimitNum, durations));
        list.add(warmupValue);
        list.add(reduceValue);
        list.add(aerobicValue);
        list.add(immensityValue);
        list.add(outLimitValue);
        // The five values are joined in zone order, for example 10,25,30,20,5. The substring drops
        // the trailing comma.
        if (CommonUtil.isNotEmptyList(list)) {
            StringBuilder heartZoneStringBuilder = new StringBuilder();
            for (int i : list) {
                heartZoneStringBuilder.append(i);
                heartZoneStringBuilder.append(",");
            }
            DeviceHelper.logObject("新算法---计算的心率区间为---> ", list, false);
            return heartZoneStringBuilder.toString().substring(0, heartZoneStringBuilder.lastIndexOf(","));
        }
        return "";
    }

    /**
     * 保存训练数据, 根据训练id,运动类型,时间创建训练概览，
     *
     * @param trainingList     训练列表
     * @param trainingItemList 训练项目列表
     * @param hrItemList       心率项目列表
     * @param deviceHRList       最大值，平均值实体集合
     * @param gpsMatch         gps匹配数据
     * @return map 每个训练类型的数量
     */
    public Map<Integer, Integer> saveTrainings(List<HbHealthTraining> trainingList, List<HbHealthTrainingItem> trainingItemList, List<HbHealthHeartRateItem> hrItemList, List<HbBloodOxygen> deviceHRList, GpsMatchBean gpsMatch) {
        // This public entry never updates the daily activity medals.
        return saveTrainingsInternal(trainingList, trainingItemList, hrItemList, deviceHRList, gpsMatch, false);
    }

    /**
     * 保存训练数据, 根据训练id,运动类型,时间创建训练概览，并更新勋章数据
     *
     * @param trainingList     训练列表
     * @param trainingItemList 训练项目列表
     * @param hrItemList       心率项目列表
     * @param deviceHRList     最大值，平均值实体集合
     * @param gpsMatch         gps匹配数据
     * @param ifActiveMedal    是否统计活动勋章
     * @return map 每个训练类型的数量
     */
    public Map<Integer, Integer> saveTrainingsInternal(List<HbHealthTraining> trainingList, List<HbHealthTrainingItem> trainingItemList, List<HbHealthHeartRateItem> hrItemList, List<HbBloodOxygen> deviceHRList, GpsMatchBean gpsMatch, boolean ifActiveMedal) {
        // The map stays empty when the database is unavailable, so callers get an empty map rather
        // than null.
        Map<Integer, Integer> typeCounts = new HashMap<>();
        if (getDeviceDb() != null) {
            //保存训练区间中的最大心率和平均心率
            if (CommonUtil.isNotEmptyList(deviceHRList)) {
                DeviceHelper.logObject("插入训练的最大值心率为---> ", deviceHRList, false);
                for (Iterator<HbBloodOxygen> iterator = deviceHRList.iterator(); iterator.hasNext(); ) {
                    HbBloodOxygen next = iterator.next();
                    next.type = 2;
                    if(next.heartRate == 0){
                        iterator.remove();
                    }
                }
                getDeviceDb().bloodOxygenDao().insertAll(deviceHRList);
            }
            // noCheck turns false when expandField1 had to be built fresh or failed to parse. Its
            // inverse is passed to SwimExpandBean.toString, and it is reset to true after each
            // training.
            boolean noCheck = true;
            //校验训练
            try {
                // Validation removes trainings from the caller's list in place, and only the first
                // matching rule of the else-if chain applies. If any step throws, the catch ends
                // validation, and the trainings not yet visited stay in the list unchecked.
                for (Iterator<HbHealthTraining> iterator = trainingList.iterator(); iterator.hasNext(); ) {
                    HbHealthTraining healthTraining = iterator.next();
                    if (StringUtils.isBlankString(healthTraining.date) || DateUtils2.parseDate(healthTraining.date) == null) {
                        AppLogger.logError("【警告】此训练的的原始时间异常，抛弃！", true);
                        iterator.remove();
                    } else if ((new Date().getTime() - StringUtils.getTimeMillis(healthTraining.date) > 30 * 24 * 60 * 60 * 1000L)) {
                        AppLogger.logError("【警告】此训练的的创建时间为 30天 以前，抛弃！", true);
                        iterator.remove();
                    } else if (healthTraining.durations > 24 * 60 * 60L) {
                        AppLogger.logError("【警告】训练时长超过24小时，抛弃！", true);
                        iterator.remove();
                    } else if (healthTraining.type == 2 || healthTraining.type == 201 || healthTraining.type == 202
                            || healthTraining.type == 203 || healthTraining.type == 1 || healthTraining.type == 101
                            || healthTraining.type == 102 || healthTraining.type == 701 || healthTraining.type == 4
                            || healthTraining.type == 401 || healthTraining.type == 402) {
                        if (healthTraining.distance <= 0) {
                            AppLogger.logError("【警告】训练类型" + healthTraining.type + "的距离为 0，抛弃！", true);
                            iterator.remove();
                        }
                    } else if (!SelroVikType.isZHDevice(healthTraining.d_type) && healthTraining.calories <= 0) {
                        AppLogger.logError("【警告】训练类型" + healthTraining.type + "的卡路里为 0，抛弃！", true);
                        iterator.remove();
                    } else if (healthTraining.type == 501 && healthTraining.calories > 0 && healthTraining.distance > 0) {
                        //有消耗和距离时，校验对应的轨迹数据
                        CalveNexAutoBean calveNexAutoBean = CalveNexCache.getAutoMeasure(gpsMatch,StringUtils.getTimeMillis(healthTraining.date),healthTraining.getEndTime(),healthTraining.distance,healthTraining.d_mac);
                        if (healthTraining.distance <= 0) {
                            if (calveNexAutoBean != null) {
                                AppLogger.logError("【提示】户外骑行的消耗大于0，距离为0，但是有轨迹，需要抛弃轨迹！", true);
                                CalveNexCache.delMeasureDataByDate(calveNexAutoBean);
                            }
                        } else {
                            //此时校验手环端是否有 gps
                            if (calveNexAutoBean != null) {
                                // If the track's GPS list fails isGpsListNatural, the distance is
                                // zeroed and the stored track deleted, so the training is saved
                                // without distance.
                                if (!calveNexAutoBean.isGpsListNatural()) { //如果手环端的gps轨迹无效
                                    AppLogger.logError("【提示】户外骑行的消耗大于0，距离大于0，但是无GPS数据，需要把距离置为0，同时删除轨迹！", true);
                                    healthTraining.distance = 0;
                                    CalveNexCache.delMeasureDataByDate(calveNexAutoBean);
                                }
                            }
                        }
                    }

                    // When syncStepTestTraining returns false, the training is dropped and the
                    // item cleanup below is skipped.
                    if (!DeviceHelper.syncStepTestTraining(healthTraining)) {
                        iterator.remove();
                        continue;
                    }

                    //同时删除步长测试的详细信息
                    if (DeviceHelper.isStepTestTraining(healthTraining)) {
                        List<HbHealthTrainingItem> itemIterator = trainingItemList;
                        for (Iterator<HbHealthTrainingItem> iterator1 = itemIterator.iterator(); iterator1.hasNext(); ) {
                            HbHealthTrainingItem item = iterator1.next();
                            if (item.tid.equalsIgnoreCase(healthTraining.uuid)) {
                                AppLogger.logError("【提示】删除此步长测试记录的详细信息" + healthTraining.type, true);
                                iterator1.remove();
                            }
                        }

                    }

                }
            } catch (Exception e) {
                AppLogger.logError("【警告】训练数据校验报错了---", true);
                e.printStackTrace();
            }

            // Only trainings inserted here feed the medal logic. Trainings already stored are
            // skipped there, but they are still counted in typeCounts.
            List<HbHealthTraining> insertedTrainings = new ArrayList<>();
            for (HbHealthTraining healthTraining : trainingList) {
                // Invalid detail items of this training are pruned before anything is inserted.
                TrainingPaceCalculator.removeInvalidItems(healthTraining, trainingItemList);
                // Either a step test or an automatic step calibration triggers refreshSummary. At
                // most one of them runs per training, because calibration is tried only when the
                // step test returns false.
                if (DeviceHelper.applyStepTestTraining(healthTraining)) {
                    refreshSummary();
                } else if (DeviceHelper.applyAutoStepCalibration(healthTraining, gpsMatch)) {
                    refreshSummary();
                }
                //防止重复插入训练
                if (getDeviceDb().trainingDao().getByDateAndMac(healthTraining.date, healthTraining.d_mac) == null) {
                    AccountBean account = UserProfile.accountInfo;
                    // The fitness value is calories * 100 divided by the metric computed from
                    // weight and gender (gender 2 passes true). It is truncated to an int when
                    // stored: 300 calories with a metric of 150 gives 200.
                    double fitnessPoints = healthTraining.calories * 100.0 / CommonUtil.calculateMetric(account.weight, account.gender == 2);
                    //expandField1 以 SwimExpandBean 的 Json 形式存储健身值和锻炼分钟数
                    SwimExpandBean swimExpandBean = null;
                    if (StringUtils.isNotBlankString(healthTraining.expandField1)) {
                        try {
                            // If parsing fails, a new bean holding only the fitness value is
                            // used instead.
                            swimExpandBean = new Gson().fromJson(healthTraining.expandField1, SwimExpandBean.class);
                            swimExpandBean.fitnessPoints = (int) fitnessPoints;//swimExpandBean 之前 不存在健身值，所以在这里赋值
                        } catch (Exception e) {
                            AppLogger.logError("游泳数据解析报错--->" + e.getMessage(), true);
                            e.printStackTrace();
                            swimExpandBean = new SwimExpandBean();
                            swimExpandBean.fitnessPoints = (int) fitnessPoints;
                            noCheck = false;
                        }
                    } else {
                        swimExpandBean = new SwimExpandBean();
                        swimExpandBean.fitnessPoints = (int) fitnessPoints;//swimExpandBean 之前 不存在健身值，所以在这里赋值
                        noCheck = false;
                    }
                    DeviceHelper.logObject("插入【训练概览】---> 健身值：", swimExpandBean.fitnessPoints, false);
                    // For each heart-rate item whose tid is this training's uuid, exercise seconds
                    // are summed per sample at the training's sample interval. The sum is
                    // converted by HealthDataSyncer.minutesToHours into heartWorkout, and if
                    // several items match, the last one wins.
                    if (hrItemList != null) {
                        for (HbHealthHeartRateItem item : hrItemList) {
                            if (item.tid.equals(healthTraining.uuid)) {
                                List<Integer> ints = HeartRateManager.toUnsignedIntList(item.rateItems);
                                int counts = 0;
                                for (int i : ints) {
                                    counts = counts + HeartRateCalculator.calcExerciseSeconds(i, healthTraining.heartRatedInterval);
                                }
                                if (swimExpandBean == null) {
                                    swimExpandBean = new SwimExpandBean();
                                }
                                swimExpandBean.heartWorkout = HealthDataSyncer.minutesToHours(counts);
                                DeviceHelper.logObject("插入【训练概览】---> 锻炼分钟数：", swimExpandBean.heartWorkout, false);
                            }
                        }
                    }
                    // The bean is written back into expandField1 before the insert, so the stored
                    // row carries it.
                    healthTraining.expandField1 = swimExpandBean.toString(!noCheck);


                    //插入训练概览到数据库
                    getDeviceDb().trainingDao().insertAll(healthTraining);
                    insertedTrainings.add(healthTraining);
                    DeviceHelper.logObject("插入【训练概览】---> ", healthTraining, false);
                    //插入下载任务表
                    insertTrainDownload(healthTraining.uuid);
                    noCheck = true;
                } else {
                    noCheck = true;
                    AppLogger.logError("【注意】数据库已经存在此训练记录，不用重复插入，丢弃！", true);
                }
            }

            AppLogger.logInfo("updateMedalData countActivityMedal:" + ifActiveMedal + ",trainings:" + trainingList, false);
            // The check uses the validated list's size, but the loop walks insertedTrainings, so
            // no day or week work happens when every training was already stored.
            if (trainingList.size() != 0) {
                ArrayList<Long> weekStarts = new ArrayList<>();
                long latestWeekStart = 0L;
                long earliestWeekStart = 0L;
                for (HbHealthTraining training : insertedTrainings) {
                    // Each training is bucketed by its day start in milliseconds. That value, as a
                    // decimal string, is the day-record key.
                    Date dayDate = DateUtils2.toDayStart(new Date(StringUtils.getTimeMillis(training.date)));
                    long time = dayDate.getTime();
                    if (ifActiveMedal) {
                        updateDailyMedals(time);
                    }
                    Date weekDate = DateUtils2.toWeekStart(dayDate);
                    // Each distinct week start is collected once for the weekly pass below.
                    if (!weekStarts.contains(weekDate.getTime())) {
                        weekStarts.add(weekDate.getTime());
                        latestWeekStart = Math.max(latestWeekStart, weekDate.getTime());
                        if (earliestWeekStart == 0L) {
                            earliestWeekStart = weekDate.getTime();
                        }
                        earliestWeekStart = Math.min(earliestWeekStart, weekDate.getTime());
                    }
                    //每日记录
                    HbDayRecord dayRecord = getDeviceDb().dayRecordDao().getByDate("" + time);
                    boolean dayRecordExists;
                    if (dayRecord != null) {
                        dayRecordExists = true;
                    } else {
                        dayRecord = new HbDayRecord();
                        dayRecordExists = false;
                    }
                    dayRecord.date = "" + time;
                    dayRecord.isUpload = 0;
                    // isUpload is reset to 0. Durations of several trainings on the same day add
                    // up in the record.
                    dayRecord.totalTrainingDuration += training.durations;
                    //勋章门槛的缩减倍数，只在配置文件中设置了才生效
                    String cfgProperty;
                    int reduction;
                    // The divisor applies only when the server switch is on and the medalReduction
                    // config value parses to a positive int; otherwise it is 1. With reduction 2
                    // the 20000 threshold becomes 10000 and 1200 becomes 600, and integer division
                    // truncates.
                    if (!LetsfitInfo.serverSwitchEnabled || TextUtils.isEmpty(cfgProperty = FileUtil.getCfgProperty("medalReduction"))
                            || (reduction = StringUtils.toInt(cfgProperty)) <= 0) {
                        reduction = 1;
                    }
                    //跑步距离勋章
                    int type = training.type;
                    // Distance tiers apply only to types 2, 201, 202 and 203. The highest
                    // threshold met is recorded with true and each lower code with false: a
                    // distance of 8000 with reduction 1 records 702 as true and 701 and 700 as
                    // false.
                    if (type == 2 || type == 202 || type == 201 || type == 203) {
                        dayRecord.maxRunDistance = Math.max(training.distance, dayRecord.maxRunDistance);
                        int distance = training.distance;
                        if (distance >= 20000 / reduction) {
                            recordAchievement(dayRecord.date, 704, true);
                            recordAchievement(dayRecord.date, 703, false);
                            recordAchievement(dayRecord.date, 702, false);
                            recordAchievement(dayRecord.date, 701, false);
                            recordAchievement(dayRecord.date, 700, false);
                        } else if (distance >= 10000 / reduction) {
                            recordAchievement(dayRecord.date, 703, true);
                            recordAchievement(dayRecord.date, 702, false);
                            recordAchievement(dayRecord.date, 701, false);
                            recordAchievement(dayRecord.date, 700, false);
                        } else if (distance >= 7000 / reduction) {
                            recordAchievement(dayRecord.date, 702, true);
                            recordAchievement(dayRecord.date, 701, false);
                            recordAchievement(dayRecord.date, 700, false);
                        } else if (distance >= 5000 / reduction) {
                            recordAchievement(dayRecord.date, 701, true);
                            recordAchievement(dayRecord.date, 700, false);
                        } else if (distance >= 3000 / reduction) {
                            recordAchievement(dayRecord.date, 700, true);
                        }
                    }
                    //查询累计锻炼天数勋章的缓存记录
                    MedalRecordDaoImpl medalDao = (MedalRecordDaoImpl) getDeviceDb().medalRecordDao();
                    // Reads medal records with achievementType 1400..1406 directly through the
                    // DAO's database, highest type first. The cursor and the query are released in
                    // finally, even when a column lookup throws.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbMedalRecord where  achievementType >= ? and achievementType <= ? order by achievementType desc",
                            2);
                    query.bindLong(1, 1400);
                    query.bindLong(2, 1406);
                    medalDao.database.assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(medalDao.database, query, false, null);
                    List<HbMedalRecord> dayMedalRecords;
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int firstTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstTime");
                        int lastTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTime");
                        int achievementTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "achievementType");
                        int isAchievedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAchieved");
                        int countIndex = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                        int isUploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpload");
                        dayMedalRecords = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            HbMedalRecord medalRecord = new HbMedalRecord();
                            if (cursor.isNull(idIndex)) {
                                medalRecord.id = null;
                            } else {
                                medalRecord.id = cursor.getLong(idIndex);
                            }
                            medalRecord.firstTime = cursor.getString(firstTimeIndex);
                            medalRecord.lastTime = cursor.getString(lastTimeIndex);
                            medalRecord.achievementType = cursor.getInt(achievementTypeIndex);
                            medalRecord.isAchieved = cursor.getInt(isAchievedIndex) != 0;
                            medalRecord.count = cursor.getInt(countIndex);
                            medalRecord.isUpload = cursor.getInt(isUploadIndex);
                            dayMedalRecords.add(medalRecord);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    HbMedalRecord dayMedal;
                    boolean dayMedalExists;
                    if (dayMedalRecords.size() > 0) {
                        // Only the first row, the one with the highest type, serves as the
                        // cumulative-day record.
                        dayMedal = dayMedalRecords.get(0);
                        if (!TextUtils.isEmpty(dayMedal.firstTime) && dayMedal.firstTime.equals(dayRecord.date)
                                || !TextUtils.isEmpty(dayMedal.lastTime) && dayMedal.lastTime.equals(dayRecord.date)) {
                            if (dayRecordExists) {
                                getDeviceDb().dayRecordDao().update(dayRecord);
                            } else {
                                dayRecord.id = null;
                                getDeviceDb().dayRecordDao().insert(dayRecord);
                            }
                        }
                        dayMedalExists = true;
                    } else {
                        // When no record exists, a new one starts at code 1400 with firstTime set
                        // to this day and count 0.
                        dayMedal = new HbMedalRecord();
                        dayMedal.achievementType = 1400;
                        dayMedal.firstTime = dayRecord.date;
                        dayMedalExists = false;
                    }
                    long medalLastTime = StringUtils.toLong(dayMedal.lastTime);
                    // A training counts toward the day only when it lasts at least 1200 /
                    // reduction seconds (1200 with no reduction).
                    if (training.durations >= 1200 / reduction) {
                        dayRecord.trainingCount++;
                    }
                    // A day raises the medal count at most once: after lastTime moves to this day,
                    // a second training on the same day fails time > medalLastTime.
                    if (time > medalLastTime && dayRecord.trainingCount >= 1) {
                        dayMedal.lastTime = dayRecord.date;
                        dayMedal.count++;
                    }
                    if (dayRecordExists) {
                        getDeviceDb().dayRecordDao().update(dayRecord);
                    } else {
                        dayRecord.id = null;
                        getDeviceDb().dayRecordDao().insert(dayRecord);
                    }
                    AppLogger.logInfo("保存训练记录数据到每日数据中:" + dayRecord, false);
                    // An upgrade fires when the count lies between the count needed for the
                    // current code and the count needed for 1406. The achieved record uses the
                    // code minus 1000, so 1402 gives 402, and the running record then advances one
                    // code, up to 1406.
                    if (dayMedal.count <= AchievementType.getNeedUpgradeCount(1406)
                            && dayMedal.count >= AchievementType.getNeedUpgradeCount(dayMedal.achievementType)) {
                        HbMedalRecord achievedMedal = getDeviceDb().medalRecordDao().getLatestByTypes(dayMedal.achievementType - 1000);
                        boolean achievedExists;
                        if (achievedMedal == null) {
                            achievedMedal = new HbMedalRecord();
                            achievedMedal.firstTime = "" + time;
                            achievedExists = false;
                        } else {
                            achievedExists = true;
                        }
                        achievedMedal.lastTime = "" + time;
                        achievedMedal.achievementType = dayMedal.achievementType - 1000;
                        achievedMedal.isUpload = 0;
                        // Achieved records of this kind always keep count 1 and move lastTime to
                        // this day.
                        achievedMedal.count = 1;
                        achievedMedal.isAchieved = true;
                        if (achievedExists) {
                            getDeviceDb().medalRecordDao().update(achievedMedal);
                        } else {
                            getDeviceDb().medalRecordDao().insert(achievedMedal);
                        }
                        MedalRecordCache.updateLatest(achievedMedal);
                        AppLogger.logInfo("恭喜您，获得一个累计一定天数锻炼的勋章：" + achievedMedal, false);
                        int achievementType = dayMedal.achievementType;
                        if (achievementType < 1406) {
                            achievementType++;
                            dayMedal.achievementType = achievementType;
                        }
                    }
                    if (dayMedalExists) {
                        getDeviceDb().medalRecordDao().update(dayMedal);
                    } else {
                        dayMedal.id = null;
                        getDeviceDb().medalRecordDao().insert(dayMedal);
                    }
                    AppLogger.logInfo("更新累计锻炼天数勋章的缓存值：" + dayMedal, false);
                }
                //完美周勋章
                Collections.sort(weekStarts);
                for (Long weekStart : weekStarts) {
                    // Sums trainingCount over day records in [weekStart, weekStart + 7 days - 1
                    // ms]. firstTrainingDate is the date of the first record, in DAO order, at
                    // which the running sum reaches 1.
                    List<HbDayRecord> weekRecords = getDeviceDb().dayRecordDao().getRecordsBetween("" + weekStart, "" + (weekStart + 604800000L - 1L));
                    int weekTrainingCount = 0;
                    String firstTrainingDate = "";
                    if (weekRecords.size() > 0) {
                        for (HbDayRecord record : weekRecords) {
                            weekTrainingCount += record.trainingCount;
                            if (TextUtils.isEmpty(firstTrainingDate) && weekTrainingCount >= 1) {
                                firstTrainingDate = record.date;
                            }
                        }
                    }
                    // A week with no qualifying training leaves the weekly record untouched.
                    if (weekTrainingCount <= 0) {
                        continue;
                    }
                    // The latest record with code 1200..1203 holds weekly progress. A new one
                    // spans weekStart to weekStart plus 6 days (518,400,000 ms).
                    HbMedalRecord weekMedal = getDeviceDb().medalRecordDao().getLatestByTypes(1200, 1201, 1202, 1203);
                    boolean existTemp;
                    if (weekMedal == null) {
                        weekMedal = new HbMedalRecord();
                        weekMedal.achievementType = 1200;
                        weekMedal.firstTime = "" + weekStart;
                        weekMedal.lastTime = "" + (weekStart + 518400000L);
                        existTemp = false;
                        weekMedal.isUpload = 0;
                        weekMedal.count = 0;
                    } else {
                        getDeviceDb().medalRecordDao().queryByLastTimeAndType(weekMedal.lastTime, weekMedal.achievementType);
                        existTemp = true;
                    }
                    AppLogger.logInfo("完美周，缓存数据:" + weekMedal + ",existTemp:" + existTemp, false);
                    // Only weeks starting no earlier than the record's window start are applied. A
                    // week after the window's end restarts progress at 1200 with count 0, so a
                    // skipped week resets the streak.
                    if (!existTemp || weekStart >= StringUtils.toLong(weekMedal.lastTime) - 518400000L) {
                        if (weekStart > StringUtils.toLong(weekMedal.lastTime)) {
                            weekMedal.achievementType = 1200;
                            weekMedal.firstTime = "" + weekStart;
                            weekMedal.lastTime = "" + (weekStart + 518400000L);
                            weekMedal.isUpload = 0;
                            weekMedal.count = 0;
                        }
                        if (weekStart <= StringUtils.toLong(weekMedal.lastTime)) {
                            // When this week reaches the count needed for the current code, the
                            // achieved record (code minus 1000) is created or incremented. Its
                            // lastTime is the week's first qualifying day, or else week start plus
                            // 6 days.
                            if (weekMedal.count + 1 >= AchievementType.getNeedUpgradeCount(weekMedal.achievementType)) {
                                HbMedalRecord achievedMedal = getDeviceDb().medalRecordDao().getLatestByTypes(weekMedal.achievementType - 1000);
                                boolean achievedExists;
                                if (achievedMedal == null) {
                                    achievedMedal = new HbMedalRecord();
                                    achievedMedal.firstTime = weekMedal.firstTime;
                                    achievedMedal.achievementType = weekMedal.achievementType - 1000;
                                    achievedExists = false;
                                } else {
                                    achievedMedal.firstTime = "" + weekStart;
                                    achievedExists = true;
                                }
                                if (!TextUtils.isEmpty(firstTrainingDate)) {
                                    achievedMedal.lastTime = firstTrainingDate;
                                } else {
                                    achievedMedal.lastTime = "" + (weekStart + 518400000L);
                                }
                                achievedMedal.isUpload = 0;
                                achievedMedal.isAchieved = true;
                                if (achievedExists) {
                                    achievedMedal.count++;
                                    getDeviceDb().medalRecordDao().update(achievedMedal);
                                } else {
                                    achievedMedal.count = 1;
                                    getDeviceDb().medalRecordDao().insert(achievedMedal);
                                }
                                MedalRecordCache.updateLatest(achievedMedal);
                                AppLogger.logInfo("恭喜您达成一个勋章:" + achievedMedal, false);
                                int achievementType = weekMedal.achievementType;
                                // After 1203, progress restarts at 1200 with count 0. Otherwise
                                // the count grows and the code advances one step.
                                if (achievementType == 1203) {
                                    weekMedal.achievementType = 1200;
                                    weekMedal.count = 0;
                                } else {
                                    weekMedal.count++;
                                    achievementType++;
                                    weekMedal.achievementType = achievementType;
                                }
                            } else {
                                weekMedal.count++;
                            }
                            // The window moves to the next week, from start plus 7 days to start
                            // plus 13 days (1,123,200,000 ms). Only the consecutive week then
                            // falls inside it.
                            weekMedal.firstTime = "" + (weekStart + 604800000L);
                            weekMedal.lastTime = "" + (weekStart + 1123200000L);
                            AppLogger.logInfo("更新未完成勋章的状态:" + weekMedal, false);
                        }
                    }
                    // A new record is inserted and an existing one updated, even when this week
                    // fell outside its window.
                    if (!existTemp) {
                        getDeviceDb().medalRecordDao().insert(weekMedal);
                        continue;
                    }
                    getDeviceDb().medalRecordDao().update(weekMedal);
                }
            }

            // Old detail rows are deleted for every tid present, then one bulk insert follows.
            // Re-syncing a training therefore replaces its details instead of appending to them.
            if (!CommonUtil.isEmptyList(trainingItemList)) {
                for (HbHealthTrainingItem training : trainingItemList) {
                    //先删除在插入
                    getDeviceDb().trainingItemDao().deleteByTid(training.tid);
                }
                getDeviceDb().trainingItemDao().insert(trainingItemList);
                DeviceHelper.logObject("插入【训练详细】---> ", trainingItemList, false);
            }
            if (!CommonUtil.isEmptyList(hrItemList)) {
                // Heart-rate rows are replaced one at a time, deleting by tid before each insert.
                for (HbHealthHeartRateItem hrItem : hrItemList) {
                    getDeviceDb().heartRateItemDao().deleteByTid(hrItem.tid);
                    getDeviceDb().heartRateItemDao().insert(hrItem);
                }
                DeviceHelper.logObject("插入【训练心率】---> ", hrItemList, false);
            }
            // Counting uses the validated list, so trainings already stored are counted as well,
            // and observers receive that same list.
            if (CommonUtil.isNotEmptyList(trainingList)) {
                for (HbHealthTraining training : trainingList) {

                    Integer count = typeCounts.get(training.type);
                    if (count != null) {
                        typeCounts.put(training.type, count + 1);
                    } else {
                        typeCounts.put(training.type, 1);
                    }
                }
                HealthDataObserver.getInstance().notifyTrainingData(trainingList);
            }
        } else {
            //数据库不可用，不通知观察者
            AppHelper.logDeviceError(8401);
            AppHelper.logDeviceError(8403);
            AppHelper.logDeviceError(8404);
        }
        return typeCounts;
    }

    /**
     * 单个训练插入上传下载表
     *
     * @param tId 训练ID
     */
    private void insertTrainDownload(String tId) {
        // Any existing row for the id is deleted right away. The new row, with isDownLoadMain and
        // isDownLoadItem set to 1 and isUpLoad set to 0, is saved asynchronously by
        // TrainDownloadSaveTask, so it may be stored after this method returns.
        if (getDeviceDb() != null) {
            getDeviceDb().trainDownLoadDao().deleteByTId(tId);
            HbTrainDownLoad hbTrainDownLoad = new HbTrainDownLoad();
            hbTrainDownLoad.tId = tId;
            hbTrainDownLoad.isDownLoadMain = 1;
            hbTrainDownLoad.isDownLoadItem = 1;
            hbTrainDownLoad.isUpLoad = 0;
            SyncRepository syncRepository = SyncRepository.getInstance();
            HbTrainDownLoad[] downLoads = {hbTrainDownLoad};
            CommonUtil.runAsyncFlow(SyncRepository.class, new TrainDownloadSaveTask(syncRepository, downLoads));
            AppLogger.logInfo("训练记录 -- 插入上传下载表---完成----", false);
        }
    }

    /**
     * 刷新概览
     */
    public abstract void refreshSummary();

}
