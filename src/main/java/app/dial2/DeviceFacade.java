/*
 * Implements the DeviceApiBase settings, sync and dial calls for the N07 device by routing them
 * through one BraceletSettings controller, or by reading stored values from DeviceSetCache.
 * getController wires that controller lazily on first use. It makes sure DeviceBridge exists,
 * which tags the device manager as N07, installs the shared N07DialConfig as the controller's
 * deviceFeature and registers AutoGpsMeasure listeners. Every later call still re-sets
 * controller.deviceType to N07. Cached getters call getController first only so that this wiring
 * has happened before the cache is read. clearDeviceData undoes the wiring and drops the
 * singleton, so the next getInstance starts over.
 */
package app.dial2;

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

import app.device.control.DeviceApiBase;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.bracelet.session.DeviceSettingQuery;
import app.sync.DeviceSyncManager;
import app.util.AppUtils;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;
import step.gps.measure.AutoGpsMeasure;

import java.util.List;
import java.util.Objects;

public class DeviceFacade extends DeviceApiBase {

    /**
     * Singleton reference, created by getInstance and cleared by clearDeviceData.
     */
    public static DeviceFacade instance;

    /**
     * Synchronized so concurrent first calls cannot build two facades; the constructor, and with
     * it getController, runs inside this lock.
     */
    public static synchronized DeviceFacade getInstance() {
        if (instance == null) {
            instance = new DeviceFacade();
        }
        return instance;
    }
    /**
     * Set once by getController to the BraceletSettings singleton; the constructor fills it, so it
     * is non-null on any facade obtained through getInstance.
     */
    public BraceletSettings controller;

    @Override
    public void refreshData() {
    }

    @Override
    public MeasureMode getDataManager() {
        return MeasureMode.AUTO_MEASURE;
    }

    public DeviceFacade() {
        // Wiring happens at construction, so the DeviceBridge, the feature config and the GPS
        // listeners are ready before any API call.
        getController();
    }

    public final BraceletSettings getController() {
        // This is first-call setup only and is skipped once controller is set, even if
        // DeviceBridge.scanDevices later clears the bridge singleton.
        if (controller == null) {
            controller = BraceletSettings.getInstance();
            DeviceBridge dm = DeviceBridge.getInstance();
            Objects.requireNonNull(dm);
            // Same lazy creation as DeviceBridge.getDeviceSession, so the bridge and the
            // controller share one N07DialConfig.
            if (N07DialConfig.instance == null) {
                N07DialConfig.instance = new N07DialConfig();
            }
            controller.deviceFeature = N07DialConfig.instance;
            AutoGpsMeasure.registerListeners();
        }
        // Runs on every call, not just the first, so any other code that changes the controller's
        // deviceType is overwritten on the next facade call.
        controller.deviceType = "N07";
        return controller;
    }

    @Override
    public void setLanguage2(LanguageType language, NamedIntCallback callback) {
        // Forwarders like this one go through getController so the lazy wiring and the N07 tag are
        // applied before the controller is used.
        getController().setLanguage2(language, callback);
    }

    @Override
    public void setUnit(UnitBean unit, NamedIntCallback callback) {
        getController().setUnit(unit, callback);
    }

    @Override
    public UnitBean getUnit() {
        // getController is called for its setup side effect; the unit itself comes from
        // DeviceSetCache, not from the device.
        Objects.requireNonNull(getController());
        return DeviceSetCache.getUnit();
    }

