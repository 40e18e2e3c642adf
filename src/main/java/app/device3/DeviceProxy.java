/*
 * Presents the device-control API by forwarding almost every call to the shared
 * DeviceSettingManager, which getDelegate binds on first use. Getters make sure the manager is
 * bound and then read their value from DeviceSetCache rather than from the manager. The two
 * listener setters store their callback in static fields of DeviceSyncManager and then restart the
 * manager's sync helper. clearDeviceData unregisters the CalveNex callbacks, clears the manager's
 * data and drops the singleton. The next getInstance then builds a new proxy, and that proxy binds
 * the manager again.
 */
package app.device3;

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

import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;
import app.device.control.DeviceApiBase;
import app.device.sdk.bind.DeviceSyncManager;
import device.callback.PlaceholderCallback;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.device.setting.DeviceSettingManager;
import app.calvenex.CalveNexController;

import java.util.List;
import java.util.Objects;

public class DeviceProxy extends DeviceApiBase {
    /**
     * Created on demand by getInstance and set back to null by clearDeviceData, so the next
     * getInstance call after a clear constructs a new proxy.
     */
    public static DeviceProxy instance;

    public static DeviceProxy getInstance() {
        if (instance == null) {
            instance = new DeviceProxy();
        }
        return instance;
    }
    /**
     * Stays null until getDelegate runs; because getDelegate only checks for null, setting this
     * field to null makes the next call bind the manager again and register the CalveNex callbacks
     * again.
     */
    public DeviceSettingManager delegate;

    public DeviceProxy() {
        // Calling getDelegate here means the binding and callback registration happen as soon as a
        // proxy exists, not on the first API call.
        getDelegate();
    }

    // Lazily binds the shared setting manager to the EW4 watch settings.
    public final DeviceSettingManager getDelegate() {
        if (this.delegate == null) {
            this.delegate = DeviceSettingManager.getInstance();
            // Ew4DeviceFacade.getInstance may itself build the facade on this call, which also
            // starts loading the EW4 cloud dials.
            this.delegate.deviceCallback = Ew4DeviceFacade.getInstance().getDeviceSession();
            // Registration happens once per bound proxy and is undone in clearDeviceData before
            // the singleton is dropped, so a proxy rebuilt after a clear registers again.
            CalveNexController.registerCallbacks();
        }
        return this.delegate;
    }

    @Override
    public void setScreenSwitch(boolean enable, NamedIntCallback callbackBean) {
        Objects.requireNonNull(getDelegate());
    }

    @Override
    public void setOptionEnabled(boolean enable) {
        getDelegate().setOptionEnabled(enable);
    }

    @Override
    public void setFeatureEnabled(boolean enable, NamedIntCallback callbackBean) {
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        // getDelegate is called only so the manager is bound before the cache is read; the
        // returned value comes from DeviceSetCache.
        Objects.requireNonNull(getDelegate());
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection sectionBean, NamedIntCallback callbackBean) {
        getDelegate().setSleepMonitor(sectionBean, callbackBean);
    }

