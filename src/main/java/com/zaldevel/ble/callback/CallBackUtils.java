/*
 * Holds one application listener per event kind in public static fields, so the last listener
 * stored for a kind is the only one reachable through this class. Each setter just overwrites its
 * field, and nothing else happens on registration. Seven setters are instance methods and the rest
 * are static, but all of them write the same static fields, so a listener set through one
 * CallBackUtils object replaces one set through another. A reader of a field gets whatever is
 * stored at that moment, which is null if nothing was set.
 */
package com.zaldevel.ble.callback;

/**
 * Has only the implicit default constructor, so an instance is needed just to call the instance
 * setters, and those still write shared static fields.
 */
public class CallBackUtils {

    /**
     * Each field holds at most one listener. It starts null and stays null until a setter or a
     * direct assignment stores a value.
     */
    public static BindDeviceStateCallBack bindDeviceStateCallBack;
    public static RequestDeviceBindStateCallBack requestDeviceBindStateCallBack;
    public static UnbindDeviceCallBack unbindDeviceCallBack;
    public static RealTimeDataCallBack realTimeDataCallback;
    public static SettingMenuCallBack settingMenuCallBack;
    public static PhysiologicalCycleCallBack physiologicalCycleCallBack;
    public static FitnessDataCallBack fitnessDataCallBack;
    public static DeviceInfoCallBack deviceInfoCallBack;
    public static DeviceWatchFaceFileStatusListener deviceWatchFaceFileStatusListener;
    public static DeviceLargeFileStatusListener deviceLargeFileStatusListener;
    public static WatchFaceListCallBack watchFaceListCallBack;
    public static WatchFaceCallBack watchFaceCallBack;
    public static WatchFaceInstallCallBack watchFaceInstallCallBack;
    public static VerifyUserIdCallBack verifyUserIdCallBack;
    public static LanguageCallBack languageCallback;
    public static QuickReplyCallBack quickReplyCallBack;
    public static WeatherCallBack weatherCallBack;
    public static ContactCallBack contactCallBack;
    /**
     * A second ContactCallBack slot, separate from contactCallBack, so two different listeners of
     * that type can be held at once. Neither has a setter here, so both are assigned by writing
     * the field directly.
     */
    public static ContactCallBack collectContactCallBack;
    public static StockCallBack stockCallBack;
    public static SportCallBack sportCallBack;
    public static EcgCallBack ecgCallBack;
    public static UploadBigDataListener uploadBigDataListener;
    /**
     * The field name drops the Request prefix of its type, and setClassicBleConnectStatusCallBack
     * is its setter.
     */
    public static RequestClassicBleConnectStatusCallBack classicBleConnectStatusCallBack;
    public static SportParsingProgressCallBack sportParsingProgressCallBack;
    public static CallStateCallBack callStateCallBack;
    public static MicroCallBack microCallBack;
    public static MusicCallBack musicCallBack;
    public static DisconnectReasonCallBack disconnectReasonCallBack;
    public static ErrorLogCallBack errorLogCallBack;
    public static BluetoothNameSettingCallBack bluetoothNameSettingCallBack;
    public static AgpsCallBack agpsCallBack;

    /**
     * An instance setter, like the next six: it needs a CallBackUtils object but overwrites the
     * static field that every instance shares.
     */
    public void setBindDeviceStateCallBack(BindDeviceStateCallBack cb) {
        bindDeviceStateCallBack = cb;
    }

    /**
     * Despite its name, it stores the whole SettingMenuCallBack in settingMenuCallBack and
     * replaces any listener set before.
     */
    public void setDeviceVibrationIntensity(SettingMenuCallBack cb) {
        settingMenuCallBack = cb;
    }

    public void setFitnessDataCallBack(FitnessDataCallBack cb) {
        fitnessDataCallBack = cb;
    }

    public void setMusicCallBack(MusicCallBack cb) {
        musicCallBack = cb;
    }

    public void setRequestDeviceBindStateCallBack(RequestDeviceBindStateCallBack cb) {
        requestDeviceBindStateCallBack = cb;
    }

