/*
 * Assembles the full detail of one training, looked up by uuid, into a HealthTrainItemBean and
 * delivers it to a ResultCallback on the main thread. Summary fields come from the training row,
 * download state from the download DAO, and whether per-item details exist from a raw Room count
 * of training items. The sport type then selects the extra data: a parsed swim or skip block, or
 * pace plus an optional fitness block. Heart rates come from the stored rate item, except for skip
 * trainings, where they are rebuilt from timed readings and also used to recompute the zones and
 * average.
 */
package app.activity.sync;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.hb.devices.bo.FitnessExpandBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.hb.devices.bo.SwimExpandBean;
import com.hb.devices.bo.jump.JumpItemBean;
import com.hb.devices.bo.jump.SkipExpandBaseBean;
import com.hb.devices.bo.jump.SkipExpandBean;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.training.HbHealthHeartRateItem;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;
import com.hb.devices.po.training.HbTrainDownLoad;
import com.brirenia.common.bean.SelroVikType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.chart.HeartZoneUtils;
import app.common.CommonUtil;
import app.db.dao.TrainingItemDaoImpl;
import app.device6.StringUtils;
import app.heartrate.HeartRateCalculator;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import device.callback.ResultCallback;

public class TrainingDetailAction implements ActionTask {
    public final TrainingRepository manager;
    public final String trainingId;
    public final ResultCallback callback;

    public TrainingDetailAction(TrainingRepository mgr, String id, ResultCallback cb) {
        manager = mgr;
        trainingId = id;
        callback = cb;
    }

