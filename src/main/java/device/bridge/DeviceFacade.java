/*
 * Routes device-setting requests from the app to a single DeviceSettingManager, which getCore
 * obtains lazily. getCore also wires that manager to the watch description held by DeviceManager
 * and registers the CalveNex callbacks. Most methods forward straight to the manager. Several
 * getters instead read stored values from DeviceSetCache after touching getCore, and a few write
 * static fields on DeviceSyncManager before restarting its sync helper. The facade is a
 * process-wide singleton: clearDeviceData unregisters the callbacks and drops the instance, so the
 * next getInstance builds a new facade that wires everything again.
 */
package device.bridge;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.SleepMonitorSection;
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
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;

import app.device.setting.DeviceSettingManager;
import app.calvenex.CalveNexController;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;
import app.device.control.DeviceApiBase;
import app.sync.DeviceSyncManager;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;

import java.util.List;
import java.util.Objects;

public class DeviceFacade extends DeviceApiBase {

    /**
     * Public and non-final so that clearDeviceData can set it to null and force a rebuild on the
     * next getInstance.
     */
    public static DeviceFacade instance = null;

    /**
     * Synchronized so that two threads cannot each create a facade and both run the constructor's
     * wiring.
     */
    public static synchronized DeviceFacade getInstance() {
        if (instance == null) {
            instance = new DeviceFacade();
        }
        return instance;
    }
    /**
     * Cached manager. It stays null until the first getCore call, which the constructor makes.
     */
    public DeviceSettingManager core;

    /**
     * Calls getCore at construction, so the manager, its device callback and the CalveNex
     * callbacks are in place before any other method runs.
     */
    public DeviceFacade() {
        this.getCore();
    }

    @Override
    public void setFeatureEnabled(boolean flag, NamedIntCallback cb) {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
    }