    @Override
    public LongSitBean getLongSit() {
        Objects.requireNonNull(getDelegate());
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public void setLongSit(LongSitBean longSitBean, NamedIntCallback callbackBean) {
        getDelegate().setLongSit(longSitBean, callbackBean);
    }

    @Override
    public void setQuickMode(QuickModeBean quickModeBean, NamedIntCallback callbackBean) {
       getDelegate().setQuickMode(quickModeBean, callbackBean);
    }

    @Override
    public void setNotDisturb(NotDisturbBean notDisturbBean, NamedIntCallback callbackBean) {
        getDelegate().setNotDisturb(notDisturbBean, callbackBean);
    }

    @Override
    public void setDayNight(DayNightBean dayNightBean, NamedIntCallback callbackBean) {
        getDelegate().setDayNight(dayNightBean, callbackBean);
    }

    @Override
    public void setDrinkWater(DrinkWaterBean drinkWaterBean, NamedIntCallback callbackBean) {
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        // Unlike the other cache getters, this one does not call getDelegate first, so on its own
        // it does not trigger binding.
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean heartRateWarnBean, NamedIntCallback callbackBean) {
        getDelegate().setHeartRateWarn(heartRateWarnBean, callbackBean);
    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean menstrualPeriodBean, final NamedIntCallback callbackBean) {
    }

    @Override
    public void updateAlarm(AlarmBean alarm, final NamedIntCallback callbackBean) {
        getDelegate().updateAlarm(alarm, callbackBean);
    }

    @Override
    public void setAlarm(AlarmBean alarm, final NamedIntCallback callbackBean) {
        getDelegate().setAlarm(alarm, callbackBean);
    }

    @Override
    public LanguageType getLanguage() {
        Objects.requireNonNull(getDelegate());
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public void setLanguage2(LanguageType languageType, final NamedIntCallback callbackBean) {
        getDelegate().setLanguage2(languageType, callbackBean);
    }

    @Override
    public void setBrightness(BrightnessBean brightnessBean, NamedIntCallback callbackBean) {
        getDelegate().setBrightness(brightnessBean, callbackBean);
    }

    @Override
    public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback callbackBean) {
        getDelegate().setClockDial(clockDialBean, callbackBean);
    }

    @Override
    public void setContract(ContractBean contractBean, NamedIntCallback callbackBean) {
    }

    @Override
    public void updateContract(ContractBean contactBean, NamedIntCallback callbackBean) {
    }

    @Override
    public void setQuickReply(QuickReplyBean quickReplyBean, final NamedIntCallback callbackBean) {
    }

    @Override
    public void updateQuickReply(QuickReplyBean quickReplyBean, final NamedIntCallback callbackBean) {
    }

    @Override
    public void setDeviceSetting(RemindType remindType) {
        getDelegate().setDeviceSetting(remindType);
    }

    @Override
    public void setWearDetect(boolean enable, final NamedIntCallback callbackBean) {
        getDelegate().setWearDetect(enable, callbackBean);
    }

    @Override
    public void setSwitch(boolean enable) {
    }

    public void setEventListener(PlaceholderCallback listener) {
        // getDelegate binds the manager if needed before its syncHelper field is read.
        DeviceSettingManager manager = getDelegate();
        // The sync helper must exist before the static callback slot is changed; if it is null, this
        // throws before the listener is stored.
        Objects.requireNonNull(manager.syncHelper);
        // The listener lives in a static slot of DeviceSyncManager, so setting it replaces the listener for
        // every proxy, not just this one.
        DeviceSyncManager.rawCallback = listener;
        // Restarting the sync after the slot is updated is what makes the new listener take effect.
        manager.syncHelper.startSync();
    }

    @Override
    public void setLongSitEnabled(boolean enable) {
        getDelegate().setLongSitEnabled(enable);
    }

    @Override
    public void sendCommand(String bluetoothCmd, boolean isNeedEncryption, NamedIntCallback callbackBean) {
        // The command string and encryption flag are passed on unchanged along with the caller's
        // callback.
        getDelegate().sendCommand(bluetoothCmd, isNeedEncryption, callbackBean);
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        return getDelegate().getDeviceInfo();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        Objects.requireNonNull(getDelegate());
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void cancelConnect() {
        getDelegate().cancelConnect();
    }

    public void restoreFactory() {
        // A null callback is passed, so no result is reported back through this method.
        getDelegate().restoreFactory(null);
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo deviceUseInfo, final NamedIntCallback callbackBean) {
        getDelegate().setDeviceUseInfo(deviceUseInfo, callbackBean);
    }

    @Override
    public void setUserInfo(IntensityLevel level, final NamedIntCallback callbackBean) {
        Objects.requireNonNull(getDelegate());
    }

    @Override
    public void unbind() {
    }

    @Override
    public void setStateListener(SyncCallback listener) {
        DeviceSettingManager manager = getDelegate();
        // Same order as setEventListener: check the sync helper, store the listener statically, then
        // rebind.
        Objects.requireNonNull(manager.syncHelper);
        DeviceSyncManager.callback = listener;
        manager.syncHelper.startSync();
    }

    @Override
    public void setIntValue(int stepCount, NamedIntCallback callbackBean) {
        // The int is forwarded as is to the manager's setIntValue; syncAccount uses the same call
        // for the account's step count.
        getDelegate().setIntValue(stepCount, callbackBean);
    }

    @Override
    public UnitBean getUnit() {
        Objects.requireNonNull(getDelegate());
        return DeviceSetCache.getUnit();
    }

    @Override
    public void setUnit(UnitBean unitBean, final NamedIntCallback callbackBean) {
        getDelegate().setUnit(unitBean, callbackBean);
    }

    @Override
    public void queryStatus() {
        getDelegate().queryStatus();
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo messageInfo, ResultCallback<Boolean> resultCallback) {
        getDelegate().sendNotifyMessage(messageInfo, resultCallback);
    }

    @Override
    public void clearCache() {
        getDelegate().clearCache();
    }

    @Override
    public void clearState() {
        getDelegate().clearState();
    }

    @Override
    public void clearDeviceData() {
        // Callbacks are unregistered before the manager's data is cleared and before the singleton
        // is dropped, which matches the registration done when a new proxy binds.
        CalveNexController.unregisterCallbacks();
        getDelegate().clearDeviceData();
        // The discarded proxy still holds the manager in its delegate field; only the static slot
        // is cleared.
        instance = null;
    }

    @Override
    public void setHealthConfig(PlaceholderCallback config) {
        getDelegate().setHealthConfig(config);
    }

    @Override
    public void setHandFlip(boolean flip, NamedIntCallback callbackBean) {
        getDelegate().setHandFlip(flip, callbackBean);
    }

    @Override
    public void setTimeFormat2(boolean is24Hour, NamedIntCallback callbackBean) {
        getDelegate().setTimeFormat2(is24Hour, callbackBean);
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        Objects.requireNonNull(getDelegate());
        // Writes the static flag on DeviceApiBase, so the value is shared by every DeviceApiBase
        // instance rather than being sent to the manager.
        DeviceApiBase.enabled = enabled;
    }

    @Override
    public void startSync() {
        getDelegate().startSync();
    }

    @Override
    public void stopSync() {
        getDelegate().stopSync();
    }

    @Override
    public void syncAllData(NamedIntCallback callbackBean) {
        getDelegate().syncAllData(callbackBean);
    }

    @Override
    public void syncAccount(AccountTargetBean account, NamedIntCallback callbackBean) {
        DeviceSettingManager manager = getDelegate();
        Objects.requireNonNull(manager);
        // Only account.stepCount is forwarded; a null account throws NullPointerException here,
        // after the manager is already bound.
        manager.setIntValue(account.stepCount, callbackBean);
    }

    @Override
    public void refreshData() {
        getDelegate().refreshData();
    }

    @Override
    public void stopAllTasks() {
        getDelegate().stopAllTasks();
    }

    @Override
    public boolean isSyncing() {
        return getDelegate().isSyncing();
    }

    @Override
    public int getSyncProgress() {
        Objects.requireNonNull(getDelegate());
        // The value returned is the cached target step count from DeviceSetCache.
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public void setAutoMeasure(boolean enable) {
        Objects.requireNonNull(getDelegate());
    }

    @Override
    public void setCalveNex(CalveNexBean step) {
        getDelegate().setCalveNex(step);
    }

    @Override
    public MeasureMode getDataManager() {
        // Returns the same constant on every call, whatever the device state.
        return MeasureMode.AUTO_MEASURE;
    }
}
