/*
 * Implements the DeviceApiBase settings and data API for the "IW4" device by forwarding most
 * setters and actions to the BraceletSettings singleton held in deviceCore. Getters read values
 * from DeviceSetCache instead of asking the device. Every path goes through getDeviceCore, which
 * on first use links the bracelet core to the shared WatchDeviceConfig, creates the
 * BleDeviceFacade singleton and registers GPS measurement listeners. On every call it also resets
 * the core's device type to "IW4". clearDeviceData undoes this by releasing GPS measurement and
 * dropping the singleton, so the next getInstance builds a fresh facade that runs the
 * initialization again.
 */
package device.dial;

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
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;

import app.device.control.DeviceApiBase;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import device.config.MeasureMode;
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.sync.DeviceSyncManager;
import app.bracelet.session.DeviceSettingQuery;
import step.gps.measure.AutoGpsMeasure;
import device.callback.PlaceholderCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;

import java.util.List;
import java.util.Objects;

/**
 * IW4 设备实现类
 */
public class DeviceFacade extends DeviceApiBase {

    public static DeviceFacade instance;

    /**
     * Synchronized, so concurrent first calls create a single facade.
     */
    public static synchronized DeviceFacade getInstance() {
        if (instance == null) {
            instance = new DeviceFacade();
        }
        return instance;
    }

    public BraceletSettings deviceCore;

    public DeviceFacade() {
        // Runs the one-time core setup at construction so that later calls find deviceCore already
        // bound.
        getDeviceCore();
    }

    /**
     * Every method in this class goes through here, so each call re-applies deviceType "IW4" even
     * when the core already exists. The setup block runs once per facade instance, because
     * deviceCore is an instance field.
     */
    public final BraceletSettings getDeviceCore() {
        if (deviceCore == null) {
            deviceCore = BraceletSettings.getInstance();
            // Creating the BleDeviceFacade singleton also sets ZhDeviceManager's device type, so
            // the connection side is ready before the settings core is used.
            Objects.requireNonNull(BleDeviceFacade.getInstance());
            if (WatchDeviceConfig.instance == null) {
                WatchDeviceConfig.instance = new WatchDeviceConfig();
            }
            // The bracelet core's feature object is the same WatchDeviceConfig that
            // BleDeviceFacade.getDeviceSession returns.
            deviceCore.deviceFeature = WatchDeviceConfig.instance;
            AutoGpsMeasure.registerListeners(); // 注册GPS测量监听器
        }
        deviceCore.deviceType = "IW4"; // 设置设备类型
        return deviceCore;
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        Objects.requireNonNull(getDeviceCore());
        // The flag goes into the static DeviceSyncManager.syncing field, so the setting applies to
        // every user of that class, not to this facade alone.
        DeviceSyncManager.syncing = enabled;
    }

    @Override
    public void setDeviceSetting(RemindType type) {
        Objects.requireNonNull(getDeviceCore());
        // The type argument is not used; every call queries all settings.
        DeviceSettingQuery.queryAllSettings();
    }

    @Override
    public void syncAccount(AccountTargetBean accountTargetBean, NamedIntCallback callback) {
        // Only the step count from the account target is sent, through the same setIntValue path
        // as the public setIntValue; a null bean throws NullPointerException.
        getDeviceCore().setIntValue(accountTargetBean.stepCount, callback);
    }

