/*
 * Runs a full data sync with a bracelet over BLE and turns the device's callbacks into one
 * progress value on the main thread. A sync first requests daily history. Fitness callbacks
 * collect daily, heart-rate and sleep records into static lists and step a first stage worth up to
 * 50 percent. Reaching the step count requests sport records, which step a second stage up to 100
 * and end the sync. Stage changes, 70-second timeouts and the end signal travel as numbered
 * messages through one main-looper handler, while a timed fake progress climbs toward 99. Sport
 * start, pause, resume and stop requests from the device drive GPS tracking and location.
 */
package app.connect.bind;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.brirenia.common.bean.SelroVikType;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.ActivityDurationBean;
import com.zaldevel.ble.bean.ContinuousBloodOxygenBean;
import com.zaldevel.ble.bean.ContinuousHeartRateBean;
import com.zaldevel.ble.bean.ContinuousPressureBean;
import com.zaldevel.ble.bean.ContinuousTemperatureBean;
import com.zaldevel.ble.bean.DailyBean;
import com.zaldevel.ble.bean.DevSportInfoBean;
import com.zaldevel.ble.bean.EffectiveStandingBean;
import com.zaldevel.ble.bean.ExaminationBean;
import com.zaldevel.ble.bean.OffEcgDataBean;
import com.zaldevel.ble.bean.OfflineBloodOxygenBean;
import com.zaldevel.ble.bean.OfflineHeartRateBean;
import com.zaldevel.ble.bean.OfflinePressureDataBean;
import com.zaldevel.ble.bean.OfflineTemperatureDataBean;
import com.zaldevel.ble.bean.SleepBean;
import com.zaldevel.ble.bean.SportRequestBean;
import com.zaldevel.ble.bean.SportStatusBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.FitnessDataCallBack;
import com.zaldevel.ble.callback.SportCallBack;
import com.zaldevel.ble.callback.SportParsingProgressCallBack;