    @Override
    public LanguageType getLanguage() {
        Objects.requireNonNull(getController());
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public void setTimeFormat2(boolean is24Hour, NamedIntCallback callback) {
        getController().setTimeFormat2(is24Hour, callback);
    }

    @Override
    public void syncAllData(NamedIntCallback callback) {
        getController().syncAllData(callback);
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection timePeriod, NamedIntCallback callback) {
        getController().setSleepMonitor(timePeriod, callback);
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        Objects.requireNonNull(getController());
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        // Reads the cache without calling getController first, unlike the other cached getters
        // here.
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public void setCalveNex(CalveNexBean calveNexBean) {
        getController().setCalveNex(calveNexBean);
    }

    @Override
    public void syncAccount(AccountTargetBean targetBean, NamedIntCallback callback) {
        getController().syncAccount(targetBean, callback);
    }

    @Override
    public void clearCache() {
        Objects.requireNonNull(getController());
    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean menstrualPeriodBean, NamedIntCallback callback) {
    }

    @Override
    public boolean isSyncing() {
        // Sync state is read from the controller on each call, not kept in the facade.
        return getController().isSyncing();
    }

    @Override
    public void setDrinkWater(DrinkWaterBean drinkWaterBean, NamedIntCallback callback) {
    }

    @Override
    public void sendCommand(String bluetoothCmd, boolean isNeedEncryption, NamedIntCallback callback) {
        // Passes the command string and the encryption choice unchanged to the controller.
        getController().sendCommand(bluetoothCmd, isNeedEncryption, callback);
    }

    @Override
    public void replyWeather(DeviceWeatherBean bean, NamedIntCallback callback) {
        getController().replyWeather(bean, callback);
    }

    @Override
    public void replyBoolean(boolean isNeedSynchronize, NamedIntCallback callback) {
        getController().replyBoolean(isNeedSynchronize, callback);
    }

    @Override
    public void stopSync() {
        getController().stopSync();
    }

    @Override
    public void startSync() {
        // Starts sync through the controller's syncManager field rather than through a controller
        // method.
        getController().syncManager.startSync();
    }

    @Override
    public void cancelConnect() {
        getController().cancelConnect();
    }

    @Override
    public void stopAllTasks() {
        getController().stopAllTasks();
    }

    @Override
    public void unbind() {
        // Unbinding goes through the controller only; the facade singleton stays in place, unlike
        // with clearDeviceData.
        getController().unbind();
    }

    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        getController().setHealthConfig(callback);
    }

    @Override
    public void setScreenSwitch(boolean enable, NamedIntCallback callback) {
    }

    @Override
    public void updateAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        getController().updateAlarm(alarmBean, callback);
    }

    @Override
    public void queryStatus() {
        getController().queryStatus();
    }

    @Override
    public void setContract(ContractBean contractBean, NamedIntCallback callback) {
    }

    @Override
    public void updateContract(ContractBean contractBean, NamedIntCallback callback) {
    }

    @Override
    public void clearDeviceData() {
        // Order matters: GPS listeners are released before the controller clears device data, and
        // the singleton is dropped last. The next getInstance then builds a new facade whose
        // constructor finds controller null and registers AutoGpsMeasure listeners again.
        AutoGpsMeasure.release();
        getController().clearDeviceData();
        instance = null;
    }

    @Override
    public void setNotifyEnabled(boolean enable) {
        Objects.requireNonNull(getController());
        // Writes the static DeviceSyncManager.syncing flag, so the value is seen by every user of
        // that class, not just this facade.
        DeviceSyncManager.syncing = enable;
    }

    @Override
    public void setHandFlip(boolean flip, NamedIntCallback callback) {
        getController().setHandFlip(flip, callback);
    }

    @Override
    public void setBrightness(BrightnessBean bean, NamedIntCallback callback) {
        getController().setBrightness(bean, callback);
    }

    @Override
    public void setDeviceSetting(RemindType type) {
        Objects.requireNonNull(getController());
        // The type argument is not consulted; any call re-queries every device setting.
        DeviceSettingQuery.queryAllSettings();
    }

    @Override
    public void setOptionEnabled(boolean isBleReConnect) {
        getController().setOptionEnabled(isBleReConnect);
    }

    @Override
    public void setQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {
    }

