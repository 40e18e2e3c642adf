/*
 * Drives one data sync with the bound bracelet and turns its callbacks into a percentage progress
 * and a single final result. startSync registers the listeners on the bracelet service, resets
 * counters and the per-type flags, syncs the device time, and arms a 70-second timeout. The first
 * response of each tracked data type raises stepCount once, and sendProgress turns stepCount
 * against maxSyncCount into a percentage posted to a main-looper handler. When the activity phase
 * completes or times out, the handler starts history sport sync; endHistorySportSync then chains
 * today's sport sync, and finishSportSync pushes progress to maxSyncCount, which schedules the
 * done message one second later. hasFinalResult lets only one of success or failure reach
 * finishSync per run.
 */
package app.device.sync2;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.BatteryEvent;
import com.hb.devices.event.FindPhoneEvent;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.action.ActionSource;
import app.action.ActionTask;
import app.core.base.event.TakePhotoEvent;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.common.CommonUtil;
import device.callback.ResultCallback;
import app.activity.sync.DeviceInfoManager;
import app.activity.sync.HeartRateQuery;
import app.activity.sync.SleepDataManager;
import app.sync.DeviceSyncManager;
import app.ble.scan.PhoneUtils;
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.bracelet.session.DeviceSettingQuery;
import app.bracelet.session.MusicControl;
import app.health.sync3.HealthDataInserter;
import app.health.sync3.HealthDataResetter;
import app.device.dial.AppHelper;
import app.util.AppUtils;
import app.listener.SimplePerformerListener;
import app.listener.CalorieListener;
import app.listener.ConnectionListener;
import app.listener.FileListener;
import app.listener.OtaListener;
import app.listener.SleepListener;
import app.healthcard.HealthCardFragment;
import app.model3.ActiveHeartRateData;
import app.model3.DailyInfo;
import app.model3.DeviceInfo;
import app.model3.HeartInfo;
import app.model3.MotionInfo;
import app.model3.OffBpInfo;
import app.model3.OffMotionModelInfo;
import app.model3.OffSpo2Info;
import app.model3.RestingHeartRateData;
import app.model3.SleepInfo;
import app.model3.SportModelInfo;
import app.model3.WoHeartInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// ZHSyncManagement
public class SyncManager extends DeviceSyncManager {

    /**
     * Steps reached in the current run. startSync resets it to 0, and advanceStep raises it once
     * per tracked data type, once per completion callback and once per training record.
     */
    public int stepCount = 0;
    public boolean isActivityInserted = false;
    /**
     * Step total that maps to 100%. startSync sets 7 for one device type and 12 for the rest, and
     * onSyncCount may re-estimate it while training records arrive.
     */
    public int maxSyncCount = 12;
    /**
     * Last syncIndex seen by onSyncCount; only a change of index re-estimates maxSyncCount.
     * startSync resets it to 0.
     */
    public int lastSyncIndex = 0;
    /**
     * Set by onResponseComplete and reset by startSync; checkSaveActivityData logs it together
     * with isActivityHeartSyncEnd.
     */
    public boolean isActivitySyncEnd = false;
    public boolean isActivityHeartSyncEnd = false;
    public boolean hasInitListener = false;
    /**
     * Pending 30-second find-phone timer; onResponseFindPhone disposes the old one before storing
     * a new one.
     */
    public Disposable disposable;
    public ArrayList<ActiveHeartRateData> activeHeartRates;
    /**
     * Static day list built by onResponseMotionInfo, re-sorted after each add and read by
     * queryDailySleep to choose dates; startSync clears it.
     */
    public static ArrayList<DailyInfo> dailyMotions;
    public ArrayList<RestingHeartRateData> syncRecords;
    /**
     * Set when the object is built; queryDailySleep overwrites it when no motion days exist.
     */
    public String todayDate = DateUtils2.formatDate(new Date(System.currentTimeMillis()));
    /**
     * Set once the run has reported success or failure. onSyncFailed and the done message both
     * check it, so finishSync is reached once per run; startSync resets it.
     */
    public boolean hasFinalResult = false;
    public static ArrayList<SleepInfo> sleepInfos;
    public static ArrayList<WoHeartInfo> woHeartInfos;
    public static ArrayList<SportModelInfo> trainRecords;

    // 运动记录同步：先历史，再今天
    public HashMap<String, String> lastSyncTimes = new HashMap<>();
    /**
     * Phase flags: startSyncHistorySportsNotify sets history, endHistorySportSync moves it to
     * today and then clears it; both false means finishSportSync runs.
     */
    public static boolean historySyncPending = false;
    public static boolean todaySyncPending = false;

    /**
     * Lazily created by getInstance; stopSync clears it, so the next getInstance builds a new
     * manager with its own handler and listeners.
     */
    public static SyncManager instance;

