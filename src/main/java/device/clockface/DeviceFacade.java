/*
 * Keeps one device-API facade that forwards settings, sync, notification and command calls to the
 * DataImpl singleton, reached through getDelegate. getDelegate does more than fetch: on its first
 * run it also makes sure the ConnectionFacade and ClockFaceConfig singletons exist and injects
 * that config into DataImpl. For this reason most methods call it even when they then read
 * DeviceSetCache or DeviceSyncManager directly. Getters for cached settings return values from
 * DeviceSetCache rather than asking the device. clearDeviceData drops the facade, so the next
 * getInstance builds a fresh one and sets the DataImpl tag prefix again.
 */
package device.clockface;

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
import app.device.data.DataImpl;

import java.util.List;

/**
 * 设备控制类
 */
public class DeviceFacade extends DeviceApiBase {

    /**
     * Cached facade; clearDeviceData sets it to null, after which getInstance creates a new one.
     */
    public static DeviceFacade instance;
    /**
     * Set once by getDelegate and reused afterwards; holds the DataImpl singleton with
     * ClockFaceConfig injected.
     */
    public DataImpl delegate;

    public DeviceFacade() {
        // Runs the delegate setup at construction, so the ConnectionFacade and ClockFaceConfig
        // singletons exist as soon as a DeviceFacade is built.
        getDelegate();
    }

    /**
     * The tag prefix is set only when a new facade is created, after the constructor has already
     * bound the delegate.
     */
    public static DeviceFacade getInstance() {
        if (null == instance) {
            instance = new DeviceFacade();
            DataImpl.getInstance().setTagPrefix("C01");
        }
        return instance;
    }

    /**
     * 清空设备数据
     */
    @Override
    public void clearDeviceData() {
        getDelegate().clearDeviceData();
        // Dropping the facade after clearing means the next getInstance builds a new one and sets
        // the tag prefix again; the old facade's delegate field is not reused.
        instance = null;
    }


    /**
     * 获取目标步数
     *
     * @return
     */
    @Override
    public int getSyncProgress() {
        // getDelegate is called only for its setup side effect; the value returned is
        // DeviceSetCache's target step count, read without asking the device.
        getDelegate();
        return DeviceSetCache.getTargetStepCount();
    }

    /**
     * 是否正在同步
     *
     * @return
     */
    @Override
    public boolean isSyncing() {
        // Reads the static DeviceSyncManager.syncing flag, the same flag setNotifyEnabled writes,
        // so the two share one value.
        getDelegate();
        return DeviceSyncManager.syncing;
    }

    /**
     * 设置闹钟
     *
     * @param mAlarm
     */
    @Override
    public void setAlarm(AlarmBean mAlarm, NamedIntCallback mCallBack) {
        // Like the other setters here, this forwards bean and callback unchanged, with no checks
        // in this class.
        getDelegate().setAlarm(mAlarm, mCallBack);
    }

    /**
     * 提交设备使用信息
     *
     * @param mInfo
     */
    @Override
    public void setDeviceUseInfo(DeviceUseInfo mInfo, NamedIntCallback mCallBack) {
        getDelegate().setDeviceUseInfo(mInfo, mCallBack);
    }