    @Override
    public void updateQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo deviceUseInfo, NamedIntCallback callback) {
        getController().setDeviceUseInfo(deviceUseInfo, callback);
    }

    @Override
    public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback callback) {
        getController().setClockDial(clockDialBean, callback);
    }

    @Override
    public void replyClockFace(ClockFaceItem item, NamedIntCallback callback) {
        // Logs the deletion with the item; item must be non-null, because item.subStyle is read
        // below whenever a bracelet service exists.
        ZhDeviceManager.logInfo("删除表盘:" + item);
        ZhDeviceManager manager = ZhDeviceManager.getInstance();
        Objects.requireNonNull(manager);
        // With no bracelet service, the delete is skipped.
        if (ZhDeviceManager.braceletService != null) {
            manager = ZhDeviceManager.getInstance();
            Objects.requireNonNull(manager);
            // The service receives subStyle converted to a String through the builder, not the
            // whole item.
            String subStyle = AppUtils.newBuilderFromString("").append(item.subStyle).toString();
            ZhDeviceManager.braceletService.deleteDeviceWatchFace(subStyle);
        }
        if (callback != null) {
            // Reports code 1 with a null name whether or not a delete was issued; a null callback
            // is skipped.
            callback.onNamedValue(1, null);
        }
    }

    @Override
    public void replyClockFaceList(List<ClockFaceItem> items, NamedIntCallback callback) {
        // Acknowledges with 1 at once without sending the list; a null callback is skipped.
        if (callback != null) {
            callback.onNamedValue(1, null);
        }
    }

    @Override
    public void setLongSit(LongSitBean bean, NamedIntCallback callback) {
        getController().setLongSit(bean, callback);
    }

    @Override
    public void setIntValue(int value, NamedIntCallback callback) {
        getController().setIntValue(value, callback);
    }

    @Override
    public void setSwitch(boolean enable) {
        Objects.requireNonNull(getController());
    }

    @Override
    public void setWearDetect(boolean enable, NamedIntCallback callback) {
        Objects.requireNonNull(getController());
    }

    @Override
    public void setLongSitEnabled(boolean isOpen) {
        Objects.requireNonNull(getController());
    }

    @Override
    public void setAutoMeasure(boolean isSimplifiedOpen) {
    }

    @Override
    public void setNotDisturb(NotDisturbBean notDisturbBean, NamedIntCallback callback) {
        getController().setNotDisturb(notDisturbBean, callback);
    }

    @Override
    public void setFeatureEnabled(boolean enable, NamedIntCallback callback) {
        Objects.requireNonNull(getController());
    }

    @Override
    public void setQuickMode(QuickModeBean bean, NamedIntCallback callback) {
        Objects.requireNonNull(getController());
    }

    @Override
    public void setDayNight(DayNightBean bean, NamedIntCallback callback) {
        getController().setDayNight(bean, callback);
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        return getController().getDeviceInfo();
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean bean, NamedIntCallback callback) {
        getController().setHeartRateWarn(bean, callback);
    }

    @Override
    public void setAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        getController().setAlarm(alarmBean, callback);
    }

    @Override
    public void clearState() {
        Objects.requireNonNull(getController());
    }

    @Override
    public int getSyncProgress() {
        // Returns DeviceSetCache's target step count, after the usual getController setup.
        Objects.requireNonNull(getController());
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public void setStateListener(SyncCallback listener) {
        getController().setStateListener(listener);
    }

    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback callback) {
        Objects.requireNonNull(getController());
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo notifyMessageInfo, ResultCallback<Boolean> callback) {
        getController().sendNotifyMessage(notifyMessageInfo, callback);
    }

    @Override
    public List<AlarmBean> getAlarms() {
        Objects.requireNonNull(getController());
        return DeviceSetCache.getAlarm();
    }

    @Override
    public LongSitBean getLongSit() {
        // Long-sit notice comes from DeviceSetCache, after getController setup like the other
        // cached getters.
        Objects.requireNonNull(getController());
        return DeviceSetCache.getLongSitNotice();
    }
}