    // 按日期查询睡眠概览，有数据时再查询当天睡眠
    public static void queryDailySleep(SyncManager manager) {
        // Dates come from dailyMotions when it has entries, else today only. For each date, blood
        // oxygen records from 00:00:00 to 23:59:59 are fetched; dates with none are skipped, and
        // the others get a sleep overview query.
        List<String> dateList = new ArrayList<>();
        if (dailyMotions != null && dailyMotions.size() > 0) {
            for (DailyInfo dailyInfo : dailyMotions) {
                // DailyInfo keeps month 1-12 while GregorianCalendar wants 0-11; month 3, day 5
                // becomes March 5.
                GregorianCalendar gregorianCalendar = new GregorianCalendar(dailyInfo.year, dailyInfo.month - 1, dailyInfo.day);
                String calendar = DateUtils2.formatDate(gregorianCalendar.getTime());
                dateList.add(calendar);
            }
        } else {
            // The assignment also refreshes todayDate, so the stored value matches the date
            // queried.
            dateList.add(manager.todayDate = DateUtils2.formatDate(new Date(System.currentTimeMillis())));
        }
        if (dateList.size() > 0) {
            for (String calendar : dateList) {
                String startTime = calendar + " 00:00:00";
                String endTime = calendar + " 23:59:59";
                LinkedList<Integer> filterTypes = new LinkedList<>();
                // Bounds are the formatted day strings turned into timestamps; the filter list
                // passed is empty.
                List timeRanges = HeartRateQuery.getInstance().queryBloodOxygenRecordsSimple("",
                        StringUtils.toTimestamp(DateUtils2.parseDateTime(startTime)),
                        StringUtils.toTimestamp(DateUtils2.parseDateTime(endTime)),
                        filterTypes);
                AppLogger.logJson("Lite 静息心率111 查询睡眠---根据日期获取睡眠概览---返回---> " + calendar + "::", timeRanges, false);
                if (CommonUtil.isEmptyList(timeRanges)) {
                    continue;
                }
                // Uses the cached user id; SleepHeartRateCallback receives the manager, the
                // records found and the date.
                SleepDataManager.getInstance().queryDaySleepOverview(DeviceCache.getUserId(), calendar, new SleepHeartRateCallback(manager, timeRanges, calendar));
            }
        }
    }

    // 收到一类数据后累加 stepCount，并刷新进度
    public static void advanceStep(SyncManager manager) {
        manager.stepCount++;
        // sendProgress turns the count into a percentage with data type 1; advanceStepWithType
        // does the same with the caller's type, and training records use 2.
        manager.sendProgress(manager.stepCount, 1);
    }

    // 累加 stepCount（带数据类型），并刷新进度
    public static void advanceStepWithType(SyncManager manager, int dataType) {
        manager.stepCount++;
        manager.sendProgress(manager.stepCount, dataType);
    }

    /**
     * Registered as the resting heart rate listener in startSync; it overrides nothing.
     */
    public final FileListener restingHeartListener = new FileListener() {
    };

    @Override
    public void onSyncEnd() {
        ZhDeviceManager.logInfo("Lite 最后结果插入数据 ：insertSyncData:" + DeviceCache.getBindDeviceType());
        ZhDeviceManager.logInfo("开始保存活动数据:false");
        // Set before the save action is handed off; startSync resets it at the next run.
        isActivityInserted = true;
        // ActivitySyncAction is handed to CommonUtil.runAsyncFlow with false as its flag.
        CommonUtil.runAsyncFlow(String.class, new ActivitySyncAction(this, false));
    }

    public void onSyncFailed() {
        // A second failure, or a failure after success, only logs.
        if (hasFinalResult) {
            ZhDeviceManager.logInfo("同步---已经返回了一次结果");
            return;
        }
        // Logs device error 8300, then marks the result as given and calls the same
        // finishSync(true) used on success.
        AppHelper.logDeviceError(8300);
        hasFinalResult = true;
        ZhDeviceManager.logInfo("原始同步数据 --- onFailed ---");
        finishSync(true);
    }

    /**
     * One flag per data type, so repeated callbacks of a type raise stepCount only once per run;
     * startSync clears all eight before requesting data.
     */
    public boolean deviceInfoDone = false;
    public boolean heartInfoDone = false;
    public boolean motionInfoDone = false;
    public boolean offBpDone = false;
    public boolean offMotionDone = false;
    public boolean offSpo2Done = false;
    public boolean sleepInfoDone = false;
    public boolean woHeartInfoDone = false;

