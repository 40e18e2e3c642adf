/*
 * Adapts the DeviceApiBase calls for the TW2 device onto the BraceletSettings singleton, and is
 * itself held as a lazily created singleton. Most setters and actions call getDelegate and forward
 * to the same-named delegate method. Several getters instead read DeviceSetCache directly and call
 * getDelegate only for its setup side effects. getDelegate does the one-time wiring: it fetches
 * BraceletSettings, brings the DeviceSessionProxy singleton into being, installs the shared
 * DialConfig.instance as the delegate's deviceFeature and registers CalveNexController callbacks.
 * clearDeviceData undoes the callback registration and drops the singleton, so the next
 * getInstance repeats the wiring.
 */
package app.device.dial2;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;

import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;
import app.device.control.DeviceApiBase;
import app.sync.DeviceSyncManager;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.util.AppUtils;
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.calvenex.CalveNexController;
import app.bracelet.session.DeviceSettingQuery;

import java.util.List;

/**
 * 应用委托类，提供设备管理相关功能的接口实现。
 */
public class DeviceFacade extends DeviceApiBase {

    //单例实例
    public static DeviceFacade instance;

    /**
     * Creates the facade on first use, and because the constructor calls getDelegate, that first
     * call also does the delegate wiring. After clearDeviceData sets instance to null, the next
     * call builds and wires a fresh facade.
     */
    public static DeviceFacade getInstance() {
        if (instance == null) {
            instance = new DeviceFacade();
        }
        return instance;
    }
    //应用委托对象
    public BraceletSettings delegate;

    public DeviceFacade() {
        // Called for its side effects, so the delegate, DialConfig and CalveNex callbacks are
        // ready before any forwarded call arrives.
        getDelegate();
    }

    /**
     * 获取应用委托实例，如果实例不存在，则创建一个新的实例。
     *
     * @return 应用委托实例
     */
    public final BraceletSettings getDelegate() {
        // The wiring runs only while delegate is null, so on one facade
        // CalveNexController.registerCallbacks runs once rather than on every forwarded call.
        if (delegate == null) {
            BraceletSettings settings = delegate = BraceletSettings.getInstance();
            // The returned proxy is discarded; the call matters because the first
            // DeviceSessionProxy.getInstance sets the ZhDeviceManager device type to TW2.
            DeviceSessionProxy.getInstance();
            // DialConfig.instance is shared with DeviceSessionProxy.getDeviceSession, and
            // whichever runs first creates it; creating it may copy dial assets and load clock
            // faces.
            if (DialConfig.instance == null) {
                DialConfig.instance = new DialConfig();
            }
            settings.deviceFeature = DialConfig.instance;
            CalveNexController.registerCallbacks();
        }
        // This sits outside the null check, so every getDelegate call resets deviceType to TW2,
        // even if other code changed it in between.
        delegate.deviceType = "TW2";
        return delegate;
    }

    @Override
    public void clearState() {
        getDelegate().clearState();
    }


    @Override
    public MeasureMode getDataManager() {
        // A fixed answer; no delegate call or device query is involved.
        return MeasureMode.AUTO_MEASURE;
    }

    @Override
    public void clearDeviceData() {
        // Callbacks are unregistered before the delegate's data is cleared, and the singleton is
        // dropped last. The next getInstance constructs a new facade whose getDelegate registers
        // the callbacks again.
        CalveNexController.unregisterCallbacks();
        getDelegate().clearDeviceData();
        instance = null;
    }

    @Override
    public void stopSync() {
        getDelegate().stopSync();
    }

    @Override
    public void setStateListener(SyncCallback listener) {
        getDelegate().setStateListener(listener);
    }


    @Override
    public DeviceBaseInfo getDeviceInfo() {
        return getDelegate().getDeviceInfo();
    }


    @Override
    public void setOptionEnabled(boolean enable) {
        getDelegate().setOptionEnabled(enable);
    }

