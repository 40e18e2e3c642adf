/*
 * Applies an edited sleep record for one date to the device database and updates the records that
 * depend on it. It deletes the date's sleep rows matched with empty extra keys, then looks up a
 * remaining record. If one is found, the edited times and total are copied in, and when a day
 * summary with a positive total was given, the stage counts are rebuilt from stored sleep items;
 * otherwise the edit is inserted. Afterwards it clears the upload flag for that date and the day
 * before, may pass one sleep item to the health-data observer, sets the daily activity sleep total
 * and reports true on the main thread.
 */
package app.activity.sync;

import android.text.TextUtils;

import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.po.activity.HbHealthDailyActivity;
import com.hb.devices.po.activity.HbHealthDownLoad;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.tencent.mmkv.MMKV;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.device.observer.HealthDataObserver;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import device.callback.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 编辑睡眠 Action
 */
public class SleepEditAction implements ActionTask {

    private final SleepDataManager owner;
    private final HbHealthSleep healthSleep;
    private final SleepInfoDayBean sleepDayBean;
    private final ResultCallback callback;

    public SleepEditAction(SleepDataManager owner, HbHealthSleep healthSleep, 
                   SleepInfoDayBean sleepDayBean, ResultCallback callback) {
        this.owner = owner;
        this.healthSleep = healthSleep;
        this.sleepDayBean = sleepDayBean;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // A missing database or edit exits early without calling the callback, so the caller gets
        // no result in that case.
        if (owner.getDeviceDb() == null || healthSleep == null)
            return;
        
        owner.getDeviceDb().sleepDao().deleteByDate(healthSleep.date, "", "");
        
        // 查询该日期已有的睡眠数据
        HbHealthSleep healthSleep1 = null;
        boolean hasSleepInfo = false;
        // A summary with a positive total narrows the lookup to its device type and that total;
        // hasSleepInfo records this so that only this path rebuilds stage totals from items.
        if (sleepDayBean != null && sleepDayBean.totalTime > 0) {
            healthSleep1 = owner.getDeviceDb().sleepDao().getByDateAndMacType(healthSleep.date, sleepDayBean.deviceType, sleepDayBean.totalTime);
            hasSleepInfo = true;
        } else {
            healthSleep1 = owner.getDeviceDb().sleepDao().getByDate(healthSleep.date);
        }
        
        if (null != healthSleep1) {
            healthSleep1.total_sleep_minutes = healthSleep.total_sleep_minutes;
            healthSleep1.sleep_start_time = healthSleep.sleep_start_time;
            healthSleep1.sleep_ended_time = healthSleep.sleep_ended_time;
            
            if (hasSleepInfo) {
                // Items are fetched over the record's window, which now holds the edited start and
                // end times, filtered by the record's device mac.
                List<HbHealthSleepItem> sleepItems = owner.getDeviceDb().sleepItemDao().getByDateRangeAndMac(healthSleep1.sleep_start_time,
                                healthSleep1.sleep_ended_time, healthSleep1.d_mac);
                if (sleepItems.size() > 0) {
                    HbHealthSleepItem healthSleepItem = sleepItems.get(0);
                    long starTime = CommonUtil.parseLongSafe(healthSleep.sleep_start_time);
                    long endTime = CommonUtil.parseLongSafe(healthSleep.sleep_ended_time);
                    // Every stage counter is zeroed because the totals are recomputed below from
                    // the items alone; without this, the edit would add onto the stale totals.
                    healthSleep1.light_sleep_count = 0;
                    healthSleep1.light_sleep_minutes = 0;
                    healthSleep1.deep_sleep_count = 0;
                    healthSleep1.deep_sleep_minutes = 0;
                    healthSleep1.eys_sleep_count = 0;
                    healthSleep1.eys_sleep_minutes = 0;
                    healthSleep1.awake_count = 0;
                    healthSleep1.awake_sleep_minutes = 0;
                    long lastItemTime = CommonUtil.parseLongSafe(sleepItems.get(sleepItems.size() - 1).date);
                    int offsetTime = sleepItems.get(sleepItems.size() - 1).offsetMinute;
                    
                    if (healthSleepItem != null) {
                        long timeLong = CommonUtil.parseLongSafe(healthSleepItem.date);
                        // The item stored just before the first in-window item for the same mac is
                        // read through the application-wide database helper, not through owner's
                        // database.
                        HbHealthSleepItem healthSleepItem1 = DeviceDbHelp.getInstance(CommonUtil.application).sleepItemDao().getLatestBefore(healthSleepItem.date, healthSleepItem.d_mac);
                        if (healthSleepItem1 != null) {
                            long timeLong1 = CommonUtil.parseLongSafe(healthSleepItem1.date);
                            // Continuity check: a previous item at 1,000,000 ms with offsetMinute
                            // 5 ends at 1,000,000 + 300,000 = 1,300,000, so it counts only if the
                            // first window item starts exactly there.
                            if (healthSleepItem1.offsetMinute * 60 * 1000 + timeLong1 == timeLong) {
                                // When the edited start precedes that first item, the gap is
                                // credited to the previous item's stage: a start of 1,000,000 and
                                // a first item at 1,300,000 give 300,000 / 60,000 = 5 minutes and
                                // one count.
                                if (starTime < timeLong) {
                                    int offsetMinute = (int) ((timeLong - CommonUtil.parseLongSafe(healthSleep.sleep_start_time)) / (1000 * 60));
                                    if (offsetMinute > 0) {
                                        int sleep_status = healthSleepItem1.sleep_status;
                                        if (sleep_status == 2) {
                                            healthSleep1.light_sleep_count += 1;
                                            healthSleep1.light_sleep_minutes += offsetMinute;
                                        } else if (sleep_status == 3) {
                                            healthSleep1.deep_sleep_count += 1;
                                            healthSleep1.deep_sleep_minutes += offsetMinute;
                                        } else if (sleep_status == 4) {
                                            healthSleep1.eys_sleep_count += 1;
                                            healthSleep1.eys_sleep_minutes += offsetMinute;
                                        } else if (sleep_status == 1) {
                                            healthSleep1.awake_count += 1;
                                            healthSleep1.awake_sleep_minutes += offsetMinute;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                    // Each in-window item adds one count and its offsetMinute to the field group
                    // for its status: 2 to light, 3 to deep, 4 to eys and 1 to awake; any other
                    // status, such as -1, is ignored.
                    for (HbHealthSleepItem healthSleepItem1 : sleepItems) {
                        int sleep_status = healthSleepItem1.sleep_status;
                        if (sleep_status == 2) {
                            healthSleep1.light_sleep_count += 1;
                            healthSleep1.light_sleep_minutes += healthSleepItem1.offsetMinute;
                        } else if (sleep_status == 3) {
                            healthSleep1.deep_sleep_count += 1;
                            healthSleep1.deep_sleep_minutes += healthSleepItem1.offsetMinute;
                        } else if (sleep_status == 4) {
                            healthSleep1.eys_sleep_count += 1;
                            healthSleep1.eys_sleep_minutes += healthSleepItem1.offsetMinute;
                        } else if (sleep_status == 1) {
                            healthSleep1.awake_count += 1;
                            healthSleep1.awake_sleep_minutes += healthSleepItem1.offsetMinute;
                        }
                    }
                }
            }
            
            // The update runs whether or not stage totals were rebuilt, so a date-only lookup
            // still stores the new start, end and total minutes.
            owner.getDeviceDb().sleepDao().update(healthSleep1);
            
            // Only records carrying a device mac store the edited date under the key of device
            // type, underscore and mac; the log text states that later same-day device sleep data
            // is then not processed.
            if (!TextUtils.isEmpty(healthSleep1.d_mac)) {
                AppLogger.logInfo("保存睡眠已编辑状态，后续有当天睡眠数据来了则不处理", false);
                MMKV.defaultMMKV().putString(healthSleep1.d_type + "_" + healthSleep1.d_mac, healthSleep.date);
            }
        } else {
            // With no existing record, the edited object itself is inserted and healthSleep1 stays
            // null, which selects the null branches further down.
            owner.getDeviceDb().sleepDao().insert(healthSleep);
        }
        
        // 标记当天的数据需要重新上传
        HbHealthDownLoad healthDownLoad = owner.getDeviceDb().healthDownLoadDao().getByDate(healthSleep.date);
        // Setting isUpLoad to 0 flags the date for re-upload; a missing download row is not
        // created here.
        if (healthDownLoad != null) {
            healthDownLoad.isUpLoad = 0;
            owner.getDeviceDb().healthDownLoadDao().update(healthDownLoad);
        }
        
        // 前一天的时间戳，解析失败时为 "0"
        String dateTemp = DateUtils2.toDayString(healthSleep.date);
        String lastDate = "0";
        if (!StringUtils.isEmpty(dateTemp)) {
            // Calendar.add moves one calendar day back across month and year boundaries, so the
            // key is the millisecond value of the previous day's local midnight rather than a
            // fixed 86,400,000 ms earlier.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = null;
            try {
                d = sdf.parse(dateTemp);
                Calendar cl = Calendar.getInstance();
                cl.setTime(d);
                cl.add(Calendar.DAY_OF_MONTH, -1);
                d = cl.getTime();
                lastDate = sdf.format(d);
                lastDate = d.getTime() + "";
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        
        HbHealthDownLoad healthDownLoad1 = owner.getDeviceDb().healthDownLoadDao().getByDate(lastDate);
        if (healthDownLoad1 != null) {
            healthDownLoad1.isUpLoad = 0;
            owner.getDeviceDb().healthDownLoadDao().update(healthDownLoad1);
        }
        
        AppLogger.logInfo("修改睡眠时间sleepInfoDayBean：" + sleepDayBean + ",healthSleep:" + healthSleep, false);
        
        // 无设备睡眠数据时，把新增的睡眠发送到GoogleFit
        if (healthSleep1 == null || TextUtils.isEmpty(healthSleep1.d_mac)) {
            HbHealthSleepItem sleepItem = new HbHealthSleepItem();
            sleepItem.sleep_status = -1;
            sleepItem.date = healthSleep.sleep_start_time;
            // The cast applies to the millisecond difference, then integer division truncates: a
            // start of 1,000,000 and an end of 28,030,000 give 27,030,000 / 60,000 = 450 minutes.
            sleepItem.offsetMinute = (int) (CommonUtil.parseLongSafe(healthSleep.sleep_ended_time)
                    - CommonUtil.parseLongSafe(healthSleep.sleep_start_time)) / (1000 * 60);
            ArrayList<HbHealthSleepItem> hbHealthSleepItems = new ArrayList<>();
            hbHealthSleepItems.add(sleepItem);
            HealthDataObserver.getInstance().notifySleepData(hbHealthSleepItems);
            AppLogger.logInfo("把无睡眠情况下新增的睡眠数据发送到GoogleFit",false);
        }
        
        HbHealthDailyActivity byDate = null;
        // A record with a device mac selects the daily activity row by date and that mac;
        // otherwise the first row for the date is used. If there is no row, a new one holding the
        // date and total sleep is inserted.
        if (healthSleep1 != null && !TextUtils.isEmpty(healthSleep1.d_mac))
            byDate = owner.getDeviceDb().dailyActivityDao().getByDateAndMac(healthSleep.date, healthSleep1.d_mac);
        else {
            List<HbHealthDailyActivity> byDateList = owner.getDeviceDb().dailyActivityDao().getByDate(healthSleep.date);
            if (byDateList.size() > 0)
                byDate = byDateList.get(0);
        }
        if (byDate != null) {
            byDate.total_sleep_time = healthSleep.total_sleep_minutes;
            owner.getDeviceDb().dailyActivityDao().update(byDate);
        } else {
            byDate = new HbHealthDailyActivity();
            byDate.total_sleep_time = healthSleep.total_sleep_minutes;
            byDate.date = healthSleep.date;
            owner.getDeviceDb().dailyActivityDao().insert(byDate);
        }
        
        // The callback is posted on every path past the early return, always with true, including
        // when the edit was inserted as a new record.
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }
}
