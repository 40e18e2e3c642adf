package com.vallelia.ble;

import android.app.Application;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.business.multidevice.ICommonListener;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.AppControlDeviceCallBack;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.CallbackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceExchangeDataCallBack;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.callback.DeviceResponseCommonCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.GetDeviceParaCallBack;
import com.vallelia.ble.callback.PhoneMsgNoticeCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.common.CommonUtil;
import com.vallelia.ble.dfu.BleDFUConfig;
import com.vallelia.ble.dfu.BleDFUState;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.firmware.log.flash.ICollectFlashLogListener;
import com.vallelia.ble.gps.model.ConnParam;
import com.vallelia.ble.protocol.model.ActivitySwitch;
import com.vallelia.ble.protocol.model.Alarm;
import com.vallelia.ble.protocol.model.AlarmV3;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.AppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.AppExchangeDataStartPara;
import com.vallelia.ble.protocol.model.AppExchangeDataStopPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngAppReplyPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.Goal;
import com.vallelia.ble.protocol.model.HeartRateInterval;
import com.vallelia.ble.protocol.model.HeartRateMeasureMode;
import com.vallelia.ble.protocol.model.HeartRateMeasureModeV3;
import com.vallelia.ble.protocol.model.IncomingCallInfo;
import com.vallelia.ble.protocol.model.LongSit;
import com.vallelia.ble.protocol.model.MenuList;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.PhoneVoice;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SleepMonitoringPara;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.V3MessageNotice;
import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.ble.protocol.model.WallpaperFileCreateConfig;
import com.vallelia.ble.watch.custom.WatchPlateSetConfig;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the band SDK's facade (the SDK's core is not in the tree and its wire format appears nowhere).
 * No band is ever connected: callbacks are registered for real in CallbackManager, a connect or bind is
 * reported as failed, settings are kept in memory and reported as set, queries answer with what was set,
 * and sync, upgrade and file transfers report failure through their listeners. Called members only.
 */
public final class BLEManager {
    private static final List<BleDFUState.IListener> DFU_LISTENERS = new ArrayList<>();
    private static final List<WatchPlateCallBack.IOperateCallBack> PLATE_CALLBACKS = new ArrayList<>();
    private static final Map<Object, Object> SETTINGS = new HashMap<>();
    private static String currentPlate;

    private BLEManager() {
    }

    public static void onApplicationCreate(Application application) {
        CommonUtil.setAppContext(application);
    }

    public static void init(InitParam initParam) {
    }

    public static boolean isConnected() {
        return false;
    }

    public static boolean isBind() {
        return false;
    }

    // ---- callbacks: registered in CallbackManager ----
    public static void registerScanCallBack(ScanCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addScanCallback(callBack);
    }

    public static void unregisterScanCallBack(ScanCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeScanCallback(callBack);
    }

    public static void registerConnectCallBack(ConnectCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addConnectCallback(callBack);
    }

    public static void unregisterConnectCallBack(ConnectCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeConnectCallback(callBack);
    }

    public static void registerBindCallBack(BindCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addBindCallback(callBack);
    }

    public static void unregisterBindCallBack(BindCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeBindCallback(callBack);
    }

