/*
 * Collects the health records a bound wearable streams over BLE during one full sync, converts
 * each kind into the app's bean types, and buffers them in the shared SyncInsertState until the
 * sync ends. startSync clears that buffer, starts timeout checking and passes dataListener and
 * progressListener to BLEManager.syncAllData from a background task. The progress listener keeps
 * reported progress below 100 and uses syncFinished so that only the first success or failure
 * calls finishSync and re-registers the config callbacks. onSyncEnd passes the buffer to an
 * InsertSyncTask. stopSync halts device work, unregisters, drops the singleton and clears the
 * buffer.
 */
package app.device.sdk.bind;

import android.os.Handler;
import android.os.Looper;

import com.hb.devices.bo.SwimExpandBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.activity.HbHealthSleep;
import com.hb.devices.po.activity.HbHealthSleepItem;
import com.selrovik.idoo.bean.IDooRateItemBean;
import com.selrovik.idoo.bean.IDooRateMainBean;
import com.selrovik.idoo.bean.IDooTrainBean;
import com.selrovik.idoo.bean.SourceActivityBean;
import com.selrovik.idoo.bean.SourceGpsBean;
import com.selrovik.idoo.bean.SourceRateBean;
import com.selrovik.idoo.bean.SourceSleepBean;
import com.brirenia.common.bean.SelroVikType;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.business.sync.ISyncDataListener;
import com.vallelia.ble.business.sync.ISyncProgressListener;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.callback.GetDeviceParaCallBack;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthActivityV3;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecond;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecondItem;
import com.vallelia.ble.data.manage.database.HealthPressure;
import com.vallelia.ble.data.manage.database.HealthPressureItem;
import com.vallelia.ble.data.manage.database.HealthSilentHR;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSleepV3;
import com.vallelia.ble.data.manage.database.HealthSleepV3Item;
import com.vallelia.ble.data.manage.database.HealthSpO2;
import com.vallelia.ble.data.manage.database.HealthSpO2Item;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSportV3;
import com.vallelia.ble.data.manage.database.HealthSportV3Item;
import com.vallelia.ble.data.manage.database.HealthSwimming;
import com.vallelia.ble.data.manage.database.HealthSwimmingDetail;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsItem;
import com.vallelia.ble.gps.model.ConnParam;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;

import app.device.dial.AppHelper;
import app.device.setting.DialManager;
import device.sync.ConfigQueryTask;
import device.sync.DeviceConfigQuery;
import app.health.sync2.InsertSyncTask;
import app.health.sync2.SyncInsertState;
import app.healthcard.HealthCardFragment;
import app.action.ActionSource;
import app.action.ActionTask;
import app.common.CommonUtil;
import app.device6.DateUtils2;

import java.util.LinkedList;

import device.callback.PlaceholderCallback;
import java.util.List;

/**
 * 类描述 同步设备数据
 */
public class DeviceSyncManager extends app.sync.DeviceSyncManager {
    /**
     * Lazily created by getInstance and set back to null by stopSync, so the next getInstance
     * after a stop builds a new manager with a new dataStore.
     */
    public static DeviceSyncManager instance;
    /**
     * Buffer shared between dataListener, which adds converted beans to insertSyncBean, and
     * onSyncEnd, which hands it to InsertSyncTask; startSync and stopSync clear it through
     * onSyncEnd.
     */
    public SyncInsertState dataStore = new SyncInsertState();
    /**
     * Guards against acting on a second result: set to true by the first onSuccess or
     * handleSyncFailed and reset to false only when a new sync actually starts.
     */
    public boolean syncFinished = false;

    /**
     * The handler is bound to the main looper so the Runnable posted in startSync runs the UI
     * callbacks on the main thread.
     */
    public DeviceSyncManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized DeviceSyncManager getInstance() {
        if (instance == null) {
            instance = new DeviceSyncManager();
        }
        return instance;
    }

    /**
     * Insertion runs off the calling thread; rawCallback is cast to PlaceholderCallback here and
     * to HealthCardFragment in startSync, so a non-null rawCallback must be both types or one of
     * the casts throws ClassCastException.
     */
    @Override
    public void onSyncEnd() {
        CommonUtil.runAsync(new InsertSyncTask(dataStore, callback, (PlaceholderCallback) rawCallback));
    }

    /**
     * Shared by the progress listener's onFailed; setting syncFinished before finishSync means any
     * later success or failure report for the same sync only logs and returns.
     */
    public void handleSyncFailed() {
        if (syncFinished) {
            DialManager.logInfo("同步---已经返回了一次结果");
            return;
        }
        // Reports the fixed error code 8300 before finishing the sync.
        AppHelper.logDeviceError(8300);
        DialManager.logDebug("原始同步数据 --- onFailed ---");
        syncFinished = true;
        finishSync(true);
        // Config callbacks are re-registered after a failure as well, the same as after a success.
        registerCallBacks();
    }