    @Override
    public void doAction(ActionSource source) {
        // Without a database the task ends and the callback is never called.
        if (manager.getDeviceDb() == null) {
            return;
        }
        HbHealthTraining trainingBean = manager.getDeviceDb().trainingDao().getByUuid(trainingId);
        HbTrainDownLoad downLoad = manager.getDeviceDb().trainDownLoadDao().getByTId(trainingId);
        TrainingItemDaoImpl trainingItemDao = (TrainingItemDaoImpl) manager.getDeviceDb().trainingItemDao();
        // hasDetails further down is true when this count of items sharing the training id is
        // above zero. An empty cursor counts as 0.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("select count(*) from HbHealthTrainingItem where tid = ?", 1);
        if (trainingId == null) {
            countQuery.bindNull(1);
        } else {
            countQuery.bindString(1, trainingId);
        }
        trainingItemDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(trainingItemDao.database, countQuery, false, null);
        int nCount;
        try {
            nCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            countQuery.release();
        }


        final HealthTrainItemBean healthTrainItemBean = new HealthTrainItemBean();
        // An unknown id leaves every field at its default, and that empty bean is still delivered.
        if (trainingBean != null) {
            // With no download row, isDownLoadItem is 0.
            healthTrainItemBean.isDownLoadItem = (downLoad == null) ? 0 : downLoad.isDownLoadItem;
            healthTrainItemBean.configType = trainingBean.configType;
            healthTrainItemBean.deviceType = trainingBean.d_type;
            healthTrainItemBean.sportType = trainingBean.type;
            healthTrainItemBean.tId = trainingBean.uuid;
            healthTrainItemBean.startTime = trainingBean.date;
            healthTrainItemBean.endTime = String.valueOf(trainingBean.getEndTime());
            healthTrainItemBean.distance = trainingBean.distance;
            healthTrainItemBean.durations = trainingBean.durations;
            healthTrainItemBean.step = trainingBean.step;
            healthTrainItemBean.avgHrValue = trainingBean.avg_hr_value;
            // avgStep divides the steps by the duration over 60, guarded against a zero duration.
            // For example, 3000 steps over a duration of 1800 give 3000 / 30 = 100.
            if (trainingBean.durations != 0) {
                healthTrainItemBean.avgStep = (int) CommonUtil.safeDivide((float) (trainingBean.step), ((float) (trainingBean.durations)) / 60);
            }
            healthTrainItemBean.calories = trainingBean.calories;
            if (StringUtils.isNotEmpty(trainingBean.heartRateZone)) {
                // The zone string is split on commas. For skip trainings it is replaced further
                // down by the recomputed zones.
                healthTrainItemBean.heartRateZone = trainingBean.heartRateZone.split(",");
            }

            if (SportTypeUtils.isSwim(trainingBean.type) && StringUtils.isNotEmpty(trainingBean.expandField1)) {
                try {
                    Gson gson = new Gson();
                    healthTrainItemBean.swimExpandBean = gson.fromJson(trainingBean.expandField1, SwimExpandBean.class);
                    // A positive speed from the swim block wins. Otherwise, with a positive
                    // distance, speed is durations × (100 / distance), so 600 over 500 gives 120.
                    if (healthTrainItemBean.swimExpandBean != null && healthTrainItemBean.swimExpandBean.avgSpeed > 0) {
                        healthTrainItemBean.avgSpeed = healthTrainItemBean.swimExpandBean.avgSpeed;
                    } else if (trainingBean.distance > 0) {
                        healthTrainItemBean.avgSpeed = (int) CommonUtil.multiplyRounded(trainingBean.durations, (100f / (float) trainingBean.distance));
                    }
                } catch (Exception e) {
                    // A parse failure is logged, and the bean keeps whatever fields were set
                    // before it.
                    AppLogger.logError("游泳数据解析报错--->" + e.getMessage(), true);
                    e.printStackTrace();
                }
            } else if (SportTypeUtils.isSkip(trainingBean.type) && StringUtils.isNotEmpty(trainingBean.expandField1)) {
                try {
                    Gson gson = new Gson();
                    // The skip block copies the average and fastest frequency, then builds one
                    // JumpItemBean per stored training item.
                    SkipExpandBaseBean skipExpandBaseBean = gson.fromJson(trainingBean.expandField1, SkipExpandBaseBean.class);
                    if (skipExpandBaseBean != null) {
                        SkipExpandBean skipExpandBean = new SkipExpandBean();
                        skipExpandBean.avgFreq = skipExpandBaseBean.avgFreq;
                        skipExpandBean.fastestFreq = skipExpandBaseBean.fastestFreq;
                        LinkedList<JumpItemBean> skipItemList = new LinkedList<>();
                        List<HbHealthTrainingItem> trainingItems = manager.getDeviceDb().trainingItemDao().findByTid(trainingBean.uuid);
                        if (CommonUtil.isNotEmptyList(trainingItems)) {
                            LinkedList<Integer> mostCountList = new LinkedList<>();
                            // at most the first 99 items
                            for (int k = 0; k < trainingItems.size() && k < 99; k++) {
                                HbHealthTrainingItem item = trainingItems.get(k);
                                JumpItemBean jumpItemBean = new JumpItemBean();
                                jumpItemBean.skipCount = item.step_count;
                                jumpItemBean.date = item.date;
                                jumpItemBean.durations = item.active_time;
                                mostCountList.add(jumpItemBean.skipCount);
                                skipItemList.add(jumpItemBean);
                            }
                            // interruptCount is the number of items minus one, and mostCount is
                            // the largest step count among them. Five items with counts 40, 80,
                            // 60, 20, 50 give 4 and 80. With no items the list stays empty and
                            // both keep their defaults.
                            skipExpandBean.interruptCount = skipItemList.size() - 1;
                            skipExpandBean.mostCount = Collections.max(mostCountList);
                        }

                        skipExpandBean.skipItemList = skipItemList;
                        healthTrainItemBean.skipExpandBean = skipExpandBean;
                    }

                } catch (Exception e) {
                    AppLogger.logError("跳绳数据解析报错--->" + e.getMessage(), true);
                    e.printStackTrace();
                }
            } else {
                if (trainingBean.distance > 0) {
                    // Seconds per kilometre (per 100 m for a swim with no expand data), e.g. 1800 s
                    // over 6000 m gives 1800 × (1000 / 6000) = 300.
                    healthTrainItemBean.avgSpeed = (int)CommonUtil.multiplyRounded(trainingBean.durations, ((SportTypeUtils.isSwim(trainingBean.type) ? 100f : 1000f) / (float) trainingBean.distance));
                }
                if (healthTrainItemBean.swimExpandBean == null && StringUtils.isNotEmpty(trainingBean.expandField1)) {
                    try {
                        Gson gson = new Gson();
                        healthTrainItemBean.fitnessExpandBean = gson.fromJson(trainingBean.expandField1, FitnessExpandBean.class);
                    } catch (Exception e) {
                        // A failed fitness parse is logged and leaves fitnessExpandBean unset.
                        AppLogger.logError("健身值数据解析报错--->" + e.getMessage(), true);
                        e.printStackTrace();
                    }
                }
            }
            healthTrainItemBean.hasDetails = nCount > 0;

            HeartRateManager heartRateManager = HeartRateManager.getInstance();
            ArrayList<Integer> heartList = new ArrayList<>();
            // Heart rates are read only when the heart-rate database exists and the training has a
            // uuid. Otherwise heartList stays empty.
            if (heartRateManager.getDeviceDb() != null && StringUtils.isNotEmpty(trainingBean.uuid)) {
                if (SportTypeUtils.isSkip(trainingBean.type)) {
                    heartList = new ArrayList<>();
                    long startTime = StringUtils.toLong(trainingBean.date);
                    LinkedList<Integer> heartValues = new LinkedList<>();
                    // records from five minutes before the start until the end of the training
                    List records = HeartRateQuery.getInstance().queryBloodOxygenRecords("", true, true, startTime - 300000L, trainingBean.getEndTime(), heartValues);
                    int maxHeart;
                    int minHeart;
                    if (CommonUtil.isNotEmptyList(heartValues)) {
                        maxHeart = Collections.max(heartValues);
                        minHeart = Collections.min(heartValues);
                    } else {
                        minHeart = 0;
                        maxHeart = 0;
                    }
                    DeviceHelper.logObject(records.size() + "---根据训练的起始时间查询心率---> startTime : " + startTime
                            + ", maxHeart ：" + maxHeart + ", minHeart : " + minHeart, records, false);
                    // At least two readings are needed, because the first reading only becomes the
                    // previous one and adds nothing.
                    if (records.size() > 1) {
                        HbBloodOxygen previous = null;
                        for (int index = 0; index < records.size(); index++) {
                            HbBloodOxygen current = (HbBloodOxygen) records.get(index);
                            // Readings before the start are logged and skipped, but they still
                            // serve as the previous reading for the next gap.
                            if (previous != null && StringUtils.toLong(current.date) >= startTime) {
                                // number of 10 s slots between the previous record and this one
                                int gapCount = (int) Math.ceil(CommonUtil.safeDivide(StringUtils.toLong(current.date)
                                        - Math.max(startTime, StringUtils.toLong(previous.date)), 10000)) - 1;
                                // A gap of more than 30 slots is filled with value 0, and a gap of
                                // 1 to 30 slots is filled using this reading's rate. A reading
                                // within 10 s after the previous one is added as is. For a
                                // previous reading at the start and this one 45 s later, gapCount
                                // is ceil(4.5) − 1 = 4.
                                if (gapCount > 30) {
                                    heartList.addAll(HeartRateCalculator.fillHeartRatePoints(gapCount, 0, maxHeart, minHeart));
                                } else if (gapCount >= 1) {
                                    heartList.addAll(HeartRateCalculator.fillHeartRatePoints(gapCount, current.heartRate, maxHeart, minHeart));
                                } else {
                                    heartList.add(current.heartRate);
                                }
                            } else {
                                AppLogger.logError(" ---根据训练的起始时间查询心率，不在范围内 : " + current.heartRate, false);
                            }
                            previous = current;
                        }
                        if (!CommonUtil.isEmptyList(heartList)) {
                            int[] heartArray = new int[heartList.size()];
                            int heartSum = 0;
                            int validCount = 0;
                            for (int k = 0; k < heartList.size(); k++) {
                                // Zero entries stay in the array passed to the zone calculation
                                // but are left out of the sum and the count.
                                if (heartList.get(k) > 0) {
                                    heartSum = heartList.get(k) + heartSum;
                                    validCount++;
                                }
                                heartArray[k] = heartList.get(k);
                            }
                            int heartRatedInterval = trainingBean.heartRatedInterval;
                            // Zones use the stored rate interval, or 10 when it is 0. The duration
                            // is the span from start to end divided by 1000, so a span of
                            // 1,800,000 gives 1800. For the WoLaiJump device type with no positive
                            // end date, the duration is durations × 2 instead.
                            trainingBean.heartRateZone = HeartZoneUtils.calculateZones(heartArray,
                                    heartRatedInterval == 0 ? 10 : heartRatedInterval,
                                    (int) (SelroVikType.isWoLaiJump(trainingBean.d_type)
                                            && (StringUtils.isEmpty(trainingBean.endDate) || StringUtils.toLong(trainingBean.endDate) <= 0L)
                                            ? trainingBean.durations * 2
                                            : (trainingBean.getEndTime() - StringUtils.toLong(trainingBean.date)) / 1000L));
                            // The average is an integer mean of the positive entries, or 0 when
                            // there are none. For example, 150, 0 and 160 give 310 / 2 = 155.
                            trainingBean.avg_hr_value = validCount > 0 ? heartSum / validCount : 0;
                        }
                    }
                } else {
                    // Other sport types take the stored rate list for this training as unsigned
                    // values. No stored item leaves heartList empty.
                    HbHealthHeartRateItem heartRateItem = heartRateManager.getDeviceDb().heartRateItemDao().findByTid(trainingBean.uuid);
                    if (heartRateItem != null) {
                        heartList.addAll(HeartRateManager.toUnsignedIntList(heartRateItem.rateItems));
                    }
                }
                DeviceHelper.logObject("查询心率结果--->" + heartList.size(), heartList, false);
            }
            healthTrainItemBean.heartList = heartList;
            // The recomputed average and zones were written onto the training row in memory, so
            // skip trainings copy them again here, replacing the values taken near the top.
            if (SportTypeUtils.isSkip(trainingBean.type)) {
                healthTrainItemBean.avgHrValue = trainingBean.avg_hr_value;
                if (StringUtils.isNotEmpty(trainingBean.heartRateZone)) {
                    healthTrainItemBean.heartRateZone = trainingBean.heartRateZone.split(",");
                }
            }
        }
        DeviceHelper.logObject("根据训练id查询训练详情 --- 返回 ---> ", healthTrainItemBean, false);
        // The bean is built on the action's thread and only handed to the callback on the main
        // thread.
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if(callback != null){
                    callback.onResult(healthTrainItemBean);
                }
            }
        });
    }
}
