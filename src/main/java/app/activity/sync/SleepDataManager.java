/*
 * Builds sleep summaries for display from the device database, on an async flow from CommonUtil,
 * and hands each result to a ResultCallback through a MainThreadCallback. queryDaySleepOverview
 * loads the sleep overviews for one day and builds one SleepInfoDayBean per overview from its
 * detail items. querySleepInfoDays groups overviews per day over a date range with
 * fillSleepInfoDays, then lets DailyActivityRepository fill missing data and, when it reports
 * true, runs the same fill again through SleepQueryRunner, so its callback can receive two
 * results. buildSleepInfoDay turns one overview, its detail items and blood oxygen readings into
 * stage minutes, a time-to-status map and stage percentages.
 */
package app.activity.sync;

import android.text.TextUtils;

import com.hb.devices.bo.BloodOxygenBean;
import com.hb.devices.bo.HeartOxygenBean;
import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.bo.SleepInfoDaysBean;
import com.hb.devices.bo.SleepTimeBean;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbBloodOxygen;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.brirenia.common.bean.SelroVikType;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.db.dao.BloodOxygenDaoImpl;
import app.db.dao.SleepDaoImpl;
import app.db.dao.SleepItemDaoImpl;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;

public class SleepDataManager extends MedalBase {
    /**
     * Lazily created shared instance; getInstance is synchronized so concurrent first calls create
     * only one.
     */
    public static SleepDataManager instance;

    public static synchronized SleepDataManager getInstance() {
        if (instance == null) {
            instance = new SleepDataManager();
        }
        return instance;
    }

