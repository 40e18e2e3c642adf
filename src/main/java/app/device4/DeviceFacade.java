/*
 * Serves the app's device API for the G50-tagged watch by forwarding settings, sync and messaging
 * calls to the DataImpl singleton, and by reading stored settings from DeviceSetCache. getDevice
 * wires DataImpl to the shared G50DeviceConfig and makes sure a DeviceBridge exists. Most paths
 * reach the device through it, so the wiring happens before the first forwarded call. Several
 * getters call getDevice only for that side effect and then read the cache. The facade is a lazy
 * static singleton that clearDeviceData discards, so the next getInstance repeats the setup.
 */
package app.device4;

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

import app.device.data.DataImpl;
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
     * Public static singleton slot; null after clearDeviceData until getInstance runs again.
     */
    public static DeviceFacade instance;

    /**
     * Cached DataImpl singleton, filled on the first getDevice call and null until then.
     */
    public DataImpl device;

    /**
     * Calling getDevice here puts the config and bridge in place as soon as any facade is
     * constructed, even by a direct new.
     */
    public DeviceFacade() {
        getDevice();
    }

    public static DeviceFacade getInstance() {
        if (instance == null) {
            instance = new DeviceFacade();
            // The tag prefix is set only when a new facade is created, which includes the first
            // call after clearDeviceData.
            DataImpl.getInstance().setTagPrefix("G50");
        }
        return instance;
    }

    @Override
    public void clearDeviceData() {
        // Data is cleared through DataImpl first, then the singleton is dropped so the next
        // getInstance runs the constructor and tag setup again. DataImpl itself stays the same
        // singleton.
        getDevice().clearDeviceData();
        instance = null;
    }

    @Override
    public int getSyncProgress() {
        // requireNonNull here only forces getDevice's wiring; the result is not kept, and it
        // throws NullPointerException if DataImpl.getInstance gave null.
        Objects.requireNonNull(getDevice());
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public boolean isSyncing() {
        Objects.requireNonNull(getDevice());
        // Reads a static flag on DeviceSyncManager, so the answer is shared by every caller and
        // not held per facade.
        return DeviceSyncManager.syncing;
    }

    @Override
    public void setAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        getDevice().setAlarm(alarmBean, callback);
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo deviceUseInfo, NamedIntCallback callback) {
        getDevice().setDeviceUseInfo(deviceUseInfo, callback);
    }

    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        getDevice().setHealthConfig(callback);
    }

    @Override
    public void setIntValue(int value, NamedIntCallback callback) {
        getDevice().setIntValue(value, callback);
    }

    @Override
    public void setStateListener(SyncCallback listener) {
        getDevice().setStateListener(listener);
    }

    @Override
    public void stopSync() {
        getDevice().stopSync();
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo notifyMessageInfo, ResultCallback<Boolean> callback) {
        getDevice().sendNotifyMessage(notifyMessageInfo, callback);
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        Objects.requireNonNull(getDevice());
        // This writes the same DeviceSyncManager.syncing flag that isSyncing reads.
        DeviceSyncManager.syncing = enabled;
    }

    @Override
    public void setDeviceSetting(RemindType type) {
        getDevice().setDeviceSetting(type);
    }

    @Override
    public void setBrightness(BrightnessBean brightnessBean, NamedIntCallback callback) {
        getDevice().setBrightness(brightnessBean, callback);
    }

    @Override
    public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback callback) {
        getDevice().setClockDial(clockDialBean, callback);
    }

    @Override
    public void replyClockFace(ClockFaceItem bean, NamedIntCallback callback) {
        // Both clock-face reply methods defer to DeviceApiBase rather than to DataImpl.
        super.replyClockFace(bean, callback);
    }

    @Override
    public void replyClockFaceList(List<ClockFaceItem> clockFaceBean, NamedIntCallback callback) {
        super.replyClockFaceList(clockFaceBean, callback);
    }

    @Override
    public void setLongSit(LongSitBean longSitBean, NamedIntCallback callback) {
        getDevice().setLongSit(longSitBean, callback);
    }

    @Override
    public void clearState() {
        getDevice().clearState();
    }

    @Override
    public MeasureMode getDataManager() {
        // Fixed answer that does not depend on the bound device or on any cache.
        return MeasureMode.AUTO_MEASURE;
    }

    @Override
    public void syncAllData(NamedIntCallback callback) {
        getDevice().syncAllData(callback);
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean alarmEntity, NamedIntCallback callback) {
        getDevice().setHeartRateWarn(alarmEntity, callback);
    }

    @Override
    public void syncAccount(AccountTargetBean accountSyncBean, NamedIntCallback callback) {
        getDevice().syncAccount(accountSyncBean, callback);
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        // Reads the cache directly without calling getDevice, so it does not trigger the wiring
        // step.
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public LanguageType getLanguage() {
        Objects.requireNonNull(getDevice());
        // Same pattern as the other cache getters: wire first, then return the stored value.
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public UnitBean getUnit() {
        Objects.requireNonNull(getDevice());
        return DeviceSetCache.getUnit();
    }

    @Override
    public void cancelConnect() {
        getDevice().cancelConnect();
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection monitorBean, NamedIntCallback callback) {
        getDevice().setSleepMonitor(monitorBean, callback);
    }

    @Override
    public void setUnit(UnitBean unit, NamedIntCallback callback) {
        getDevice().setUnit(unit, callback);
    }

    @Override
    public void startSync() {
        getDevice().startSync();
    }

    @Override
    public void replyWeather(DeviceWeatherBean weather, NamedIntCallback callback) {
        getDevice().replyWeather(weather, callback);
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        return getDevice().getDeviceInfo();
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        Objects.requireNonNull(getDevice());
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public void setLongSitEnabled(boolean checked) {
        getDevice().setLongSitEnabled(checked);
    }

    /**
     * Lazily binds the facade to DataImpl and returns it. Forwarding methods call this instead of
     * reading the field, so whichever runs first does the setup, and final keeps subclasses from
     * bypassing it.
     */
    public final DataImpl getDevice() {
        if (device == null) {
            // The chained assignment caches the singleton in the field and keeps a local for the
            // config write below.
            DataImpl dataImpl = device = DataImpl.getInstance();
            // Creates the bridge if none exists, as DeviceBridge.getInstance would, without
            // calling it; nothing here uses the bridge beyond making it exist.
            if (DeviceBridge.instance == null) {
                DeviceBridge.instance = new DeviceBridge();
            }
            // Only asserts that the bridge now exists; after the branch above it holds on this
            // thread.
            Objects.requireNonNull(DeviceBridge.instance);
            // Same lazy creation as DeviceBridge.getDeviceSession, so both classes share one
            // G50DeviceConfig.
            if (G50DeviceConfig.instance == null) {
                G50DeviceConfig.instance = new G50DeviceConfig();
            }
            // Setup runs once per facade: later calls see device non-null and skip it, so a config
            // instance replaced elsewhere is not picked up here.
            dataImpl.config = G50DeviceConfig.instance;
        }
        return device;
    }

    @Override
    public void sendCommand(String command, boolean responseRequired, NamedIntCallback callback) {
        getDevice().sendCommand(command, responseRequired, callback);
    }

    @Override
    public void setDayNight(DayNightBean dayNight, NamedIntCallback callback) {
        getDevice().setDayNight(dayNight, callback);
    }

    @Override
    public void clearCache() {
        getDevice().clearCache();
    }

    @Override
    public void updateAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        getDevice().updateAlarm(alarmBean, callback);
    }

    @Override
    public void setNotDisturb(NotDisturbBean notDisturb, NamedIntCallback callback) {
        getDevice().setNotDisturb(notDisturb, callback);
    }

    @Override
    public void setSwitch(boolean isOn) {
        getDevice().setSwitch(isOn);
    }

    @Override
    public void setFeatureEnabled(boolean b, NamedIntCallback callback) {

    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean menstrualPeriod, NamedIntCallback callback) {

    }

    @Override
    public LongSitBean getLongSit() {
        // Like getDrinkWater, this reads the cache without going through getDevice.
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        Objects.requireNonNull(getDevice());
        // Returns the alarm list as DeviceSetCache gives it; this class makes no copy.
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void setLanguage2(LanguageType language, NamedIntCallback callback) {
        // Language changes go through DataImpl, while getLanguage reads the current value back
        // from DeviceSetCache.
        getDevice().setLanguage2(language, callback);
    }

    @Override
    public void setUserInfo(IntensityLevel intensity, NamedIntCallback callback) {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void setOptionEnabled(boolean enabled) {

    }

    @Override
    public void setDrinkWater(DrinkWaterBean drinkWater, NamedIntCallback callback) {
    }


    @Override
    public void setScreenSwitch(boolean isScreenSwitch, NamedIntCallback callback) {

    }

    @Override
    public void setContract(ContractBean contractBean, NamedIntCallback callback) {

    }

    @Override
    public void setQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {

    }

    @Override
    public void setAutoMeasure(boolean isAuto) {

    }

    @Override
    public void unbind() {

    }

    @Override
    public void stopAllTasks() {

    }

    @Override
    public void updateContract(ContractBean contractBean, NamedIntCallback callback) {

    }

    @Override
    public void setWearDetect(boolean isAutoMonitor, NamedIntCallback callback) {

    }

    @Override
    public void setQuickMode(QuickModeBean quickMode, NamedIntCallback callback) {

    }

    @Override
    public void setHandFlip(boolean isOpen, NamedIntCallback callback) {

    }


    @Override
    public void setTimeFormat2(boolean isOpen, NamedIntCallback callback) {

    }

    @Override
    public void updateQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {

    }

    @Override
    public void queryStatus() {

    }

    @Override
    public void setCalveNex(CalveNexBean measureBean) {

    }
}
