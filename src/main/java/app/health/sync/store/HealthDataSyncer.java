/*
 * Turns device beans for daily activity, continuous heart rate and sleep into stored entities
 * tagged with the bound device from DeviceCache, then hands them to inherited save methods. A
 * shared instance comes from getInstance. The activity and heart-rate methods skip any entry whose
 * date fails DateUtils2.dateToMillisString. Each activity day becomes a summary plus hourly items,
 * and the saved dates then feed updatePerfectWeekMedals. Heart-rate samples become five-minute
 * rows before the day's stored minimum and maximum rows are widened. Each sleep session becomes a
 * summary keyed by the wake-up day plus per-stage items, and then feeds accumulateSleepTimes.
 */
package app.health.sync.store;

import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDailyActivityItem;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.zaldevel.ble.bean.ContinuousHeartRateBean;
import com.zaldevel.ble.bean.DailyBean;
import com.zaldevel.ble.bean.SleepBean;

import app.device6.DateUtils2;
import app.device.command.ZhBraceletManager;
import app.log.AppLogger;
import app.common.CommonUtil;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Shares its simple name with the superclass it extends, and relies on that superclass for every
 * save, insert and DAO call below.
 */
public class HealthDataSyncer extends app.health.sync.HealthDataSyncer {
    public static HealthDataSyncer instance;

    /**
     * Synchronized on the class, so two threads making the first call cannot each create an
     * instance.
     */
    public synchronized static HealthDataSyncer getInstance() {
        if (instance == null) {
            instance = new HealthDataSyncer();
        }
        return instance;
    }

    /**
     * Saves one summary per day plus hourly items, then refreshes week medals for the saved dates.
     * A 1970 date or an unparseable date skips only that day; later days are still saved and
     * medals are updated.
     */
    public void saveDailyActivity(ArrayList<DailyBean> activities) {

        // Empty input returns before updatePerfectWeekMedals, so medals are only refreshed when at
        // least one day arrives.
        if (activities == null || activities.size() == 0) {
            return;
        }

        ZhBraceletManager.logObject("【活动详细】构建好的详细12---> ", activities);
        // Collects the millisecond date strings of saved days, in input order, for the single
        // medal update at the end.
        ArrayList<String> activityDates = new ArrayList<>();

        HbHealthDailyActivity summary;
        LinkedList<HbHealthDailyActivityItem> items;

        for (DailyBean act : activities) {
            summary = new HbHealthDailyActivity();
            // Reset on every day, so a day without step data is saved with no items rather than
            // the previous day's items.
            items = null;

            String tmpDate = act.date;
            if (!TextUtils.isEmpty(tmpDate)) {
                // The check is a substring match, so "1970" anywhere in the raw string drops the
                // day; an empty date passes here and is then rejected by the conversion below.
                if (tmpDate.contains("1970")) {// 如果是1970年的数据，就不要了
                    continue;
                }
            }

            // The converted value must be a decimal millisecond string, because it is parsed with
            // Long.parseLong further down.
            tmpDate = DateUtils2.dateToMillisString(tmpDate);
            if (TextUtils.isEmpty(tmpDate)) {
                continue;
            }

            summary.d_name = DeviceCache.getBindName();
            summary.d_type = DeviceCache.getBindDeviceType();
            summary.d_mac = DeviceCache.getBindMac();
            summary.date = tmpDate;
            summary.configType = 1;

            String baseTimeStr = tmpDate;
            long baseTimeLong = Long.parseLong(baseTimeStr);
            HbHealthDailyActivityItem item;
            int totalStepCount = 0;
            int totalDistance = 0;
            int totalCalories = 0;

            List<Integer> calList = act.calorieData;
            List<Integer> distanceList = act.distanceData;
            List<Integer> sportList = act.stepsData;

            // Without step data no items are built, and the summary is still saved with zero
            // totals.
            if (sportList != null && sportList.size() != 0) {
                ZhBraceletManager.logObject("原始卡路里详情数据", act);
                items = new LinkedList<>();
                int i = 0;
                int hour = 0;
                int cSize = calList.size();
                int sSize = act.stepsData.size();
                int dSize = act.distanceData.size();

                // Runs to the longest of the three lists; for example, with 24 step values and 12
                // distances, hours 13 to 24 keep a default distance and the distance total covers
                // only the first 12.
                int loopSize = Math.max(cSize, Math.max(sSize, dSize));

                while (i < loopSize) {
                    item = new HbHealthDailyActivityItem();
                    item.d_name = DeviceCache.getBindName();
                    item.d_type = DeviceCache.getBindDeviceType();
                    item.d_mac = DeviceCache.getBindMac();
                    // Hour slots step by one hour from the converted day time; for example, hour 3
                    // gives base + 10,800,000 ms.
                    long itemTime = baseTimeLong + 60 * 60 * 1000 * hour;
                    // Incremented before the future check, so a dropped slot still uses up its
                    // hour and i and hour stay in step.
                    hour++;
                    item.date = String.valueOf(itemTime);
                    long currTime = System.currentTimeMillis();
                    // For the current day, only hours up to now are kept, so the totals leave out
                    // later slots.
                    if (itemTime > currTime) {// 超过当前时间的数据，就不处理了
                        ZhBraceletManager.logWithModel(new StringBuilder().append("【异常】活动详细的时间错误---> ").append(itemTime).append(" ,当前时间为：").append(currTime).append(",抛弃此数据!").toString());
                        i++;
                        continue;
                    }
                    if (i < cSize) {
                        item.calory = calList.get(i);
                        totalCalories += item.calory;
                    }
                    if (i < dSize) {
                        item.distance = distanceList.get(i);
                        totalDistance += item.distance;
                    }
                    if (i < sSize) {
                        item.step_count = sportList.get(i);
                        totalStepCount += item.step_count;
                    }
                    items.add(item);
                    i++;
                }

                // These totals are sums of the kept hours, not figures reported by the device.
                summary.total_calory = totalCalories;
                summary.total_distance = totalDistance;
                summary.total_step_count = totalStepCount;

                ZhBraceletManager.logObject("活动详情---分组以后的活动数据: ", items);
            }

            ZhBraceletManager.logObject("【活动详细】构建好的详细---> ", items);
            // The summary and its date are recorded even when items is null.
            saveActivitySummary(summary);
            if (items != null) {
                saveActivityItems(items);
            }
            activityDates.add(summary.date);
        }
        updatePerfectWeekMedals(activityDates);
    }


