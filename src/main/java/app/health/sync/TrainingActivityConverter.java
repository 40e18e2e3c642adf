/*
 * Turns training sessions into hourly activity detail rows and daily activity overview rows in the
 * device database. convert goes through the trainings one at a time. For each one it builds hourly
 * calorie values, either from the training's matched item rows when measureEnabled is set or by
 * spreading the session's total calories over the clock hours it spans. Skip-type trainings also
 * get hourly exercise time from their jump rate. Every hourly value goes through
 * insertActivityItem, which adds onto any existing row for that hour and mac. A second pass then
 * calls insertDailyOverview for the affected days; it must run after the first pass because it
 * reads those hourly rows back and sums them.
 */
package app.health.sync;

import com.hb.devices.bo.activity.ActivityExpandInfo;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthDownLoad;
import com.hb.devices.po.training.HbHealthTraining;
import com.hb.devices.po.training.HbHealthTrainingItem;

import app.devices.health.db.activity.DailyActivityManager;
import app.activity.sync.MedalBase;
import app.common.CommonUtil;
import app.db.dao.DailyActivityDao;
import app.db.dao.DailyActivityDaoImpl;
import app.db.dao.HealthDownLoadDaoImpl;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import com.google.gson.Gson;
import app.log.AppLogger;
import app.sport.SportTypeUtils;
import device.config.ConfigFlags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Uses the getDeviceDb and updateDailyMedals members inherited from MedalBase; it has no fields of
 * its own.
 */
public class TrainingActivityConverter extends MedalBase {

