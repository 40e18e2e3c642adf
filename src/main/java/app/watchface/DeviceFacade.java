/*
 * Implements the device API base by passing most calls straight to one shared DataImpl client, and
 * answers a few reads from the static DeviceSetCache or DeviceSyncManager instead. The client is
 * created lazily by getDeviceClient. That method also gives the client the watch settings object
 * from DeviceGateway.getDeviceSession, so any call that first goes through getDeviceClient finds
 * the client configured. The facade itself is a lazily built static singleton, and clearDeviceData
 * drops it so the next getInstance builds a fresh one. Clock face replies go to the base class
 * rather than to the client.
 */
package app.watchface;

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

import device.callback.PlaceholderCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import app.device.control.DeviceApiBase;
import app.sync.DeviceSyncManager;
import device.config.MeasureMode;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.device.data.DataImpl;

import java.util.List;

/**
 * Callers normally reach this through getInstance; the public constructor also works but skips the
 * tag prefix step that getInstance performs.
 */
public class DeviceFacade extends DeviceApiBase {
    /**
     * Public and static, so other code can read or reset it directly; clearDeviceData sets it to
     * null.
     */
    public static DeviceFacade instance;
    /**
     * The client that all forwarding goes through; getDeviceClient sets it once and then reuses
     * it.
     */
    public DataImpl mDataImpl;

    public DeviceFacade() {
        // Runs the lazy set-up during construction, so the client and its config exist before any
        // override is called.
        getDeviceClient();
    }

    public static DeviceFacade getInstance() {
        if (null == instance) {
            instance = new DeviceFacade();
            // Runs only when instance was null, so after clearDeviceData the next getInstance sets
            // the prefix again on the new facade.
            DataImpl.getInstance().setTagPrefix("E18");
        }

        return instance;
    }

    /**
     * Final, so subclasses cannot skip this set-up. On the first call it fetches DataImpl and
     * assigns its config from DeviceGateway, which creates the shared ClockFaceConfig if none
     * exists yet. Later calls return the stored client without touching config, so a session
     * object created afterwards is not handed to this client.
     */
    public final DataImpl getDeviceClient() {
        if (null == mDataImpl) {
            mDataImpl = DataImpl.getInstance();
            mDataImpl.config = DeviceGateway.getInstance().getDeviceSession();
        }
        return mDataImpl;
    }

    @Override
    public MeasureMode getDataManager() {
        // A fixed answer that depends on neither the device nor any setting.
        return MeasureMode.AUTO_MEASURE;
    }

    @Override
    public void replyWeather(DeviceWeatherBean weatherBean, NamedIntCallback callback) {
        // Like most setters here, this passes the bean and callback on unchanged, and the outcome
        // is reported only through the callback.
        getDeviceClient().replyWeather(weatherBean, callback);
    }

    @Override
    public void setAutoMeasure(boolean isLock) {

    }

    @Override
    public void syncAccount(AccountTargetBean targetBean, NamedIntCallback callback) {
        getDeviceClient().syncAccount(targetBean, callback);
    }

    @Override
    public void syncAllData(NamedIntCallback callback) {
        getDeviceClient().syncAllData(callback);
    }

    @Override
    public void clearState() {
        getDeviceClient().clearState();
    }

    @Override
    public void clearCache() {
        getDeviceClient().clearCache();
    }

    @Override
    public void clearDeviceData() {
        getDeviceClient().clearDeviceData();
        // The singleton is dropped after the client wipes its data. mDataImpl lives in the old
        // object, so the next facade fetches and configures the client again.
        instance = null;
    }

    @Override
    public void queryStatus() {

    }