    /**
     * Maps the SDK's sync progress and outcome onto updateProgress, the connection mode and
     * finishSync; 99 is the highest value reported here.
     */
    public ISyncProgressListener progressListener = new ISyncProgressListener() {
        // Blocks its calling thread for about five seconds while stepping progress through 1, 3, 6
        // and 8; an exception or interruption is only printed, and any remaining steps are
        // skipped.
        @Override
        public void onStart() {
            DialManager.logInfo("原始同步数据------ onStart ---------");
            try {
                //逐步给出初始进度
                setConnectMode(DeviceSyncManager.this, 1);
                updateProgress(1);
                Thread.sleep(1000);
                updateProgress(3);
                Thread.sleep(2000);
                updateProgress(6);
                Thread.sleep(2000);
                updateProgress(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Ignores zero or negative values and caps anything at or above 100 to 99, so the bar only
        // reaches 100 through the success or failure path; for example, 100 becomes 99 and 57
        // passes through.
        @Override
        public void onProgress(int p) {
            if (p <= 0) {
                return;
            } else if (p >= 100) {
                //最后同步成功，给上页面的进度 100 ，自己光是收到 progress 100 这里不给通知，只有成功或者失败才给上层 100
                DialManager.logInfo("同步进度已经达到 100，但为了优化进度，这里只赋值99，到成功或者失败后，再赋值为100");
                p = 99;
            }

            updateProgress(p);
        }

        // Progress and connection mode are updated before the duplicate check in handleSyncFailed,
        // so a repeated failure still runs these two calls.
        @Override
        public void onFailed() {
            updateProgress(99);
            setConnectMode(DeviceSyncManager.this, 2);
            DeviceSyncManager.this.handleSyncFailed();
        }

        // As in onFailed, progress and mode are set before the syncFinished check; only the first
        // result calls finishSync(true) and registerCallBacks.
        @Override
        public void onSuccess() {
            updateProgress(99);
            setConnectMode(DeviceSyncManager.this, 2);
            if (syncFinished) {
                DialManager.logInfo("同步---已经返回了一次结果");
                return;
            }
            syncFinished = true;
            DialManager.logInfo("原始同步数据---- onSuccess ----");
            finishSync(true);
            DeviceSyncManager.this.registerCallBacks();
        }
    };


    /**
     * 详细数据监听
     */
    public ISyncDataListener dataListener = new ISyncDataListener() {
        // 睡眠 V2
        @Override
        public void onGetSleepData(final HealthSleep sleep, final List<HealthSleepItem> itemList) {
            // Sleep V2 gives only the wake-up time and total minutes, so the start time is derived
            // as end minus total. Example: an end of 07:00 and 480 minutes give a start of 23:00
            // the night before, in epoch milliseconds.
            DialManager.logObject("【原始】睡眠概览V2--->", sleep);
            DialManager.logObject(new StringBuilder("【原始】睡眠详情V2--->")
                    .append(itemList == null ? 0 : itemList.size()).toString(), itemList);
            // The counts are logged first, so a null overview still leaves a log entry before the
            // record is dropped.
            if (sleep == null) {
                return;
            }
            SourceSleepBean sleepBean = new SourceSleepBean();
            HbHealthSleep hbHealthSleep = new HbHealthSleep();
            hbHealthSleep.date = String.valueOf(DateUtils2.toDayMillis(sleep.year,
                    sleep.month, sleep.day));
            hbHealthSleep.total_sleep_minutes = sleep.totalSleepMinutes;
            long sleepEnded = DateUtils2.toTimeMillis(sleep.year,
                    sleep.month, sleep.day,
                    sleep.sleepEndedTimeH, sleep.sleepEndedTimeM, 0);
            hbHealthSleep.sleep_ended_time = String.valueOf(sleepEnded);
            long sleepStart = sleepEnded - sleep.totalSleepMinutes * 60 * 1000;
            hbHealthSleep.sleep_start_time = String.valueOf(sleepStart);
            hbHealthSleep.light_sleep_count = sleep.lightSleepCount;
            hbHealthSleep.light_sleep_minutes = sleep.lightSleepMinutes;
            hbHealthSleep.deep_sleep_count = sleep.deepSleepCount;
            hbHealthSleep.deep_sleep_minutes = sleep.deepSleepMinutes;
            hbHealthSleep.awake_count = sleep.awakeCount;
            // Awake minutes are not reported in V2 and are taken as the remainder: 480 total, 300
            // light and 120 deep give 60.
            hbHealthSleep.awake_sleep_minutes = sleep.totalSleepMinutes - sleep.lightSleepMinutes - sleep.deepSleepMinutes;
            hbHealthSleep.d_mac = DeviceCache.getBindMac();
            hbHealthSleep.d_name = DeviceCache.getBindName();
            hbHealthSleep.d_type = DeviceCache.getBindDeviceType();
            sleepBean.healthSleep = hbHealthSleep;
            // Each stage's timestamp is the start plus the sum of the earlier items' offsets,
            // because the offset is added after the timestamp is set. Offsets of 30 and 60 from
            // 23:00 put the first item at 23:00 and the second at 23:30.
            if (CommonUtil.isNotEmptyList(itemList)) {
                LinkedList<HbHealthSleepItem> list = new LinkedList<>();
                int offsetMinutes = 0;
                for (HealthSleepItem item : itemList) {
                    HbHealthSleepItem item1 = new HbHealthSleepItem();
                    item1.date = String.valueOf(sleepStart + offsetMinutes * 60 * 1000);
                    item1.offsetMinute = item.offsetMinute;
                    item1.sleep_status = item.sleepStatus;
                    item1.d_mac = DeviceCache.getBindMac();
                    item1.d_name = DeviceCache.getBindName();
                    item1.d_type = DeviceCache.getBindDeviceType();
                    offsetMinutes += item.offsetMinute;
                    list.add(item1);
                }
                sleepBean.itemList = list;
            }
            // A sleep bean is buffered even when the detail list is empty, in which case itemList
            // is left unset.
            dataStore.insertSyncBean.addSleepList(sleepBean);
        }

        // 睡眠 V3
        @Override
        public void onGetHealthSleepV3Data(HealthSleepV3 healthSleepV3) {
            // Sleep V3 reports both the fall-asleep and the wake-up times, so neither is derived,
            // and it also carries REM counts and minutes, which are mapped to the eys fields.
            DialManager.logObject("【原始】睡眠数据V3---", healthSleepV3);
            if (healthSleepV3 == null) {
                return;
            }
            SourceSleepBean sleepBean = new SourceSleepBean();
            HbHealthSleep hbHealthSleep = new HbHealthSleep();
            // The record's day is keyed by the wake-up date, not the fall-asleep date, so a night
            // that crosses midnight belongs to the morning it ends on.
            hbHealthSleep.date = String.valueOf(DateUtils2.toDayMillis(healthSleepV3.get_up_year, healthSleepV3.get_up_month, healthSleepV3.get_up_day));
            hbHealthSleep.total_sleep_minutes = healthSleepV3.total_sleep_time_mins;
            hbHealthSleep.sleep_ended_time = String.valueOf(DateUtils2.toTimeMillis(healthSleepV3.get_up_year,
                    healthSleepV3.get_up_month, healthSleepV3.get_up_day,
                    healthSleepV3.get_up_hour, healthSleepV3.get_up_minte, 0));
            long sleepStart = DateUtils2.toTimeMillis(healthSleepV3.fall_asleep_year,
                    healthSleepV3.fall_asleep_month, healthSleepV3.fall_asleep_day,
                    healthSleepV3.fall_asleep_hour, healthSleepV3.fall_asleep_minte, 0);
            hbHealthSleep.sleep_start_time = String.valueOf(sleepStart);
            hbHealthSleep.light_sleep_count = healthSleepV3.light_count;
            hbHealthSleep.light_sleep_minutes = healthSleepV3.light_mins;
            hbHealthSleep.deep_sleep_count = healthSleepV3.deep_count;
            hbHealthSleep.deep_sleep_minutes = healthSleepV3.deep_mins;
            hbHealthSleep.awake_count = healthSleepV3.wake_count;
            hbHealthSleep.awake_sleep_minutes = healthSleepV3.wake_mins;
            hbHealthSleep.eys_sleep_count = healthSleepV3.rem_count;
            hbHealthSleep.eys_sleep_minutes = healthSleepV3.rem_mins;
            hbHealthSleep.d_mac = DeviceCache.getBindMac();
            hbHealthSleep.d_name = DeviceCache.getBindName();
            hbHealthSleep.d_type = DeviceCache.getBindDeviceType();
            sleepBean.healthSleep = hbHealthSleep;
            List<HealthSleepV3Item> itemList = healthSleepV3.items;
            // Same accumulation as V2, using each stage's duration: durations of 45 and 90 from a
            // 23:10 start put the items at 23:10 and 23:55.
            if (CommonUtil.isNotEmptyList(itemList)) {
                LinkedList<HbHealthSleepItem> list = new LinkedList<>();
                int offsetMinute = 0;
                for (HealthSleepV3Item item : itemList) {
                    HbHealthSleepItem item1 = new HbHealthSleepItem();
                    item1.date = String.valueOf(sleepStart + offsetMinute * 60 * 1000);
                    item1.offsetMinute = item.duration;
                    item1.sleep_status = item.stage;
                    item1.d_mac = DeviceCache.getBindMac();
                    item1.d_name = DeviceCache.getBindName();
                    item1.d_type = DeviceCache.getBindDeviceType();
                    offsetMinute += item.duration;
                    list.add(item1);
                }
                sleepBean.itemList = list;
            }
            dataStore.insertSyncBean.addSleepList(sleepBean);
        }

        // Silent heart rate is only logged; nothing from it is added to dataStore.
        @Override
        public void onGetHealthSilentHR(HealthSilentHR healthSilentHR) {
            DialManager.logObject("【原始】onGetHealthSilentHR--->", healthSilentHR);
        }

        // 活动
        @Override
        public void onGetSportData(HealthSport section, List<HealthSportItem> items, boolean more) {
            // Activity V2 records are buffered as received; items may be null and are stored that
            // way.
            DialManager.logObject("【原始】活动概览V2--->" + more, section);
            DialManager.logObject(new StringBuilder("【原始】活动详情V2--->").append(items == null ? 0 : items.size()).toString(), items);

            if (section == null) {
                return;
            }
            SourceActivityBean activityBean = new SourceActivityBean();
            activityBean.healthSport = section;
            activityBean.itemList = items;
            dataStore.insertSyncBean.addActivityList(activityBean);
        }

        // 活动 V3
        @Override
        public void onGetHealthSportV3Data(HealthSportV3 healthSportV3) {
            // Converts the V3 activity record into the V2 HealthSport and HealthSportItem shapes
            // so the insert step handles both versions alike.
            DialManager.logObject("【原始】活动数据V3---> ", healthSportV3);
            if (healthSportV3 == null) {
                return;
            }
            SourceActivityBean activityBean = new SourceActivityBean();
            HealthSport healthSport = new HealthSport();
            healthSport.year = healthSportV3.year;
            healthSport.month = healthSportV3.month;
            healthSport.day = healthSportV3.day;
            healthSport.totalStepCount = healthSportV3.total_step;
            healthSport.totalCalory = healthSportV3.total_activity_calories;
            healthSport.totalDistance = healthSportV3.total_distances;
            healthSport.totalActiveTime = healthSportV3.total_active_time;
            healthSport.setStartTime(healthSportV3.start_time);
            healthSport.setTimeSpace(healthSportV3.per_minute);
            // The day's date is built at midnight and reused for every item, so the items carry no
            // time of day of their own; start time and per_minute are kept on the overview.
            healthSport.setDate(DateUtils2.buildDate(healthSportV3.year, healthSportV3.month, healthSportV3.day, 0, 0, 0));
            activityBean.healthSport = healthSport;
            List<HealthSportV3Item> itemList = healthSportV3.items;
            if (CommonUtil.isNotEmptyList(itemList)) {
                LinkedList<HealthSportItem> list = new LinkedList<>();
                for (HealthSportV3Item item : itemList) {
                    HealthSportItem item1 = new HealthSportItem();
                    item1.activeTime = item.active_time;
                    item1.calory = item.activity_calories;
                    item1.distance = item.distance;
                    item1.stepCount = item.step_count;
                    item1.year = healthSportV3.year;
                    item1.month = healthSportV3.month;
                    item1.day = healthSportV3.day;
                    item1.setDate(healthSport.getDate());
                    list.add(item1);
                }
                activityBean.itemList = list;
            }
            dataStore.insertSyncBean.addActivityList(activityBean);
        }

        // 心率
        @Override
        public void onGetHeartRateData(HealthHeartRate section, List<HealthHeartRateItem> items, boolean more) {
            // Records without a date on the overview are dropped as well as null ones.
            DialManager.logObject("【原始】活动心率概览V2--->" + more, section);
            DialManager.logObject(new StringBuilder("【原始】活动心率详情V2--->").append(items == null ? 0 : items.size()).toString(), items);
            if (section == null || section.getDate() == null) {
                return;
            }

            SourceRateBean rateBean = new SourceRateBean();
            IDooRateMainBean rate = new IDooRateMainBean();
            rate.date = DateUtils2.toDayMillis(section.year,
                    section.month, section.day);
            rate.silentHeart = section.silentHeart;
            rate.startTime = section.startTime;
            rateBean.heartRate = rate;
            // The running offset starts at the overview's startTime and each item's offset is
            // added before its time is computed, all counted in minutes from midnight. A startTime
            // of 360 with offsets 0 and 5 gives 06:00 and 06:05 on that day.
            if (CommonUtil.isNotEmptyList(items)) {
                LinkedList<IDooRateItemBean> list = new LinkedList<>();
                int offsetMinute = rate.startTime;
                long date = rate.date;
                for (HealthHeartRateItem item : items) {
                    offsetMinute += item.offsetMinute;
                    IDooRateItemBean item1 = new IDooRateItemBean();
                    item1.date = date + offsetMinute * 60 * 1000;
                    // The minute offset is stored in seconds, so 5 becomes 300.
                    item1.offsetSecond = item.offsetMinute * 60;
                    item1.rateValue = item.HeartRaveValue;
                    list.add(item1);
                }
                rateBean.itemList = list;
            }
            dataStore.insertSyncBean.addHeartRateList(rateBean);
            // Only on the 205L device type with three-ring support is the detail list passed on to
            // getDynamicRate.
            if (SelroVikType.isBind205L(DeviceCache.getBindDeviceType())) {
                if (DialManager.getInstance().getFunctionConfig().isThreeRingSupported()) {
                    getDynamicRate(items);
                }
            }
        }

        // 心率V3
        @Override
        public void onGetHealthHeartRateSecondData(HealthHeartRateSecond healthHeartRateSecond, boolean more) {
            // V3 heart rate works in seconds; a bean is added even when the record is null, in
            // which case it has no heartRate and no items.
            DialManager.logObject(new StringBuilder("【原始】活动心率V3--->")
                    .append(healthHeartRateSecond == null || CommonUtil.isEmptyList(healthHeartRateSecond.items) ? "" : healthHeartRateSecond.items.size()).toString(), healthHeartRateSecond);
            SourceRateBean rateBean = new SourceRateBean();
            if (healthHeartRateSecond != null) {
                IDooRateMainBean rate = new IDooRateMainBean();
                rate.date = DateUtils2.toDayMillis(healthHeartRateSecond.year,
                        healthHeartRateSecond.month, healthHeartRateSecond.day);
                rate.silentHeart = healthHeartRateSecond.silentHR;
                rate.startTime = healthHeartRateSecond.startTime;
                rateBean.heartRate = rate;
                if (CommonUtil.isNotEmptyList(healthHeartRateSecond.items)) {
                    LinkedList<IDooRateItemBean> list = new LinkedList<>();
                    // Offsets accumulate from startTime in seconds. Items whose value is 0 are
                    // skipped after their offset is added, so later readings keep their correct
                    // time: startTime 3600 with offsets 0, 10 and 10 and values 70, 0 and 72 gives
                    // items at 01:00:00 and 01:00:20.
                    int offsetSecond = rate.startTime;
                    long date = rate.date;
                    for (HealthHeartRateSecondItem item : healthHeartRateSecond.items) {
                        offsetSecond += item.offset;
                        if (item.heartRateVal == 0) {
                            continue;
                        }
                        IDooRateItemBean item1 = new IDooRateItemBean();
                        item1.date = date + offsetSecond * 1000;
                        item1.offsetSecond = item.offset;
                        item1.rateValue = item.heartRateVal;
                        list.add(item1);
                    }
                    rateBean.itemList = list;
                }
            }
            dataStore.insertSyncBean.addHeartRateList(rateBean);
        }

        // 血氧
        @Override
        public void onGetHealthSpO2Data(HealthSpO2 healthSpO2, List<HealthSpO2Item> items, boolean more) {
            // Blood-oxygen data is only logged and is not buffered for insertion.
            DialManager.logObject("【原始】healthSpO2--->", healthSpO2);
        }


        // 血压 HealthBloodPressed
        @Override
        public void onGetBloodPressureData(HealthBloodPressed healthBloodPressed,
                                           List<HealthBloodPressedItem> items, boolean more) {
            // Blood-pressure data is only logged and is not buffered for insertion.
            DialManager.logObject("【原始】HealthBloodPressed--->", healthBloodPressed);
        }


        // 压力数据 HealthPressure
        @Override
        public void onGetHealthPressureData(HealthPressure healthPressure,
                                            List<HealthPressureItem> items,
                                            boolean more) {
            // Pressure data is only logged and is not buffered for insertion.
            DialManager.logObject("【原始】healthPressure--->", healthPressure);
        }

        // 训练
        @Override
        public void onGetActivityData(HealthActivity iDooSportData) {
            // Training V2 records go through rawDataConvert, and only non-null results are added
            // to the train list.
            DialManager.logObject("【原始】训练数据V2---> ", iDooSportData);
            IDooTrainBean trainBean = rawDataConvert(iDooSportData);
            if (trainBean != null) {
                DialManager.logObject("【原始】训练数据V2---转换后---> ", iDooSportData);
                dataStore.insertSyncBean.addTrainList(trainBean);
            }
        }

        /**
         * 数据转换
         */
        private IDooTrainBean rawDataConvert(HealthActivity iDooSportData) {
            // Returns null only for null input. The end time is the start plus durations in
            // seconds, so a 1800-second workout starting at 08:00:00 ends at 08:30:00 in epoch
            // milliseconds.
            if (iDooSportData == null) {
                return null;
            }
            IDooTrainBean trianBean = new IDooTrainBean();
            trianBean.date = DateUtils2.toTimeMillis(iDooSportData.year, iDooSportData.month, iDooSportData.day,
                    iDooSportData.hour, iDooSportData.minute, iDooSportData.second);
            trianBean.endDate = trianBean.date + iDooSportData.durations * 1000;
            trianBean.hr_data_interval_minute = iDooSportData.hr_data_interval_minute;

            trianBean.type = iDooSportData.type;
            trianBean.step = iDooSportData.step;
            trianBean.durations = iDooSportData.durations;

            trianBean.calories = iDooSportData.calories;
            trianBean.distance = iDooSportData.distance;
            trianBean.avg_hr_value = iDooSportData.avg_hr_value;
            trianBean.max_hr_value = iDooSportData.max_hr_value;

            trianBean.warmUpMins = iDooSportData.warmUpMins;
            trianBean.burn_fat_mins = iDooSportData.burn_fat_mins;
            trianBean.aerobic_mins = iDooSportData.aerobic_mins;
            trianBean.anaerobicMins = iDooSportData.anaerobicMins;
            trianBean.limit_mins = iDooSportData.limit_mins;

            trianBean.hr_data_vlaue = iDooSportData.getHr_data_vlaue();

            // A missing or empty item list gives an empty, non-null items list; only calories,
            // distance and steps are copied for each item.
            List<HealthActivity.Item> sportItemLists = iDooSportData.getItems();
            LinkedList<IDooTrainBean.IDooTrainItem> items = new LinkedList<>();
            if (CommonUtil.isNotEmptyList(sportItemLists)) {
                for (HealthActivity.Item item : sportItemLists) {
                    IDooTrainBean.IDooTrainItem item1 = new IDooTrainBean.IDooTrainItem();
                    item1.calories = item.calories;
                    item1.distance = item.distance;
                    item1.steps = item.steps;
                    items.add(item1);
                }
            }
            trianBean.items = items;
            return trianBean;
        }

        // 训练数据 V3
        @Override
        public void onGetHealthActivityV3Data(HealthActivityV3 healthActivityV3) {
            // Training V3 records follow the same path as V2 but use rawDataConvertV3, which reads
            // the end time from the record itself.
            DialManager.logObject("【原始】训练数据V3 ------> ", healthActivityV3);
            IDooTrainBean trainBean = rawDataConvertV3(healthActivityV3);
            if (trainBean != null) {
                DialManager.logObject("【原始】训练数据V3 ---转换后---> ", trainBean);
                dataStore.insertSyncBean.addTrainList(trainBean);
            }
        }

        /**
         * 数据转换
         */
        private IDooTrainBean rawDataConvertV3(HealthActivityV3 iDooSportData) {
            // Returns null only for null input; unlike V2, endDate is built from the record's own
            // end fields instead of being derived from durations.
            if (iDooSportData == null) {
                return null;
            }
            IDooTrainBean trainBean = new IDooTrainBean();
            trainBean.date = DateUtils2.toTimeMillis(iDooSportData.year, iDooSportData.month, iDooSportData.day,
                    iDooSportData.hour, iDooSportData.minute, iDooSportData.second);
            trainBean.hr_data_interval_minute = iDooSportData.hr_data_interval_minute;
            trainBean.endDate = DateUtils2.toTimeMillis(iDooSportData.end_year, iDooSportData.end_month, iDooSportData.end_day,
                    iDooSportData.end_hour, iDooSportData.end_minute, iDooSportData.end_second);

            trainBean.type = iDooSportData.type;
            trainBean.step = iDooSportData.step;
            trainBean.durations = iDooSportData.durations;

            trainBean.calories = iDooSportData.calories;
            trainBean.distance = iDooSportData.distance;
            trainBean.avg_hr_value = iDooSportData.avg_hr_value;
            trainBean.max_hr_value = iDooSportData.max_hr_value;

            trainBean.warmUpMins = iDooSportData.warmUpMins;
            trainBean.burn_fat_mins = iDooSportData.burn_fat_mins;
            trainBean.aerobic_mins = iDooSportData.aerobic_mins;
            trainBean.anaerobicMins = iDooSportData.anaerobicMins;
            trainBean.limit_mins = iDooSportData.limit_mins;

            trainBean.hr_data_vlaue = iDooSportData.hr_data_vlaue;

            // When heart-rate zones are supported, the five zone percentages are stored as one
            // comma-separated string in a fixed order: warm-up, fat burning, aerobic, anaerobic,
            // extreme. For example, 10,20,30,25,15.
            if (DialManager.getInstance().getFunctionConfig().supportHeartRateZone) {
                StringBuilder zoneSb = new StringBuilder();
                zoneSb.append(iDooSportData.warm_up_time_percent).append(",")
                        .append(iDooSportData.fat_burning_time_percent).append(",")
                        .append(iDooSportData.aerobic_exercise_time_percent).append(",")
                        .append(iDooSportData.anaerobic_exercise_time_percent).append(",")
                        .append(iDooSportData.extreme_exercise_time_percent);
                if (zoneSb.toString().contains(",")) {
                    trainBean.heartRateZone = zoneSb.toString();
                }
            }
            List<HealthActivityV3.Item> sportItemLists = iDooSportData.items;
            LinkedList<IDooTrainBean.IDooTrainItem> items = new LinkedList<>();
            if (CommonUtil.isNotEmptyList(sportItemLists)) {
                for (HealthActivityV3.Item item : sportItemLists) {
                    IDooTrainBean.IDooTrainItem item1 = new IDooTrainBean.IDooTrainItem();
                    item1.calories = item.calories;
                    item1.distance = item.distance;
                    item1.steps = item.steps;
                    items.add(item1);
                }
            }
            trainBean.items = items;
            //公里平均配速
            if (trainBean.type == 49
                    || trainBean.type == 48
                    || trainBean.type == 52
                    || trainBean.type == 53
                    || trainBean.type == 4
                    || trainBean.type == 50) {
                if (iDooSportData.distance >= 1000) {
                    trainBean.km_speed = iDooSportData.items_km_speed;
                }
                if (iDooSportData.distance >= 1600) {
                    trainBean.mi_speed = iDooSportData.items_mi_speed;
                }
            }

            return trainBean;
        }

        // GPS
        @Override
        public void onGetGpsData(HealthGps gps, List<HealthGpsItem> items, boolean more) {
            // GPS overviews are buffered with their items as received; a null overview is dropped
            // after logging.
            DialManager.logObject("【原始】GPS概览---> " + more, gps);
            DialManager.logObject(new StringBuilder("【原始】GPS详情----").append(items == null ? 0 : items.size()).toString(), items);

            if (gps == null) {
                return;
            }
            SourceGpsBean gpsBean = new SourceGpsBean();
            gpsBean.healthGps = gps;
            gpsBean.itemList = items;
            dataStore.insertSyncBean.addGpsList(gpsBean);
        }

        //游泳
        @Override
        public void onGetHealthSwimmingData(HealthSwimming swimming) {
            // Swimming sessions are converted into training beans and buffered on the same train
            // list as the other workouts.
            DialManager.logObject("【原始】游泳数据---> ", swimming);
            IDooTrainBean trianBean = rawDataConverSwimming(swimming);
            if (trianBean != null) {
                DialManager.logObject("【原始】游泳数据---转换后---> ", trianBean);
                dataStore.insertSyncBean.addTrainList(trianBean);
            }
        }

        // Maps device swim types 1 and 2 to 701 and 702, and every other value to 7. Pool
        // distance, posture, strokes, SWOLF, trips and average speed go into a SwimExpandBean.
        // Unlike the other converters, this one sets no endDate and no heart-rate fields, and each
        // item copies calories, duration and distance but not steps.
        private IDooTrainBean rawDataConverSwimming(HealthSwimming iDooSportData) {
            if (iDooSportData == null) {
                return null;
            }
            IDooTrainBean trianBean = new IDooTrainBean();
            trianBean.date = DateUtils2.toTimeMillis(iDooSportData.year, iDooSportData.month, iDooSportData.day,
                    iDooSportData.hour, iDooSportData.minute, iDooSportData.second);
            switch (iDooSportData.type) {
                case 1:
                    trianBean.type = 701;
                    break;
                case 2:
                    trianBean.type = 702;
                    break;
                default:
                    trianBean.type = 7;
                    break;
            }
            trianBean.durations = iDooSportData.duration;
            trianBean.calories = iDooSportData.calories;
            trianBean.distance = iDooSportData.distance;

            SwimExpandBean expandBean = new SwimExpandBean();
            expandBean.poolDistance = iDooSportData.poolDistance;
            expandBean.swimPosture = iDooSportData.swimmingPosture;
            expandBean.strokesNumber = iDooSportData.totalStrokesNumber;
            expandBean.sWolf = iDooSportData.averageSWOLF;
            expandBean.trips = iDooSportData.trips;
            //平均速度
            expandBean.avgSpeed = iDooSportData.avg_speed;
            trianBean.swimExpandBean = expandBean;

            List<HealthSwimmingDetail> sportItemLists = iDooSportData.getItems();
            LinkedList<IDooTrainBean.IDooTrainItem> items = new LinkedList<>();
            if (CommonUtil.isNotEmptyList(sportItemLists)) {
                for (HealthSwimmingDetail item : sportItemLists) {
                    IDooTrainBean.IDooTrainItem item1 = new IDooTrainBean.IDooTrainItem();
                    item1.calories = item.calories;
                    item1.duration = item.duration;
                    item1.distance = item.distance;
                    items.add(item1);
                }
            }
            trianBean.items = items;
            return trianBean;
        }

    };


    /**
     * The connection parameter is sent to BLEManager only when the function config reports
     * three-ring support; otherwise the call only logs.
     */
    public static void setConnectMode(DeviceSyncManager mInstance, int mode) {
        if (DialManager.getInstance().getFunctionConfig().isThreeRingSupported()) {
            ConnParam param = new ConnParam();
            param.mode = mode;
            com.vallelia.ble.BLEManager.setConnParam(param);
            DialManager.logInfo("设置了连接模式----> " + mode);
        } else {
            DialManager.logDebug("【提示】设备不支持三环，不用设置连接模式");
        }
    }

    private void getDynamicRate(List<HealthHeartRateItem> items) {
        if (!CommonUtil.isEmptyList(items)) {
            //仅读取条数，不做展示
            items.size();
        }
    }

    /**
     * The BLEManager stop calls are made only after the SDK has been initialized, but
     * unregistering, dropping the singleton and clearing the buffer always happen, so a stop
     * before initialization still resets local state.
     */
    public void stopSync() {
        if (DialManager.getInstance().sdkInitialized) {
            //停止同步
            com.vallelia.ble.BLEManager.stopFindDevice();
            com.vallelia.ble.BLEManager.stopSyncConfigInfo();
            com.vallelia.ble.BLEManager.stopSyncHealthData();
            DialManager.logInfo("---全部停止同步数据---");
        }
        unregister();
        if (instance != null) {
            instance = null;
        }
        if (dataStore != null) {
            dataStore.onSyncEnd();
        }
    }

    /**
     * Returns early when isReadyToSync fails. If a sync is already running, it re-sends the
     * current progress to listeners instead of starting another sync.
     */
    public void startSync() {
        DialManager.logInfo(new StringBuilder("同步数据的回调是否为空：activityDataCallBack ：").append(callback).append(" , trainDataCallBack : ").append(rawCallback).toString());
        if (!isReadyToSync()) {
            return;
        }
        if (syncing) {
            DialManager.logInfo(new StringBuilder("【提示】已经在【同步】，当前进度---> ").append(progress).toString());
            updateProgress(progress);
            return;
        }
        // The UI start callbacks are posted to the main thread; a non-null rawCallback is cast to
        // HealthCardFragment here, so it must be that type.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.start();
                }

                if (rawCallback != null) {
                    ((HealthCardFragment) rawCallback).syncTrainingData();
                }
            }
        });
        // Progress is reset on the calling thread before the background task runs, so the first
        // update of the new sync starts from 0.
        progress = 0; //每次去同步数据时，进度默认是0

        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource param) {
                try {
                    // Checked again on the background thread, so a task that runs after another
                    // sync has already set syncing does nothing.
                    if (!syncing) {
                        syncing = true;
                        syncFinished = false;
                        syncStartTime = System.currentTimeMillis();//记录开始时间
                        DialManager.logInfo("MAC地址: " + DeviceCache.getBindMac() + " ******** 调用 一次同步全部数据 ********* 开始时间： " + syncStartTime);
                        // Any data left from an earlier sync is cleared before the new one begins
                        // filling the buffer.
                        dataStore.onSyncEnd();//开始前，清除旧数据
                        startTimeout();//启动超时检测
                        SyncPara syncPara = new SyncPara();
                        // Config data is left out of this sync because registerCallBacks queries
                        // the configuration separately after each sync finishes.
                        syncPara.isNeedSyncConfigData = false;
                        syncPara.iSyncDataListener = dataListener;
                        syncPara.iSyncProgressListener = progressListener;
                        // The SDK is given a 140-second limit, that is, 140 × 1000 = 140000 ms, in
                        // addition to the check started by startTimeout.
                        syncPara.timeoutMillisecond = 140 * 1000;
                        BLEManager.syncAllData(syncPara);
                    }
                } catch (Exception e) {
                    // Exceptions are only printed; if one is thrown after syncing is set, syncing
                    // stays true and syncFinished stays false.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs after every finished sync, but only when config sync is supported. Each
     * DeviceConfigQuery callback is unregistered before it is registered again, so repeated calls
     * start from an unregistered state. A ConfigQueryTask then reads the device configuration in
     * the background.
     */
    public final void registerCallBacks() {
        if (DialManager.getInstance().getFunctionConfig().supportConfigSync) {
            DeviceResponseCommonCallBack.ICallBack responseCallback = DeviceConfigQuery.responseCallback;
            BLEManager.unregisterDeviceResponseCommonCallBack(responseCallback);
            BLEManager.registerDeviceResponseCommonCallBack(responseCallback);
            GetDeviceParaCallBack.ICallBack queryCallback = DeviceConfigQuery.queryCallback;
            BLEManager.unregisterGetDeviceParaCallBack(queryCallback);
            BLEManager.registerGetDeviceParaCallBack(queryCallback);
            WatchPlateCallBack.IOperateCallBack plateCallback = DeviceConfigQuery.plateCallback;
            BLEManager.unregisterWatchOperateCallBack(plateCallback);
            BLEManager.registerWatchOperateCallBack(plateCallback);
            //读取配置信息
            CommonUtil.runAsync(new ConfigQueryTask());
        }
    }
}