    public void setUnbindDeviceCallBack(UnbindDeviceCallBack cb) {
        unbindDeviceCallBack = cb;
    }

    /**
     * The last instance setter; from here on the setters are static.
     */
    public void setVerifyUserIdCallBack(VerifyUserIdCallBack cb) {
        verifyUserIdCallBack = cb;
    }

    /**
     * Despite its name, it stores into realTimeDataCallback.
     */
    public static void setHealthMainCallBack(RealTimeDataCallBack cb) {
        realTimeDataCallback = cb;
    }

    public static void setPhysiologicalCycleCallBack(PhysiologicalCycleCallBack cb) {
        physiologicalCycleCallBack = cb;
    }

    public static void setSportCallBack(SportCallBack cb) {
        sportCallBack = cb;
    }

    public static void setEcgCallBack(EcgCallBack cb) {
        ecgCallBack = cb;
    }

    public static void setDeviceWatchFaceFileStatusListener(DeviceWatchFaceFileStatusListener cb) {
        deviceWatchFaceFileStatusListener = cb;
    }

    public static void setDeviceLargeFileStatusListener(DeviceLargeFileStatusListener cb) {
        deviceLargeFileStatusListener = cb;
    }

    public static void setDeviceInfoCallBack(DeviceInfoCallBack cb) {
        deviceInfoCallBack = cb;
    }

    public static void setWatchFaceListCallBack(WatchFaceListCallBack cb) {
        watchFaceListCallBack = cb;
    }

    public static void setWatchFaceCallBack(WatchFaceCallBack cb) {
        watchFaceCallBack = cb;
    }

    public static void setWatchFaceInstallCallBack(WatchFaceInstallCallBack cb) {
        watchFaceInstallCallBack = cb;
    }

    public static void setLanguageCallback(LanguageCallBack cb) {
        languageCallback = cb;
    }

    public static void setQuickReplyCallBack(QuickReplyCallBack cb) {
        quickReplyCallBack = cb;
    }

    public static void setWeatherCallBack(WeatherCallBack cb) {
        weatherCallBack = cb;
    }

    public static void setStockCallBack(StockCallBack cb) {
        stockCallBack = cb;
    }

    public static void setUploadBigDataListener(UploadBigDataListener cb) {
        uploadBigDataListener = cb;
    }

    /**
     * The parameter shadows the field, so the class name qualifies the target; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public static void setClassicBleConnectStatusCallBack(RequestClassicBleConnectStatusCallBack classicBleConnectStatusCallBack) {
        CallBackUtils.classicBleConnectStatusCallBack = classicBleConnectStatusCallBack;
    }

    public static void setSportParsingProgressCallBack(SportParsingProgressCallBack sportParsingProgressCallBack) {
        CallBackUtils.sportParsingProgressCallBack = sportParsingProgressCallBack;
    }

    /**
     * 设置来电状态回调
     *
     * @param callStateCallBack {@link CallStateCallBack#onState(int)} CALL_STATE_REJECT--挂断  CALL_STATE_ANSWER--接听
     */
    public static void setCallStateCallBack(CallStateCallBack callStateCallBack) {
        // Qualified for the same shadowing reason as the two setters above.
        CallBackUtils.callStateCallBack = callStateCallBack;
    }

    public static void setMicroCallBack(MicroCallBack microCallBack) {
        CallBackUtils.microCallBack = microCallBack;
    }

    public static void setDisconnectReasonCallBack(DisconnectReasonCallBack cb) {
        disconnectReasonCallBack = cb;
    }

    public static void setErrorLogCallBack(ErrorLogCallBack cb) {
        errorLogCallBack = cb;
    }

    public static void setBluetoothNameSettingCallBack(BluetoothNameSettingCallBack cb) {
        bluetoothNameSettingCallBack = cb;
    }

    /**
     * As with every setter, a second call replaces the earlier listener rather than adding one,
     * and passing null clears the slot.
     */
    public static void setAgpsCallBack(AgpsCallBack cb) {
        agpsCallBack = cb;
    }
}