    /**
     * Runs on an async flow keyed by this class; the callback receives a list with one bean per
     * overview, empty when the day has none.
     */
    public void queryDaySleepOverview(String deviceId, String dateId, final ResultCallback<List<SleepInfoDayBean>> queryCallback) {
        AppLogger.logInfo("查询一天的睡眠总览---时间---> " + dateId, false);
        CommonUtil.runAsyncFlow(SleepDataManager.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                // When no database is found for deviceId, the callback is never invoked.
                if (getDeviceDbForUser(deviceId) != null) {
                    String realDateTime = DateUtils2.normalizeDate(dateId);
                    String startDfTime = String.valueOf(DateUtils2.startOfDay(new Date(StringUtils.toMillis(realDateTime))).getTime());
                    String endDfTime = String.valueOf(DateUtils2.endOfDay(new Date(StringUtils.toMillis(realDateTime))).getTime());
                    // The day bounds are passed as millisecond strings; for example a dateId
                    // normalized to one date gives that day's start and end instants.
                    List<HbHealthSleep> sleepList = ((SleepDaoImpl) getDeviceDbForUser(deviceId).sleepDao()).getByDateRange(startDfTime, endDfTime);
                    final List<SleepInfoDayBean> resultList = new ArrayList<>();
                    if (CommonUtil.isNotEmptyList(sleepList)) {
                        for (HbHealthSleep itemSleep : sleepList) {
                            // Detail items are taken from the overview's own start to end time and
                            // limited to the overview's device mac, so overviews from different
                            // devices stay apart.
                            List<HbHealthSleepItem> sleepItemList = ((SleepItemDaoImpl) getDeviceDbForUser(deviceId).sleepItemDao()).getByDateRangeAndMac(itemSleep.sleep_start_time, itemSleep.sleep_ended_time, itemSleep.d_mac);
                            // true selects the day-query path in buildSleepInfoDay, which builds
                            // the adjusted timeline and may shorten totalTime.
                            SleepInfoDayBean infoDayBean = buildSleepInfoDay(getDeviceDbForUser(deviceId), itemSleep, sleepItemList, true);
                            resultList.add(infoDayBean);
                        }
                    }
                    DeviceHelper.logObject("查询一天的睡眠总览---返回", resultList, false);
                    // The result is handed over only after every overview is built, so the
                    // callback runs once per call.
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (queryCallback != null) {
                                queryCallback.onResult(resultList);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询多天的睡眠数据
     */
    public void querySleepInfoDays(final String startDateId, final String endDateId, final ResultCallback<SleepInfoDaysBean> queryCallback) {
        // Either id empty ends the call with only a log line; the callback is not invoked.
        if (StringUtils.isEmptyString(startDateId) || StringUtils.isEmptyString(endDateId)) {
            AppLogger.logInfo("起始时间不能为空", false);
            return;
        }
        // The end id passes through toEndOfDay here; fillSleepInfoDays later appends " 23:59:59"
        // only if it still has no space.
        final String finalEndDateId = DateUtils2.toEndOfDay(endDateId);
        CommonUtil.runAsyncFlow(HbHealthDailyActivity.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                // The first result is delivered from the data already stored.
                fillSleepInfoDays(SleepDataManager.this, startDateId, finalEndDateId, source, queryCallback);

                // fillMissingData reports through its callback whether a second pass is needed.
                DailyActivityRepository.fillMissingData(getDeviceDb(), startDateId, finalEndDateId, new ResultCallback() {
                    @Override
                    public void onResult(Object o) {
                        // The result is cast straight to boolean, so the callback must receive a
                        // Boolean.
                        boolean isNeed = (boolean) o;
                        if (isNeed) {
                            CommonUtil.runAsync(new SleepQueryRunner(SleepDataManager.this, startDateId, finalEndDateId, queryCallback));
                        }
                    }
                });
            }
        });
    }

    /**
     * Public and static so SleepQueryRunner can repeat the same query. It returns without calling
     * back when the manager has no device database.
     */
    public static void fillSleepInfoDays(SleepDataManager sender, String startDateId, String endDateId, ActionSource source, ResultCallback queryCallback) {
        if (sender.getDeviceDb() == null) {
            return;
        }
        // The start id must be a bare date, since " 00:00:00" is always appended; for example
        // "2020-01-05" becomes "2020-01-05 00:00:00".
        final String finalStartDateId = (startDateId + " 00:00:00");
        final String finalEndDateId = endDateId.contains(" ") ? endDateId : (endDateId + " 23:59:59");
        AppLogger.logInfo("查询多天的睡眠详情 最终起始时间---> " + finalStartDateId + " ： " + finalEndDateId, false);
        List<HbHealthSleep> sleepList = ((SleepDaoImpl) sender.getDeviceDb().sleepDao()).getByDateRangeSorted(DateUtils2.toDbTimeString(finalStartDateId), DateUtils2.toDbTimeString(finalEndDateId));
        // Each listed date becomes a key of infoMap in list order, so days without sleep still
        // appear with an empty list.
        final List<String> timeLine = DateUtils2.listDatesBetween(finalStartDateId, finalEndDateId);
        DeviceHelper.logObject("两个日期之间的天数---", timeLine, false);
        final SleepInfoDaysBean sleepInfoDaysBean;
        // An empty query or timeline yields a bean with no map and no total.
        if (CommonUtil.isEmptyList(sleepList) || CommonUtil.isEmptyList(timeLine)) {
            sleepInfoDaysBean = new SleepInfoDaysBean();
        } else {
            sleepInfoDaysBean = new SleepInfoDaysBean();
            // LinkedHashMap keeps the days in timeline order for the chart.
            Map<String, List<SleepTimeBean>> infoMap = new LinkedHashMap<>();
            for (String itemDate : timeLine) {
                infoMap.put(itemDate, new ArrayList<SleepTimeBean>());
            }
            sleepInfoDaysBean.infoMap = infoMap;

            int totalValue = 0;
            // Overviews longer than 1080 minutes (18 hours) are skipped entirely and add nothing
            // to the total.
            for (HbHealthSleep itemSleep : sleepList) {
                // 筛选无效数据
                if (itemSleep.total_sleep_minutes > 1080) {
                    continue;
                }
                // The total is added before the day key is checked, so an overview whose day is
                // not in infoMap still counts toward totalValue.
                totalValue = totalValue + itemSleep.total_sleep_minutes;
                String itemDate = DateUtils2.formatDayKey(itemSleep.date);
                // The day key comes from the overview's date field, not from its start time.
                if (sleepInfoDaysBean.infoMap.containsKey(itemDate)) {
                    List<SleepTimeBean> itemList = sleepInfoDaysBean.infoMap.get(itemDate);
                    if (CommonUtil.isEmptyList(itemList)) {
                        itemList = new ArrayList<>();
                    }
                    // Each kept overview becomes one SleepTimeBean with clock-only start and end
                    // times, so a day can list several sleeps.
                    SleepTimeBean itemBean = new SleepTimeBean();

                    if(StringUtils.isEmptyString(itemSleep.sleep_start_time) && !StringUtils.isEmptyString(itemSleep.sleep_ended_time)){
                        //极端异常
                        AppLogger.logError("【注意】睡眠概览的开始时间为空，但结束时间不为空，再次计算下开始时间！",true);
                        // Example: end 07:00 and 420 total minutes give a start of 00:00. The
                        // rebuilt start is written into the entity object itself.
                        long endTimeMillis = StringUtils.toMillis(itemSleep.sleep_ended_time);
                        long startTimeMillis = endTimeMillis - itemSleep.total_sleep_minutes*60*1000;
                        itemSleep.sleep_start_time = String.valueOf(startTimeMillis);
                    }

                    itemBean.startTime = DateUtils2.formatDate(itemSleep.sleep_start_time, "HH:mm:ss");
                    itemBean.endTime = DateUtils2.formatDate(itemSleep.sleep_ended_time, "HH:mm:ss");
                    itemBean.total_sleep_minutes = itemSleep.total_sleep_minutes;
                    itemBean.awake_count = itemSleep.awake_count;
                    itemBean.awake_sleep_minutes = itemSleep.awake_sleep_minutes;
                    itemList.add(itemBean);
                    sleepInfoDaysBean.infoMap.put(itemDate, itemList);
                }
            }
            sleepInfoDaysBean.totalValue = totalValue;
        }
        DeviceHelper.logObject("查询多天的睡眠详情---返回---> ", sleepInfoDaysBean, false);

        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (queryCallback != null) {
                    queryCallback.onResult(sleepInfoDaysBean);
                }
            }
        });
    }

    /**
     * 组装睡眠实体的数据
     */
    public static SleepInfoDayBean buildSleepInfoDay(DeviceDbHelp deviceDb, HbHealthSleep item, List<HbHealthSleepItem> sleepItemList, boolean isDayQuery) {
        // An empty bean comes back for a missing overview, a missing end time or a total of zero
        // or less.
        SleepInfoDayBean infoDayBean = new SleepInfoDayBean();
        if (item == null || StringUtils.isEmptyString(item.sleep_ended_time) || item.total_sleep_minutes <= 0) {
            AppLogger.logError("【注意】睡眠概览数据异常！", true);
            return infoDayBean;
        }

        // Same start-time rebuild as in fillSleepInfoDays: start = end minus total minutes.
        if(StringUtils.isEmptyString(item.sleep_start_time) && !StringUtils.isEmptyString(item.sleep_ended_time)){
            //极端异常
            AppLogger.logError("【注意】睡眠概览的开始时间为空，但结束时间不为空，再次计算下开始时间！",true);
            long endTimeMillis = StringUtils.toMillis(item.sleep_ended_time);
            long startTimeMillis = endTimeMillis - item.total_sleep_minutes*60*1000;
            item.sleep_start_time = String.valueOf(startTimeMillis);
        }

        // With a non-null detail list the stage minutes come from the items; an empty list leaves
        // all four stages at zero.
        if (sleepItemList != null) {
            for (int i = 0; i < sleepItemList.size(); i++) {
                HbHealthSleepItem sleepItem = sleepItemList.get(i);
                int offsetMinute = sleepItem.offsetMinute;
                //异常，结束时间小于最后一个明细的开始时间
                if (i == sleepItemList.size() - 1) {
                    // The last item is clipped to the overview end. Example: last item at 06:50
                    // with offset 20 and an end of 07:00 gives min(10, 20) = 10 minutes.
                    long endTimeMillis = StringUtils.toMillis(item.sleep_ended_time);
                    //特殊处理
                    long tempTimeMillis = StringUtils.toMillis(sleepItem.date);
                    // The millisecond difference is cast to int before the division by 60000.
                    offsetMinute = (int) (endTimeMillis - tempTimeMillis) / (60 * 1000);
                    offsetMinute = Math.min(offsetMinute, sleepItem.offsetMinute);
                }
                // Status 1 adds to awake, 2 to light, 3 to deep and 4 to eyes; any other status is
                // not counted.
                if (sleepItem.sleep_status == 1) {
                    infoDayBean.aWakeTime += offsetMinute;
                } else if (sleepItem.sleep_status == 2) {
                    infoDayBean.lightTime += offsetMinute;
                } else if (sleepItem.sleep_status == 3) {
                    infoDayBean.deepTime += offsetMinute;
                } else if (sleepItem.sleep_status == 4) {
                    infoDayBean.eyesTime += offsetMinute;
                }
            }
        } else {
            // Without detail items the stage minutes are copied from the overview's own totals.
            infoDayBean.aWakeTime = item.awake_sleep_minutes;
            infoDayBean.lightTime = item.light_sleep_minutes;
            infoDayBean.deepTime = item.deep_sleep_minutes;
            infoDayBean.eyesTime = item.eys_sleep_minutes;
        }
        // totalTime starts as the stored total; the day-query path may shorten it below.
        infoDayBean.totalTime = item.total_sleep_minutes;
        infoDayBean.startTime = DateUtils2.formatDateTime(item.sleep_start_time);
        infoDayBean.endTime = DateUtils2.formatDateTime(item.sleep_ended_time);
        infoDayBean.deviceType = item.d_type;

        // Blood oxygen readings are taken between the overview's start and end for the same device
        // mac.
        List<HbBloodOxygen> bloodOxygenList = ((BloodOxygenDaoImpl) deviceDb.bloodOxygenDao()).getByDateAndMac(item.sleep_start_time, item.sleep_ended_time, item.d_mac);
        if (CommonUtil.isNotEmptyList(bloodOxygenList)) {
            List<BloodOxygenBean> realPresentBloodOxygenBeanList = new LinkedList<>();
            List<HeartOxygenBean> heartOxygenBeanList = new LinkedList<>();
            // lastDateMillis stays 0 until the first reading is kept, so the first reading is
            // never skipped by the check below.
            long lastDateMillis = 0;
            for (HbBloodOxygen hbBloodOxygen : bloodOxygenList) {
                // After the first kept reading, a reading with an empty date or one within 1500 ms
                // (90000 / 60) of the last kept reading is dropped.
                if (lastDateMillis != 0 && (TextUtils.isEmpty(hbBloodOxygen.date) || Math.abs(Long.parseLong(hbBloodOxygen.date) - lastDateMillis) <= 90000 / 60)) {
                    continue;
                }
                BloodOxygenBean bloodOxygenBean = new BloodOxygenBean();
                bloodOxygenBean.bloodOxygen = hbBloodOxygen.bloodOxygen;
                bloodOxygenBean.dateTime = DateUtils2.formatDateTime(hbBloodOxygen.date);
                realPresentBloodOxygenBeanList.add(bloodOxygenBean);

                HeartOxygenBean heartOxygenBean = new HeartOxygenBean();
                heartOxygenBean.heartOxygen = hbBloodOxygen.heartRate;
                heartOxygenBean.dateTime = DateUtils2.formatDateTime(hbBloodOxygen.date);
                heartOxygenBeanList.add(heartOxygenBean);

                // Only kept readings move the reference time, so each kept reading is compared
                // with the previous kept one.
                lastDateMillis = Long.parseLong(hbBloodOxygen.date);
            }

            int totalValue = 0;
            int totalCount = 0;
            if (CommonUtil.isNotEmptyList(realPresentBloodOxygenBeanList)) {
                for (BloodOxygenBean itemBean : realPresentBloodOxygenBeanList) {
                    int itemValue = itemBean.bloodOxygen;
                    // Readings from 80 to 89 are raised toward 90 by two thirds of the gap.
                    // Example: 84 + (90 - 84) * 2 / 3 = 88. The raised value is also stored in the
                    // bean.
                    if (itemValue < 90 && itemValue >= 80) {
                        itemValue = itemValue + (90 - itemValue) * 2 / 3;
                        itemBean.bloodOxygen = itemValue;
                    }
                    // Values outside 80 to 100 stay in the list but are left out of the average.
                    if (itemValue >= 80 && itemValue <= 100) {
                        totalCount = totalCount + 1;
                        totalValue = totalValue + itemValue;
                    }
                }
            }
            int averageValue = 0;
            if (totalCount > 0) {
                // Integer division, so the average is truncated; it stays 0 when no value is in
                // range.
                averageValue = (totalValue / totalCount);
            }
            infoDayBean.bloodOxygenList = realPresentBloodOxygenBeanList;
            infoDayBean.avgOxygen = averageValue;
            infoDayBean.heartOxygenList = heartOxygenBeanList;
        }

        // 特殊处理，因为睡眠 各个阶段的之和，是根据明细算出来的，可能与 睡眠总时长 有误差

        long startDateTime = CommonUtil.parseLongSafe(item.sleep_start_time);
        // Missing or unparsable times are read through parseLongSafe instead of Long.parseLong.
        long endDateTime = CommonUtil.parseLongSafe(item.sleep_ended_time);
        boolean isIDooDataReset = false;

        // The day query builds a time-to-status map with gap markers; other queries map the items'
        // times and statuses as they are.
        if (isDayQuery) {
            if (!CommonUtil.isEmptyList(sleepItemList)) {
                HbHealthSleepItem firstItem = sleepItemList.get(0);
                long firstDateTime = CommonUtil.parseLongSafe(firstItem.date);
                String lastDateTime = sleepItemList.get(sleepItemList.size() - 1).date;

                // The item just before the first one for the same mac decides how a leading gap is
                // filled.
                HbHealthSleepItem beforeItem = ((SleepItemDaoImpl) deviceDb.sleepItemDao()).getLatestBefore(firstItem.date, firstItem.d_mac);
                Map<String, Integer> timeStatusMap = new LinkedHashMap<>();
                // The end of the last item is worked out here, from its date before any re-dating
                // below.
                long lastDateTimeMillis = CommonUtil.parseLongSafe(lastDateTime) + sleepItemList.get(sleepItemList.size() - 1).offsetMinute * 60 * 1000;
                // The overview starts before the first detail item, so the minutes in between have
                // no detail.
                if (startDateTime < firstDateTime) {
                    //说明有断层
                    if (beforeItem != null && (CommonUtil.parseLongSafe(beforeItem.date) + beforeItem.offsetMinute * 60 * 1000 == firstDateTime)) {
                        // The previous item ends exactly where the first one begins, so the gap
                        // takes its status.
                        timeStatusMap.put(infoDayBean.startTime, beforeItem.sleep_status);
                        //存在部分 没有明细的 -----> 例如：开始 0:20 ，但是明细的 开始第一条时间 是0:30
                        int totalDurationMinute = (int) ((firstDateTime - CommonUtil.parseLongSafe(item.sleep_start_time)) / (60 * 1000));
                        if (totalDurationMinute > 0) {
                            if (beforeItem.sleep_status == 1) {
                                infoDayBean.aWakeTime = infoDayBean.aWakeTime + totalDurationMinute;
                            } else if (beforeItem.sleep_status == 2) {
                                infoDayBean.lightTime = infoDayBean.lightTime + totalDurationMinute;
                            } else if (beforeItem.sleep_status == 3) {
                                infoDayBean.deepTime = infoDayBean.deepTime + totalDurationMinute;
                            } else if (beforeItem.sleep_status == 4) {
                                infoDayBean.eyesTime = infoDayBean.eyesTime + totalDurationMinute;
                            }
                        }
                    } else {
                        // For these device types, a first item dated exactly its own length after
                        // the overview start means the items are shifted, and they are re-dated
                        // below.
                        if ((SelroVikType.isIDooDevice(item.d_type) || SelroVikType.isEW1Device(item.d_type)
                                || SelroVikType.isEW4Device(item.d_type))
                                && firstItem.offsetMinute * 60 * 1000 + startDateTime == firstDateTime) {
                            isIDooDataReset = true;
                        } else {
                            // -1 marks a span with no known status at the overview start.
                            timeStatusMap.put(infoDayBean.startTime, -1);
                        }
                    }
                }
                int totalDuration = 0;
                // Items go into the map in order, keyed by formatted time; equal times overwrite
                // each other.
                for (HbHealthSleepItem sleepItem : sleepItemList) {
                    if (isIDooDataReset) {
                        // Re-dated items run back to back from the overview start. Example:
                        // offsets 30 and 45 give start and start + 30 minutes. The entity dates
                        // are changed too.
                        String resetDateTime = (startDateTime + totalDuration * 60 * 1000) + "";
                        totalDuration = totalDuration + sleepItem.offsetMinute;
                        sleepItem.date = resetDateTime;
                    }
                    timeStatusMap.put(DateUtils2.formatDateTime(sleepItem.date), sleepItem.sleep_status);
                    // A non-awake item longer than 180 minutes cuts the sleep at its start plus 3
                    // hours, resets endTime and totalTime, and stops the loop, so later items stay
                    // out of the map.
                    if (sleepItem.sleep_status != 1 && sleepItem.offsetMinute > 3 * 60) {
                        endDateTime = CommonUtil.parseLongSafe(sleepItem.date) + 3 * 60 * 60 * 1000;
                        infoDayBean.endTime = DateUtils2.formatDateTime(endDateTime + "");
                        infoDayBean.totalTime = (int) ((endDateTime - startDateTime) / (60 * 1000));
                        break;
                    }
                }
                // A -1 marker at the last item's end shows that the overview lasts longer than its
                // details.
                if (endDateTime > lastDateTimeMillis) {
                    timeStatusMap.put(DateUtils2.formatDateTime(lastDateTimeMillis + ""), -1);
                }
                infoDayBean.infoMap = timeStatusMap;
            } else {
                // Without detail items, only a positive total with no device type gets a single -1
                // entry at the start.
                if (infoDayBean.totalTime > 0) {
                    if (TextUtils.isEmpty(infoDayBean.deviceType)) {
                        Map<String, Integer> timeStatusMap = new LinkedHashMap<>();
                        timeStatusMap.put(infoDayBean.startTime, -1);
                        infoDayBean.infoMap = timeStatusMap;
                    }
                }
            }
        } else {
            if (!CommonUtil.isEmptyList(sleepItemList)) {
                Map<String, Integer> timeStatusMap = new LinkedHashMap<>();
                for (HbHealthSleepItem sleepItem : sleepItemList) {
                    timeStatusMap.put(DateUtils2.formatDateTime(sleepItem.date), sleepItem.sleep_status);
                }
                infoDayBean.infoMap = timeStatusMap;
            }
        }

        if (item.total_sleep_minutes != 0) {
            // For these types the total is replaced by deep plus REM plus light when that sum is
            // positive, and the entity is changed too. Percentages below then sum without awake.
            if (SelroVikType.isE22Device(infoDayBean.deviceType) || SelroVikType.isIW1LitePDevice(infoDayBean.deviceType)) {
                //睡眠值 = 浅睡+深睡+眼动
                int realTotalTime = infoDayBean.deepTime + infoDayBean.eyesTime + infoDayBean.lightTime;
                if (realTotalTime > 0) {
                    item.total_sleep_minutes = realTotalTime;
                    infoDayBean.totalTime = realTotalTime;
                }
            }
            // Each share is stage minutes * 100 / total, rounded half up to one decimal. Example:
            // 84 of 420 minutes gives 20.0.
            double deepPercentDouble = CommonUtil.roundHalfUp(infoDayBean.deepTime * 100.0F / item.total_sleep_minutes, 1);
            double eyesPercentDouble = CommonUtil.roundHalfUp(infoDayBean.eyesTime * 100.0F / item.total_sleep_minutes, 1);
            double lightPercentDouble = CommonUtil.roundHalfUp(infoDayBean.lightTime * 100.0F / item.total_sleep_minutes, 1);
            double aWakePercentDouble = CommonUtil.roundHalfUp(infoDayBean.aWakeTime * 100.0F / item.total_sleep_minutes, 1);

            //某些情况下，需要屏蔽醒来阶段
            if (SelroVikType.isIW1LiteDevice(item.d_type) || SelroVikType.isE22Device(item.d_type)) {
                // Awake is zeroed for these types, which sends them to the rounding branches
                // below.
                aWakePercentDouble = 0;
            }

            // A zero share is written as "0" rather than "0.0".
            if (deepPercentDouble == 0) {
                infoDayBean.deepPercent = "0";
            } else {
                infoDayBean.deepPercent = deepPercentDouble + "";
            }
            if (eyesPercentDouble == 0) {
                infoDayBean.eyesPercent = "0";
            } else {
                infoDayBean.eyesPercent = eyesPercentDouble + "";
            }
            infoDayBean.lightPercent = lightPercentDouble + "";

            // Without awake and eyes shares, deep is set so that the rounded deep and light add to
            // 100. Example: light 63.4 and deep 36.2 round to 63 + 36 = 99, so deep becomes "37".
            if (aWakePercentDouble == 0 && eyesPercentDouble == 0) {
                //四舍五入会有误差的，所以处理一下
                int deepValue = (int) CommonUtil.roundHalfUp(Double.parseDouble(infoDayBean.deepPercent), 0);
                int lightValue = (int) CommonUtil.roundHalfUp(Double.parseDouble(infoDayBean.lightPercent), 0);
                if (deepValue + lightValue != 100) {
                    deepValue = 100 - lightValue;
                    infoDayBean.deepPercent = deepValue + "";
                }
            } else if (aWakePercentDouble == 0) {
                // Same balancing with eyes included: deep becomes 100 minus the rounded light and
                // eyes.
                int deepValue = (int) CommonUtil.roundHalfUp(Double.parseDouble(infoDayBean.deepPercent), 0);
                int lightValue = (int) CommonUtil.roundHalfUp(Double.parseDouble(infoDayBean.lightPercent), 0);
                int eyesValue = (int) CommonUtil.roundHalfUp(Double.parseDouble(infoDayBean.eyesPercent), 0);
                if (deepValue + lightValue + eyesValue != 100) {
                    deepValue = 100 - lightValue - eyesValue;
                    infoDayBean.deepPercent = deepValue + "";
                }
            }
            // 预防 睡眠各阶段 相加值超过100
            if (!SelroVikType.isIW1LiteDevice(item.d_type) && aWakePercentDouble > 0) {
                // When the four shares are within 1 of 100, awake takes up the gap. Example: 20.1
                // + 15.1 + 50.2 + 15.1 = 100.5 makes awake 14.6.
                if (Math.abs(deepPercentDouble + eyesPercentDouble + lightPercentDouble + aWakePercentDouble - 100) <= 1) {
                    aWakePercentDouble = aWakePercentDouble - (deepPercentDouble + eyesPercentDouble + lightPercentDouble + aWakePercentDouble - 100);
                }
                // The awake share is formatted to one decimal.
                infoDayBean.aWakePercent = AppUtils.appendFormattedDouble(aWakePercentDouble, 1, new StringBuilder(), "");

                // The shares are then rounded to whole numbers; both branches move light by the
                // amount this sum differs from 100. Example: a sum of 101 lowers light by 1.
                int temeValue = ((int) CommonUtil.roundHalfUp(deepPercentDouble, 0) + (int) CommonUtil.roundHalfUp(lightPercentDouble, 0)
                        + (int) CommonUtil.roundHalfUp(eyesPercentDouble, 0)
                        + (int) CommonUtil.roundHalfUp(CommonUtil.roundHalfUp(aWakePercentDouble, 1), 0));
                if (temeValue > 100) {
                    infoDayBean.lightPercent = lightPercentDouble - (temeValue - 100) + "";
                } else if (temeValue < 100) {
                    infoDayBean.lightPercent = lightPercentDouble - (temeValue - 100) + "";
                }
            } else {
                infoDayBean.aWakePercent = "0";
            }
        }
        // Whether the chart is drawn reversed depends only on the overview's device type.
        infoDayBean.isDrawReverse = DeviceChartFlags.forDeviceType(item.d_type).drawReverse;
        return infoDayBean;
    }
}
