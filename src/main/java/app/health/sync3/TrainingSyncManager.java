/*
 * Turns workout records read from the device (SportModelInfo) into stored trainings, 60-second
 * detail items, pace strings, heart-rate zone percentages and per-segment heart-rate samples.
 * syncTrainingData handles each record on its own. It clears the shared trainings list, fills one
 * HbHealthTraining and walks the record's segments to build the items and samples. It then passes
 * them to the inherited saveTrainings, and to convert for certain IW1 Lite sport codes, before
 * saving the samples through HealthDataInserter. calcHeartRateZone is called here only for IW1
 * Lite and reads zone limits from ZhDeviceManager's heartZone; the class is reached through a
 * lazily created singleton.
 */
package app.health.sync3;

import android.text.TextUtils;

import com.hb.devices.bo.query.HeartValueZoneBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import com.brirenia.common.bean.SelroVikType;

import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.common.CommonUtil;
import device.config.ConfigFlags;
import app.device.dial.AppHelper;
import app.device6.StringUtils;
import app.health.sync.TrainingSaver;
import app.log.AppLogger;
import app.model3.SportModelInfo;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TrainingSyncManager extends TrainingSaver {
    /**
     * Set lazily by getInstance; being public and non-final it can also be replaced directly, and
     * getInstance recreates it whenever it is null.
     */
    public static TrainingSyncManager instance;
    /**
     * Reused across records: syncTrainingData clears it at the start of each record, so
     * saveTrainings and convert each receive a one-element list and after a sync it holds only the
     * last record's training.
     */
    public List<HbHealthTraining> trainings = new LinkedList<>();

    /**
     * Synchronized so that two threads making the first call at once do not create two managers.
     */
    public static synchronized TrainingSyncManager getInstance() {
        if (instance == null) {
            instance = new TrainingSyncManager();
        }
        return instance;
    }

    @Override
    public void refreshSummary() {
        BraceletSettings.getInstance().setUnit(DeviceSetCache.getUnit(), null);
    }

    /**
     * Returns the share of duration spent in each of five zones as comma-separated whole
     * percentages capped at 100, or an empty string when duration is not positive or no zone
     * limits are cached. Each sample counts heartRatedInterval seconds toward its zone, so data
     * must be non-null once limits exist and duration is positive; samples below the warn limit
     * count toward no zone.
     */
    public String calcHeartRateZone(int[] data, int heartRatedInterval, int duration) {
        int[] heartRates = null;
        if (duration > 0) {
            HeartValueZoneBean heartValueZoneBean = ZhDeviceManager.getInstance().heartZone;
            ZhDeviceManager.logWithObject("heartValueZoneBean：", heartValueZoneBean);
            if (heartValueZoneBean != null) {
                // Zone 1 is [warn, burn), zone 2 [burn, aer), zone 3 [aer, unAer), zone 4 [unAer,
                // limit), zone 5 at or above limit. Example: limits 100,120,140,160,180 and data
                // {110,125,150,190} at interval 10 give zone times 10,10,10,0,10.
                int[] limits = new int[]{heartValueZoneBean.warn, heartValueZoneBean.burn, heartValueZoneBean.aer, heartValueZoneBean.unAer, heartValueZoneBean.limit};
                // A zero interval falls back to 5 seconds per sample.
                if (heartRatedInterval == 0) {
                    heartRatedInterval = 5;
                }
                // Allocated before the length check, so an empty data array still yields
                // percentages computed from five zero times rather than an empty string.
                heartRates = new int[5];
                int zone1Time = 0, zone2Time = 0, zone3Time = 0, zone4Time = 0, zone5Time = 0;
                if (data.length > 0) {
                    for (int hr : data) {
                        if (hr < limits[1] && hr >= limits[0]) {
                            zone1Time += heartRatedInterval;
                        } else if (hr >= limits[1] && hr < limits[2]) {
                            zone2Time += heartRatedInterval;
                        } else if (hr >= limits[2] && hr < limits[3]) {
                            zone3Time += heartRatedInterval;
                        } else if (hr >= limits[3] && hr < limits[4]) {
                            zone4Time += heartRatedInterval;
                        } else if (hr >= limits[4]) {
                            zone5Time += heartRatedInterval;
                        }
                    }
                    heartRates[0] = zone1Time;
                    heartRates[1] = zone2Time;
                    heartRates[2] = zone3Time;
                    heartRates[3] = zone4Time;
                    heartRates[4] = zone5Time;
                }
                AppLogger.logJson("计算的心率区间为---> ", heartRates, false);
            }
            if (heartRates != null && heartRates.length > 4) {
                // Each zone time becomes a percentage of duration through formatPercentDown and is
                // parsed back to int; the caps below keep each value at most 100 when summed
                // sample time exceeds duration, for example 20 samples at 10 seconds against a
                // 150-second duration.
                int calPercentDown = StringUtils.parseInt(CommonUtil.formatPercentDown(heartRates[0], duration));
                int calPercentDown1 = StringUtils.parseInt(CommonUtil.formatPercentDown(heartRates[1], duration));
                int calPercentDown2 = StringUtils.parseInt(CommonUtil.formatPercentDown(heartRates[2], duration));
                int calPercentDown3 = StringUtils.parseInt(CommonUtil.formatPercentDown(heartRates[3], duration));
                int calPercentDown4 = StringUtils.parseInt(CommonUtil.formatPercentDown(heartRates[4], duration));
                if (calPercentDown >= 100) {
                    calPercentDown = 100;
                }
                if (calPercentDown1 >= 100) {
                    calPercentDown1 = 100;
                }
                if (calPercentDown2 >= 100) {
                    calPercentDown2 = 100;
                }
                if (calPercentDown3 >= 100) {
                    calPercentDown3 = 100;
                }
                if (calPercentDown4 >= 100) {
                    calPercentDown4 = 100;
                }

                List<Integer> perList = new LinkedList<>();
                perList.add(calPercentDown);
                perList.add(calPercentDown1);
                perList.add(calPercentDown2);
                perList.add(calPercentDown3);
                perList.add(calPercentDown4);
                if (CommonUtil.isNotEmptyList(perList)) {
                    StringBuilder ranges = new StringBuilder();
                    for (int item : perList) {
                        ranges.append(item).append(",");
                    }
                    // Cuts the trailing comma, leaving the form a,b,c,d,e.
                    return AppUtils.substringBeforeLast(ranges, ",", ranges.toString(), 0);
                }
            }
        }
        return "";
    }

    /**
     * Null or empty input returns at once; a record that is null, lacks recordPointDataId or has a
     * non-positive recordPointIdTime is logged and skipped while later records are still
     * processed.
     */
    public void syncTrainingData(ArrayList<SportModelInfo> targetObject) {
        if (targetObject == null || targetObject.size() == 0) {
            return;
        }
        for (SportModelInfo targetObj : targetObject) {
            ZhDeviceManager.logWithObject("训练记录 多条 syncData", targetObj);
            if (targetObj == null || TextUtils.isEmpty(targetObj.recordPointDataId) || targetObj.recordPointIdTime <= 0) {
                ZhDeviceManager.logDebug("原始【训练数据】为空哦，无须插入！！！");
                Map<HbHealthTraining, List<HbHealthTrainingItem>> trainingListMap = new HashMap<>();
                continue;
            }
            DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite");
            LinkedList<HbHealthTrainingItem> trainingItems = new LinkedList<>();  //记录明细表
            LinkedList<HbHealthHeartRateItem> hbHealthHeartRateItems = new LinkedList<>();    //心率明细表
            LinkedList<HbBloodOxygen> bloodOxygenList = new LinkedList<>();   //动态心率明细表
            // Only the current record's training is in the list when it is saved and converted.
            trainings.clear();
            HbHealthTraining hbHealthTraining = new HbHealthTraining();
            hbHealthTraining.uuid = targetObj.recordPointDataId;
            hbHealthTraining.date = String.valueOf(targetObj.reportSportStartTime);
            hbHealthTraining.endDate = String.valueOf(targetObj.reportSportEndTime);
            // For data type 25 both times are shifted back by the zone's raw offset, which
            // excludes daylight saving; in a UTC+8 zone this subtracts 28800000 from each value.
            if (targetObj.recordPointDataType == 25) {
                Calendar calendar = Calendar.getInstance();
                hbHealthTraining.date = String.valueOf(targetObj.reportSportStartTime - calendar.getTimeZone().getRawOffset());
                hbHealthTraining.endDate = String.valueOf(targetObj.reportSportEndTime - calendar.getTimeZone().getRawOffset());
            }
            hbHealthTraining.durations = (int) targetObj.reportDuration;
            hbHealthTraining.avg_hr_value = targetObj.reportAvgHeart;
            hbHealthTraining.calories = (int) targetObj.reportCal;
            hbHealthTraining.max_hr_value = targetObj.reportMaxHeart;
            hbHealthTraining.step = (int) targetObj.reportTotalStep;
            hbHealthTraining.d_mac = DeviceCache.getBindMac();
            hbHealthTraining.d_name = DeviceCache.getBindName();
            hbHealthTraining.d_type = DeviceCache.getBindDeviceType();
            ZhDeviceManager.logInfo("operationTrainData sportType1:" + targetObj.recordPointSportType);
            int sportType = AppHelper.convertDeviceSportType(targetObj.recordPointSportType);
            hbHealthTraining.distance = (int) targetObj.reportDistance;
            // On IW1 Lite, converted sport type 501 stores distance 0 in place of the reported
            // distance.
            if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType()) &&
                    sportType == 501) {
                hbHealthTraining.distance = 0;
            }
            hbHealthTraining.type = sportType;
            // Fixed at 10 seconds, matching the 10 seconds per segment that calcHeartRateZone is
            // given below.
            hbHealthTraining.heartRatedInterval = 10;
            hbHealthTraining.gpsInterval = 0;
            hbHealthTraining.configType = 1;
            AppLogger.logInfo("IW1 Lite 同步运动数据：getReportDistance：" + targetObj.reportDistance + ":getReportTotalStep:" + targetObj.reportTotalStep, false);
            ArrayList<HbBloodOxygen> bloodOxygens = new ArrayList<>();
            if (!CommonUtil.isEmptyList(targetObj.segments)) {
                ArrayList<SportModelInfo.SegmentInfo> sportRecords = targetObj.segments;
                int gpsLogCount = sportRecords.size();
                int[] mixed = new int[gpsLogCount];
                StringBuilder speedKm = new StringBuilder();//配速
                StringBuilder speedMi = new StringBuilder();//配速
                long preDur = 0, preDurKm = 0, preDurMi = 0, lastdur = 0;
                int isHz = 0;

                int jq = 0, secondCalory = 0, secondStep = 0;
                double secondDistance = 0;

                for (int i = 0; i < gpsLogCount; i++) {
                    SportModelInfo.SegmentInfo segmentInfo = sportRecords.get(i);

                    // One average heart rate per segment, used later for the zone times and the
                    // heart-rate item.
                    mixed[i] = segmentInfo.avgHeart;

                    if (i == 0) {
                        preDur = segmentInfo.durationMs;
                    }

                    // If the second segment's time is exactly one above the first, every segment's
                    // durationMs from this one on is rewritten to the first value plus 10 per
                    // index; example: first 1000 and second 1001 make the second 1010 and the
                    // third 1020. This writes into the record's own segment objects.
                    if (i == 1 && segmentInfo.durationMs - preDur == 1) {
                        isHz = 1;
                    }
                    if (isHz == 1) {
                        segmentInfo.durationMs = preDur + i * 10;
                    }

                    HbBloodOxygen hbHeartRate = new HbBloodOxygen();
                    hbHeartRate.heartRate = segmentInfo.avgHeart;
                    // durationMs is used as seconds and scaled by 1000, so 1700000000 gives the
                    // date string 1700000000000.
                    hbHeartRate.date = "" + (segmentInfo.durationMs * 1000L);
                    hbHeartRate.type = 2;
                    bloodOxygens.add(hbHeartRate);

                    // The first segment seeds both pace markers, so a valid or paused first
                    // segment with a positive time adds a 0 entry.
                    if (preDurKm == 0) {
                        preDurKm = segmentInfo.durationMs;
                    }
                    if (preDurMi == 0) {
                        preDurMi = segmentInfo.durationMs;
                    }
                    // speedKm records the gap between consecutive valid segments, and speedMi
                    // below the gap between paused ones; valid segments at 100, 160 and 230 give
                    // 0,60,70.
                    if (segmentInfo.isValid && preDurKm > 0) {
                        speedKm.append(segmentInfo.durationMs - preDurKm).append(",");
                        preDurKm = segmentInfo.durationMs;
                    }

                    if (segmentInfo.isPaused && preDurMi > 0) {
                        speedMi.append(segmentInfo.durationMs - preDurMi).append(",");
                        preDurMi = segmentInfo.durationMs;
                    }

                    // samples are grouped into 60-second training items
                    if (lastdur != 0) {
                        // A bucket closes once its seconds plus the gap to this segment reach 60.
                        // With segments every 10 seconds from 100, jq runs 1, 11, ..., 51 through
                        // 150. At 160 the total is 61, so the item holds segments 100 to 150 and
                        // is dated (150 - 51) * 1000 = 99000, and a new bucket starts from 160
                        // with jq 1.
                        if (segmentInfo.durationMs - lastdur + jq >= 60) {

                            // At exactly 60 the current segment still joins the closing bucket;
                            // with one-second segments from 100, segment 159 completes it and the
                            // next bucket starts empty.
                            if (segmentInfo.durationMs - lastdur + jq == 60) {
                                secondCalory += segmentInfo.minHeart;
                                secondDistance += segmentInfo.speed;
                                secondStep += segmentInfo.maxHeart;
                            }

                            HbHealthTrainingItem item = new HbHealthTrainingItem();
                            item.tid = hbHealthTraining.uuid;
                            item.distance = (int) secondDistance;
                            item.calory = secondCalory;
                            item.step_count = secondStep;
                            item.date = "" + ((lastdur - jq) * 1000L);
                            ZhDeviceManager.logWithObject("同步运动数据", item);
                            trainingItems.add(item);
                            // An exact fit resets the bucket to zero, while an overshoot carries
                            // the current segment into the new bucket as its first second.
                            if (segmentInfo.durationMs - lastdur + jq == 60) {
                                jq = 0;
                                secondCalory = 0;
                                secondStep = 0;
                                secondDistance = 0;
                            } else {
                                secondCalory = segmentInfo.minHeart;
                                secondStep = segmentInfo.maxHeart;
                                secondDistance = segmentInfo.speed;
                                jq = 1;
                            }

                            lastdur = segmentInfo.durationMs;
                            continue;
                        }
                    }

                    // A segment's minHeart, speed and maxHeart are summed into the item's
                    // calories, distance and step count; jq starts at 1 for the first segment and
                    // grows by the gap to each later one.
                    secondCalory += segmentInfo.minHeart;
                    secondDistance += segmentInfo.speed;
                    secondStep += segmentInfo.maxHeart;

                    if (lastdur == 0) {
                        jq += 1;
                    } else {
                        jq += segmentInfo.durationMs - lastdur;
                    }

                    lastdur = segmentInfo.durationMs;
                }
                // Emits the partly filled last bucket; after an exact 60-second close with no
                // later segment jq is 0 and nothing more is added.
                if (jq > 0) {
                    HbHealthTrainingItem item = new HbHealthTrainingItem();
                    item.tid = hbHealthTraining.uuid;
                    item.distance = (int) secondDistance;
                    item.calory = secondCalory;
                    item.step_count = secondStep;
                    item.date = "" + ((lastdur - jq) * 1000L);
                    trainingItems.add(item);
                }

                // Pace strings are set only when at least one gap was recorded, with the trailing
                // comma removed.
                if (speedKm.toString().contains(",")) {
                    hbHealthTraining.speedKm = AppUtils.substringBeforeLast(speedKm, ",", speedKm.toString(), 0);
                }

                if (speedMi.toString().contains(",")) {
                    hbHealthTraining.speedMi = AppUtils.substringBeforeLast(speedMi, ",", speedMi.toString(), 0);
                }
                // IW1 Lite zones come from the per-segment averages at 10 seconds each against the
                // stored duration; other devices use the zone times already in the record, in the
                // order reportDataValid2, fat burning, aerobic, anaerobic, warm-up.
                if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                    ZhDeviceManager.logInfo("IW1 Lite使用静息心率计算心率区间");
                    hbHealthTraining.heartRateZone = calcHeartRateZone(mixed, 10, hbHealthTraining.durations);
                } else {
                    hbHealthTraining.heartRateZone = StringUtils.parseInt(CommonUtil.formatPercentDown(targetObj.reportDataValid2,
                            (int) targetObj.reportDuration)) + "," + StringUtils.parseInt(CommonUtil.formatPercentDown((int) targetObj.reportHeartFatBurning,
                            (int) targetObj.reportDuration)) + "," + StringUtils.parseInt(CommonUtil.formatPercentDown((int) targetObj.reportHeartAerobic,
                            (int) targetObj.reportDuration)) + "," + StringUtils.parseInt(CommonUtil.formatPercentDown((int) targetObj.reportHeartAnaerobic,
                            (int) targetObj.reportDuration)) + ","
                            + StringUtils.parseInt(CommonUtil.formatPercentDown((int) targetObj.reportHeartWarmUp, (int) targetObj.reportDuration));
                }
                // Passes the per-segment averages to toHeartRateItem as this training's one
                // heart-rate detail entry.
                hbHealthHeartRateItems.add(toHeartRateItem(hbHealthTraining.uuid, mixed));
                ZhDeviceManager.logWithObject("解析后的训练记录数据", trainingItems);
            }

            trainings.add(hbHealthTraining);
            // A record without segments is still saved here, with empty detail and heart-rate
            // lists and no zone or pace strings.
            saveTrainings(trainings, trainingItems, hbHealthHeartRateItems, bloodOxygenList, BraceletSettings.getInstance().getDeviceFeature().gpsMatchBean);

            if (SelroVikType.isIW1LiteDevice(DeviceCache.getBindDeviceType())) {
                int type = hbHealthTraining.type;
                // Only these sport codes on IW1 Lite go on to convert, with hasPending
                // set.
                if (type == 6 || type == 502 || type == 501) {
                    ConfigFlags config = new ConfigFlags();
                    config.hasPending = true;
                    convert(trainings, trainingItems, config);
                }
            }

            // Per-segment heart samples are saved separately with type 2 after saveTrainings and
            // convert; a record without segments saves an empty list.
            HealthDataInserter.getInstance().saveHeartRateBeans(bloodOxygens, 2);
        }
    }

}