    @Override
    public void refreshData() {
        // The call only makes sure the core is initialized and tagged "IW4".
        Objects.requireNonNull(getDeviceCore());
    }

    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback callback) {
        Objects.requireNonNull(getDeviceCore());
    }

    @Override
    public void setWearDetect(boolean c, final NamedIntCallback callback) {
        Objects.requireNonNull(getDeviceCore());
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection sleepMonitor, NamedIntCallback callback) {
        getDeviceCore().setSleepMonitor(sleepMonitor, callback);
    }

    @Override
    public void setQuickMode(QuickModeBean quickModeBean, final NamedIntCallback callback) {
        Objects.requireNonNull(getDeviceCore());
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean warnBean, NamedIntCallback callback) {
        getDeviceCore().setHeartRateWarn(warnBean, callback);
    }

    @Override
    public void setAutoMeasure(boolean c) {
        Objects.requireNonNull(getDeviceCore());
    }

    @Override
    public void setDayNight(DayNightBean dayNight, NamedIntCallback callback) {
        getDeviceCore().setDayNight(dayNight, callback);
    }

    @Override
    public void updateAlarm(AlarmBean bean, NamedIntCallback callback) {
        getDeviceCore().updateAlarm(bean, callback);
    }

    @Override
    public void setLongSit(LongSitBean bean, final NamedIntCallback callback) {
        getDeviceCore().setLongSit(bean, callback);
    }

    @Override
    public void setLongSitEnabled(boolean c) {
    }

    @Override
    public void setDrinkWater(DrinkWaterBean bean, final NamedIntCallback callback) {
    }

    @Override
    public void unbind() {
        getDeviceCore().unbind();
    }

    @Override
    public void clearState() {
        getDeviceCore().clearState();
    }

    @Override
    public void clearCache() {
        getDeviceCore().clearCache();
    }

    @Override
    public void setSwitch(boolean c) {
        Objects.requireNonNull(getDeviceCore());
    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean bean, final NamedIntCallback callback) {
    }

    @Override
    public void setScreenSwitch(boolean c, NamedIntCallback callback) {
        Objects.requireNonNull(getDeviceCore());
    }

    @Override
    public void setContract(ContractBean bean, final NamedIntCallback callback) {
    }

    @Override
    public void updateContract(ContractBean bean, NamedIntCallback callback) {
    }

    @Override
    public void setQuickReply(QuickReplyBean bean, final NamedIntCallback callback) {
    }

    @Override
    public void updateQuickReply(QuickReplyBean replyBean, NamedIntCallback callback) {
    }

    @Override
    public void setLanguage2(LanguageType type, NamedIntCallback callback) {
        getDeviceCore().setLanguage2(type, callback);
    }

    @Override
    public void setUnit(UnitBean unitBean, NamedIntCallback callback) {
        getDeviceCore().setUnit(unitBean, callback);
    }

    @Override
    public void setTimeFormat2(boolean c, final NamedIntCallback callback) {
        getDeviceCore().setTimeFormat2(c, callback);
    }

    @Override
    public void setHandFlip(boolean c, final NamedIntCallback callback) {
        getDeviceCore().setHandFlip(c, callback);
    }

    @Override
    public void setBrightness(BrightnessBean bean, final NamedIntCallback callback) {
        getDeviceCore().setBrightness(bean, callback);
    }

    @Override
    public void setClockDial(ClockDialBean bean, final NamedIntCallback callback) {
        getDeviceCore().setClockDial(bean, callback);
    }

    @Override
    public void replyClockFace(ClockFaceItem clockFaceItem, NamedIntCallback callback) {
        // The clock face is deleted by its subStyle converted to text through string
        // concatenation, for example subStyle 7 becomes "7". Deletion happens only when
        // ZhDeviceManager.braceletService exists.
        ZhDeviceManager.logInfo("删除表盘:" + clockFaceItem);
        Objects.requireNonNull(ZhDeviceManager.getInstance());
        if (ZhDeviceManager.braceletService != null) {
            Objects.requireNonNull(ZhDeviceManager.getInstance());
            ZhDeviceManager.braceletService.deleteDeviceWatchFace("" + clockFaceItem.subStyle);
        }
        if (callback != null) {
            // The callback receives 1 whether or not a service was present to perform the delete.
            callback.onNamedValue(1, null);
        }
    }

    @Override
    public void replyClockFaceList(List<ClockFaceItem> clockFaceItemList, NamedIntCallback callback) {
        if (callback != null) {
            // The list is not sent anywhere; the callback is told 1 right away.
            callback.onNamedValue(1, null);
        }
    }

    @Override
    public void stopAllTasks() {
        getDeviceCore().stopAllTasks();
    }

    @Override
    public void setOptionEnabled(boolean b) {
        getDeviceCore().setOptionEnabled(b);
    }

    @Override
    public void setAlarm(AlarmBean bean, final NamedIntCallback callback) {
        getDeviceCore().setAlarm(bean, callback);
    }

    @Override
    public void queryStatus() {
        getDeviceCore().queryStatus();
    }

    @Override
    public void setHealthConfig(PlaceholderCallback healthConfig) {
        getDeviceCore().setHealthConfig(healthConfig);
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo useInfo, NamedIntCallback callback) {
        getDeviceCore().setDeviceUseInfo(useInfo, callback);
    }

    @Override
    public void setNotDisturb(NotDisturbBean notDisturbBean, final NamedIntCallback callback) {
        getDeviceCore().setNotDisturb(notDisturbBean, callback);
    }

    @Override
    public void setStateListener(SyncCallback listener) {
        getDeviceCore().setStateListener(listener);
    }

    @Override
    public void startSync() {
        // Starts syncing through the core's syncManager field directly rather than through a
        // method on the core.
        getDeviceCore().syncManager.startSync();
    }

    @Override
    public void stopSync() {
        Objects.requireNonNull(getDeviceCore());
    }

    @Override
    public void sendCommand(String cmd, boolean test, NamedIntCallback callback) {
        getDeviceCore().sendCommand(cmd, test, callback);
    }

    @Override
    public void syncAllData(NamedIntCallback callback) {
        getDeviceCore().syncAllData(callback);
    }

    @Override
    public void setCalveNex(CalveNexBean calveNex) {
        getDeviceCore().setCalveNex(calveNex);
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo msg, ResultCallback<Boolean> callback) {
        getDeviceCore().sendNotifyMessage(msg, callback);
    }

    @Override
    public void setIntValue(int value, NamedIntCallback callback) {
        getDeviceCore().setIntValue(value, callback);
    }

    @Override
    public void replyBoolean(boolean value, NamedIntCallback callback) {
    }

    /**
     * @description 获取喝水数据
     * @return: 喝水数据
     */
    @Override
    public DrinkWaterBean getDrinkWater() {
        // Unlike the other getters, this one reads the cache without first calling getDeviceCore,
        // so it does not trigger the initialization.
        return DeviceSetCache.getDrinkWater();
    }

    /**
     * @description 获取语言
     * @return: 语言
     */
    @Override
    public LanguageType getLanguage() {
        Objects.requireNonNull(getDeviceCore());
        // getDeviceCore is called first so the core exists and is tagged "IW4"; the value comes
        // from DeviceSetCache, not from the device.
        return DeviceSetCache.getDeviceLanguage();
    }

    /**
     * @description 获取单位
     * @return: 单位
     */
    @Override
    public UnitBean getUnit() {
        Objects.requireNonNull(getDeviceCore());
        return DeviceSetCache.getUnit();
    }

    /**
     * @description 获取睡眠时间段
     * @return: 睡眠时间段
     */
    @Override
    public SleepMonitorSection getSleepMonitor() {
        Objects.requireNonNull(getDeviceCore());
        return DeviceSetCache.getSleepMonitor();
    }

    /**
     * @description 获取久坐提醒
     * @return: 久坐提醒
     */
    @Override
    public LongSitBean getLongSit() {
        Objects.requireNonNull(getDeviceCore());
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        Objects.requireNonNull(getDeviceCore());
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void setFeatureEnabled(boolean enabled, NamedIntCallback callback) {
        getDeviceCore().setFeatureEnabled(enabled, callback);
    }

    /**
     * @description 获取目标步数
     * @return: 目标步数
     */
    @Override
    public int getSyncProgress() {
        Objects.requireNonNull(getDeviceCore());
        // Despite the method's name, the value returned is the cached target step count.
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public boolean isSyncing() {
        return getDeviceCore().isSyncing();
    }

    /**
     * @description 释放GPS测量并清除设备数据，丢弃当前实例
     */
    @Override
    public void clearDeviceData() {
        // GPS measurement is released before the core's data is cleared and the singleton is
        // dropped. A later getInstance then creates a new facade whose getDeviceCore registers the
        // GPS listeners again, matching this release.
        AutoGpsMeasure.release();
        getDeviceCore().clearDeviceData();
        instance = null;
    }

    /**
     * @description 获取设备信息
     * @return: 设备信息
     */
    @Override
    public DeviceBaseInfo getDeviceInfo() {
        return getDeviceCore().getDeviceInfo();
    }

    /**
     * @description 测量方式
     * @return: 自动测量
     */
    @Override
    public MeasureMode getDataManager() {
        // Always returns AUTO_MEASURE, whatever the device state.
        return MeasureMode.AUTO_MEASURE;
    }

    @Override
    public void cancelConnect() {
    }
}