    @Override
    public int getSyncProgress() {
        // Makes sure the data client is set up before reading the cache
        getDeviceClient();
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public boolean isSyncing() {
        getDeviceClient();
        // This is a static flag on DeviceSyncManager, so every facade object and any other code
        // using it share one sync state. setOptionEnabled below writes the same flag.
        return DeviceSyncManager.syncing;
    }

    @Override
    public void setOptionEnabled(boolean syncing) {
        getDeviceClient();
        DeviceSyncManager.syncing = syncing;
    }

    @Override
    public void setAlarm(AlarmBean alarm, NamedIntCallback callback) {
        getDeviceClient().setAlarm(alarm, callback);
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo useInfo, NamedIntCallback callback) {
        getDeviceClient().setDeviceUseInfo(useInfo, callback);
    }

    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback callback) {

    }

    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        getDeviceClient().setHealthConfig(callback);
    }

    @Override
    public void setIntValue(int intValue, NamedIntCallback callback) {
        getDeviceClient().setIntValue(intValue, callback);
    }

    @Override
    public void stopSync() {
        getDeviceClient().stopSync();
    }

    @Override
    public void startSync() {
        getDeviceClient().startSync();
    }

    @Override
    public void setSwitch(boolean isOpen) {
        getDeviceClient().setSwitch(isOpen);
    }

    @Override
    public void sendCommand(String command, boolean isAuto, NamedIntCallback callback) {
        getDeviceClient().sendCommand(command, isAuto, callback);
    }

    @Override
    public void setStateListener(SyncCallback callback) {
        getDeviceClient().setStateListener(callback);
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo info, ResultCallback<Boolean> callback) {
        // Unlike the other senders, this one reports through a ResultCallback carrying a Boolean
        // rather than a NamedIntCallback.
        getDeviceClient().sendNotifyMessage(info, callback);
    }

    @Override
    public void setNotifyEnabled(boolean enable) {
        getDeviceClient().setNotifyEnabled(enable);
    }

    @Override
    public void setWearDetect(boolean enable, NamedIntCallback callback) {

    }

    @Override
    public void setScreenSwitch(boolean on, NamedIntCallback callback) {

    }

    @Override
    public void setHandFlip(boolean handFlip, NamedIntCallback callback) {

    }

    @Override
    public void setTimeFormat2(boolean is24, NamedIntCallback callback) {

    }

    @Override
    public void setDeviceSetting(final RemindType remindType) {
        getDeviceClient().setDeviceSetting(remindType);
    }

    @Override
    public void setBrightness(BrightnessBean brightness, NamedIntCallback callback) {
        getDeviceClient().setBrightness(brightness, callback);
    }

    @Override
    public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback callback) {
        getDeviceClient().setClockDial(clockDialBean, callback);
    }

    @Override
    public void replyClockFace(ClockFaceItem clockFaceItem, NamedIntCallback callback) {
        // Goes to the base class implementation instead of the client, as replyClockFaceList below
        // does.
        super.replyClockFace(clockFaceItem, callback);
    }

    @Override
    public void replyClockFaceList(List<ClockFaceItem> gpsClockFaceBeans, NamedIntCallback callback) {
        super.replyClockFaceList(gpsClockFaceBeans, callback);
    }

    @Override
    public void setDayNight(DayNightBean dayNight, NamedIntCallback callback) {
        getDeviceClient().setDayNight(dayNight, callback);
    }

    @Override
    public void setNotDisturb(NotDisturbBean notDisturb, NamedIntCallback callback) {
        getDeviceClient().setNotDisturb(notDisturb, callback);
    }

    @Override
    public void setLongSitEnabled(boolean enable) {

    }

    @Override
    public void setLongSit(LongSitBean longSit, NamedIntCallback callback) {
        getDeviceClient().setLongSit(longSit, callback);
    }

    @Override
    public void setDrinkWater(DrinkWaterBean drinkWater, NamedIntCallback callback) {

    }

    @Override
    public void setFeatureEnabled(boolean enable, NamedIntCallback callback) {
        getDeviceClient().setFeatureEnabled(enable, callback);
    }

    @Override
    public void setCalveNex(CalveNexBean info) {

    }

    @Override
    public void updateAlarm(AlarmBean alarm, NamedIntCallback callback) {
        getDeviceClient().updateAlarm(alarm, callback);
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection sleepMonitor, NamedIntCallback callback) {
        getDeviceClient().setSleepMonitor(sleepMonitor, callback);
    }

    @Override
    public void setContract(ContractBean contract, NamedIntCallback callback) {
    }

    @Override
    public void updateContract(ContractBean contract, NamedIntCallback callback) {

    }

    @Override
    public void setQuickReply(QuickReplyBean quickReply, NamedIntCallback callback) {

    }

    @Override
    public void updateQuickReply(QuickReplyBean quickReply, NamedIntCallback callback) {

    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean menstrualPeriod, NamedIntCallback callback) {

    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean hearRateWarn, NamedIntCallback callback) {
        getDeviceClient().setHeartRateWarn(hearRateWarn, callback);
    }

    @Override
    public void setQuickMode(QuickModeBean quickMode, NamedIntCallback callback) {
    }

    @Override
    public LanguageType getLanguage() {
        getDeviceClient();
        // These getters make sure the client exists and then return what DeviceSetCache holds; no
        // request to the watch is made here.
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public UnitBean getUnit() {
        getDeviceClient();
        return DeviceSetCache.getUnit();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        getDeviceClient();
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public LongSitBean getLongSit() {
        // Reads the cache directly; unlike getLanguage, getUnit, getAlarms and getSleepMonitor, it
        // does not call getDeviceClient first.
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        getDeviceClient();
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public void unbind() {

    }

    @Override
    public void stopAllTasks() {

    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        // Also reads the cache without calling getDeviceClient first.
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public void setLanguage2(LanguageType l, NamedIntCallback callback) {
        getDeviceClient().setLanguage2(l,callback);
    }

    @Override
    public void setUnit(UnitBean unity, NamedIntCallback callback) {
        getDeviceClient().setUnit(unity, callback);
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // Device info comes from the client rather than from DeviceSetCache.
        return getDeviceClient().getDeviceInfo();
    }

    @Override
    public void cancelConnect() {
        getDeviceClient().cancelConnect();
    }
}
