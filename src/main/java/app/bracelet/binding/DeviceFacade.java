/*
 * Presents one bracelet model through the generic DeviceApiBase interface. Most operations are
 * forwarded to a BraceletSettings object, and reads are answered from the static DeviceSetCache.
 * Each entry point starts with getManager(). On first use that call ties the settings object to
 * the model's dial configuration and registers GPS measurement listeners, so callers need no
 * separate setup call. One facade is shared through the static instance field. clearDeviceData
 * releases GPS measurement, clears device data and drops that facade, so the next getInstance()
 * builds and wires a new one.
 */
package app.bracelet.binding;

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

import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import step.gps.measure.AutoGpsMeasure;
import app.bracelet.session.DeviceSettingQuery;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;
import app.device.control.DeviceApiBase;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.util.AppUtils;

import java.util.List;

public class DeviceFacade extends DeviceApiBase {
    /**
     * Null until getManager() first fills it. The methods below reach it through getManager()
     * rather than through this field, so the wiring done there is in place before any forwarded
     * call.
     */
    public BraceletSettings manager;

    /**
     * Takes the BraceletSettings singleton only when the field is still null. It then makes sure
     * the model's manager and dial configuration exist, installs that configuration as the
     * settings' deviceFeature and registers GPS listeners. The device type assignment sits after
     * the null check, so it runs on every call.
     */
    public final BraceletSettings getManager() {
        if (manager == null) {
            manager = BraceletSettings.getInstance();
            // Called only for its side effect: the first creation of the manager records this
            // model's device type on the shared ZhDeviceManager.
            Iw1LiteManager.getInstance();
            // Reuses an existing configuration so that cloud dials and app packages already stored
            // in it are kept. Iw1LiteManager.getDeviceSession applies the same check, so both
            // paths end up with one shared object.
            if (Iw1LiteDialConfig.instance == null) {
                Iw1LiteDialConfig.instance = new Iw1LiteDialConfig();
            }
            manager.deviceFeature = Iw1LiteDialConfig.instance;
            // Inside the null check, so this registration runs once per facade. A facade created
            // after clearDeviceData registers again, after that method's AutoGpsMeasure.release()
            // has run.
            AutoGpsMeasure.registerListeners();
        }
        // Reapplied on every call. Any other value written to deviceType on the shared settings
        // object is overwritten whenever this facade is used.
        manager.deviceType = "IW1 Lite";
        return manager;
    }

    /**
     * Constructing the facade runs the full getManager() wiring at once rather than waiting for
     * the first operation.
     */
    public DeviceFacade() {
        getManager();
    }

    public static DeviceFacade instance;

    /**
     * Returns the shared facade and creates it on the first call. Once clearDeviceData has set
     * instance to null, the next call builds a fresh facade, and its constructor reruns the
     * wiring.
     */
    public static DeviceFacade getInstance() {
        if (instance == null) {
            instance = new DeviceFacade();
        }
        return instance;
    }


    @Override
    public void startSync() {
        getManager().startSync();
    }

    @Override
    public void refreshData() {
        getManager();
    }

    @Override
    public void cancelConnect() {

    }

    @Override
    public void stopSync() {
        getManager().stopSync();
    }

    @Override
    public boolean isSyncing() {
        return getManager().isSyncing();
    }

    @Override
    public int getSyncProgress() {
        getManager();
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        return getManager().getDeviceInfo();
    }

    @Override
    public void clearCache() {
        getManager().clearCache();
    }

    @Override
    public void unbind() {
        getManager().unbind();
    }

    @Override
    public void sendCommand(String command, boolean show, NamedIntCallback callback) {
        getManager().sendCommand(command, show, callback);
    }

    @Override
    public void setBrightness(BrightnessBean brightnessBean, NamedIntCallback callback) {
        getManager().setBrightness(brightnessBean, callback);
    }


    @Override
    public void syncAllData(NamedIntCallback callback) {
        getManager().syncAllData(callback);
    }

    @Override
    public void syncAccount(AccountTargetBean target, NamedIntCallback callback) {
        getManager().syncAccount(target, callback);
    }