    /**
     * 设置设备健康配置
     *
     * @param callback 设置回调
     */
    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        getDelegate().setHealthConfig(callback);
    }

    /**
     * 设置设备运动目标
     *
     * @param mValue
     * @param callback 设置回调
     */
    @Override
    public void setIntValue(int mValue, NamedIntCallback callback) {
        getDelegate().setIntValue(mValue, callback);
    }

    /**
     * 设置同步监听
     *
     * @param callback
     */
    @Override
    public void setStateListener(SyncCallback callback) {
        getDelegate().setStateListener(callback);
    }

    /**
     * 停止同步
     */
    @Override
    public void stopSync() {
        getDelegate().stopSync();
    }

    /**
     * 发送消息
     *
     * @param mMessageBean
     */
    @Override
    public void sendNotifyMessage(NotifyMessageInfo mMessageBean, ResultCallback<Boolean> callback) {
        getDelegate().sendNotifyMessage(mMessageBean, callback);
    }

    /**
     * 设置是否监听通知
     *
     * @param mEnable
     */
    @Override
    public void setNotifyEnabled(boolean mEnable) {
        getDelegate();
        // Writes the shared syncing flag directly, so setNotifyEnabled(false) makes isSyncing
        // return false until something else sets the flag.
        DeviceSyncManager.syncing = mEnable;
    }

    /**
     * 设置来电类型
     *
     * @param mRemindType
     */
    @Override
    public void setDeviceSetting(RemindType mRemindType) {
        getDelegate().setDeviceSetting(mRemindType);
    }

    /**
     * 设置屏幕亮度
     *
     * @param mBean
     */
    @Override
    public void setBrightness(BrightnessBean mBean, NamedIntCallback callback) {
        getDelegate().setBrightness(mBean, callback);
    }


    /**
     * 设置时钟盘
     *
     * @param mClockDialBean
     */
    @Override
    public void setClockDial(ClockDialBean mClockDialBean, NamedIntCallback callback) {
        getDelegate().setClockDial(mClockDialBean, callback);
    }

    /**
     * 设置日夜模式
     *
     * @param mClockDialBean
     */
    @Override
    public void setDayNight(DayNightBean mClockDialBean, NamedIntCallback callback) {
        getDelegate().setDayNight(mClockDialBean, callback);
    }

    /**
     * 设置长坐提醒
     *
     * @param mBean
     */
    @Override
    public void setLongSit(LongSitBean mBean, NamedIntCallback callback) {
        getDelegate().setLongSit(mBean, callback);
    }

    /**
     * 指令发送队列条件处理，清除设备连接过程中遗留的多余状态
     */
    @Override
    public void clearState() {
        // Forwarded to the delegate; nothing in this facade's own state is reset.
        getDelegate().clearState();
    }

    /**
     * 获取测量模式
     *
     * @return
     */
    @Override
    public MeasureMode getDataManager() {
        // Returns the fixed AUTO_MEASURE mode without touching the delegate or the cache.
        return MeasureMode.AUTO_MEASURE;
    }


    /**
     * 从设备拉取数据至本地
     */
    @Override
    public void syncAllData(NamedIntCallback callback) {
        getDelegate().syncAllData(callback);
    }


    /**
     * 设置心率警戒
     *
     * @param mBean
     */
    @Override
    public void setHeartRateWarn(HeartRateWarnBean mBean, NamedIntCallback callback) {
        getDelegate().setHeartRateWarn(mBean, callback);
    }

    /**
     * 从账号同步目标信息
     *
     * @param accountTargetBean
     */
    @Override
    public void syncAccount(AccountTargetBean accountTargetBean, NamedIntCallback callback) {
        getDelegate().syncAccount(accountTargetBean, callback);
    }

    /**
     * 获取喝水提醒
     */
    @Override
    public DrinkWaterBean getDrinkWater() {
        // Unlike most getters here, this reads the cache without calling getDelegate first, so it
        // does not trigger the delegate and config setup.
        return DeviceSetCache.getDrinkWater();
    }

    /**
     * 获取设备语言
     */
    @Override
    public LanguageType getLanguage() {
        getDelegate();
        // Language and unit come from DeviceSetCache after the delegate setup, not from a device
        // query.
        return DeviceSetCache.getDeviceLanguage();
    }

    /**
     * 获取设备单位
     */
    @Override
    public UnitBean getUnit() {
        getDelegate();
        return DeviceSetCache.getUnit();
    }

    /**
     * 取消连接
     */
    @Override
    public void cancelConnect() {
        getDelegate().cancelConnect();
    }

    /**
     * 设置睡眠检测
     */
    @Override
    public void setSleepMonitor(SleepMonitorSection mBean, NamedIntCallback callback) {
        getDelegate().setSleepMonitor(mBean, callback);
    }


    /**
     * 设置设备单位
     *
     * @param mUnitBean 单位
     * @param callback  设置回调
     */
    @Override
    public void setUnit(UnitBean mUnitBean, NamedIntCallback callback) {
        getDelegate().setUnit(mUnitBean, callback);
    }

    /**
     * 开始同步
     */
    @Override
    public void startSync() {
        getDelegate().startSync();
    }


    /**
     * 回复设备天气
     *
     * @param bean 天气信息
     */
    @Override
    public void replyWeather(DeviceWeatherBean bean, NamedIntCallback callback) {
        getDelegate().replyWeather(bean, callback);
    }

    /**
     * 获取设备基础信息
     */
    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // Unlike the cached getters, device info comes from the delegate itself.
        return getDelegate().getDeviceInfo();
    }

    /**
     * 获取睡眠检测设置
     */
    @Override
    public SleepMonitorSection getSleepMonitor() {
        getDelegate();
        // Returns the cached sleep monitor section, the same cache entry ResetDeviceParamAction
        // reads when it resends settings.
        return DeviceSetCache.getSleepMonitor();
    }

    /**
     * 长坐时间未到时设置是否检测手腕搬起亮屏
     *
     * @param enabled 是否开启
     */
    @Override
    public void setLongSitEnabled(boolean enabled) {
        getDelegate().setLongSitEnabled(enabled);
    }

    /**
     * Lazily binds the DataImpl singleton on first use. The ConnectionFacade is created directly
     * here instead of through its getInstance, and ClockFaceConfig is created if missing. The same
     * config object is then assigned to delegate.config, which is also what
     * ConnectionFacade.getDeviceSession returns. Later calls skip this block because delegate is
     * already set, so a ConnectionFacade cleared afterwards is not recreated from here.
     */
    public final DataImpl getDelegate() {
        if (null == delegate) {
            delegate = DataImpl.getInstance();
            // 确保连接控制类已创建
            if (ConnectionFacade.instance == null) {
                ConnectionFacade.instance = new ConnectionFacade();
            }
            if (ClockFaceConfig.instance == null) {
                ClockFaceConfig.instance = new ClockFaceConfig();
            }
            // Assigned only after the null check above, so on this path the delegate gets the
            // config that was just ensured to exist.
            delegate.config = ClockFaceConfig.instance;
        }
        return delegate;
    }

    @Override
    public void sendCommand(String mack, boolean isIntC, NamedIntCallback callback) {
        // Forwards the command string and flag unchanged to the delegate.
        getDelegate().sendCommand(mack, isIntC, callback);
    }

    @Override
    public void updateAlarm(AlarmBean updateBean, NamedIntCallback callback) {
        getDelegate().updateAlarm(updateBean, callback);
    }

    @Override
    public void setNotDisturb(NotDisturbBean mNotDisturb, NamedIntCallback callback) {
        getDelegate().setNotDisturb(mNotDisturb, callback);
    }

    @Override
    public void setSwitch(boolean bo) {
        getDelegate().setSwitch(bo);
    }

    /**
     * 获取长坐
     */
    @Override
    public LongSitBean getLongSit(){
        // Like getDrinkWater, this reads the cached long-sit setting without running getDelegate.
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public List<AlarmBean> getAlarms() {
        getDelegate();
        // Returns the alarm list held in DeviceSetCache after making sure the delegate is set up.
        return DeviceSetCache.getAlarm();
    }

    @Override
    public void setLanguage2(LanguageType languageType, NamedIntCallback callback) {
        getDelegate().setLanguage2(languageType, callback);
    }

    @Override
    public void clearCache() {
        getDelegate().clearCache();
    }

    @Override
    public void replyClockFace(ClockFaceItem item, NamedIntCallback callback) {
        // Clock-face replies go to the DeviceApiBase implementation rather than to the delegate.
        super.replyClockFace(item, callback);
    }

    @Override
    public void replyClockFaceList(List<ClockFaceItem> items, NamedIntCallback callback) {
        super.replyClockFaceList(items, callback);
    }

    @Override
    public void setScreenSwitch(boolean enabled, NamedIntCallback callback) {}

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean bean, NamedIntCallback callback) {}

    @Override
    public void setUserInfo(IntensityLevel level, NamedIntCallback callback) {}

    @Override
    public void queryStatus() {}

    @Override
    public void setAutoMeasure(boolean enabled) {}

    @Override
    public void setDrinkWater(DrinkWaterBean bean, NamedIntCallback callback) {}

    @Override
    public void setFeatureEnabled(boolean enabled, NamedIntCallback callback) {}

    @Override
    public void setContract(ContractBean bean, NamedIntCallback callback) {}

    @Override
    public void setQuickReply(QuickReplyBean bean, NamedIntCallback callback) {}

    @Override
    public void setOptionEnabled(boolean enabled) {}

    @Override
    public void unbind() {}

    @Override
    public void stopAllTasks() {}

    @Override
    public void updateContract(ContractBean bean, NamedIntCallback callback) {}

    @Override
    public void setWearDetect(boolean enabled, NamedIntCallback callback) {}

    @Override
    public void setQuickMode(QuickModeBean bean, NamedIntCallback callback) {}

    @Override
    public void setHandFlip(boolean enabled, NamedIntCallback callback) {}

    @Override
    public void setTimeFormat2(boolean enabled, NamedIntCallback callback) {}

    @Override
    public void updateQuickReply(QuickReplyBean bean, NamedIntCallback callback) {}

    @Override
    public void refreshData() {}

    @Override
    public void setCalveNex(CalveNexBean bean) {}
}
