/*
 * Turns hourly device activity items into Google Fit step, distance and calorie points, and
 * inserts them as three data sets for the session's Google account. To avoid counting the same
 * activity twice, it subtracts the totals already sent for a slot and starts each new point just
 * after the previous one ended. Those totals come first from the session's in-memory records and
 * otherwise from last-update values persisted in the default MMKV store. Each processed slot then
 * overwrites its record with the item's full totals, and the persisted values move forward only
 * when a later start time is seen.
 */
package app.branodor;

import android.content.Context;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.brirenia.common.net.request.AccountBean;
import com.tencent.mmkv.MMKV;

import app.action.ActionSource;
import app.action.ResettableAction;
import app.common.CommonUtil;
import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.log.AppLogger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FitStepAction implements ResettableAction {
    public final FitSession session;
    public final Context context;
    public final List items;

    public FitStepAction(FitSession session, Context context, List items) {
        this.session = session;
        this.context = context;
        this.items = items;
    }

    @Override
    public void reset() {

    }

    /**
     * 审查数据，只发送增量修改的数据
     */
    @Override
    public void doAction(ActionSource source) {
        if (context != null){
            DataSource stepSource = new DataSource.Builder()
                    .setAppPackageName(context)
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setStreamName("streamName")
                    .setType(DataSource.TYPE_RAW)
                    .build();
            DataSource distanceSource = new DataSource.Builder()
                    .setAppPackageName(context)
                    .setDataType(DataType.TYPE_DISTANCE_DELTA)
                    .setStreamName("streamName")
                    .setType(DataSource.TYPE_RAW)
                    .build();
            DataSource caloriesSource = new DataSource.Builder()
                    .setAppPackageName(context)
                    .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                    .setStreamName("streamName")
                    .setType(DataSource.TYPE_RAW)
                    .build();
            DataSource heartSource = new DataSource.Builder()
                    .setAppPackageName(context)
                    .setDataType(DataType.TYPE_HEART_RATE_BPM)
                    .setStreamName("streamName")
                    .setType(DataSource.TYPE_RAW)
                    .build();
            DataSet dataSet_step = DataSet.create(stepSource);
            DataSet dataSet_distance = DataSet.create(distanceSource);
            DataSet dataSet_calories = DataSet.create(caloriesSource);
            // 心率数据集暂不提交
            DataSet.create(heartSource);

            if (items != null && items.size() > 0){
                // These four values are read once before the loop. Writes made during the loop
                // therefore affect only the currentLastUpdateTime check, not the subtraction for
                // later items.
                long lastUpdateTime = MMKV.defaultMMKV().getLong("hb_gfit_last_update_time", 0);
                int lastUpdateSteps = MMKV.defaultMMKV().getInt("hb_gfit_last_update_step", 0);
                int lastUpdateCalories = MMKV.defaultMMKV().getInt("hb_gfit_last_update_calories", 0);
                int lastUpdateDistance = MMKV.defaultMMKV().getInt("hb_gfit_last_update_distance", 0);
                AccountBean accountInfo = UserProfile.accountInfo;
                // 卡路里 = 活动卡路里 + 每小时的BMR基础消耗
                float bmrUnit = (float) CommonUtil.calculateMetric(accountInfo.weight, accountInfo.gender == 2 ? true : false) / 24;

                Iterator iterator = items.iterator();
                while(iterator.hasNext()){
                    HbHealthDailyActivityItem item = (HbHealthDailyActivityItem) iterator.next();
                    // An item with no calories, distance or steps is skipped without touching the
                    // records or the stored values.
                    if (item.calory <= 0 && item.distance <= 0 && item.step_count <= 0){continue;}
                    try {
                        // Dates arrive in epoch milliseconds and are handled here in seconds; a
                        // slot nominally lasts one hour.
                        long dataSourceTime = Long.parseLong(item.date) / 1000;
                        long dataFinishTime = dataSourceTime + 3600;
                        // The end is clamped to one minute before now so no point lies in the
                        // future: a 10:00 slot read at 10:20 ends at 10:19. If the clamp lands
                        // before the start, as for a slot that began under a minute ago, the end
                        // becomes the start plus ten minutes.
                        if (dataFinishTime > System.currentTimeMillis() / 1000 - 60)
                            dataFinishTime = System.currentTimeMillis() / 1000 - 60;
                        if (dataFinishTime < dataSourceTime) dataFinishTime = dataSourceTime + 600;
                        long startTime = dataSourceTime;
                        int calories = item.calory;
                        int steps = item.step_count;
                        int distance = item.distance;
                        // True only when a persisted time exists and falls on the same calendar
                        // day as this slot. Both times are turned back into milliseconds for
                        // DateUtils2.
                        boolean recordSameDay = lastUpdateTime > 0 &&
                                DateUtils2.isSameYear(dataSourceTime * 1000, lastUpdateTime * 1000) &&
                                DateUtils2.isSameDay(dataSourceTime * 1000, lastUpdateTime * 1000);
                        // A record for this slot means part of it was already sent in this
                        // process. The point then starts one second after the recorded end and
                        // carries only the rise in totals: 500 steps now against 300 sent up to
                        // 10:30 gives 200 steps from 10:30:01.
                        FitSession.DailyRecord record = null;
                        //更新当前的步数以免重复计算
                        if (session.records.containsKey(dataSourceTime)){
                            record = session.records.get(dataSourceTime);
                            if (record != null){
                                startTime = record.endTime + 1;
                                calories -= record.calories;
                                steps -= record.steps;
                                distance -= record.distance;
                            }
                        }else if (recordSameDay && lastUpdateTime >= dataSourceTime){ //如果记录时间在同一天,则计算具体差额
                            // A stored time past this slot means this slot was already sent.
                            if (lastUpdateTime >= dataSourceTime + 3600) continue;
                            // Without a record, a stored time inside this slot on the same day
                            // makes the point start just after it and subtracts the stored totals.
                            startTime = lastUpdateTime + 1;
                            calories -= lastUpdateCalories;
                            steps -= lastUpdateSteps;
                            distance -= lastUpdateDistance;
                        }
                        // DailyRecord is an inner class, so a new one has to be created through
                        // the session instance.
                        if (record == null){
                            record = session.new DailyRecord();
                        }
                        // The record keeps the item's full totals rather than the delta, so the
                        // next pass subtracts against everything sent so far for the slot.
                        record.distance = item.distance;
                        record.calories = item.calory;
                        record.steps = item.step_count;
                        record.endTime = dataFinishTime;
                        session.records.put(dataSourceTime, record);
                        // Re-read on every item so each comparison sees a value an earlier item
                        // may just have written.
                        long currentLastUpdateTime = MMKV.defaultMMKV().getLong("hb_gfit_last_update_time", 0);
                        if (startTime > currentLastUpdateTime){ //如果当前开始时间大于上次更新时间,则更新当前时间
                            // The start time, not the end, is stored, together with the item's
                            // full totals.
                            MMKV.defaultMMKV().putLong("hb_gfit_last_update_time", startTime);
                            MMKV.defaultMMKV().putInt("hb_gfit_last_update_step", item.step_count);
                            MMKV.defaultMMKV().putInt("hb_gfit_last_update_calories", item.calory);
                            MMKV.defaultMMKV().putInt("hb_gfit_last_update_distance", item.distance);
                        }

                        if (item.calory > 0){
                            try {
                                // The hourly BMR share is added only to the first point of a slot,
                                // that is, when no earlier send has moved startTime off the slot
                                // start.
                                dataSet_calories.add(dataSet_calories.createDataPoint()
                                        .setTimeInterval(startTime, dataFinishTime, TimeUnit.SECONDS)
                                        .setFloatValues((startTime == dataSourceTime ? bmrUnit : 0) + Float.valueOf(calories)));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        if (item.distance > 0){
                            try {
                                dataSet_distance.add(dataSet_distance.createDataPoint()
                                        .setTimeInterval(startTime, dataFinishTime, TimeUnit.SECONDS)
                                        .setFloatValues(Float.valueOf(distance)));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        if (item.step_count > 0){
                            try {
                                dataSet_step.add(dataSet_step.createDataPoint()
                                        .setTimeInterval(startTime, dataFinishTime, TimeUnit.SECONDS)
                                        .setIntValues(steps));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Each data set is inserted once after the loop, even when every item was skipped,
                // and the results are not observed.
                Fitness.getHistoryClient(context, session.account).insertData(dataSet_step);
                Fitness.getHistoryClient(context, session.account).insertData(dataSet_distance);
                Fitness.getHistoryClient(context, session.account).insertData(dataSet_calories);
            }

            AppLogger.logTagInfo("HbThirdAuth", "google fit 开始提交数据..........", false);
        }
    }
}