    public static void registerSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addSettingCallback(callBack);
    }

    public static void unregisterSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeSettingCallback(callBack);
    }

    public static void registerGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addGetDeviceInfoCallback(callBack);
    }

    public static void unregisterGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeGetDeviceInfoCallback(callBack);
    }

    public static void registerGetDeviceParaCallBack(GetDeviceParaCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addGetDeviceParaCallback(callBack);
    }

    public static void unregisterGetDeviceParaCallBack(GetDeviceParaCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeGetDeviceParaCallback(callBack);
    }

    public static void registerAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addAppExchangeDataCallback(callBack);
    }

    public static void unregisterAppExchangeDataCallBack(AppExchangeDataCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeAppExchangeDataCallback(callBack);
    }

    public static void registerDeviceExchangeDataCallBack(DeviceExchangeDataCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addDeviceExchangeDataCallback(callBack);
    }

    public static void unregisterDeviceExchangeDataCallBack(DeviceExchangeDataCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeDeviceExchangeDataCallback(callBack);
    }

    public static void registerDeviceParaChangedCallBack(DeviceParaChangedCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addDeviceParaChangedCallback(callBack);
    }

    public static void unregisterDeviceParaChangedCallBack(DeviceParaChangedCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeDeviceParaChangedCallback(callBack);
    }

    public static void registerDeviceResponseCommonCallBack(DeviceResponseCommonCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addDeviceResponseCommonCallback(callBack);
    }

    public static void unregisterDeviceResponseCommonCallBack(DeviceResponseCommonCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removeDeviceResponseCommonCallback(callBack);
    }

    public static void registerPhoneMsgNoticeCallBack(PhoneMsgNoticeCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addPhoneMsgNoticeCallback(callBack);
    }

    public static void unregisterPhoneMsgNoticeCallBack(PhoneMsgNoticeCallBack.ICallBack callBack) {
        CallbackManager.getInstance().removePhoneMsgNoticeCallback(callBack);
    }

    public static void registerDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addDeviceControlAppCallback(callBack);
    }

    public static void registerAppControlDeviceCallBack(AppControlDeviceCallBack.ICallBack callBack) {
        CallbackManager.getInstance().addAppControlDeviceCallback(callBack);
    }

    public static void registerRebootCallBack(RebootCallback.ICallBack callBack) {
        CallbackManager.getInstance().addRebootCallback(callBack);
    }

    public static void registerWatchOperateCallBack(WatchPlateCallBack.IOperateCallBack callBack) {
        PLATE_CALLBACKS.add(callBack);
    }

    public static void unregisterWatchOperateCallBack(WatchPlateCallBack.IOperateCallBack callBack) {
        PLATE_CALLBACKS.remove(callBack);
    }

    public static void addDFUStateListener(BleDFUState.IListener listener) {
        DFU_LISTENERS.add(listener);
    }

    public static void removeDFUStateListener(BleDFUState.IListener listener) {
        DFU_LISTENERS.remove(listener);
    }

    // ---- scan, connect, bind: no band is found or connected ----
    public static void startScanDevices() {
        CallbackManager manager = CallbackManager.getInstance();
        for (ScanCallBack.ICallBack callBack : manager.getScanCallbacks()) {
            callBack.onStart();
        }
        for (ScanCallBack.ICallBack callBack : manager.getScanCallbacks()) {
            callBack.onScanFinished();
        }
    }

    public static void stopScanDevices() {
    }

    public static void connect(BLEDevice device) {
        for (ConnectCallBack.ICallBack callBack : CallbackManager.getInstance().getConnectCallbacks()) {
            callBack.onConnectStart();
            callBack.onConnectFailed();
        }
    }

    public static void disConnect() {
    }

    public static void bindWithNoRetry() {
        bindFailed();
    }

    public static void bindWithQRCode(int[] qrCode) {
        bindFailed();
    }

    public static void setBindAuth(int[] digits) {
        bindFailed();
    }

    private static void bindFailed() {
        for (BindCallBack.ICallBack callBack : CallbackManager.getInstance().getBindCallbacks()) {
            callBack.onFailed(null);
        }
    }

    public static void unbind(String mac, ICommonListener listener) {
        SETTINGS.clear();
        listener.onSuccess(mac);
    }

    public static void forceUnbind() {
        SETTINGS.clear();
    }

    public static void forceUnbind(String mac) {
        SETTINGS.clear();
    }

    public static void reBoot() {
        for (RebootCallback.ICallBack callBack : CallbackManager.getInstance().getRebootCallbacks()) {
            callBack.onFailed();
        }
    }

    // ---- settings: kept in memory and reported as set ----
    private static void set(SettingCallBack.SettingType type, Object value) {
        SETTINGS.put(type, value);
        for (SettingCallBack.ICallBack callBack : CallbackManager.getInstance().getSettingCallbacks()) {
            callBack.onSuccess(type, value);
        }
    }

    public static void setAlarm(List<Alarm> alarms) {
        set(SettingCallBack.SettingType.ALARM, alarms);
    }

    public static void setAlarmV3(List<AlarmV3> alarms) {
        set(SettingCallBack.SettingType.ALARM, alarms);
    }

    public static void setGoal(Goal goal) {
        set(SettingCallBack.SettingType.GOAL, goal);
    }

    public static void setUserInfo(UserInfo userInfo) {
        set(SettingCallBack.SettingType.USER_INFO, userInfo);
    }

    public static void setUserInfoPending(UserInfo userInfo) {
        SETTINGS.put(SettingCallBack.SettingType.USER_INFO, userInfo);
    }

    public static void setUnit(Units units) {
        set(SettingCallBack.SettingType.UNIT, units);
    }

    public static void setLongSit(LongSit longSit) {
        set(SettingCallBack.SettingType.LONG_SIT, longSit);
    }

    public static void setHeartRateInterval(HeartRateInterval interval) {
        set(SettingCallBack.SettingType.HEART_RATE_INTERVAL, interval);
    }

    public static void setHeartRateMeasureMode(HeartRateMeasureMode mode) {
        set(SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE, mode);
    }

    public static void setHeartRateMeasureModeV3(HeartRateMeasureModeV3 mode) {
        set(SettingCallBack.SettingType.HEART_RATE_MEASURE_MODE_V3, mode);
    }

    public static void setFindPhoneSwitch(boolean on) {
        set(SettingCallBack.SettingType.FIND_PHONE_SWITCH, on);
    }

    public static void setUpHandGesture(UpHandGesture gesture) {
        set(SettingCallBack.SettingType.UP_HAND_GESTURE, gesture);
    }

    public static void setNotDisturbPara(NotDisturbPara para) {
        set(SettingCallBack.SettingType.NOT_DISTURB, para);
    }

    public static void setMusicSwitch(boolean on) {
        set(SettingCallBack.SettingType.MUSIC_SWITCH, on);
    }

    public static void setQuickSportMode(QuickSportMode mode) {
        set(SettingCallBack.SettingType.QUICK_SPORT_MODE, mode);
    }

    public static void setSCreenBrightnessConfig(ScreenBrightness brightness) {
        set(SettingCallBack.SettingType.SCREEN_BRIGHTNESS, brightness);
    }

    public static void setWalkReminder(WalkReminder reminder) {
        set(SettingCallBack.SettingType.WALK_REMINDER, reminder);
    }

    public static void setActivitySwitch(ActivitySwitch activitySwitch) {
        set(SettingCallBack.SettingType.ACTIVITY_SWITCH, activitySwitch);
    }

    public static void setMenuList(MenuList menuList) {
        set(SettingCallBack.SettingType.MENU_LIST_SET, menuList);
    }

    public static void setSleepMonitoringPara(SleepMonitoringPara para) {
        set(SettingCallBack.SettingType.SLEEP_MONITORING_TIME_RANGE, para);
    }

    public static void setRestoreFactory() {
        SETTINGS.clear();
        set(SettingCallBack.SettingType.RESTORE_FACTORY, null);
    }

    public static void setSportModeSortInfo(SportModeSort sort) {
        SETTINGS.put(SportModeSort.class, sort);
    }

    public static void setTime() {
    }

    public static void setPhoneVoice(PhoneVoice voice) {
        SETTINGS.put(PhoneVoice.class, voice);
    }

    public static void setIncomingCallInfo(IncomingCallInfo info) {
    }

    public static void setStopInComingCall() {
    }

    public static void setNewMessageDetailInfo(NewMessageInfo info) {
    }

    public static void setV3MessageNotice(V3MessageNotice notice) {
    }

    public static void setConnParam(ConnParam param) {
        SETTINGS.put(ConnParam.class, param);
    }

    public static void setParaToDeviceByTypeAndJson(int type, String json) {
        SETTINGS.put(type, json);
    }

    public static void enterMusicMode() {
        appControlFailed(AppControlDeviceCallBack.AppControlType.MUSIC_PLAY_ENTER);
    }

    public static void exitMusicMode() {
        appControlFailed(AppControlDeviceCallBack.AppControlType.MUSIC_PLAY_ENTER);
    }

    public static void stopFindDevice() {
        appControlFailed(AppControlDeviceCallBack.AppControlType.FIND_DEVICE_ENTER);
    }

    private static void appControlFailed(AppControlDeviceCallBack.AppControlType type) {
        for (AppControlDeviceCallBack.ICallBack callBack : CallbackManager.getInstance().getAppControlDeviceCallbacks()) {
            callBack.onFailed(type);
        }
    }

    // ---- queries: answered with what was set ----
    @SuppressWarnings("unchecked")
    public static void getAlarmV3() {
        Object alarms = SETTINGS.get(SettingCallBack.SettingType.ALARM);
        List<AlarmV3> list = new ArrayList<>();
        if (alarms instanceof List) {
            for (Object alarm : (List<Object>) alarms) {
                if (alarm instanceof AlarmV3) {
                    list.add((AlarmV3) alarm);
                }
            }
        }
        for (GetDeviceParaCallBack.ICallBack callBack : CallbackManager.getInstance().getGetDeviceParaCallbacks()) {
            callBack.onGetAlarmV3(list);
        }
    }

    public static void getDoNotDisturbPara() {
        Object para = SETTINGS.get(SettingCallBack.SettingType.NOT_DISTURB);
        for (GetDeviceParaCallBack.ICallBack callBack : CallbackManager.getInstance().getGetDeviceParaCallbacks()) {
            callBack.onGetDoNotDisturbPara(para instanceof NotDisturbPara ? (NotDisturbPara) para : new NotDisturbPara());
        }
    }

    public static void getScreenBrightness() {
        Object para = SETTINGS.get(SettingCallBack.SettingType.SCREEN_BRIGHTNESS);
        for (GetDeviceParaCallBack.ICallBack callBack : CallbackManager.getInstance().getGetDeviceParaCallbacks()) {
            callBack.onGetScreenBrightness(para instanceof ScreenBrightness ? (ScreenBrightness) para : new ScreenBrightness());
        }
    }

    public static void getInfoFromDeviceByType(int type) {
        Object json = SETTINGS.get(type);
        for (DeviceResponseCommonCallBack.ICallBack callBack : CallbackManager.getInstance().getDeviceResponseCommonCallbacks()) {
            callBack.onResponse(type, json instanceof String ? (String) json : "");
        }
    }

    public static void getBasicInfo() {
    }

    public static void getFunctionTables() {
    }

    public static void getActivityCount() {
    }

    public static void getCurrentWatchPlate() {
        for (WatchPlateCallBack.IOperateCallBack callBack : new ArrayList<>(PLATE_CALLBACKS)) {
            callBack.onGetCurrentPlate(currentPlate);
        }
    }

    public static void setWatchPlate(String plate) {
        currentPlate = plate;
        for (WatchPlateCallBack.IOperateCallBack callBack : new ArrayList<>(PLATE_CALLBACKS)) {
            callBack.onSetPlate(true);
        }
    }

    public static void getWatchPlateList() {
    }

    public static void getWatchPlateScreenInfo() {
    }

    // ---- transfers, sync, upgrade: fail, no band ----
    public static boolean createPlateWallpaperFile(WallpaperFileCreateConfig config) {
        return false;
    }

    public static void startSetPlateFileToWatch(WatchPlateSetConfig config) {
        if (config.stateListener != null) {
            config.stateListener.onFailed();
        }
    }

    public static void startTranCommonFile(FileTransferConfig config) {
        if (config.iFileTransferListener != null) {
            config.iFileTransferListener.onFailed("not connected");
        }
    }

    public static void stopTranCommonFile() {
    }

    public static void syncAllData(SyncPara para) {
        if (para.iSyncProgressListener != null) {
            para.iSyncProgressListener.onFailed();
        }
    }

    public static void stopSyncConfigInfo() {
    }

    public static void stopSyncHealthData() {
    }

    public static void collectDeviceFlashLog(String path, int timeoutSeconds, ICollectFlashLogListener listener) {
        listener.onStart();
        listener.onFinish();
    }

    public static void startDFU(BleDFUConfig config) {
        for (BleDFUState.IListener listener : new ArrayList<>(DFU_LISTENERS)) {
            listener.onFailed(BleDFUState.FailReason.PHONE_BLUETOOTH_ERROR);
        }
    }

    public static void cancelDFU() {
        for (BleDFUState.IListener listener : new ArrayList<>(DFU_LISTENERS)) {
            listener.onCanceled();
        }
    }

    // ---- sport exchange: no band to answer ----
    public static void appExchangeDataStart(AppExchangeDataStartPara para) {
    }

    public static void appExchangeDataIng(AppExchangeDataIngPara para) {
    }

    public static void appExchangeDataPause(AppExchangeDataPausePara para) {
    }

    public static void appExchangeDataResume(AppExchangeDataResumePara para) {
    }

    public static void appExchangeDataStop(AppExchangeDataStopPara para) {
    }

    public static void replyDeviceExchangeDataStart(DeviceExchangeDataStartAppReplyData reply) {
    }

    public static void replyDeviceExchangeDataIng(DeviceExchangeDataIngAppReplyPara reply) {
    }

    public static void replyDeviceExchangeDataPause(DeviceExchangeDataPauseAppReplyData reply) {
    }

    public static void replyDeviceExchangeDataResume(DeviceExchangeDataResumeAppReplyData reply) {
    }

    public static void replyDeviceExchangeDataStop(DeviceExchangeDataStopAppReplyData reply) {
    }

    public static void replyDeviceNoticeAppExchangeDataPause(DeviceNoticeAppExchangeDataPauseAppReplyData reply) {
    }

    public static void replyDeviceNoticeAppExchangeDataResume(DeviceNoticeAppExchangeDataResumeAppReplyData reply) {
    }
}