    @Override
    public void clearDeviceData() {
        // The order is: callbacks off, manager data cleared, singleton dropped. The dropped facade
        // keeps its non-null core, so only a new facade from getInstance registers the callbacks
        // again, through its own getCore.
        CalveNexController.unregisterCallbacks();
        this.getCore().clearDeviceData();
        instance = null;
    }

    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback cb) {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
    }

    @Override
    public int getSyncProgress() {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public boolean isSyncing() {
        DeviceSettingManager core = this.getCore();
        return core.isSyncing();
    }

    @Override
    public void setAlarm(AlarmBean bean, NamedIntCallback cb) {
        this.getCore().setAlarm(bean, cb);
    }

    @Override
    public void setDrinkWater(DrinkWaterBean bean, NamedIntCallback cb) {
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo info, NamedIntCallback cb) {
        this.getCore().setDeviceUseInfo(info, cb);
    }

    @Override
    public void setHealthConfig(PlaceholderCallback config) {
        DeviceSettingManager manager = this.getCore();
        // Throws NullPointerException if the sync helper does not exist yet. In that case the
        // static callback is never replaced and startSync() never runs.
        Objects.requireNonNull(manager.syncHelper);
        // The callback is stored before startSync, so the restarted helper already sees the new
        // one.
        DeviceSyncManager.rawCallback = config;
        manager.syncHelper.startSync();
    }

    @Override
    public void setIntValue(int value, NamedIntCallback cb) {
        this.getCore().setIntValue(value, cb);
    }

    @Override
    public void setStateListener(SyncCallback cb) {
        DeviceSettingManager manager = this.getCore();
        // Same precondition as setHealthConfig: with no sync helper this throws before the
        // listener is stored and before any sync starts.
        Objects.requireNonNull(manager.syncHelper);
        // Also a static field on DeviceSyncManager. startSync() runs after the assignment, so the
        // helper starts again with the new listener already in place.
        DeviceSyncManager.callback = cb;
        manager.syncHelper.startSync();
    }

    @Override
    public void stopSync() {
        this.getCore().restoreFactory(null);
    }

    @Override
    public void setOptionEnabled(boolean flag) {
        this.getCore().setOptionEnabled(flag);
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo info, ResultCallback<Boolean> cb) {
        this.getCore().sendNotifyMessage(info, cb);
    }

    @Override
    public void setNotifyEnabled(boolean flag) {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
        // Writes the static DeviceSyncManager.syncing flag directly, so the value is shared by
        // every user of that class. getCore is still called so the manager is wired first.
        DeviceSyncManager.syncing = flag;
    }

    @Override
    public void setDeviceSetting(RemindType type) {
        this.getCore().setDeviceSetting(type);
    }

    @Override
    public void setScreenSwitch(boolean flag, NamedIntCallback cb) {
    }

    @Override
    public void setBrightness(BrightnessBean bean, NamedIntCallback cb) {
        this.getCore().setBrightness(bean, cb);
    }

    @Override
    public void setContract(ContractBean bean, NamedIntCallback cb) {
    }

    @Override
    public void setClockDial(ClockDialBean bean, NamedIntCallback cb) {
        this.getCore().setClockDial(bean, cb);
    }

    @Override
    public void setQuickReply(QuickReplyBean bean, NamedIntCallback cb) {
    }

    @Override
    public void setLongSit(LongSitBean bean, NamedIntCallback cb) {
        this.getCore().setLongSit(bean, cb);
    }

    @Override
    public void setAutoMeasure(boolean flag) {
    }

    @Override
    public void clearState() {
        this.getCore().clearState();
    }

    @Override
    public MeasureMode getDataManager() {
        // Constant result; nothing on the facade changes what this returns.
        return MeasureMode.AUTO_MEASURE;
    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean bean, NamedIntCallback cb) {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void syncAllData(NamedIntCallback cb) {
        this.getCore().syncAllData(cb);
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean bean, NamedIntCallback cb) {
        this.getCore().setHeartRateWarn(bean, cb);
    }

    @Override
    public void syncAccount(AccountTargetBean bean, NamedIntCallback cb) {
        DeviceSettingManager manager = this.getCore();
        // Forwards only the account target's step count, through the same manager call that
        // setIntValue uses. A null bean throws NullPointerException on the field read.
        Objects.requireNonNull(manager);
        manager.setIntValue(bean.stepCount, cb);
    }

    @Override
    public void updateContract(ContractBean bean, NamedIntCallback cb) {
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        // Reads the stored value directly without calling getCore. The constructor has already
        // wired the manager, so skipping the call changes nothing here.
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public LanguageType getLanguage() {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
        // Returns whatever DeviceSetCache.getDeviceLanguage supplies. The manager is fetched only
        // for the null check, so setLanguage2's callback result does not feed into this value.
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public UnitBean getUnit() {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
        return DeviceSetCache.getUnit();
    }

    @Override
    public void cancelConnect() {
        this.getCore().cancelConnect();
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection section, NamedIntCallback cb) {
        this.getCore().setSleepMonitor(section, cb);
    }

    @Override
    public void setUnit(UnitBean bean, NamedIntCallback cb) {
        this.getCore().setUnit(bean, cb);
    }

    @Override
    public void startSync() {
        // There is no explicit check on syncHelper, so a null helper fails with
        // NullPointerException on this call.
        this.getCore().syncHelper.startSync();
    }

    @Override
    public void updateQuickReply(QuickReplyBean bean, NamedIntCallback cb) {
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        return this.getCore().getDeviceInfo();
    }

    /**
     * Wiring runs once per facade. It fetches the DeviceSettingManager singleton, points its
     * deviceCallback at the ClockFaceCache held by DeviceManager, and registers the CalveNex
     * callbacks. Later calls return the cached field without repeating any of this. If
     * DeviceSettingManager.getInstance later returns a different object, this facade keeps the old
     * one until a new facade is built.
     */
    public final DeviceSettingManager getCore() {
        if (this.core == null) {
            this.core = DeviceSettingManager.getInstance();
            // Calling DeviceManager.getInstance here can create DeviceManager for the first time,
            // which also starts its cloud-face load.
            this.core.deviceCallback = DeviceManager.getInstance().getDeviceSession();
            CalveNexController.registerCallbacks();
        }

        return this.core;
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
        // Like the other stored-value getters, this reads DeviceSetCache rather than asking the
        // manager.
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public void unbind() {
        this.getCore().unbind();
    }

    @Override
    public void setLongSitEnabled(boolean flag) {
        this.getCore().setLongSitEnabled(flag);
    }

    @Override
    public void sendCommand(String cmd, boolean flag, NamedIntCallback cb) {
        this.getCore().sendCommand(cmd, flag, cb);
    }

    @Override
    public void stopAllTasks() {
        this.getCore().stopAllTasks();
    }

    @Override
    public void setWearDetect(boolean flag, NamedIntCallback cb) {
        this.getCore().setWearDetect(flag, cb);
    }

    @Override
    public void setQuickMode(QuickModeBean bean, NamedIntCallback cb) {
        this.getCore().setQuickMode(bean, cb);
    }

    @Override
    public void setDayNight(DayNightBean bean, NamedIntCallback cb) {
        this.getCore().setDayNight(bean, cb);
    }

    @Override
    public void setHandFlip(boolean flag, NamedIntCallback cb) {
        this.getCore().setHandFlip(flag, cb);
    }

    @Override
    public void setTimeFormat2(boolean flag, NamedIntCallback cb) {
        this.getCore().setTimeFormat2(flag, cb);
    }

    @Override
    public void clearCache() {
        this.getCore().clearCache();
    }

    @Override
    public void queryStatus() {
        this.getCore().queryStatus();
    }

    @Override
    public void updateAlarm(AlarmBean bean, NamedIntCallback cb) {
        this.getCore().updateAlarm(bean, cb);
    }

    @Override
    public void setNotDisturb(NotDisturbBean bean, NamedIntCallback cb) {
        this.getCore().setNotDisturb(bean, cb);
    }

    @Override
    public void setSwitch(boolean flag) {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
    }

    @Override
    public void setCalveNex(CalveNexBean bean) {
        this.getCore().setCalveNex(bean);
    }

    @Override
    public LongSitBean getLongSit() {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        DeviceSettingManager core = this.getCore();
        Objects.requireNonNull(core);
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void setLanguage2(LanguageType languageType, NamedIntCallback cb) {
        // Sends the language change through the manager. getLanguage reads DeviceSetCache, not
        // this call's outcome.
        this.getCore().setLanguage2(languageType, cb);
    }
}