    /**
     * Main device-response listener, added in startSync and removed in stopSync. Data callbacks
     * advance progress, while the rest relay device actions: dial send state, ending a call,
     * finding the phone, taking a photo and music control.
     */
    public final SimplePerformerListener syncListener = new SimplePerformerListener() {
        @Override
        public void onResponseClockDialSendState(boolean z) {
            ZhDeviceManager.logWithObject("onResponseClockDialSendState", z);
            // Dial send state is forwarded as the upgrade result, with 0 as the second argument.
            ZhDeviceManager.getInstance().notifyUpgradeResult(z, 0);
        }

        @Override
        public void onResponseCloseCall() {
            ZhDeviceManager.logInfo("onResponseCloseCall");
            PhoneUtils.endCall(CommonUtil.appContext);
        }

        @Override
        public void onResponseComplete() {
            ZhDeviceManager.logInfo("onResponseComplete");
            isActivitySyncEnd = true;
            // Removes the pending 70-second timeout and sends it at once, so the handler starts
            // history sport sync now instead of waiting; unlike the data callbacks, this counts a
            // step on every call.
            handler.removeMessages(MESSAGE_CODE_TIMEOUT);
            handler.sendEmptyMessage(MESSAGE_CODE_TIMEOUT);
            advanceStep(SyncManager.this);
        }

        @Override
        public void onResponseCustomDialData(byte[] bArr) {
            ZhDeviceManager.logWithObject("onResponseCustomDialData", "");
        }

        @Override
        public void onResponseDeviceInfo(DeviceInfo deviceInfo) {
            ZhDeviceManager.logWithObject("onResponseDeviceInfo", deviceInfo);
            BatteryEvent batteryEvent = new BatteryEvent();
            // The battery level goes out through EventBus and is also kept in BraceletSettings.
            batteryEvent.energe = deviceInfo.battery;
            EventBus.getDefault().post(batteryEvent);
            BraceletSettings.getInstance().energy = deviceInfo.battery;
            String deviceVersion = deviceInfo.versionName;
            // Version comes from versionName; a result of 0 or less falls back to versionNumber,
            // so a name parsing to 0 with versionNumber 57 stores "57".
            int versionVal = StringUtils.parseVersion(deviceVersion);
            if (versionVal <= 0) {
                versionVal = deviceInfo.versionNumber;
            }
            String version = String.valueOf(versionVal);
            // Version and device type are cached, and deviceType is also written into the cached
            // bound-device object, which is saved back.
            DeviceCache.saveBindDeviceVersion(version);
            DeviceCache.saveBindDeviceId(String.valueOf(deviceInfo.deviceType));
            HbBleDevice selroVik = DeviceCache.getBindDevice();
            selroVik.deviceId = String.valueOf(deviceInfo.deviceType);
            DeviceCache.saveBindDevice(selroVik);
            // Sends MAC, version and device type to DeviceInfoManager; when it answers, the
            // version is saved to the cache again.
            DeviceInfoManager.getInstance().updateDeviceInfo(DeviceCache.getBindMac(), versionVal, AppUtils.concatStringWithInt("", versionVal), "", String.valueOf(deviceInfo.deviceType), new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    Boolean isSuccess = (Boolean) o;
                    DeviceCache.saveBindDeviceVersion(version);
                }
            });
            if (!deviceInfoDone) {
                advanceStep(SyncManager.this);
            }
            deviceInfoDone = true;
        }

        @Override
        public void onResponseFindPhone() {
            // Only two device type strings start the find-phone flow: FindPhoneEvent(true) is
            // posted and a 30-second timer is handled by FindPhoneHandler on the main thread.
            // Other types only log.
            if (DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite")
                    || DeviceCache.getBindDeviceType().equalsIgnoreCase("TW2")) {
                EventBus.getDefault().post(new FindPhoneEvent(true));
                // Disposing the earlier timer first means a repeated request restarts the 30
                // seconds.
                if (disposable != null) {
                    disposable.dispose();
                    disposable = null;
                }
                disposable = Observable.timer(30, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new FindPhoneHandler(SyncManager.this));
            }
            ZhDeviceManager.logInfo("onResponseFindPhone1:寻找手机");
        }

        @Override
        public void onResponseHeartInfo(HeartInfo heartInfo) {
            ZhDeviceManager.logWithObject("onResponseHeartInfo", heartInfo);
            if (!heartInfoDone) {
                advanceStep(SyncManager.this);
            }
            heartInfoDone = true;
        }

        @Override
        public void onResponseMotionInfo(MotionInfo motionInfo) {
            ZhDeviceManager.logWithObject("onResponseMotionInfo1", motionInfo);
            // Static list created on first use; startSync clears it at each run start.
            if (dailyMotions == null) {
                dailyMotions = new ArrayList<>();
            }
            try {
                // Null or empty motion data adds no day, but the step below is still counted.
                if (motionInfo != null && motionInfo.data != null && motionInfo.data.size() > 0) {
                    DeviceUseInfo userInfo = DeviceSetCache.getUserInfo();
                    // Height and weight come from the cached user settings and feed both the
                    // calorie and distance formulas.
                    float height = userInfo.height;
                    float weight = userInfo.weight;
                    DailyInfo dailyInfo = new DailyInfo();
                    final Date date = DateUtils2.parseDate(motionInfo.date);
                    final Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    int y = instance.get(Calendar.YEAR);
                    // Calendar months are 0-based, so one is added; queryDailySleep and
                    // getDayStartMillis subtract it again.
                    int m = instance.get(Calendar.MONTH) + 1;
                    int d = instance.get(Calendar.DATE);
                    dailyInfo.year = y;
                    dailyInfo.month = m;
                    dailyInfo.day = d;
                    ArrayList<Integer> stepCountList = new ArrayList<>();
                    ArrayList<Integer> caloriesList = new ArrayList<>();
                    ArrayList<Integer> distanceList = new ArrayList<>();
                    double calorieTotal = 0;
                    int onceTotalCalorie = 0;
                    for (int k = 0; k < motionInfo.data.size(); k++) {
                        int stepCount = (Integer) motionInfo.data.get(k);
                        // Per-slot calories are weight * 1.036 * height * 0.41 * steps * 0.00001;
                        // weight 60, height 170 and 1000 steps give about 43.33, stored as 43.
                        double calories = weight * 1.036 * height * 0.41 * stepCount * 0.00001;
                        stepCountList.add(stepCount);
                        // onceTotalCalorie sums truncated values while calorieTotal sums exact
                        // ones, so the loss from truncation can be measured below.
                        onceTotalCalorie += (int) calories;
                        caloriesList.add((int) calories);
                        calorieTotal += calories;

                        // Per-slot distance is height * 0.41 * steps * 0.00001, stored times 1000
                        // and truncated; height 170 and 1000 steps give 0.697, stored as 697.
                        double distance = height * 0.41 * stepCount * 0.00001;
                        distanceList.add((int) (1000 * distance));
                    }
                    int totalCalorie = (int) calorieTotal;
                    AppLogger.logInfo("motionInfoToDaily相差:" + calorieTotal + "::" + onceTotalCalorie + "::" + totalCalorie, false);

                    // 取整丢失的卡路里补到最后一个非零项
                    if (totalCalorie > onceTotalCalorie) {
                        // Exact slots 10.9 and 20.8 total 31.7, truncated to 31, while the stored
                        // parts sum to 30, so 1 is added to the last non-zero slot, giving 10 and
                        // 21. If every slot is 0, for example two slots of 0.6, no slot is
                        // changed.
                        int change = totalCalorie - onceTotalCalorie;
                        for (int k = caloriesList.size() - 1; k >= 0; k--) {
                            int caloriePer = caloriesList.get(k).intValue();
                            if (caloriesList.get(k).intValue() != 0) {
                                caloriesList.set(k, (caloriePer + change));
                                break;
                            }
                        }
                    }
                    dailyInfo.stepCountList = stepCountList;
                    dailyInfo.caloriesList = caloriesList;
                    dailyInfo.distanceList = distanceList;

                    dailyMotions.add(dailyInfo);
                    if (dailyMotions != null) {
                        // The whole list is re-sorted with SleepRecordComparator after each added
                        // day.
                        Collections.sort(dailyMotions, new SleepRecordComparator(SyncManager.this));
                    }
                    AppLogger.logInfo("motionInfoToDaily:" + y + "::" + m + "::" + d, false);
                    AppLogger.logJson("motionInfoToDaily1:", dailyMotions, false);
                }
            } catch (Exception e) {
                AppLogger.logInfo("motionInfoToDaily 转换异常:" + e.getMessage(), false);
            }
            if (!motionInfoDone) {
                advanceStep(SyncManager.this);
            }
            motionInfoDone = true;
        }

        @Override
        public void onResponseMusicControlCmd(int cmd) {
            ZhDeviceManager.logWithObject("onResponseMusicControlCmd", cmd);
            // Command codes: 0 refreshes state, 1 sends play/pause and refreshes after 2 seconds,
            // 3 goes to the previous track, 4 to the next, 5 and 6 adjust volume with directions 1
            // and 0 and refresh; other values do nothing.
            if (cmd == 0) {
                MusicControl.getInstance().refreshMusicState(true, null);
            } else if (cmd == 4) {
                MusicControl.getInstance().sendKeyPress(KeyEvent.KEYCODE_MEDIA_NEXT);
            } else if (cmd == 3) {
                MusicControl.getInstance().sendKeyPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            } else if (cmd == 1) {
                if (MusicControl.getInstance().isMusicPlaying()) {
                    MusicControl.getInstance().sendKeyPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                } else {
                    MusicControl.getInstance().sendKeyPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                }
                CommonUtil.runDelayedSeconds(2, new ActionTask() {
                    @Override
                    public void doAction(ActionSource actionSource) {
                        MusicControl.getInstance().refreshMusicState(true, null);
                    }
                });
            } else if (cmd == 5) {
                MusicControl.getInstance().adjustVolumeDirection(1);
                MusicControl.getInstance().refreshMusicState(true, null);
            } else if (cmd == 6) {
                MusicControl.getInstance().adjustVolumeDirection(0);
                MusicControl.getInstance().refreshMusicState(true, null);
            }
        }

        @Override
        public void onResponseOffBpList(List<OffBpInfo> list) {
            // The list contents are only logged; as with the other data types, only the first call
            // per run counts a step.
            ZhDeviceManager.logWithObject("onResponseOffBpList", list);
            if (!offBpDone) {
                advanceStep(SyncManager.this);
            }
            offBpDone = true;
        }

        @Override
        public void onResponseOffMotionModleInfo(List<OffMotionModelInfo> list) {
            ZhDeviceManager.logWithObject("onResponseOffMotionModleInfo", list);
            if (!offMotionDone) {
                advanceStep(SyncManager.this);
            }
            offMotionDone = true;
        }

        @Override
        public void onResponseOffSpo2List(List<OffSpo2Info> list) {
            ZhDeviceManager.logWithObject("onResponseOffSpo2List", list);
            if (!offSpo2Done) {
                advanceStep(SyncManager.this);
            }
            offSpo2Done = true;
        }

        @Override
        public void onResponsePhoto() {
            ZhDeviceManager.logInfo("onResponsePhoto");
            // Posts TakePhotoEvent so a subscriber can take the picture.
            EventBus.getDefault().post(new TakePhotoEvent());
        }

        @Override
        public void onResponseSleepInfo(SleepInfo sleepInfo) {
            ZhDeviceManager.logWithObject("onResponseSleepInfo", sleepInfo);
            if (sleepInfos == null) {
                sleepInfos = new ArrayList<>();
            }
            // Every response is kept in the static list, but the step is counted only once per
            // run.
            sleepInfos.add(sleepInfo);
            if (!sleepInfoDone) {
                advanceStep(SyncManager.this);
            }
            sleepInfoDone = true;
        }

        @Override
        public void onResponseWoHeartInfo(WoHeartInfo woHeartInfo) {
            ZhDeviceManager.logWithObject("onResponseWoHeartInfo", woHeartInfo);
            if (woHeartInfos == null) {
                woHeartInfos = new ArrayList<>();
            }
            woHeartInfos.add(woHeartInfo);
            if (!woHeartInfoDone) {
                advanceStep(SyncManager.this);
            }
            woHeartInfoDone = true;
        }
    };

    public CalorieListener findPhoneListener = new CalorieListener() {
    };

    /**
     * Training record listener registered in startSync. Each record is stored in trainRecords and
     * counts a step of type 2, so long histories move progress faster.
     */
    public OtaListener historyListener = new OtaListener() {
        @Override
        public void onSyncData(SportModelInfo historySportData) {
            // 每收到一条运动记录数据，步数计数器 +1，并刷新进度
            ZhDeviceManager.logWithObject("训练记录 syncData", historySportData);
            if (trainRecords == null) {
                trainRecords = new ArrayList<>();
            }
            trainRecords.add(historySportData);
            advanceStepWithType(SyncManager.this, 2);
        }

        @Override
        public void onSyncCount(int position, int syncIndex) {
            // 固件进度变化时重新计算 maxSyncCount
            if (lastSyncIndex != syncIndex) {
                // A new syncIndex re-estimates the total as old max minus steps done plus
                // syncIndex, never below stepCount; max 12, stepCount 5 and syncIndex 10 give
                // max(17, 5) = 17. A repeated index leaves it unchanged.
                maxSyncCount = Math.max(SyncManager.this.maxSyncCount - stepCount + syncIndex, stepCount);
            }
            lastSyncIndex = syncIndex;
            ZhDeviceManager.logInfo("训练记录 i:" + position + " i1:" + syncIndex + ",maxSyncCount:" + maxSyncCount);
        }
    };

    public ConnectionListener activeHeartListener = new ConnectionListener() {
        @Override
        public void onActiveHeartRateData(ArrayList<ActiveHeartRateData> rateData) {
            ZhDeviceManager.logWithObject("活动心率数据回调 ", rateData);
            // Batches are appended, and any queued check is removed before a new one is sent, so
            // only one check waits at a time.
            isActivityHeartSyncEnd = true;
            if (activeHeartRates == null) {
                activeHeartRates = new ArrayList<>();
            }
            activeHeartRates.addAll(rateData);
            handler.removeMessages(MESSAGE_CODE_CHECK_ACTIVITY);
            handler.sendEmptyMessage(MESSAGE_CODE_CHECK_ACTIVITY);
        }
    };

    public SyncManager() {
        ZhDeviceManager.logInfo("ZHSyncManagement 重新初始化1");
        // All sync state changes run in this main-looper handler, so timeouts, progress and the
        // final result are handled on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                // Comes either from the 70-second fallback armed in startSync or from the
                // immediate send in onResponseComplete.
                if (what == MESSAGE_CODE_TIMEOUT) {
                    // 活动数据同步结束，开始同步历史运动记录
                    ZhDeviceManager.logInfo("syncActiveEnd activityDataCallBack:" + callback);
                    handler.removeMessages(MESSAGE_CODE_TIMEOUT);
                    startSyncHistorySportsNotify();
                } else if (what == MESSAGE_CODE_CHECK_ACTIVITY) {
                    checkSaveActivityData();
                } else if (what == MESSAGE_CODE_SPORT_TIMEOUT) {
                    // 运动记录超时保护：兜底收尾
                    finishSportSync();
                } else if (what == MESSAGE_CODE_PROGRESS) {
                    updateProgress(msg.arg1);
                } else if (what == MESSAGE_CODE_DONE) {
                    ZhDeviceManager.logInfo("Lite 同步结束 :sendProgress st1111:");
                    if (hasFinalResult) {
                        ZhDeviceManager.logInfo("同步---已经返回了一次结果");
                        syncing = false;
                    } else {
                        hasFinalResult = true;
                        ZhDeviceManager.logInfo("原始同步数据---- onSuccess ----");
                        finishSync(true);
                    }
                    DeviceSettingQuery.queryAllSettings();
                }
            }
        };
        // Created together with the handler, so a new instance after stopSync also gets a new
        // resetter.
        configManager = new HealthDataResetter();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    public void stopSync() {
        ZhDeviceManager.logInfo("---全部停止同步数据---");
        // Unregisters, drops the singleton and detaches every listener; hasInitListener goes false
        // only when the service exists, so a later startSync registers them again.
        unregister();
        if (instance != null) {
            instance = null;
        }
        ZhBraceletService bleService = ZhDeviceManager.getInstance().getBraceletService();
        if (bleService != null) {
            ZhDeviceManager.logInfo("onDestroy removeListener");
            bleService.setDailyActivityListener(null);
            bleService.setRestingHeartRateDataListener(null);
            bleService.removeSimplePerformerListener(syncListener);
            bleService.setDeviceFindPhoneListener(null);
            bleService.setSyncProtoHistoryListener(null);
            bleService.setActiveHeartRateDataListener(null);
            hasInitListener = false;
        }
    }

    private void checkSaveActivityData() {
        // Logs both end flags and isActivityInserted.
        ZhDeviceManager.logBuilderBool(new StringBuilder().append("checkSaveActivityData isActivityHeartSyncEnd:")
                .append(isActivityHeartSyncEnd)
                .append(",isActivitySyncEnd:")
                .append(isActivitySyncEnd)
                .append(",isInsertActivity:"), isActivityInserted);
    }

    /**
     * Handler message codes. All but MESSAGE_CODE_DONE are removed before being sent again, so at
     * most one of each is queued.
     */
    private final int MESSAGE_CODE_TIMEOUT = 1000;
    private final int MESSAGE_CODE_PROGRESS = 1001;
    private final int MESSAGE_CODE_DONE = 1003;
    private final int MESSAGE_CODE_CHECK_ACTIVITY = 1004; // 活动心率回调后检查活动数据
    private final int MESSAGE_CODE_SPORT_TIMEOUT = 1002; // 运动记录超时保护

    public void startSync() {
        ZhDeviceManager.logBuilderBool(AppUtils.newBuilderFromString("initListener hasInitListener:"), hasInitListener);
        // Listeners are registered once until stopSync clears hasInitListener; if the service is
        // null, the flag stays false and a later call tries again.
        if (!hasInitListener) {
            ZhBraceletService bleService = ZhDeviceManager.getInstance().getBraceletService();
            if (bleService != null) {
                bleService.setDailyActivityListener(dailyActivityListener);
                bleService.setRestingHeartRateDataListener(restingHeartListener);
                // Removing before adding keeps syncListener from being registered twice.
                bleService.removeSimplePerformerListener(syncListener);
                bleService.addSimplePerformerListener(syncListener);
                bleService.setSyncProtoHistoryListener(historyListener);
                bleService.setActiveHeartRateDataListener(activeHeartListener);
                bleService.setDeviceFindPhoneListener(findPhoneListener);
                hasInitListener = true;
            }
        }
        ZhDeviceManager.logInfo(AppUtils.newBuilderFromString("同步数据的回调是否为空：activityDataCallBack ：")
                .append(callback).append(" , trainDataCallBack : ").append(rawCallback).toString());
        // Returns without starting when isReadyToSync says no.
        if (!isReadyToSync()) return;
        // A call during a running sync only re-sends the current progress to the callbacks.
        if (syncing) {
            ZhDeviceManager.logInfo(AppUtils.newBuilderFromString("【提示】已经在【同步】，当前进度---> ").append(progress).toString());
            updateProgress(progress);
            return;
        }
        // Posted so that the start callbacks run on the main thread.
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

        progress = 0;

        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                try {
                    // 同步数据
                    ZhDeviceManager.logInfo("同步数据：" + syncing + "::" + syncing);
                    // Checked again on the worker thread, because the earlier check ran on the
                    // caller's thread before this task was queued.
                    if (syncing)
                        return;

                    syncing = true;
                    isActivityInserted = false;
                    stepCount = 0;
                    lastSyncIndex = 0;
                    hasFinalResult = false;
                    // 同步数据前若配置查询未完成，距上次查询不足5秒则延时再同步
                    boolean hasFinishQuery = DeviceSettingQuery.queryProgress >= DeviceSettingQuery.queryStep;
                    ZhDeviceManager.logInfo("hasFinishQuery queryRespondCount:" + DeviceSettingQuery.queryProgress + ",queryCount:" + DeviceSettingQuery.queryStep);
                    if (!hasFinishQuery) {
                        long diff = Math.abs(System.currentTimeMillis() - DeviceSettingQuery.lastQueryTime);
                        if (diff < 5 * 1000) {
                            long time = 5 * 1000 - diff;
                            ZhDeviceManager.logInfo("正在查询配置，延时" + time + "毫秒再同步数据");
                            Thread.sleep(time);
                        }
                    }

                    syncStartTime = System.currentTimeMillis();
                    // The smaller total goes with the device type that also skips
                    // getCustomizationData below.
                    if (DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite")) {
                        maxSyncCount = 7;
                    } else {
                        maxSyncCount = 12;
                    }
                    isActivitySyncEnd = false;
                    isActivityHeartSyncEnd = false;
                    ZhDeviceManager.logInfo("MAC地址: " + DeviceCache.getBindMac() + " ******** 调用 一次同步全部数据 ********* 开始时间： " + syncStartTime);
                    Thread.sleep(150);
                    // Data from the previous run is cleared before new responses arrive.
                    if (null != syncRecords) {
                        syncRecords.clear();
                    }
                    if (null != dailyMotions) {
                        dailyMotions.clear();
                    }
                    if (null != activeHeartRates) {
                        activeHeartRates.clear();
                    }
                    if (null != sleepInfos) {
                        sleepInfos.clear();
                    }
                    if (null != woHeartInfos) {
                        woHeartInfos.clear();
                    }

                    ZhDeviceManager.logInfo("同步设备时间");
                    // The device clock is synced first, with 150 ms pauses around this command.
                    ZhDeviceManager.getInstance().getBraceletService().syncTime();
                    Thread.sleep(150);

                    deviceInfoDone = false;
                    heartInfoDone = false;
                    motionInfoDone = false;
                    offBpDone = false;
                    offMotionDone = false;
                    offSpo2Done = false;
                    sleepInfoDone = false;
                    woHeartInfoDone = false;
                    ZhDeviceManager.logInfo("开始同步设备的活动数据");
                    if (!DeviceCache.getBindDeviceType().equalsIgnoreCase("IW1 Lite")) {
                        ZhDeviceManager.getInstance().getBraceletService().getCustomizationData();
                    }
                    // Fallback: if onResponseComplete never arrives, the handler starts history
                    // sport sync after 70 seconds.
                    handler.removeMessages(MESSAGE_CODE_TIMEOUT);
                    handler.sendEmptyMessageDelayed(MESSAGE_CODE_TIMEOUT, 70 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onSyncFailed();
                        }
                    });
                }
            }
        });
    }

    /**
     * 运动记录同步结束后收尾
     */
    public final void finishSportSync() {
        // Reached from endHistorySportSync or from the sport timeout. The exercise heart rate
        // insert runs on a worker thread with an empty list and today's start.
        ZhDeviceManager.logInfo("syncSportEnd trainDataCallBack:" + rawCallback);
        CommonUtil.runAsync(new ActionTask() {
            @Override
            public void doAction(ActionSource actionSource) {
                HealthDataInserter.getInstance().insertExerciseHeartRate(false, AppUtils.startOfDayMillis(), new ArrayList<>(0), null);
            }
        });
        // Cancels the timeout so it cannot finish again after a normal end.
        handler.removeMessages(MESSAGE_CODE_SPORT_TIMEOUT);
        // Sends progress equal to maxSyncCount, so sendProgress posts 100 and schedules the done
        // message.
        sendProgress(maxSyncCount, 2);
        ZhDeviceManager.logInfo("同步完训练记录，再检查下是否需要补充保存活动记录数据");
    }

    // 发送当前进度
    public final void sendProgress(int step, int dataType) {
        // 去重：移除旧的 MESSAGE_CODE_PROGRESS，只保留本次
        handler.removeMessages(MESSAGE_CODE_PROGRESS);
        Message msg = handler.obtainMessage();
        msg.what = MESSAGE_CODE_PROGRESS;
        // Integer percent: step 5 of 12 gives 500 / 12 = 41.
        msg.arg1 = step * 100 / maxSyncCount;
        // 超过 maxSyncCount 时 clamp 到 100%
        if (step >= maxSyncCount) {
            msg.arg1 = 100;
        }
        // arg2 携带数据类型
        msg.arg2 = dataType;
        ZhDeviceManager.logInfo("sendProgress step:" + step + ",progress:" + msg.arg1);
        handler.sendMessage(msg);
        if (step >= maxSyncCount) {
            // 达到 maxSyncCount 后，延迟 1s 发 MESSAGE_CODE_DONE
            ZhDeviceManager.logInfo("Lite 同步结束 :sendProgress step:" + step + ",progress:" + msg.arg1);
            // The done message is not removed first, so every call at or above the total schedules
            // one; later ones find hasFinalResult set and only clear syncing and query settings.
            handler.sendEmptyMessageDelayed(MESSAGE_CODE_DONE, 1 * 1000);
        }
    }

    private void startSyncHistorySportsNotify() {
        ZhDeviceManager.logInfo("startSyncHistorySports");
        // Asks the device for history sport records, then sets the flags to the history phase.
        ZhDeviceManager.getInstance().getBraceletService().startSyncHistoryDeviceSport();
        historySyncPending = true;
        todaySyncPending = false;
        // 启动历史运动记录超时保护，超时后直接 finishSportSync 收尾
        handler.removeMessages(MESSAGE_CODE_SPORT_TIMEOUT);
        handler.sendEmptyMessageDelayed(MESSAGE_CODE_SPORT_TIMEOUT, 70 * 1000);
    }

    /**
     * 运动记录回调结束时调用：历史运动处理完后开始同步今天的运动，今天处理完后由 finishSportSync 收尾。
     */
    public static void endHistorySportSync(SyncManager manager, boolean didRestoreFromNone) {
        // The first call after history starts records or clears this MAC's last sync time, starts
        // today's sync and switches phase; the next call clears the today flag. Once both flags
        // are false, finishSportSync runs, even on a call that finds them already false.
        ZhDeviceManager.logBuilderBool(new StringBuilder().append("setEndSyncHistorySport:"), historySyncPending);
        if (historySyncPending) {
            if (didRestoreFromNone) {
                // 记录本次同步时间
                String now = DateUtils2.formatTimestamp(String.valueOf(DateUtils2.normalizeDate(new Date()).getTime()));
                manager.lastSyncTimes.put(DeviceCache.getBindMac(), now);
            } else {
                manager.lastSyncTimes.remove(DeviceCache.getBindMac());
            }
            ZhDeviceManager.logInfo("startSyncTodaySports");
            ZhDeviceManager.getInstance().getBraceletService().startSyncTodayDeviceSport();
            historySyncPending = false;
            todaySyncPending = true;
        } else if (todaySyncPending) {
            todaySyncPending = false;
        }

        // 历史+今天都处理完毕，进入 finishSportSync
        if (!historySyncPending && !todaySyncPending) {
            manager.finishSportSync();
        }
    }

    // 当天 00:00:00 的毫秒时间
    public static long getDayStartMillis(SyncManager manager, DailyInfo dailyInfo) {
        Calendar instance = Calendar.getInstance();
        // DailyInfo months are 1-based, so one is subtracted; hours, minutes, seconds and
        // milliseconds are zeroed.
        instance.set(dailyInfo.year, dailyInfo.month - 1, dailyInfo.day, 0, 0, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTime().getTime();
    }

    // 按格式解析时间，失败返回 0
    public static long parseTime(String time, String pattern) {
        try {
            // A new SimpleDateFormat is built on each call, using the default locale and time
            // zone; any exception, including null input, returns 0.
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Registered as the daily activity listener in startSync; it overrides nothing.
     */
    public final SleepListener dailyActivityListener = new SleepListener() {
    };

    /**
     * Set in the constructor to a new HealthDataResetter.
     */
    public HealthDataResetter configManager;
}