    /**
     * Items are linked to a training when item.tid equals training.uuid. The method returns
     * nothing, and all of its results are database writes.
     */
    public void convert(List<HbHealthTraining> trainingList,
                        List<HbHealthTrainingItem> trainingItemList,
                        ConfigFlags configFlags) {

        // Runs only when hasPending or hasError is set. It also returns early on an empty training
        // list, so in that case no detail or overview rows are touched.
        boolean needConvert = configFlags.hasPending || configFlags.hasError;

        if (!needConvert || CommonUtil.isEmptyList(trainingList)) {
            AppLogger.logError("【提示】训练不需要转换为活动!", true);
            return;
        }

        AppLogger.logJson("训练转换活动---要转换的训练数据配置为---> ", configFlags, false);

        for (HbHealthTraining training : trainingList) {
            String trainId = training.uuid;
            // Keeps matching items in input order, which decides the order of the hour groups
            // built below.
            LinkedList<HbHealthTrainingItem> matchedItems = new LinkedList<>();

            if (CommonUtil.isNotEmptyList(trainingItemList)) {
                for (HbHealthTrainingItem item : trainingItemList) {
                    if (item.tid.equals(trainId)) {
                        matchedItems.add(item);
                    }
                }
            }

            if (configFlags.measureEnabled) {
                // The end time is turned into a string because the StringUtils and DateUtils2
                // helpers used below take string timestamps.
                String endTime = training.getEndTime() + "";

                String mac = training.d_mac;
                String aliasName = training.d_name;
                String deviceType = training.d_type;

                AppLogger.logJson("训练转换活动---按训练详细----插入活动详细---itemList--->  ", matchedItems, false);


                // A LinkedHashMap keeps hour groups in the order their first item was seen, and
                // the first group later receives the carried-over calories.
                Map<String, List<HbHealthTrainingItem>> groupedItems = new LinkedHashMap<>();
                if (CommonUtil.isNotEmptyList(matchedItems)) {
                    // The reference day is the day holding the training's end time, not the
                    // current date.
                    long todayStart = DateUtils2.getDayStart(new Date(StringUtils.parseLong(endTime))).getTime();
                    int hourCalorie = 0;
                    int beforeTodayColory = 0;

                    for (HbHealthTrainingItem item : matchedItems) {

                        // With notifyEnabled, items dated before the end day are not grouped;
                        // their calories are pooled into beforeTodayColory instead. Without it,
                        // every item is grouped under its own hour.
                        if (!configFlags.notifyEnabled || !(StringUtils.parseLong(item.date) < todayStart)) {
                            String hour = DateUtils2.toHourDateTime(item.date);
                            List<HbHealthTrainingItem> hourGroup = groupedItems.get(hour);
                            if (hourGroup == null) {
                                hourGroup = new LinkedList<>();
                            }
                            hourGroup.add(item);
                            groupedItems.put(hour, hourGroup);
                        } else {
                            AppLogger.logJson("训练转换活动---【注意】非今天消耗---> ", item, true);

                            beforeTodayColory += item.calory;
                        }
                    }

                    // If every item fell before the end day, no group exists, so an empty group at
                    // the end time's hour is added to receive the pooled calories. Example: items
                    // of 30 and 20 dated yesterday with the end at 00:40 give one 00:00 group
                    // worth 50.
                    if (groupedItems.isEmpty() && beforeTodayColory > 0) {
                        groupedItems.put(DateUtils2.toHourDateTime(endTime), new LinkedList<HbHealthTrainingItem>());
                    }

                    AppLogger.logJson("训练转换活动---详细按小时分组为---> " + "beforeTodayColory : " + beforeTodayColory, groupedItems, false);

                    int index = 0;
                    // hourCalorie is reset for each group and summed from that group's items only.
                    for (Map.Entry<String, List<HbHealthTrainingItem>> entry : groupedItems.entrySet()) {
                        String hour = entry.getKey();
                        List<HbHealthTrainingItem> hourItems = entry.getValue();
                        // 计算每个小时的消耗总和
                        hourCalorie = 0;
                        if (CommonUtil.isNotEmptyList(hourItems)) {
                            for (HbHealthTrainingItem item : hourItems) {
                                hourCalorie = hourCalorie + item.calory;
                            }
                        }


                        AppLogger.logInfo("训练转换活动---计算每个小时的消耗总和---> hourKey : " + hour + " ---hourCalories : " + hourCalorie, false);

                        // Pooled calories go to the first group in map order, which is the hour of
                        // the first listed same-day item. Example: groups 09:00=12 and 10:00=8
                        // with 50 pooled give 09:00=62.
                        if (index == 0 && beforeTodayColory > 0) {
                            hourCalorie += beforeTodayColory;

                            AppLogger.logInfo("训练转换活动---【注意】把昨天的消耗放到今天的第一个小时里---> " + hourCalorie, true);
                        }

                        ActivityExpandInfo expandInfo = new ActivityExpandInfo();
                        expandInfo.calorie = hourCalorie;
                        // The value is added to whatever that hour's row already holds for this
                        // mac.
                        insertActivityItem(hour, expandInfo, mac, aliasName, deviceType);
                        index++;
                    }

                    // Medals are refreshed only on this path, and only when the training had
                    // matched items.
                    updateDailyMedals(todayStart);
                }
            } else {
                AppLogger.logJson("训练转换活动---按训练概览----插入活动详细---training--->  ", training, false);

                int calories = training.calories;
                int durations = training.durations;
                // Both totals must be positive. Otherwise this branch writes no calorie rows,
                // though the skip and overview passes below still run.
                if (calories > 0 && durations > 0) {
                    String startDate = DateUtils2.toDateTime(training.date);
                    String endDate = DateUtils2.toDateTime(training.getEndTime() + "");
                    ArrayList<String> hours = new ArrayList<>();

                    // The pattern must match what DateUtils2.toDateTime produces. If either parse
                    // fails, the exception is caught before anything is added, so hours stays
                    // empty and the single-row path below is taken.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        Date start = sdf.parse(startDate);
                        Date end = sdf.parse(endDate);
                        Calendar calendar = Calendar.getInstance();

                        calendar.setTime(start);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        // The start is truncated and moved to the next full hour, because the
                        // start's own hour is represented by startDate itself in the times list.
                        calendar.add(Calendar.HOUR_OF_DAY, 1);

                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(end);
                        // Adding an hour before truncating makes the end's hour a boundary.
                        // Example: start 09:20 and end 11:10 give boundaries 10:00 and 11:00,
                        // while start 09:20 and end 09:50 give none.
                        endCalendar.add(Calendar.HOUR_OF_DAY, 1);
                        endCalendar.set(Calendar.MINUTE, 0);
                        endCalendar.set(Calendar.SECOND, 0);
                        endCalendar.set(Calendar.MILLISECOND, 0);

                        while (calendar.before(endCalendar)) {
                            String formattedTime = sdf.format(calendar.getTime());
                            hours.add(formattedTime);
                            calendar.add(Calendar.HOUR_OF_DAY, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    AppLogger.logJson("两个日期之间的小时为---> ", hours, false);
                    AppLogger.logJson("训练转换活动---训练跨越的小时为---> ", hours, false);

                    // A training inside one clock hour puts its whole calorie total on the row for
                    // the start time's hour.
                    if (CommonUtil.isEmptyList(hours)) {
                        ActivityExpandInfo expandInfo = new ActivityExpandInfo();
                        expandInfo.calorie = training.calories;
                        insertActivityItem(DateUtils2.toDateTime(training.date), expandInfo, training.d_mac, training.d_name, training.d_type);
                    } else {
                        // The list is the start, each full-hour boundary, then the end. Each
                        // consecutive pair is one segment, stored under the hour of its first
                        // element.
                        LinkedList<String> times = new LinkedList<>();
                        times.add(startDate);
                        times.addAll(hours);
                        times.add(endDate);

                        AppLogger.logJson("训练转换活动---训练跨越的小时累计为---> ", times, false);

                        // Dividing by durations and later multiplying by segment seconds treats
                        // durations as seconds. The zero case is already excluded above.
                        double calorie = CommonUtil.safeDivide(training.calories, training.durations);
                        AppLogger.logInfo("训练转换活动---每一秒的消耗为---> " + calorie, false);

                        int accumulateCalorie = 0;
                        // Each segment's share is its length in seconds times the per-second rate,
                        // rounded half up to a whole number.
                        for (int i = 0; i < times.size() - 1; i++) {
                            String hour = times.get(i);
                            long timeDifSeconds = (StringUtils.parseLong(DateUtils2.toTimestamp(times.get(i + 1))) -
                                    StringUtils.parseLong(DateUtils2.toTimestamp(times.get(i)))) / 1000;

                            double totalCalories = timeDifSeconds * calorie;
                            int hourCalorie = (int) CommonUtil.roundHalfUp(totalCalories, 0);
                            // The last segment takes the remainder so that the rows add up exactly
                            // to training.calories despite rounding. Example: 100 calories over
                            // 3000 s from 09:20 to 10:10 gives 2400 s, so 80 for 09:00 and
                            // 100-80=20 for 10:00.
                            if (i == times.size() - 2) {
                                hourCalorie = training.calories - accumulateCalorie;
                                AppLogger.logInfo("训练转换活动---详细最后一项消耗---> " + hourCalorie, false);
                            } else {
                                accumulateCalorie += hourCalorie;
                            }

                            AppLogger.logInfo("训练转换活动---组装插入的详细小时为---> " + hour + "," + "本小时秒数为---> " + timeDifSeconds + ", 本小时的消耗为---> " + hourCalorie, false);

                            ActivityExpandInfo expandInfo = new ActivityExpandInfo();
                            expandInfo.calorie = hourCalorie;
                            insertActivityItem(hour, expandInfo, training.d_mac, training.d_name, training.d_type);
                        }
                    }
                }
            }

            // Runs whether or not measureEnabled is set, and adds execTime into the same hourly
            // rows that hold the calories.
            if (SportTypeUtils.isSkip(training.type)) {
                String mac = training.d_mac;
                String aliasName = training.d_name;
                String deviceType = training.d_type;

                AppLogger.logJson("训练转换活动---跳绳训练详细转锻炼时长---itemList--->  ", matchedItems, false);

                if (CommonUtil.isNotEmptyList(matchedItems)) {
                    // This grouping ignores the notifyEnabled day cut-off, so every item counts
                    // toward its own hour.
                    LinkedHashMap<String, List<HbHealthTrainingItem>> groupedItems = new LinkedHashMap<>();

                    for (HbHealthTrainingItem item : matchedItems) {
                        String hour = DateUtils2.toHourDateTime(item.date);

                        List<HbHealthTrainingItem> hourGroup = groupedItems.get(hour);
                        if (hourGroup == null) {
                            hourGroup = new LinkedList<>();
                        }
                        hourGroup.add(item);

                        groupedItems.put(hour, hourGroup);
                    }

                    AppLogger.logJson("训练转换活动---跳绳训练详细转锻炼时长---详细按小时分组为---> ", groupedItems, false);

                    for (Map.Entry<String, List<HbHealthTrainingItem>> entry : groupedItems.entrySet()) {
                        String hour = entry.getKey();
                        List<HbHealthTrainingItem> hourItems = entry.getValue();
                        // 计算每个小时的锻炼时长总和
                        int execTime = 0;
                        if (CommonUtil.isNotEmptyList(hourItems)) {
                            for (HbHealthTrainingItem item : hourItems) {
                                int hourExecTime = 0;

                                // Items with zero active_time or step_count add nothing, which
                                // also keeps the division below from dividing by zero. The rate
                                // uses integer division: under 40 per minute adds 0, 40 to 59 adds
                                // active_time, and 60 or more adds twice active_time. Example: 150
                                // jumps in 120 gives 75 per minute, adding 240.
                                if (item != null
                                        && item.active_time > 0
                                        && item.step_count > 0) {

                                    //每分钟跳的个数
                                    int jumpCountPerMinute = item.step_count * 60 / item.active_time;

                                    AppLogger.logInfo("训练转换活动---跳绳训练详细转锻炼时长---平均每分钟跳绳个数---> " + jumpCountPerMinute, false);

                                    if (jumpCountPerMinute >= 40
                                            && jumpCountPerMinute < 60) {
                                        // 中速把当前跳绳小时钟数累加。
                                        hourExecTime = item.active_time;
                                    } else if (jumpCountPerMinute >= 60) {
                                        // 高速跳绳，把当前跳绳小时钟数X2累加。
                                        hourExecTime = item.active_time * 2;
                                    }
                                }

                                // execTime is reset for each hour group and sums only that group's
                                // items.
                                execTime = execTime + hourExecTime;
                            }
                        }

                        AppLogger.logInfo("训练转换活动---计算每个小时的锻炼时长总和---> " + "hourKey : " + hour + " ---execTime : " + execTime, false);

                        ActivityExpandInfo expandInfo = new ActivityExpandInfo();
                        expandInfo.execTime = execTime;
                        insertActivityItem(hour, expandInfo, mac, aliasName, deviceType);
                    }
                }
            }
        }

        // Runs only after every training's hourly rows are written, because each overview is
        // rebuilt from those rows.
        for (HbHealthTraining training : trainingList) {
            // With notifyEnabled only the end day is refreshed. Otherwise every day between start
            // and end from getDaysBetween is refreshed, so a training that crosses midnight
            // updates both days.
            if (configFlags.notifyEnabled) {
                AppLogger.logInfo("训练转换活动---按照结束时间插入概览---", false);

                insertDailyOverview(training.getEndTime() + "", training.d_mac, training.d_name, training.d_type);
            } else {
                AppLogger.logInfo("训练转换活动---按照训练的起始时间插入概览---", false);

                String startDate = DateUtils2.toDateTime(training.date);
                String endDate = DateUtils2.toDateTime(training.getEndTime() + "");
                List<String> days = DateUtils2.getDaysBetween(startDate, endDate);
                for (String day : days) {
                    insertDailyOverview(DateUtils2.dayToTimestamp(day),
                            training.d_mac,
                            training.d_name,
                            training.d_type);
                }
            }
        }
    }

    /**
     * Rebuilds the day's overview from scratch by summing all of that day's detail rows for the
     * mac, rather than adding to the stored totals. Calling it again with unchanged rows gives the
     * same overview.
     */
    public final void insertDailyOverview(String date, String mac, String aliasName, String deviceType) {
        long startTime = DateUtils2.getDayStart(DateUtils2.toDate(date)).getTime();
        // The end bound is derived from the computed day start, so both bounds fall on the same
        // day even if date carries a time of day.
        long finishTime = DateUtils2.getDayEnd(DateUtils2.toDate(startTime + "")).getTime();
        String startTimeStr = String.valueOf(startTime);
        String finishTimeStr = String.valueOf(finishTime);

        AppLogger.logInfo(("训练转换活动---" + "插入活动概览的起始时间---> " + startTimeStr + " --- " + finishTimeStr), false);

        List<HbHealthDailyActivityItem> itemList = getDeviceDb().dailyActivityItemDao().getItemsBetweenDatesForMac(startTimeStr, finishTimeStr, mac);

        ActivityExpandInfo activityExpandInfo = new ActivityExpandInfo();
        if (CommonUtil.isNotEmptyList(itemList)) {
            for (HbHealthDailyActivityItem item : itemList) {
                // A row with null expandInfo parses to null under Gson and is skipped, so it adds
                // nothing to the totals.
                ActivityExpandInfo expandInfo = new Gson().fromJson(item.expandInfo, ActivityExpandInfo.class);

                if (expandInfo != null) {
                    activityExpandInfo.calorie += expandInfo.calorie;
                    activityExpandInfo.execTime += expandInfo.execTime;
                }
            }
            HbHealthDailyActivity activity = getDeviceDb().dailyActivityDao().getByDateAndMac(startTimeStr, mac);

            AppLogger.logJson("训练转换活动---查询到活动概览---> ", activity, false);

            // A new overview gets configType 1 and the device fields. An existing overview keeps
            // all its fields except expandInfo, which is overwritten with the recomputed sums.
            if (activity == null) {

                activity = new HbHealthDailyActivity();
                activity.d_mac = mac;
                activity.d_name = aliasName;
                activity.d_type = deviceType;
                activity.date = startTimeStr;
                activity.configType = 1;
                activity.expandInfo = new Gson().toJson(activityExpandInfo);

                getDeviceDb().dailyActivityDao().insert(activity);


                AppLogger.logJson("训练转换活动---插入活动概览---拓展信息---> ", activity, false);

            } else {
                activity.expandInfo = new Gson().toJson(activityExpandInfo);

                getDeviceDb().dailyActivityDao().update(activity);

                AppLogger.logJson("训练转换活动---更新活动概览---拓展信息---> ", activity, false);
            }

            // The sync marker is keyed by the overview's day-start date. Deleting before inserting
            // leaves one marker per date, set to downloaded and not uploaded. Then the
            // healthy-data flags are refreshed for the cached user.
            String timeStamp = activity.date;
            if (getDeviceDb() != null) {

                ((HealthDownLoadDaoImpl) getDeviceDb().healthDownLoadDao()).deleteByDate(timeStamp);
                //插入上传下载标识
                HbHealthDownLoad hbHealthDownLoad = new HbHealthDownLoad();
                hbHealthDownLoad.date = timeStamp;
                hbHealthDownLoad.isDownLoad = 1;
                hbHealthDownLoad.isUpLoad = 0;
                getDeviceDb().healthDownLoadDao().insert(hbHealthDownLoad);
                DailyActivityManager.getInstance().updateHealthyDataFlags(DeviceCache.getUserId());


                AppLogger.logInfo("训练转换活动-----活动--上传下载表--- 插入成功---", false);
            }

        } else {
            // With no detail rows for the day, the existing overview and sync marker are left as
            // they are.
            AppLogger.logError("训练转换活动---【提示】当前时间段没有活动详细，不用插入活动概览---", true);
        }
    }

    /**
     * The hour string is turned into an hour timestamp, which together with the mac identifies the
     * row. A missing row is created; an existing row has the new values added to it.
     */
    public final void insertActivityItem(String hour, ActivityExpandInfo expandInfo, String mac, String deviceName, String deviceType) {

        String timeLongStr = DateUtils2.toHourTimestamp(hour);

        AppLogger.logJson("训练转换活动---插入活动详细时间戳为---> " + timeLongStr + ", 插入数据---> ", expandInfo, false);

        HbHealthDailyActivityItem item = getDeviceDb().dailyActivityItemDao().getByDateAndMac(timeLongStr, mac);

        AppLogger.logJson("训练转换活动---查询到活动详细---> ", item, false);

        if (item == null) {
            item = new HbHealthDailyActivityItem();
            item.date = timeLongStr;
            item.d_mac = mac;
            item.d_name = deviceName;
            item.d_type = deviceType;
            // A new row is still inserted when expandInfo is empty; its expandInfo field is simply
            // left unset.
            if (!expandInfo.isEmpty()) {
                item.expandInfo = new Gson().toJson(expandInfo);
            }

            getDeviceDb().dailyActivityItemDao().insert(item);

            AppLogger.logJson("训练转换活动---插入活动详细为---> ", item, false);

        } else {
            // Missing or null stored JSON starts from an empty object, so the new calorie and
            // execTime values become the totals.
            ActivityExpandInfo activityExpandInfo = new Gson().fromJson(item.expandInfo, ActivityExpandInfo.class);
            if (activityExpandInfo == null) {
                activityExpandInfo = new ActivityExpandInfo();
            }
            activityExpandInfo.calorie += expandInfo.calorie;
            activityExpandInfo.execTime += expandInfo.execTime;

            // When the summed info is empty, the stored expandInfo text is kept as it was,
            // although the row is still written back.
            if (!activityExpandInfo.isEmpty()) {
                item.expandInfo = new Gson().toJson(activityExpandInfo);
            }

            getDeviceDb().dailyActivityItemDao().update(item);

            AppLogger.logJson("训练转换活动---更新活动详细为---> ", item, false);
        }
    }
}