    /**
     * Works in two passes: the first stores the samples and resting rates, and the second widens
     * the stored daily extremes using the bean's own max and min.
     */
    public void saveHeartRate(ArrayList<ContinuousHeartRateBean> heartRates) {
        if (heartRates == null || heartRates.size() == 0) {
            return;
        }

        // One list is shared by all days, so saveBloodOxygen runs once, even when the list is
        // empty.
        ArrayList<HbBloodOxygen> bloodOxygenList = new ArrayList<>();
        String timePre;
        long tmpTimeLong;
        for (ContinuousHeartRateBean heart : heartRates) {
            String date = heart.date;
            date = DateUtils2.dateToMillisString(date);
            if (!TextUtils.isEmpty(date)) {
                if (heart.heartRateData == null) {
                    continue;
                }
                tmpTimeLong = Long.parseLong(date);
                int itemSize = heart.heartRateData.size();
                for (int i = 0; i < itemSize; i++) {
                    // Each element is parsed from its string form; a non-numeric element throws
                    // NumberFormatException and ends the whole method before anything is saved.
                    int tmpV = Integer.parseInt(heart.heartRateData.get(i).toString());
                    // Readings of zero or below are dropped, but i still advances, so later
                    // samples keep their own slot times.
                    if (tmpV > 0) {
                        HbBloodOxygen item = new HbBloodOxygen();
                        item.d_mac = DeviceCache.getBindMac();
                        item.d_name = DeviceCache.getBindName();
                        item.d_type = DeviceCache.getBindDeviceType();
                        // Samples are five minutes apart; for example, i = 12 lands at start +
                        // 3,600,000 ms.
                        item.date = String.valueOf(tmpTimeLong + 5 * 60 * 1000 * i);
                        // Heart samples go into the blood-oxygen table with bloodOxygen and type
                        // set to 0.
                        item.bloodOxygen = 0;
                        item.heartRate = tmpV;
                        item.type = 0;
                        bloodOxygenList.add(item);
                    }
                }
                // The resting rate is stored for every valid day, even when all of its samples
                // were dropped.
                insertSilentHeartRate(true, (tmpTimeLong + ""), heart.restingRate);
            }
        }
        saveBloodOxygen(true, bloodOxygenList);

        // Repeats the first pass's filters, so it visits the same days; it runs after the save, so
        // the queries below include the rows just written.
        for (ContinuousHeartRateBean heart : heartRates) {
            String date = heart.date;
            date = DateUtils2.dateToMillisString(date);
            if (TextUtils.isEmpty(date)) {
                continue;
            }
            if (heart.heartRateData == null) {
                continue;
            }
            timePre = date;
            tmpTimeLong = Long.parseLong(timePre);
            // The query window covers the whole calendar day that contains the converted start
            // time.
            Date tmpDate = DateUtils2.getDayStart(new Date(tmpTimeLong));
            Date endDate = DateUtils2.getDayEnd(new Date(tmpTimeLong));

            long dateLongFrom = tmpDate.getTime();
            long datelongEnd = endDate.getTime();

            String type = DeviceCache.getBindDeviceType();
            String mac = DeviceCache.getBindMac();
            int maxHeart = heart.max;
            int minHeart = heart.min;

            // Fetches the bound device's stored rows with the lowest and highest heart rate in
            // that window.
            HbBloodOxygen minBeanDB = getDeviceDb().bloodOxygenDao().getMinHeart(type, mac, ("" + dateLongFrom), ("" + datelongEnd));
            HbBloodOxygen maxBeanDB = getDeviceDb().bloodOxygenDao().getMaxHeart(type, mac, ("" + dateLongFrom), ("" + datelongEnd));

            AppLogger.logInfo("更新最大最小心率：dateFrom："+dateLongFrom+",dateEnd:"+datelongEnd+",maxHeart:"+maxHeart+",minHeart:"+minHeart, false);
            if (minBeanDB != null) {
                // Only lowers a positive stored minimum; for example, a stored 58 and a bean min
                // of 52 rewrite that row to 52 and keep its timestamp.
                if (minBeanDB.heartRate > 0 && minHeart < minBeanDB.heartRate) {
                    AppLogger.logInfo(new StringBuilder("需要更新最大最小心率：原来最小心率：").append(minBeanDB.heartRate).append(",最新的最小心率:").append(minHeart).toString(), false);
                    minBeanDB.heartRate = minHeart;
                    getDeviceDb().bloodOxygenDao().update(minBeanDB);
                }
            }
            if (maxBeanDB != null) {
                // Mirrors the minimum rule: a stored 140 and a bean max of 152 rewrite that row to
                // 152.
                if (maxBeanDB.heartRate > 0 && maxHeart > maxBeanDB.heartRate) {
                    AppLogger.logInfo(new StringBuilder("需要更新最大最小心率：原来最大心率：").append(maxBeanDB.heartRate).append(",最新的最大心率:").append(maxHeart).toString(), false);
                    maxBeanDB.heartRate = maxHeart;
                    getDeviceDb().bloodOxygenDao().update(maxBeanDB);
                }
            }
        }

    }


