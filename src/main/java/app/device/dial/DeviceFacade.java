/*
 * Static entry points that route app-level device requests to DeviceManager's current or auxiliary
 * device, to the jump-rope SDK, and to the settings caches. Many getters read from the auxiliary
 * device when one exists and fall back to DeviceSetCache otherwise, often substituting a fresh
 * bean for null. Several setters act only after checkConnected succeeds and record the value in
 * the cache afterwards, while others forward straight to DeviceManager. The "GBF-2008-BF" type and
 * jump devices are kept out of disconnecting and device-type switching.
 */
package app.device.dial;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device.control.DeviceApiBase;
import app.device.control.api.DeviceApi;
import app.device.control.api.DeviceConnectionApi;
import app.device.enums.DialStyle;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import app.device.listener.MuteListener;
import app.device.observer.MuteListenerRegistry;
import app.device.observer.UpgradeObserver;
import app.device2.DeviceManager;
import app.device2.JumpSdkManager;
import app.log.AppLogger;
import app.notify.NotifySettingsStore;
import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.AvgSilentRateBean;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.query.HeartRateLevelBean;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;
import app.ble.scan.DeviceHelper;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.config.MeasureMode;
import device.watch.settings.DeviceSessionFallback;
import device.watch.settings.WatchSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeviceFacade {

    public static void addUpgradeListener(UpgradeListener l) {
        UpgradeObserver.getInstance().addAutoUpgradeListener(l);
    }

    /**
     * Besides unregistering l, turns connecting off on the current device when one exists;
     * addUpgradeListener does not turn it back on.
     */
    public static void removeUpgradeListener(UpgradeListener l) {
        UpgradeObserver.getInstance().removeAutoUpgradeListener(l);
        DeviceConnectionApi api = DeviceManager.getInstance().getCurrentDevice();
        if (api != null) {
            api.setConnectEnabled(false);
        }
    }

    public static void clearDownloads() {
        //将所有下载状态清零
        UpgradeObserver.getInstance().resetStatus();
    }

    /**
     * Pushes the cached user info both to the current watch, ignoring the result, and to the bound
     * jump device through the management object JumpSdkManager returns for it.
     */
    public static void syncUserInfo() {
        DeviceUseInfo deviceUseInfo = DeviceSetCache.getUserInfo();
        DeviceManager.getInstance().setDeviceUseInfo(deviceUseInfo, null);
        //同步用户信息到跳绳设备
        HbBleDevice device = MachineCache.getBindJumpDevice();
        JumpSdkManager.getInstance().getJumpManagement(device).setUserInfo(device, DeviceSetCache.getUserInfo(), null);
    }

    public static void logout() {
        AppLogger.logInfo("************* 用户:注销账号了 ********************", true);
        DeviceCache.saveNotifyStatus(false);
        DeviceCache.exitAction();
        DeviceSetCache.setIsNeedModifyDeviceParam(true);
        // Notification state is cleared and device parameters are flagged before unbinding. The
        // sync-time reset, database wipes and auxiliary unbind happen only inside this callback,
        // so they run after BleConnectHelper reports back, whatever resultCode it gives.
        BleConnectHelper.unbindDevice(DeviceCache.getBindDevice(), new NamedIntCallback() {
            @Override
            public void onNamedValue(int resultCode, String message) {
                DeviceCache.refreshSyncDateTime(0L);
                DeviceDbHelp.resetForCurrentUser();
                DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
                if (deviceApi != null) {
                    deviceApi.unbind();
                }
                DeviceDbHelp.getInstance(CommonUtil.application).clearAllTables();
            }
        });
    }

    public static void resetDeviceName() {
        // Acts only when checkConnected(null) is true and an auxiliary device exists; otherwise
        // nothing is sent.
        if (DeviceManager.getInstance().checkConnected(null)) {
            DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
            if (deviceApi != null) {
                deviceApi.sendCommand("", true, null);
            }
        }
    }


    public static void disconnect(String deviceType) {
        if (SelroVikType.isWoLaiJump(deviceType)) {
            //该类设备不做手动断开
            return;
        }
        releaseDevice(deviceType, false);
    }

    public static void releaseDevice(String deviceType, boolean enable) {
        // This device type and jump devices keep their connection; every other type's current
        // device is disconnected, without a notification (a pairing screen opened next would
        // take its 7002 for its own failure), before the type switch.
        if ("GBF-2008-BF".equals(deviceType)) {
            return; //该设备不清除
        }
        if (SelroVikType.isWoLaiJump(deviceType)) {
            return; //不清除
        }
        if (null != DeviceManager.getInstance()) {
            // Scanning is stopped before changeDeviceType for every type that reaches this point.
            DeviceManager.getInstance().setScanEnabled(false);
        }
        DeviceManager.changeDeviceType(deviceType);
    }

    public static DeviceBaseInfo getBindDeviceInfo() {
        return DeviceManager.getInstance().getDeviceInfo();
    }

    public static WatchSettings getDeviceService() {
        return DeviceManager.getInstance().getWatchSettings();
    }

    public static DeviceBaseInfo getDeviceInfo(String deviceType) {
        DeviceBaseInfo deviceBaseInfo;
        // Example: "GBF-2008-BF" yields a new empty DeviceBaseInfo, a jump type yields the bound
        // jump device's info, and any other type gives DeviceManager's device info, the same as
        // getBindDeviceInfo.
        if ("GBF-2008-BF".equals(deviceType)) {
            deviceBaseInfo = new DeviceBaseInfo();
        } else if (SelroVikType.isWoLaiJump(deviceType)) {
            deviceBaseInfo = JumpDeviceHelper.getBindJumpDeviceInfo();
        } else {
            deviceBaseInfo = DeviceManager.getInstance().getDeviceInfo();
        }
        return deviceBaseInfo;
    }

    public static void sendWallpaper(BuildWallpaperBean bean, ResultCallback<String> callback){
        DeviceConnectionApi api = DeviceManager.getInstance().getCurrentDevice();
        // With no current device the request is dropped and callback is never called.
        if (api != null) {
            api.buildWallpaper(bean,callback);
        }
    }

    public static MeasureMode getConnectState() {
        // Returns MeasureMode.NULL unless a device is bound and an auxiliary device exists; only
        // then is the auxiliary device's data manager value returned.
        if (ConnectCache.isBinded()) {
            DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
            if (deviceApi != null) {
                return deviceApi.getDataManager();
            }
        }
        return MeasureMode.NULL;
    }

    public static List<String> getSortList() {
        // An empty list is returned when the watch settings are absent or the lookup throws
        // NullPointerException, so those cases never reach the caller as a null or an exception.
        try {
            if (DeviceManager.getInstance().getWatchSettings() == null) {
                return new ArrayList<>();
            }
            return DeviceManager.getInstance().getWatchSettings().getCustomItems();
        } catch (NullPointerException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 获取表盘样式
     */
    public static DialStyle getDialSortManager() {
        // CloudDialLoadCallback calls this once for each cloud bean it converts into a
        // ClockFaceItem.
        return DeviceManager.getInstance().getWatchSettings().getDefaultDial();
    }

    /**
     * 设置声音免打扰
     */
    public static void setNotDisturb(NotDisturbBean not, NamedIntCallback callback) {
        DeviceManager.getInstance().setNotDisturb(not, null);
    }

    /**
     * 设置亮屏条件
     */
    public static void setBrightness(int bright, final NamedIntCallback callback) {
        // Day and night brightness both take bright, and night mode is forced on. Duration,
        // double-click and switch are copied from the cached brightness when present, else left at
        // BrightnessBean defaults. Example: bright 3 with a cached duration gives dayBright 3,
        // nightBright 3 and that duration.
        BrightnessBean brigthness = new BrightnessBean();
        brigthness.dayBright = bright;
        brigthness.nightBright = bright;
        brigthness.isNightModeOpen = true;
        BrightnessBean bri = DeviceSetCache.getBrightness();
        if (null != bri) {
            brigthness.duration = bri.duration;
            brigthness.doubleClick = bri.doubleClick;
            brigthness.isSwitch = bri.isSwitch;
        }
        DeviceManager.getInstance().setBrightness(brigthness, null);
    }

    /**
     * 设置日夜模式
     */
    public static void setDayNight(DayNightBean daynight, final NamedIntCallback callback) {
        DeviceManager.getInstance().setDayNight(daynight, null);
    }

    /**
     * 设置拍照
     */
    public static void setTakePhoto(boolean photo, final NamedIntCallback callback) {
        // The photo flag is cached only after it has been sent, so nothing is saved while
        // disconnected or without an auxiliary device.
        if (DeviceManager.getInstance().checkConnected(null)) {
            DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
            if (deviceApi != null) {
                deviceApi.setScreenSwitch(photo, null);
                DeviceSetCache.saveTakePhotoStatus(photo);
            }
        }
    }

    /**
     * 设置设备语言
     */
    public static void setLanguage(LanguageType language, final NamedIntCallback callback) {
        AppLogger.logInfo("正在修改语言，也需重新设置单位---> " + language, false);
        // checkConnected receives the caller's callback here. The language is cached whenever the
        // connection check passes, even if no auxiliary device exists.
        if (DeviceManager.getInstance().checkConnected(callback)) {
            DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
            if (deviceApi != null) {
                deviceApi.setLanguage2(language, callback);
            }
            DeviceSetCache.setDeviceLanguage(language);
        }
        //不管设备是否连接，都保存单位
        DeviceSetCache.saveUnit(CommonUtil.getUnitsForLanguage(language));
    }

    /**
     * 获取设备语言
     */
    public static LanguageType getLanguage() {
        DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
        // Whenever an auxiliary device exists its value is returned, and the cache is read only
        // without one; getUnit follows the same order.
        if (deviceApi != null) {
            return deviceApi.getLanguage();
        }
        return DeviceSetCache.getDeviceLanguage();
    }

    /**
     * 获取单位 公制，英制
     */
    public static UnitBean getUnit() {
        DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
        if (deviceApi != null) {
            return deviceApi.getUnit();
        }
        return DeviceSetCache.getUnit();
    }


    /**
     * 设置久坐提醒
     */
    public static void setLongSit(LongSitBean not, final NamedIntCallback callback) {
        DeviceManager.getInstance().setLongSit(not, callback);
    }

    /**
     * 获取久坐提醒
     */
    public static LongSitBean getLongSit() {
        DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
        LongSitBean bean;
        if (deviceApi != null) {
            bean = deviceApi.getLongSit();
        } else {
            bean = DeviceSetCache.getLongSitNotice();
        }
        // The cache is used without an auxiliary device, and a new default LongSitBean replaces
        // null from either source, so the result is never null.
        return bean != null ? bean : new LongSitBean();
    }

    /**
     * 获取喝水提醒数据
     */
    public static DrinkWaterBean getDrinkWater() {
        DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
        DrinkWaterBean bean;
        // Same source order and null replacement as getLongSit.
        if (deviceApi != null) {
            bean = deviceApi.getDrinkWater();
        } else {
            bean = DeviceSetCache.getDrinkWater();
        }
        return bean != null ? bean : new DrinkWaterBean();
    }

    /**
     * 设置喝水提醒
     */
    public static void setDrinkWater(DrinkWaterBean water, final NamedIntCallback callback) {
        DeviceManager.getInstance().setDrinkWater(water, callback);
    }

    /**
     * 更新表盘
     */
    public static void updateClockDial(ClockDialBean mClockDialBean, final UpgradeListener callback) {
        DeviceManager.getInstance().upgradeClockDial(mClockDialBean, callback);
    }

    public static void setClockDial(ClockDialBean mClockDialBean, final NamedIntCallback callback) {
        DeviceManager.getInstance().setClockDial(mClockDialBean, callback);
    }

    public static List<ClockFaceItem> getClockFaces() {
        // Insert faces in the watch's list have their connect, date-time and step switches
        // overwritten from the cached ClockDialBean entry at the same index, so saved switch
        // states replace what the watch settings hold. The items are changed in place and the same
        // list is returned.
        List<ClockFaceItem> dialList = DeviceManager.getInstance().getWatchSettings().getPeaceDials();
        ClockDialBean clockDialBean = DeviceSetCache.getClockDial();
        if (CommonUtil.isNotEmptyList(dialList)) {
            for (ClockFaceItem clockFaceItem : dialList) {
                if(clockFaceItem.isInsertFace()){
                    //使用保存的插片开关状态
                    ClockFaceItem item = clockDialBean.getSaveInsertClockListByIndex(clockFaceItem.index.getValue());
                    clockFaceItem.isConnectOpen = item.isConnectOpen;
                    clockFaceItem.isDateTimeOpen = item.isDateTimeOpen;
                    clockFaceItem.isStepOpen = item.isStepOpen;
                }
            }
        }
        return dialList;
    }

    public static List<ClockFaceItem> getCloudDials() {
        return DeviceManager.getInstance().getWatchSettings().getCloudDials();
    }

    /**
     * 获取心率等级
     */
    public static HeartRateLevelBean getHeartRateLevels() {
        HeartRateLevelBean data = new HeartRateLevelBean();
        AvgSilentRateBean bean = DeviceHelper.getSavedAvgSilentRate();
        // Without a saved resting rate it is estimated as 40% of 220 minus age. Example with age
        // 30 from both UserProfile and the cached user info: resting (int)(190*0.4)=76, more
        // 220-30-76=114, middleRate (int)(45.6+76)=121, highRate (int)(68.4+76)=144.
        int avgSilentRate = bean == null ? (int) ((220 - UserProfile.getAge()) * 0.4) : bean.avgSilentRate;
        int more = 220 - DeviceSetCache.getUserInfo().getAge() - avgSilentRate;
        data.middleRate = (int) (more * 0.4 + avgSilentRate);
        data.highRate = (int) (more * 0.6 + avgSilentRate);
        AppLogger.logJson("平均静息心率:计算中高强度心率值---> ", data, false);
        return data;
    }

    /**
     * 当前设备是否支持计步，无设置时返回默认值
     */
    public static boolean isDeviceReady() {
        if (null != DeviceManager.getInstance() && null != DeviceManager.getInstance().getWatchSettings()) {
            return DeviceManager.getInstance().getWatchSettings().supportsStepCount();
        } else {
            return DeviceSessionFallback.getInstance().isReady();
        }
    }

    public static SleepMonitorSection getSleepMonitor() {
        DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
        SleepMonitorSection data;
        if (deviceApi != null) {
            data = deviceApi.getSleepMonitor();
        } else {
            data = DeviceSetCache.getSleepMonitor();
        }
        // A null from the device or the cache becomes a new SleepMonitorSection, which is logged
        // before it is returned.
        data = data != null ? data : new SleepMonitorSection();
        AppLogger.logInfo(data.toString(), false);
        return data;
    }

    public static void setSleepMonitor(SleepMonitorSection sleepConsectRemind, NamedIntCallback callback) {
        DeviceManager.getInstance().setSleepMonitor(sleepConsectRemind, callback);
    }

    public static void setFindPhone(boolean findPhone, final NamedIntCallback callback) {
        // As with setTakePhoto, the flag is cached only after it has been sent to a connected
        // auxiliary device.
        if (DeviceManager.getInstance().checkConnected(null)) {
            DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
            if (deviceApi != null) {
                deviceApi.setWearDetect(findPhone, null);
                DeviceSetCache.saveFinePhoneStatus(findPhone);
            }
        }
    }

    public static void setAllowBackCollectGps(boolean isAllowBackCollectGps) {
        CalveNexCache.setIsAllowBackCollectGps(isAllowBackCollectGps);
        // Every registered MuteListener receives the new flag through onMuteChanged. When the
        // registry's list is null, only the cache changes.
        List<MuteListener> listeners = MuteListenerRegistry.getInstance().listeners;
        if (listeners != null) {
            for (MuteListener type : listeners) {
                type.onMuteChanged(isAllowBackCollectGps);
            }
        }
    }


    public static void resetNotifyStatus() {
        // Stored notification settings are cleared only when an account is logged in. The per-type
        // reset and master switch below run either way.
        if (UserProfile.accountInfo != null)
            NotifySettingsStore.clearNotifyStatus(UserProfile.accountInfo.uid);
        //关闭所有消息通知
        Map<Integer, Boolean> notify = DeviceCache.getNotifyListStatus();
        for (Map.Entry<Integer, Boolean> notifyType : notify.entrySet()) {
            // setValue writes through to the map, so every key stays with the value false, and the
            // same map object is saved back.
            notifyType.setValue(false);
        }
        DeviceCache.saveNotifyListStatus(notify);
        DeviceCache.saveNotifyStatus(false);
    }

    public static void setWeather(DeviceWeatherBean neather, final NamedIntCallback callback) {
        if (DeviceManager.getInstance().checkConnected(callback)) {
            DeviceApiBase deviceApi = DeviceManager.getInstance().getAuxDevice();
            if (deviceApi != null) {
                deviceApi.replyWeather(neather, callback);
            }
        }
    }

    public static void setTargetStep(AccountTargetBean requestBean, final NamedIntCallback callback) {
        // When not connected, nothing is sent and isNeedModifyDeviceParam is set to true instead.
        // The step target is cached in both cases, so requestBean must not be null.
        if (DeviceManager.getInstance().checkConnected(null)) {
            DeviceApiBase deviceCompat = DeviceManager.getInstance().getAuxDevice();
            if (deviceCompat != null) {
                deviceCompat.syncAccount(requestBean, null);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }
        DeviceSetCache.saveTargetStepCount(requestBean.stepCount);
    }

    public static int getTargetStepCount() {
        int targetStepCount;
        DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
        if (deviceApi != null) {
            // With an auxiliary device the value comes from its getSyncProgress; without one, from
            // the cached target step count.
            targetStepCount = deviceApi.getSyncProgress();
        } else {
            targetStepCount = DeviceSetCache.getTargetStepCount();
        }
        return targetStepCount;
    }

    public static void sendPeriodData(MenstrualPeriodBean periodData, NamedIntCallback callback) {
        DeviceManager.getInstance().setMenstrualPeriod(periodData, null);
    }


    public static void setQuickReply(QuickReplyBean bean, NamedIntCallback callback) {
        if (DeviceManager.getInstance().checkConnected(callback)) {
            DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
            if (deviceApi != null) {
                deviceApi.updateQuickReply(bean, callback);
            }
        }
    }

    public static List<AlarmBean> getAlarms() {
        List<AlarmBean> alarmBeanList;
        DeviceApi deviceApi = DeviceManager.getInstance().getAuxDevice();
        if (deviceApi != null) {
            alarmBeanList = deviceApi.getAlarms();
        } else {
            alarmBeanList = DeviceSetCache.getAlarm();
        }
        if (alarmBeanList == null) {
            alarmBeanList = new ArrayList<>();
        }
        // Sorts in place by AlarmBean's natural ordering. A null from either source becomes an
        // empty list first, so a list is always returned.
        Collections.sort(alarmBeanList);
        return alarmBeanList;
    }


}