    @Override
    public void sendCommand(String command, boolean showDialog, NamedIntCallback callback) {
        getDelegate().sendCommand(command, showDialog, callback);
    }


    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback callback) {
        getDelegate();
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo userInfo, NamedIntCallback callback) {
        getDelegate().setDeviceUseInfo(userInfo, callback);
    }

    @Override
    public void syncAccount(AccountTargetBean accountInfo, NamedIntCallback callback) {
        getDelegate().syncAccount(accountInfo, callback);
    }

    @Override
    public void setCalveNex(CalveNexBean measure) {
        getDelegate().setCalveNex(measure);
    }

    @Override
    public int getSyncProgress() {
        // getDelegate is called only to make sure the wiring has run; the returned number is
        // DeviceSetCache.getTargetStepCount, read from the cache rather than from the delegate.
        getDelegate();
        return DeviceSetCache.getTargetStepCount();
    }


    @Override
    public boolean isSyncing() {
        return getDelegate().isSyncing();
    }

    @Override
    public void stopAllTasks() {
        getDelegate().stopAllTasks();
    }

    @Override
    public void setIntValue(int value, NamedIntCallback callback) {
        getDelegate().setIntValue(value, callback);
    }


    @Override
    public void replyWeather(DeviceWeatherBean weatherBean, NamedIntCallback callback) {
        getDelegate().replyWeather(weatherBean, callback);
    }

    @Override
    public void replyBoolean(boolean isTrue, NamedIntCallback callback) {
        getDelegate().replyBoolean(isTrue, callback);
    }

    @Override
    public void syncAllData(NamedIntCallback callback) {
        getDelegate().syncAllData(callback);
    }


    @Override
    public void setAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        getDelegate().setAlarm(alarmBean, callback);
    }

    @Override
    public void updateAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        getDelegate().updateAlarm(alarmBean, callback);
    }

    @Override
    public List<AlarmBean> getAlarms() {
        // Alarms come from DeviceSetCache, not from the device, so they reflect whatever was last
        // cached.
        getDelegate();
        return DeviceSetCache.getAlarm();
    }


    @Override
    public void sendNotifyMessage(NotifyMessageInfo message, ResultCallback<Boolean> callback) {
        getDelegate().sendNotifyMessage(message, callback);
    }

    @Override
    public void setBrightness(BrightnessBean brightnessBean, NamedIntCallback callback) {
        getDelegate().setBrightness(brightnessBean, callback);
    }

    @Override
    public void setScreenSwitch(boolean isOpen, NamedIntCallback callback) {
        getDelegate();
    }


    @Override
    public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback callback) {
        getDelegate().setClockDial(clockDialBean, callback);
    }

    /**
     * Asks the bracelet service to delete the face (its subStyle as the id), then reports 1 to the
     * callback whatever happened.
     */
    @Override
    public void replyClockFace(ClockFaceItem clockFaceBean, NamedIntCallback callback) {
        ZhDeviceManager.logInfo("删除表盘:" + clockFaceBean);
        // The deletion request is made only when ZhDeviceManager has a bracelet service; with no
        // service, nothing is sent. clockFaceBean is dereferenced only inside this branch, so a
        // null item fails only when a service exists.
        if (ZhDeviceManager.getInstance().braceletService != null) {
            ZhDeviceManager.getInstance().braceletService.deleteDeviceWatchFace(AppUtils.newBuilderFromString("").append(clockFaceBean.subStyle).toString());
        }
        if (callback != null) callback.onNamedValue(1, null);
    }

    @Override
    public void replyClockFaceList(List<ClockFaceItem> clockFaceBeans, NamedIntCallback callback) {
        // The list is not sent anywhere; a non-null callback just receives 1 with a null name.
        if (callback != null) callback.onNamedValue(1, null);
    }

    @Override
    public void queryStatus() {
        getDelegate().queryStatus();
    }


    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean periodBean, NamedIntCallback callback) {
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection sleepMonitorSection, NamedIntCallback callback) {

        getDelegate().setSleepMonitor(sleepMonitorSection, callback);
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        getDelegate();
        // Read from DeviceSetCache after the wiring check, like the other cached getters.
        return DeviceSetCache.getSleepMonitor();
    }


    @Override
    public void setLongSit(LongSitBean longSitBean, NamedIntCallback callback) {

        getDelegate().setLongSit(longSitBean, callback);
    }


    @Override
    public LongSitBean getLongSit() {
        getDelegate();
        // The long-sit setting is read through DeviceSetCache.getLongSitNotice.
        return DeviceSetCache.getLongSitNotice();
    }


    @Override
    public void setNotDisturb(NotDisturbBean notDisturbBean, NamedIntCallback callback) {
        getDelegate().setNotDisturb(notDisturbBean, callback);
    }


    @Override
    public void setDrinkWater(DrinkWaterBean drinkWaterBean, NamedIntCallback callback) {

    }


    @Override
    public void setWearDetect(boolean isOpen, NamedIntCallback callback) {
    }

    @Override
    public void setContract(ContractBean contractBean, NamedIntCallback callback) {

    }

    @Override
    public void setQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {

    }

    @Override
    public void setDeviceSetting(RemindType type) {
        getDelegate();
        // Whatever RemindType is passed, the full settings query runs.
        DeviceSettingQuery.queryAllSettings();
    }

    @Override
    public void updateContract(ContractBean contractBean, NamedIntCallback callback) {

    }

    @Override
    public void updateQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {

    }

    @Override
    public void setSwitch(boolean isOpen) {

        getDelegate();
    }

    @Override
    public void setAutoMeasure(boolean isOpen) {
    }

    @Override
    public void setQuickMode(QuickModeBean quickModeBean, NamedIntCallback callback) {

        getDelegate();
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean heartRateWarnBean, NamedIntCallback callback) {
        getDelegate().setHeartRateWarn(heartRateWarnBean, callback);
    }


    @Override
    public void setDayNight(DayNightBean dayNightBean, NamedIntCallback callback) {
        getDelegate().setDayNight(dayNightBean, callback);
    }


    @Override
    public void setUnit(UnitBean unitBean, NamedIntCallback callback) {
        getDelegate().setUnit(unitBean, callback);
    }

    @Override
    public void setHandFlip(boolean hand, NamedIntCallback callback) {

        getDelegate().setHandFlip(hand, callback);
    }


    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        getDelegate().setHealthConfig(callback);
    }

    @Override
    public void setNotifyEnabled(boolean enable) {
        getDelegate();
        // Writes the static DeviceSyncManager.syncing flag, which is process-wide state seen by
        // any other reader of that field.
        DeviceSyncManager.syncing = enable;
    }

    @Override
    public void setTimeFormat2(boolean is24, NamedIntCallback callback) {
        getDelegate().setTimeFormat2(is24, callback);
    }


    @Override
    public DrinkWaterBean getDrinkWater() {
        // Unlike the other cache-backed getters here, getDelegate is not called first, so this
        // read does not trigger the delegate wiring.
        return DeviceSetCache.getDrinkWater();
    }


    @Override
    public UnitBean getUnit() {
        getDelegate();
        // Unit and language come from DeviceSetCache after the wiring check, not from a device
        // query.
        return DeviceSetCache.getUnit();
    }


    @Override
    public LanguageType getLanguage() {
        getDelegate();
        return DeviceSetCache.getDeviceLanguage();
    }


    @Override
    public void cancelConnect() {
        getDelegate().cancelConnect();
    }

    @Override
    public void setLanguage2(LanguageType language, NamedIntCallback callback) {
        getDelegate().setLanguage2(language, callback);
    }

    @Override
    public void unbind() {
        getDelegate();
    }

    @Override
    public void startSync() {
        getDelegate().startSync();
    }


    @Override
    public void refreshData() {
        getDelegate();
    }


    @Override
    public void clearCache() {
    }

    @Override
    public void setLongSitEnabled(boolean enable) {
        getDelegate();
    }

    @Override
    public void setFeatureEnabled(boolean enable, NamedIntCallback callback) {
        getDelegate();
    }


}