    /**
     * 睡眠数据
     *
     * @param noBreak false:拆表的睡眠数据
     *                true:不拆表的睡眠数据
     * @param sleeps  睡眠数据
     */
    public void saveSleep(boolean noBreak, ArrayList<SleepBean> sleeps) {
        if (sleeps == null || sleeps.size() == 0) {
            return;
        }
        for (SleepBean sleep : sleeps) {
            // A fresh map for each session, so each accumulateSleepTimes call starts from zero for
            // all three keys.
            HashMap<Integer, Integer> sleepMapTimes = new HashMap<>();
            sleepMapTimes.put(1, 0);//浅睡总时长
            sleepMapTimes.put(3, 0);//眼动睡眠总时长
            sleepMapTimes.put(2, 0);//深睡总时长

            // The date string is only a presence check; all times below come from the second-based
            // timestamps.
            if (sleep == null || TextUtils.isEmpty(sleep.date)) {
                ZhBraceletManager.logWithModel("原始【睡眠数据】为空哦，无须插入！！！");
                continue;
            }

            if (CommonUtil.isEmptyList(sleep.list)) {
                ZhBraceletManager.logWithModel("【警告】睡眠数据异常了，请查看原始数据，直接抛弃!");
                continue;
            }

            SleepBean.SleepDistributionData tmpItem = sleep.list.get(0);
            // Device timestamps are in seconds; multiplying by 1000L keeps the arithmetic in long,
            // so 3,600 s becomes 3,600,000 ms.
            DateTime sleepStartTime = new DateTime(sleep.startSleepTimestamp * 1000L);
            DateTime sleepEndTime = new DateTime(sleep.endSleepTimestamp * 1000L);
            boolean isOverDay = false;
            // isOverDay is only logged; the summary date below does not depend on it.
            if (!DateUtils2.isSameDay(sleepStartTime.getMillis(), sleepEndTime.getMillis())) {//是否跨天
                isOverDay = true;
            }

            ZhBraceletManager.logInfo(new StringBuilder("睡眠开始时间：").append(sleepStartTime.getMillis()).append(",睡眠结束时间：").append(sleepEndTime.getMillis()).append(",是否跨天：").append(isOverDay).toString());


            int itemsSize = sleep.list.size();
            ArrayList<HbHealthSleepItem> sleepItems = new ArrayList<>();

            HbBleDevice bDevice = DeviceCache.getBindDevice();

            int awake_count = 0;
            int deep_sleep_count = 0;
            int eyeSleepCount = 0;
            int lightSleepCount = 0;

            for (int i = 0; i < itemsSize; i++) {
                SleepBean.SleepDistributionData sleepDetail = sleep.list.get(i);
                HbHealthSleepItem item = new HbHealthSleepItem();
                DateTime dValue = new DateTime(sleepDetail.startTimestamp * 1000L);
                item.date = dValue.toDate().getTime() + "";//开始的精确时间

                // 记录上一个跟当前的时间差（分钟）
                if (sleepItems.size() > 0) {
                    // Sets the previous kept item's gap to this stage's start, so 1,000,000,000
                    // and 1,000,900,000 give 15. This runs before the zero-duration check, so when
                    // the last stage is skipped, the previous item keeps its gap to the skipped
                    // start.
                    HbHealthSleepItem preItem = sleepItems.get(sleepItems.size() - 1);
                    if (!TextUtils.isEmpty(preItem.date)) {

                        Date preDate = new Date(Long.parseLong(preItem.date));
                        preItem.offsetMinute = (int) ((dValue.toDate().getTime() - preDate.getTime()) / 60000);
                    }
                }

                // Device stage types 1, 2, 3 and 0 map to stored statuses 2, 3, 4 and 1. Any other
                // type is stored with a default status and counts toward no stage.
                if (sleepDetail.sleepDistributionType == 1) {//浅睡
                    lightSleepCount++;
                    item.sleep_status = 2;
                } else if (sleepDetail.sleepDistributionType == 2) {//深睡
                    deep_sleep_count++;
                    item.sleep_status = 3;
                } else if (sleepDetail.sleepDistributionType == 3) {//眼动
                    eyeSleepCount++;
                    item.sleep_status = 4;

                } else if (sleepDetail.sleepDistributionType == 0) {
                    // Only awake stages are dropped for zero duration; zero-length light, deep or
                    // eye-movement stages are kept.
                    if (sleepDetail.sleepDuration == 0) {//睡眠阶段的时间为0的，不需要这条数据,忽略
                        continue;
                    }
                    awake_count++;
                    item.sleep_status = 1;
                }


                item.d_mac = bDevice.deviceAddress;
                item.d_type = bDevice.deviceType;
                item.d_name = bDevice.deviceName;
                sleepItems.add(item);
            }

            HbHealthSleep sleepSummary = new HbHealthSleep();
            sleepSummary.d_mac = bDevice.deviceAddress;
            sleepSummary.d_type = bDevice.deviceType;
            sleepSummary.d_name = bDevice.deviceName;
            // Keyed to midnight of the end day, so a session from 23:00 to 07:00 belongs to the
            // wake-up day.
            sleepSummary.date = DateUtils2.getDayStart(sleepEndTime.toDate()).getTime() + "";// 取天数，在0点的时间值

            // Stage minutes come straight from the bean, while the stage counts come from the loop
            // above.
            sleepSummary.awake_sleep_minutes = sleep.awakeTime;
            sleepSummary.deep_sleep_minutes = sleep.deepSleepTime;
            sleepSummary.light_sleep_minutes = sleep.lightSleepTime;
            sleepSummary.eys_sleep_minutes = sleep.rapidEyeMovementTime;
            sleepSummary.deep_sleep_count = deep_sleep_count;// 深度睡眠段数
            sleepSummary.eys_sleep_count = eyeSleepCount;// 眼动睡眠段数
            sleepSummary.awake_count = awake_count;
            sleepSummary.light_sleep_count = lightSleepCount;

            int totalSleep = sleep.sleepDuration;
            if (!noBreak) {//拆表，才加上醒来的时间。也是占用了睡眠时间的
                // For example, sleepDuration 420 and awakeTime 30 give 450 when noBreak is false
                // and 420 when it is true.
                totalSleep += sleep.awakeTime;
            }
            sleepSummary.total_sleep_minutes = totalSleep;
            sleepSummary.sleep_start_time = sleepStartTime.toDate().getTime() + "";
            sleepSummary.sleep_ended_time = sleepEndTime.toDate().getTime() + "";

            // The summary is inserted first, then its items are saved against it, and then the
            // stage times are accumulated.
            insertSleepSummary(sleepSummary);
            saveSleepItems(sleepSummary, sleepItems);
            accumulateSleepTimes(sleepMapTimes, sleepSummary, sleepItems);
        }

    }

}