    @Override
    public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback callback) {
        getManager().setClockDial(clockDialBean, callback);
    }

    @Override
    public void setIntValue(int type, NamedIntCallback callback) {
        getManager().setIntValue(type, callback);
    }

    @Override
    public void updateContract(ContractBean contract, NamedIntCallback callback) {

    }

    @Override
    public void setContract(ContractBean contract, NamedIntCallback callback) {

    }

    @Override
    public void updateQuickReply(QuickReplyBean reply, NamedIntCallback callback) {

    }

    @Override
    public void setQuickReply(QuickReplyBean reply, NamedIntCallback callback) {

    }

    @Override
    public void setNotifyEnabled(boolean enable) {
        // Sets a global static switch rather than anything on the device, so it affects every
        // notification path that reads DeviceApiBase.enabled.
        getManager();
        DeviceApiBase.enabled = enable;
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo info, ResultCallback<Boolean> callback) {
        getManager().sendNotifyMessage(info, callback);
    }

    /**
     * Returns AUTO_MEASURE no matter what was passed to setAutoMeasure, which only ensures setup.
     */
    @Override
    public MeasureMode getDataManager() {
        return  MeasureMode.AUTO_MEASURE;
    }

    @Override
    public void setAutoMeasure(boolean isAuto) {
        getManager();
    }

    @Override
    public LanguageType getLanguage() {
        // getManager() is called only for its setup. The language comes from the static
        // DeviceSetCache, so it reflects the last stored value, not a fresh read from the device.
        getManager();
        return DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public UnitBean getUnit() {
        getManager();
        // Same pattern: the cached unit is returned after setup, with no device round trip.
        return DeviceSetCache.getUnit();
    }

    @Override
    public void setUnit(UnitBean unitBean, NamedIntCallback callback) {
        getManager().setUnit(unitBean, callback);
    }

    @Override
    public void setLanguage2(LanguageType language2, NamedIntCallback callback) {
        getManager().setLanguage2(language2, callback);
    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean bean, NamedIntCallback callback) {
    }

    @Override
    public void setTimeFormat2(boolean isOpen, NamedIntCallback callback) {
        getManager().setTimeFormat2(isOpen, callback);
    }

    @Override
    public void setHandFlip(boolean handFlip, NamedIntCallback callback) {
        getManager().setHandFlip(handFlip, callback);
    }

    @Override
    public void setAlarm(AlarmBean alarm, NamedIntCallback callback) {
        getManager().setAlarm(alarm, callback);
    }

    @Override
    public void updateAlarm(AlarmBean alarm, NamedIntCallback callback) {
        getManager().updateAlarm(alarm, callback);
    }

    @Override
    public List<AlarmBean> getAlarms() {
        getManager();
        // Reads the alarm list straight from DeviceSetCache after setup.
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection item, NamedIntCallback callback) {
        getManager().setSleepMonitor(item, callback);
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        getManager();
        // Answered from DeviceSetCache, like the other getters that call getManager() only for
        // setup.
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public void setWearDetect(boolean enable, NamedIntCallback callback) {

    }

    @Override
    public void setDrinkWater(DrinkWaterBean drinkWater, NamedIntCallback callback) {

    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        // Unlike the other cache readers, this one does not call getManager() first. It reads the
        // cache even if the facade has never been wired.
        return DeviceSetCache.getDrinkWater();
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean item, NamedIntCallback callback) {
        getManager().setHeartRateWarn(item, callback);
    }

    @Override
    public void setNotDisturb(NotDisturbBean item, NamedIntCallback callback) {
        getManager().setNotDisturb(item, callback);
    }

    @Override
    public void setLongSit(LongSitBean longSit, NamedIntCallback callback) {
        getManager().setLongSit(longSit, callback);
    }

    @Override
    public LongSitBean getLongSit() {
        getManager();
        // Long-sit settings are read back from the cache under its long-sit notice entry.
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public void setLongSitEnabled(boolean enable) {
        getManager();
    }

    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        getManager().setHealthConfig(callback);
    }

    @Override
    public void setQuickMode(QuickModeBean qmbean, NamedIntCallback callback) {
        getManager();
    }

    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback callback) {
        getManager();
    }

    @Override
    public void queryStatus() {
        getManager().queryStatus();
    }

    @Override
    public void stopAllTasks() {
        getManager().stopAllTasks();
    }

    @Override
    public void setSwitch(boolean enable) {

    }

    @Override
    public void setStateListener(SyncCallback callback) {
        getManager().setStateListener(callback);
    }


    @Override
    public void clearState() {
        getManager();
    }


    @Override
    public void setScreenSwitch(boolean isOn, NamedIntCallback callback) {
        getManager();
    }

    @Override
    public void setFeatureEnabled(boolean isOn, NamedIntCallback callback) {
        getManager();
    }

    @Override
    public void setDayNight(DayNightBean bean, NamedIntCallback callback) {
        getManager().setDayNight(bean, callback);
    }

    @Override
    public void setOptionEnabled(final boolean isScreenShow) {
        getManager().setOptionEnabled(isScreenShow);
    }

    @Override
    public void setCalveNex(CalveNexBean calveNex) {
        getManager().setCalveNex(calveNex);
    }

    @Override
    public void setDeviceSetting(RemindType type) {
        getManager();
        // The type argument is not used. Every call asks DeviceSettingQuery to query all settings.
        DeviceSettingQuery.queryAllSettings();
    }

    @Override
    public void setDeviceUseInfo(DeviceUseInfo deviceUseInfo, NamedIntCallback callback) {
        getManager().setDeviceUseInfo(deviceUseInfo, callback);
    }


    @Override
    public void clearDeviceData() {
        // GPS measurement is released first, then the manager clears device data, and only then is
        // the singleton dropped. Later getInstance() callers therefore get a new facade, which
        // registers GPS listeners again.
        AutoGpsMeasure.release();
        getManager().clearDeviceData();
        instance = null;
    }

    @Override
    public void replyClockFaceList(List<ClockFaceItem> bean, NamedIntCallback callback) {
        // Nothing is sent for the list. The callback, when one is given, receives 1 with a null
        // payload.
        if (callback != null) {
            callback.onNamedValue(1, null);
        }
    }

    @Override
    public void replyClockFace(ClockFaceItem clockFaceItem, NamedIntCallback callback) {
        // Logs the item being removed. String concatenation calls toString() on it, so a null item
        // logs as "null" here.
        ZhDeviceManager.logInfo("删除表盘:" + clockFaceItem);
        ZhDeviceManager.getInstance();
        // The watch face is deleted only when the shared manager holds a bracelet service. Without
        // one the deletion is skipped silently, and the callback below still gets 1.
        if (ZhDeviceManager.braceletService != null) {
            ZhDeviceManager.getInstance();
            // Appends the item's numeric subStyle to a builder to form the text id handed to
            // deleteDeviceWatchFace. A null clockFaceItem throws here.
            ZhDeviceManager.braceletService.deleteDeviceWatchFace( AppUtils.newBuilderFromString("").append(clockFaceItem.subStyle).toString());
        }
        if (callback != null) {
            callback.onNamedValue(1, null);
        }
    }
}