import app.activity.sync.HeartRateQuery;
import app.activity.sync.SleepDataManager;
import app.common.CommonUtil;
import app.action.ActionSource;
import app.action.ActionTask;
import app.device.command.ZhBraceletManager;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.healthcard.HealthCardFragment;
import app.health.sync.store.CacheReset;
import app.location.Locator;
import app.log.AppLogger;
import app.step.gps.GpsAutoMeasure;
import app.sync.DeviceSyncManager;
import app.util.AppUtils;
import device.sync2.SettingsSync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FitnessSyncManager extends DeviceSyncManager {
    /**
     * Lazily created by getInstance and cleared by stopSync; the constructor re-registers the BLE
     * callbacks, so the latest instance built is the one that receives device data.
     */
    public static FitnessSyncManager instance;
    /**
     * Shared step counter for the first stage: both onOffEcgData and the fitness onProgress
     * callback increment it before calling sendProgress with type 1.
     */
    public int ecgProgressCount = 0;
    /**
     * Counts sport records received in the second stage; each record's delayed 1005 message
     * increments it and reports it as type 2 progress.
     */
    public int retryCount = 0;
    /**
     * Number of first-stage steps that maps to 50 percent; set to 7 or 12 per device type at sync
     * start, then replaced by the device-reported total plus one.
     */
    public int totalStepCount = 12;

    public CacheReset dataQueryHelper;
    /**
     * Number of sport records the parser expects, taken from the parsing progress callback; zero
     * means the second stage cannot be measured against a total.
     */
    public int totalParseCount = 0;
    public String lastSyncDate = DateUtils2.formatDate(new Date(System.currentTimeMillis()));
    /**
     * Static lists outlive any single instance; startSyncAllData clears the daily and heart-rate
     * lists before each request.
     */
    public static ArrayList<DailyBean> dailyList = new ArrayList<>();
    public static ArrayList<ContinuousHeartRateBean> heartRateList = new ArrayList<>();
    public static ArrayList<SleepBean> sleepList = new ArrayList<>();

    /**
     * Reset to false at the start of each sync; set by the first 1003 message so later end
     * messages do not run finishSync again.
     */
    public boolean resultReceived = false;

    /**
     * Percentage shown while real progress is not yet displayed; reset to 0 at each sync start and
     * never pushed past 99 by advanceFakeProgress.
     */
    public static int fakeProgress = 0;


    /**
     * Collects the days to look at, then for each day asks for the day's sleep overview only if
     * blood oxygen records exist in that day's range. The list always holds at least one date,
     * because an empty daily list falls back to today. Results are delivered asynchronously
     * through RestingHeartRateCallback, keyed by the day string.
     */
    public static void querySleepForDates(FitnessSyncManager manager) {
        List<String> dates = new ArrayList<>();
        // 直接提取每日服务返回数据中的日期
        if (dailyList != null && dailyList.size() > 0) {
            for (DailyBean bean : dailyList) {
                // Each daily record's date is normalised through a date round trip so it matches
                // the day format used to build the query range below.
                Date date = DateUtils2.toDate(bean.date);
                String syncDate = DateUtils2.formatDate(date);
                dates.add(syncDate);
            }
        } else {
            // 没有每日数据时使用当天日期
            manager.lastSyncDate = DateUtils2.formatDate(new Date(System.currentTimeMillis()));
            // lastSyncDate on the passed manager is refreshed only on this fallback path.
            dates.add(manager.lastSyncDate);
        }
        if (dates.size() > 0) {
            for (String yyyyMMdd : dates) {
                // The day's range runs from its first to its last second, for example the day
                // string followed by " 00:00:00" up to " 23:59:59".
                String dateStart = AppUtils.concatTwoStrings(yyyyMMdd, " 00:00:00");
                String dateEnd = AppUtils.concatTwoStrings(yyyyMMdd, " 23:59:59");
                LinkedList<Integer> intellectStatus = new LinkedList<>();
                // An empty first argument and a fresh status list are passed on every query; the
                // day bounds are converted to the query time format before the call.
                List sleepOvDailyList = HeartRateQuery.getInstance().queryBloodOxygenRecordsSimple("", StringUtils.toQueryTime(DateUtils2.parseDateTime(dateStart)),
                        StringUtils.toQueryTime(DateUtils2.parseDateTime(dateEnd)), intellectStatus);
                AppLogger.logJson("Lite 静息心率111 查询睡眠---根据日期获取睡眠概览---返回---> " + yyyyMMdd + "::", sleepOvDailyList, false);
                // Days without blood oxygen records are skipped, so no overview request is made
                // for them.
                if (CommonUtil.isEmptyList(sleepOvDailyList)) {
                    continue; // 查询当前日期睡眠不存在则无需查询
                }

                SleepDataManager.getInstance().queryDaySleepOverview(DeviceCache.getUserId(), yyyyMMdd, new RestingHeartRateCallback(manager, sleepOvDailyList, yyyyMMdd));
            }
        }
    }

    /**
     * Schedules the next fake step one second ahead; handling message 1006 shows the value and
     * calls this again, so the chain repeats until fakeProgress reaches 99. Below 90 each step
     * adds 5 to 9 (5 plus a random value under 5, truncated), so the highest pre-90 value is 89 +
     * 9 = 98. From 90 on it adds 1 per second, e.g. 86 + 7 = 93, then 94, up to 99, where no
     * further message is sent.
     */
    public static void advanceFakeProgress() {
            if(fakeProgress < 99) {
                if(fakeProgress >=90) {
                    fakeProgress += 1;
                }else{
                    fakeProgress += (int)(5 + Math.random() * 5);
                }
                Message message = handler.obtainMessage();
                message.what = 1006;
                message.arg1 = fakeProgress;
                handler.sendMessageDelayed(message, 1000);
            }
    }

    /**
     * Parses the string in the given pattern with the default locale and time zone, and returns
     * its epoch milliseconds. Any exception, including an unparseable string, is printed and
     * reported as 0, so callers cannot tell a failed parse from the epoch itself.
     */
    public static long parseDateToMillis(String dateString, String format) {
        try {
            // 创建SimpleDateFormat实例并指定输入字符串的格式
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // 解析字符串到Date对象
            Date date = sdf.parse(dateString);
            // 将Date对象转换为long值（毫秒）并返回
            return date.getTime();
        } catch (Exception e) {
            // 如果解析过程中出现问题，则打印堆栈跟踪并返回一个默认值
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Synchronized lazy creation, so concurrent first calls build only one instance; after
     * stopSync the next call builds a new one.
     */
    public static synchronized FitnessSyncManager getInstance() {
        if (instance == null) {
            instance = new FitnessSyncManager();
        }
        return instance;
    }

    /**
     * Builds the main-thread handler before registering the device callbacks, because those
     * callbacks post to it as soon as they fire.
     */
    public FitnessSyncManager() {
        new HashMap<>();
        ZhBraceletManager.logInfo("VelleTecSyncManagement 重新初始化1");
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1000) {
                    syncActiveEnd();
                } else if (msg.what == 1004) {
                    syncActiveRecordEnd();
                } else if (msg.what == 1002) {
                    syncSportEnd();
                } else if (msg.what == 1001) {
                    // First-stage percentages are computed but only a value of exactly 100 is
                    // shown here, so until then the visible progress comes from the fake progress
                    // chain.
                    if (msg.arg1 == 100) {
                        updateProgress(msg.arg1);
                    }
                } else if (msg.what == 1006) {
                    updateProgress(msg.arg1);
                    advanceFakeProgress();
                } else if (msg.what == 1003) {
                    ZhBraceletManager.logInfo("同步结束");
                    // The result counts as success only when arg2 is 1.
                    boolean success = msg.arg2 == 1;
                    // Both the parse callback and sendProgress can post 1003. The first one runs
                    // finishSync; any later one only clears syncing, so results are saved once per
                    // sync.
                    if (resultReceived) {
                        ZhBraceletManager.logInfo("同步---已经返回了一次结果");
                        syncing = false;
                    } else {
                        resultReceived = true;
                        ZhBraceletManager.logInfo("原始同步数据---- onSuccess ----");
                        finishSync(success);
                    }
                    // Runs after every end message, whether or not it was the first of this sync.
                    SettingsSync.queryDeviceConfig();
                } else if (msg.what == 1005) {
                    // Each delayed 1005 message stands for one received sport record and advances
                    // the second stage by one.
                    sendProgress(++retryCount, 2);
                }
            }
        };
        dataQueryHelper = new CacheReset();
        // Only daily, continuous heart-rate and sleep records are kept; the other data kinds are
        // logged and dropped.
        CallBackUtils.fitnessDataCallBack = new FitnessDataCallBack() {
            @Override
            public void onActivityDurationData(ActivityDurationBean activityDurationBean) {
                ZhBraceletManager.logInfo("onActivityDurationData:" + activityDurationBean);
            }

            @Override
            public void onContinuousBloodOxygenData(ContinuousBloodOxygenBean continuousBloodOxygenBean) {
                ZhBraceletManager.logInfo("onContinuousBloodOxygenData:" + continuousBloodOxygenBean);
            }

            @Override
            public void onContinuousHeartRateData(ContinuousHeartRateBean continuousHeartRateBean) {
                ZhBraceletManager.logInfo("onContinuousHeartRateData:" + continuousHeartRateBean);
                heartRateList.add(continuousHeartRateBean);
            }

            @Override
            public void onContinuousPressureData(ContinuousPressureBean continuousPressureBean) {
                ZhBraceletManager.logInfo("onContinuousPressureData:" + continuousPressureBean);
            }

            @Override
            public void onContinuousTemperatureData(ContinuousTemperatureBean continuousTemperatureBean) {
                ZhBraceletManager.logInfo("onContinuousTemperatureData:" + continuousTemperatureBean);
            }

            @Override
            public void onDailyData(DailyBean dailyBean) {
                ZhBraceletManager.logInfo("onDailyData:" + dailyBean);
                dailyList.add(dailyBean);
            }

            @Override
            public void onEffectiveStandingData(EffectiveStandingBean effectiveStandingBean) {
                ZhBraceletManager.logInfo("onEffectiveStandingData:" + effectiveStandingBean);
            }

            @Override
            public void onExaminationData(ExaminationBean examinationBean) {
                ZhBraceletManager.logInfo("onExaminationData:" + examinationBean);
            }

            @Override
            public void onOffEcgData(OffEcgDataBean offEcgDataBean) {
                ZhBraceletManager.logInfo("onOffEcgData:" + offEcgDataBean);
                // Offline ECG records count toward the same first-stage step counter as progress
                // callbacks.
                sendProgress(++ecgProgressCount, 1);
            }

            @Override
            public void onOfflineBloodOxygenData(OfflineBloodOxygenBean offlineBloodOxygenBean) {
                ZhBraceletManager.logInfo("onOfflineBloodOxygenData:" + offlineBloodOxygenBean);
            }

            @Override
            public void onOfflineHeartRateData(OfflineHeartRateBean offlineHeartRateBean) {
                ZhBraceletManager.logInfo("onOfflineHeartRateData:" + offlineHeartRateBean);
            }

            @Override
            public void onOfflinePressureData(OfflinePressureDataBean offlinePressureDataBean) {
                ZhBraceletManager.logInfo("onOfflinePressureData:" + offlinePressureDataBean);
            }

            @Override
            public void onOfflineTemperatureData(OfflineTemperatureDataBean offlineTemperatureDataBean) {
                ZhBraceletManager.logInfo("onOfflineTemperatureData:" + offlineTemperatureDataBean);
            }

            @Override
            public void onProgress(int progress, int total) {
                ZhBraceletManager.logInfo("onProgress i:" + progress + ",i1:" + total);
                // The reported total plus one becomes the step count, so with total 6 the stage
                // needs 7 counted steps; the first stage is then 50 * count / 7 percent, e.g. 3
                // steps give 21.
                totalStepCount = total + 1;
                // On the last reported item, message 1004 is replaced by a fresh one; its handler
                // does nothing further.
                if (progress == total) {
                    handler.removeMessages(1004);
                    handler.sendEmptyMessage(1004);
                }
                sendProgress(++ecgProgressCount, 1);
            }

            @Override
            public void onSleepData(SleepBean sleepBean) {
                ZhBraceletManager.logInfo("onSleepData:" + sleepBean);
                sleepList.add(sleepBean);
            }

        };
        CallBackUtils.sportCallBack = new SportCallBack() {
            @Override
            public void onDevSportInfo(DevSportInfoBean devSportInfoBean) {
                ZhBraceletManager.logInfo("onDevSportInfo:" + devSportInfoBean);
                // A new sport record cancels any pending end message so the sync does not close
                // while records are still arriving. Each record adds a 1005 message 500 ms later
                // without removing earlier ones, so every record is counted once.
                handler.removeMessages(1003);
                if (sportInfoList == null) {
                    sportInfoList = new ArrayList<>();
                }
                sportInfoList.add(devSportInfoBean);
                // 延迟500ms后更新解析进度
                handler.sendEmptyMessageDelayed(1005, 500);
            }

            @Override
            public void onSportRequest(SportRequestBean request) {
                ZhBraceletManager.logInfo("onSportRequest:" + request);

                // States 0 to 4 drive GPS tracking: 0 prepares location and replies with GPS
                // status, 1 starts the exercise, 2 pauses, 3 resumes, 4 stops. Other states are
                // only logged.
                if (request.state == 0) {
                    GpsAutoMeasure.sportRequest = request;
                    ZhBraceletManager.logInfo("requestSportState:" + request + ",b:" + true);
                    GpsAutoMeasure.replyGpsStatus();
                    boolean backCollectGps = CalveNexCache.isAllowBackCollectGps();
                    Locator.startLocation(false, backCollectGps);
                    // Only this device type starts the exercise already in state 0; others wait
                    // for state 1.
                    if(SelroVikType.isE22Device(DeviceCache.getBindDeviceType())) {
                        GpsAutoMeasure.startExercise(request.sportType, true);
                    }
                } else if (request.state == 1) {
                    GpsAutoMeasure.startExercise(request.sportType, true);
                } else if (request.state == 2) {
                    boolean shouldExchangeData = GpsAutoMeasure.autoMeasureEnabled;
                    ZhBraceletManager.logInfo("onExercisePaused");
                    Locator.pause();
                    GpsAutoMeasure.autoMeasureEnabled = false;
                    CalveNexCache.saveAutoMeasure(GpsAutoMeasure.autoMeasure);
                    ZhBraceletManager.logInfo("---暂停运动---> " + GpsAutoMeasure.autoMeasureEnabled);

                } else if (request.state == 3) {
                    boolean shouldExchangeData = GpsAutoMeasure.autoMeasureEnabled;
                    ZhBraceletManager.logInfo("onExerciseResumed");
                    Locator.resume();
                    GpsAutoMeasure.autoMeasureEnabled = true;
                    CalveNexCache.saveAutoMeasure(GpsAutoMeasure.autoMeasure);
                    ZhBraceletManager.logInfo("---恢复运动---> " + GpsAutoMeasure.autoMeasureEnabled);
                } else if (request.state == 4) {
                    // The enabled flag is read before it is cleared below, and it decides whether
                    // location is just cancelled or stopped with the measurement finalised.
                    boolean requireGps = GpsAutoMeasure.autoMeasureEnabled;
                    ZhBraceletManager.logInfo("onExerciseStop");
                    ZhBraceletManager.logInfo("收到设备运动回调---onExchangeDateStop shouldExchangeData:" + GpsAutoMeasure.autoMeasureEnabled);
                    GpsAutoMeasure.autoMeasureEnabled = false;
                    GpsAutoMeasure.lastGpsTime = 0L;
                    GpsAutoMeasure.kmIndex = 0;
                    GpsAutoMeasure.miIndex = 0;
                    GpsAutoMeasure.lastKmTime = 0;
                    GpsAutoMeasure.lastMiTime = 0;
                    // Pending message 1000 on the GPS check handler is removed so no check runs
                    // after the exercise has stopped.
                    Handler gpsCheckHandler = GpsAutoMeasure.gpsCheckHandler;
                    if (gpsCheckHandler != null) {
                        gpsCheckHandler.removeMessages(1000);
                    }
                    if (!requireGps) {
                        Locator.cancelStart();
                    } else {
                        Locator.stopLocation(true);
                        // The measurement gets its end time and a final location send before being
                        // saved, then is cleared so a later stop does not save it twice.
                        CalveNexAutoBean autoMeasure = GpsAutoMeasure.autoMeasure;
                        if (autoMeasure != null) {
                            autoMeasure.endTime = AppUtils.currentTimeMillis();
                            Locator.getGpsStatus();
                            GpsAutoMeasure.sendLocation();
                            CalveNexCache.saveAutoMeasure(GpsAutoMeasure.autoMeasure);
                            GpsAutoMeasure.autoMeasure = null;
                        }
                    }
                }
            }

            @Override
            public void onSportStatus(SportStatusBean sportStatusBean) {
                ZhBraceletManager.logInfo("onSportStatus:" + sportStatusBean);
            }
        };
        CallBackUtils.setSportParsingProgressCallBack(new SportParsingProgressCallBack() {
            @Override
            public void onProgress(int progress, int total) {
                ZhBraceletManager.logInfo("--->total = " + total + ", progress = " + progress);

                // The expected record count is stored for sendProgress; a non-zero total triggers
                // nothing else here.
                totalParseCount = total;
                // With nothing to parse the sync ends at once: progress 100 is shown now and the
                // end message follows 200 ms later.
                if (total == 0) {
                    Message message = handler.obtainMessage();
                    message.what = 1001;
                    message.arg1 = 100;
                    message.arg2 = 2;
                    handler.sendMessage(message);
                    Message message2 = handler.obtainMessage();
                    message2.what = 1003;
                    message2.arg2 = 2;
                    handler.sendMessageDelayed(message2, 200);
                }
            }
        });
    }

    @Override
    public void onSyncEnd() {
        ZhBraceletManager.logInfo(AppUtils.newBuilderFromString("Lite 最后结果插入数据 ：insertSyncData:").append(DeviceCache.getBindDeviceType()).toString());
        ZhBraceletManager.logInfo("开始保存活动数据:false");
        // Saving runs off the main thread through SaveActivityAction, which receives this manager.
        CommonUtil.runAsyncFlow(String.class, new SaveActivityAction(this));
    }

    public void stopSync() {
        ZhBraceletManager.logInfo("---全部停止同步数据---");
        // The singleton is dropped after unregistering, but the static record lists are kept until
        // the next sync clears them.
        unregister();
        if (instance != null) {
            instance = null;
        }
    }


    /**
     * Type 1 reports first-stage steps as 0 to 50 percent and, once count reaches totalStepCount,
     * caps at 50 and requests sport data. Any other type reports second-stage records against
     * totalParseCount and, once that count is reached, shows 100 and posts the end message 200 ms
     * later. A type 2 call with totalParseCount at zero posts nothing.
     */
    public final void sendProgress(int count, int type) {
        // Only the newest progress value is kept, since a pending 1001 is dropped before the new
        // one is posted.
        handler.removeMessages(1001);
        Message message = handler.obtainMessage();
        if (type == 1) {
            message.what = 1001;
            // Integer division rounds down, e.g. count 5 of 12 gives 250 / 12 = 20.
            message.arg1 = 50 * count / totalStepCount;
            if (count >= totalStepCount) {
                message.arg1 = 50;
                // Reaching the step count cancels the 70-second first-stage timeout, so
                // syncActiveEnd does not start sport sync a second time from the timer.
                handler.removeMessages(1000);
                startSyncSports();

                ZhBraceletManager.logInfo("Lite 同步结束 :sendProgress step:" + count + ",progress:" + message.arg1);
            }
            message.arg2 = type;
            ZhBraceletManager.logInfo(new StringBuilder("sendProgress step:").append(count).append(",progress:").append(message.arg1).toString());
            handler.sendMessage(message);
        } else {
            if (totalParseCount > 0) {
                message.what = 1001;
                // The offset and scaling come from the helper with 50 as both arguments, placing
                // this stage above the first stage's 50.
                message.arg1 = AppUtils.computeScaledOffset(count, 50, totalParseCount, 50);
                if (count >= totalParseCount) {
                    message.arg1 = 100;
                    Message message2 = handler.obtainMessage();
                    message2.what = 1003;
                    message2.arg2 = 2;
                    handler.sendMessageDelayed(message2, 200);
                }
                message.arg2 = type;
                ZhBraceletManager.logInfo(new StringBuilder("sendProgress step:").append(count).append(",progress:").append(message.arg1).toString());
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Created on the first sport record if still null and filled as records arrive.
     */
    public static ArrayList<DevSportInfoBean> sportInfoList;

    public final void startSyncSports() {
        ZhBraceletManager.logInfo("startSyncSports");
        // The 70-second 1002 timer restarts with each call; when it fires, syncSportEnd saves
        // sport data and ends the sync.
        ControlBleTools.getInstance().getFitnessSportIdsData(null);
        ZhBraceletManager.logInfo("startSyncHistorySports");
        handler.removeMessages(1002);
        handler.sendEmptyMessageDelayed(1002, 70 * 1000);
    }

    private void syncActiveEnd() {
        ZhBraceletManager.logInfo("syncActiveEnd activityDataCallBack:" + callback);
        // Runs when the first stage did not reach its step count within 70 seconds; sport sync
        // starts anyway so the sync still finishes.
        handler.removeMessages(1000);
        startSyncSports();
    }

    private void syncActiveRecordEnd() {
        // 活动记录结束时无需额外处理
    }

    private void syncSportEnd() {
        ZhBraceletManager.logInfo("syncSportEnd trainDataCallBack:" + rawCallback);

        // Sport records are saved asynchronously while the end of the sync is signalled here.
        CommonUtil.runAsync(new SaveSportAction(this));

        handler.removeMessages(1002);
        // This reports the full count as type 2 progress, which ends the sync. Without a known
        // parse total the end message is posted directly.
        if (totalParseCount > 0) {
            // Passing the larger of the two totals makes count reach totalParseCount, so this call
            // shows 100 and posts the end message.
            sendProgress(Math.max(totalStepCount, totalParseCount), 2);
        } else {
            Message message = handler.obtainMessage();
            message.what = 1003;
            message.arg2 = 2;
            handler.sendMessage(message);
        }
        ZhBraceletManager.logInfo("同步完训练记录，再检查下是否需要补充保存活动记录数据");
    }

    /**
     * Starts a sync unless isReadyToSync refuses or one is already running, in which case the
     * current progress is reported again. UI callbacks are started on the main thread, and the
     * device work runs in a background task.
     */
    public void startSyncAllData() {
        ZhBraceletManager.logInfo("initListener hasInitListener:false");
        ZhBraceletManager.logInfo("同步数据的回调是否为空：activityDataCallBack ：" + callback + " , trainDataCallBack : " + rawCallback);
        if (!isReadyToSync()) return;
        if (syncing) {
            ZhBraceletManager.logInfo(AppUtils.newBuilderFromString("【提示】已经在【同步】，当前进度---> ").append(progress).toString());
            updateProgress(progress);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.start();
                    }
                    // rawCallback is cast to HealthCardFragment, so it must be that type when set.
                    if (null != rawCallback) {
                        ((HealthCardFragment) rawCallback).syncTrainingData();
                    }
                }
            });
            // Progress resets before the background task runs, so a repeat call right after start
            // reports 0.
            progress = 0;
            CommonUtil.runAsync(new ActionTask() {
                @Override
                public void doAction(ActionSource actionSource) {
                    try {
                        ZhBraceletManager.logInfo("同步数据：" + syncing);
                        // syncing is checked again inside the task, so a sync already marked as
                        // running is not restarted.
                        if (!syncing) {
                            syncing = true;
                            ecgProgressCount = 0;
                            retryCount = 0;
                            totalParseCount = 0;
                            resultReceived = false;
                            ZhBraceletManager.logInfo("hasFinishQuery queryRespondCount:" + SettingsSync.queryIndex + ",queryCount:" + SettingsSync.queryStep);
                            // When the device config query has not finished and began less than 5
                            // seconds ago, the task sleeps the rest of that window; for example
                            // 1200 ms after the query it sleeps 3800 ms.
                            boolean hasFinishQuery = SettingsSync.queryIndex >= SettingsSync.queryStep;
                            if (!hasFinishQuery) {
                                long currentTime = System.currentTimeMillis();
                                long deltaTime = Math.abs(currentTime - SettingsSync.lastQueryTime);
                                long threshold = 5000; // 定义延迟阈值为5秒
                                if (deltaTime < threshold) {
                                    long delayTime = threshold - deltaTime;
                                    ZhBraceletManager.logInfo("正在查询配置，延时" + delayTime + "毫秒再同步数据");
                                    Thread.sleep(delayTime);
                                }
                            }
                            syncStartTime = System.currentTimeMillis();
                            // The step count picked here holds only until the device's first
                            // progress callback replaces it.
                            if (DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite")) {
                                totalStepCount = 7;
                            } else {
                                totalStepCount = 12;
                            }
                            ZhBraceletManager.logInfo("MAC地址: " + DeviceCache.getBindMac() + " ******** 调用 一次同步全部数据 ********* 开始时间： " + syncStartTime);

                            fakeProgress = 0;
                            // The daily and heart-rate lists are cleared before new records
                            // arrive; sleepList is not cleared here.
                            if (dailyList != null) {
                                dailyList.clear();
                            }
                            if (heartRateList != null) {
                                heartRateList.clear();
                            }

                            ZhBraceletManager.logInfo("开始同步设备的活动数据");
                            ControlBleTools.getInstance().getDailyHistoryData(null);
                            handler.removeMessages(1000);
                            // If the first stage has not reached its step count within 70 seconds,
                            // message 1000 moves the sync on to sport data.
                            handler.sendEmptyMessageDelayed(1000, 70 * 1000);
                            // Starts the one-second fake progress chain from 0.
                            advanceFakeProgress();
                        }

                    } catch (Exception e) {
                        // Exceptions, including an interrupted sleep, are only printed; syncing
                        // keeps whatever value it had when the exception occurred.
                        e.printStackTrace();
                    }
                }

            });
        }
    }
}
