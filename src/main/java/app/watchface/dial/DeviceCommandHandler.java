/*
 * Translates app-side setting beans into ControlBleTools commands for the bound watch, often
 * reading or writing DeviceSetCache along the way. getInstance lazily creates the shared handler
 * and, on every call, registers the quick-reply and watch-event callbacks again. Most setters
 * first check the static DeviceSyncManager.syncing flag and return silently while it is true, so
 * setNotifyEnabled and stopAllTasks decide whether settings reach the watch. Several methods sleep
 * the calling thread between consecutive BLE commands. clearDeviceData drops the singleton, so the
 * next getInstance builds a new handler.
 */
package app.watchface.dial;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.core.content.ContextCompat;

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
import com.hb.devices.bo.weather.DeviceWeatherItemBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.FindPhoneEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;
import com.brirenia.melteto.velletec.logic.set.VelleTecMusicManagement;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SettingTimeBean;
import com.zaldevel.ble.bean.UserInfo;
import com.zaldevel.ble.bean.WeatherDayBean;
import com.zaldevel.ble.bean.WeatherPerHourBean;
import com.zaldevel.ble.bean.WidgetBean;
import com.zaldevel.ble.bean.WristScreenBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.MicroCallBack;
import com.zaldevel.ble.callback.QuickReplyCallBack;

import app.connect.bind.FitnessSyncManager;
import device.sync2.DeviceSettingsSync;
import device.sync2.SettingsSync;
import app.step.gps.CalveNexManager;
import app.common.CommonUtil;
import app.feedback.model.PhotographEvent;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.device.control.DeviceApiBase;
import device.watch.settings.WatchSettings;
import app.sync.DeviceSyncManager;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import app.device.enums.AlarmReminderType;
import app.device.enums.DialStyle;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import device.config.MeasureMode;
import app.device.observer.UpgradeObserver;
import app.ble.scan.DeviceHelper;
import app.ble.scan.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 门面类
 * 间接的控制以开发商作为载体的的设备 硬件设备
 * 如所有相关设备的操作，校验，都在这边进行
 */
public class DeviceCommandHandler extends DeviceApiBase {
    /**
     * Sync manager taken from FitnessSyncManager at construction. clearDeviceData stops it and
     * sets it to null. startSync, setStateListener, setHealthConfig and cancelConnect dereference
     * it, so they must run before that call.
     */
    public FitnessSyncManager deviceManager;
    /**
     * Lazily created shared handler. getInstance fills it and clearDeviceData resets it to null.
     * The find-phone callback reads this field rather than a captured reference.
     */
    public static DeviceCommandHandler instance;
    /**
     * Source of the capability checks for the gated setters. It holds the DialSettings singleton,
     * which the constructor creates if absent.
     */
    public WatchSettings deviceState;
    /**
     * Pending 30-second find-phone timer. It is replaced each time the watch starts a new search,
     * so at most one timer is live.
     */
    public Disposable syncDisposable;

    /**
     * Because DialSettings.instance is shared, every handler sees the same capabilities. Both
     * static flags are cleared, so creating a handler also ends sync gating and the flag
     * sendNotifyMessage logs as isComingCall.
     */
    public DeviceCommandHandler() {
        if (DialSettings.instance == null) {
            DialSettings.instance = new DialSettings();
        }
        this.deviceState = DialSettings.instance;
        deviceManager = FitnessSyncManager.getInstance();
        DeviceApiBase.enabled = false;
        DeviceSyncManager.syncing = false;
    }

    /**
     * Each call, not only the first, replaces CallBackUtils.quickReplyCallBack and the micro
     * callback with fresh objects, even when the instance already exists.
     */
    public static DeviceCommandHandler getInstance() {
        if (instance == null) {
            instance = new DeviceCommandHandler();
        }
        CallBackUtils.quickReplyCallBack = new QuickReplyCallBack() {
            @Override
            public void onQuickReplyResult(ArrayList<String> arrayList) {
                ZhBraceletManager.log("onQuickReplyResult:" + arrayList);
            }

            @Override
            public void onMessage(String number, String content) {
                ZhBraceletManager.log("onMessage:" + number + "," + content);
                PhoneUtils.endCall(CommonUtil.application);
                PhoneUtils.sendSms(number, content);
            }
        };
        CallBackUtils.setMicroCallBack(new MicroCallBack() {
            @Override
            public void onPhotograph(int i) {
                ZhBraceletManager.log("onPhotograph：" + i);
                // Only code 2 is forwarded to the app as a PhotographEvent; other codes are only
                // logged.
                if (i == 2) {
                    PhotographEvent photographEvent = new PhotographEvent();
                    EventBus.getDefault().post(photographEvent);
                }
            }

            @Override
            public void onWearSendFindPhone(int opt) {
                // opt 0 means the watch began a search, so a start event is posted and the timer
                // restarted. Any other value posts a stop event and leaves the timer alone.
                if (opt == 0) {
                    EventBus.getDefault().post(new FindPhoneEvent(true));
                    // Reads the static instance, not this handler; if clearDeviceData has nulled
                    // it, no timer is started.
                    DeviceCommandHandler handler = DeviceCommandHandler.instance;
                    if (handler != null) {
                        // 取消上一次的查找手机计时
                        Disposable disposable = handler.syncDisposable;
                        // Disposing before replacing means repeated search requests push the
                        // 30-second deadline back instead of stacking timers.
                        if (disposable != null) {
                            disposable.dispose();
                            handler.syncDisposable = null;
                        }
                        // FindPhoneCallback receives the handler whose syncDisposable holds this
                        // timer, and it runs on the main thread when the timer fires.
                        handler.syncDisposable = Observable.timer(30, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new FindPhoneCallback(handler));
                    }
                } else {
                    EventBus.getDefault().post(new FindPhoneEvent(false));
                }
                ZhBraceletManager.log("onWearSendFindPhone:寻找手机" + opt);
            }

            // The widget, application and sport list callbacks are empty, so those lists sent by
            // the watch are dropped.
            @Override
            public void onWidgetList(List<WidgetBean> dataList) {
            }

            @Override
            public void onApplicationList(List<WidgetBean> appList) {
            }

            @Override
            public void onQuickWidgetList(List<WidgetBean> dataList) {
            }

            @Override
            public void onSportWidgetSortList(List<WidgetBean> sportList) {
            }

            @Override
            public void onSportTypeOtherList(List<WidgetBean> sportList) {
            }

            @Override
            public void onSportTypeIconList(List<WidgetBean> sportList) {
            }
        });
        return instance;
    }

    @Override
    public void clearState() {
    }

    @Override
    public void unbind() {
    }

    @Override
    public void setTimeFormat2(boolean timeFormat, NamedIntCallback callback) {
    }

    @Override
    public void setWearDetect(boolean arg, NamedIntCallback callback) {
    }

    /**
     * 设置连续心率开关
     */
    @Override
    public void replyBoolean(boolean booleanValue, NamedIntCallback callback) {
        // Nothing is sent to the watch here. After the base call the method only logs and reports
        // 1, and while syncing it returns without calling back.
        super.replyBoolean(booleanValue, callback);
        // The returned manager is discarded; the guard below reads only the static syncing flag.
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        ZhBraceletManager.log("设置连续心率开关:" + booleanValue);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    @Override
    public void setSwitch(boolean singleSwitch) {
    }

    /**
     * 设置拍照
     */
    @Override
    public void setScreenSwitch(boolean screenSwitch, NamedIntCallback callback) {
        AppLogger.logInfo("设置拍照：" + screenSwitch, false);
        // true is sent as 0 and false as 1. The callback is never invoked.
        ControlBleTools.getInstance().sendPhonePhotogragh(screenSwitch ? 0 : 1, null);
    }

    @Override
    public void setContract(ContractBean contractBean, NamedIntCallback callback) {
        // The bean and callback go straight to DeviceSettingsSync.deleteContract; no syncing guard
        // applies to this contact or quick-reply group.
        DeviceSettingsSync.deleteContract(contractBean, callback);
    }

    @Override
    public void updateContract(ContractBean contractBean, NamedIntCallback callback) {
        DeviceSettingsSync.saveContract(contractBean, callback);
    }

    @Override
    public void setQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {
        DeviceSettingsSync.saveQuickReply(quickReplyBean, callback);
    }

    @Override
    public void updateQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback callback) {
        DeviceSettingsSync.deleteQuickReply(quickReplyBean, callback);
    }

    /**
     * 设置抬腕亮屏
     */
    @Override
    public void setHandFlip(boolean handFlip, NamedIntCallback callback) {
        // The time window comes from the cached hand-up section, not from the arguments; only the
        // on/off flag comes from handFlip.
        SleepMonitorSection handUp = DeviceSetCache.getHandUp();
        WristScreenBean wristScreenBean = new WristScreenBean();
        // The mode is chosen in this order: 3 when the cached alarm status is set, 0 when enabled
        // for the full day 00:00 to 23:59, otherwise 1 for on and 2 for off. For example, enabled
        // with 08:00 to 22:00 gives 1.
        if (handUp.getUpAlarmStatus) {
            wristScreenBean.timingMode = 3;
        } else {
            if (handFlip && handUp.startHour == 0 && handUp.startMin == 0 &&
                    handUp.endHour == 23 && handUp.endMin == 59) {
                wristScreenBean.timingMode = 0;
            } else {
                wristScreenBean.timingMode = handFlip ? 1 : 2;
            }
        }
        wristScreenBean.startTime = new SettingTimeBean(handUp.startHour, handUp.startMin);
        wristScreenBean.endTime = new SettingTimeBean(handUp.endHour, handUp.endMin);
        // Sensitivity is fixed at 0x02 whatever the cache holds, and the callback is never called.
        wristScreenBean.sensitivityMode = 0x02;
        ZhBraceletManager.logObject("设置抬腕亮屏", wristScreenBean);
        ControlBleTools.getInstance().setWristScreen(wristScreenBean, null);
    }

    /**
     * 喝水提醒
     */
    @Override
    public void setDrinkWater(DrinkWaterBean drinkWaterBean, NamedIntCallback callback) {
        CommonReminderBean bean = new CommonReminderBean();
        bean.startTime = new SettingTimeBean(drinkWaterBean.startHour, drinkWaterBean.startMinute);
        bean.endTime = new SettingTimeBean(drinkWaterBean.endHour, drinkWaterBean.endMinute);
        // Frequency is fixed at 60 regardless of the bean. The lunch-break window comes from the
        // bean's do-not-disturb fields.
        bean.frequency = 60;
        bean.isOn = drinkWaterBean.onOff;
        bean.noDisturbInLaunch = drinkWaterBean.onOffDND;
        bean.startNoonTime = new SettingTimeBean(drinkWaterBean.dndStartHour, drinkWaterBean.dndStartMinute);
        bean.endNoonTime = new SettingTimeBean(drinkWaterBean.dndEndHour, drinkWaterBean.dndEndMinute);
        ZhBraceletManager.logObject("设置喝水提醒", bean);
        ControlBleTools.getInstance().setDrinkWaterReminder(bean, null);
        return;
    }

    @Override
    public void queryStatus() {
        // Only destroys the CalveNexManager state; nothing is queried from the watch.
        CalveNexManager.getInstance().destroy();
    }

    /**
     * 设置亮度
     */
    @Override
    public void setBrightness(BrightnessBean brightnessBean, NamedIntCallback callback) {
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        // Sent only when deviceState reports supportsAutoSleep. Otherwise nothing is sent, saved
        // or called back.
        if (deviceState != null && deviceState.supportsAutoSleep()) {
            ScreenSettingBean bean = new ScreenSettingBean();
            // Integer division scales brightness: dayBright 75 gives level 3, and anything below
            // 20 gives 0.
            bean.level = brightnessBean.dayBright / 20;
            bean.duration = brightnessBean.duration;
            bean.doubleClick = brightnessBean.doubleClick;
            bean.isSwitch = brightnessBean.isSwitch;
            ControlBleTools.getInstance().setScreenSetting(bean, null);
            ZhBraceletManager.logObject("设置亮度---> ", bean);
            DeviceSetCache.saveBrightness(brightnessBean);
            if (callback != null) callback.onNamedValue(1, "");
        }
        return;
    }

    /**
     * 久坐提醒
     */
    @Override
    public void setLongSit(LongSitBean longSitBean, NamedIntCallback callback) {
        CommonReminderBean longSitReminder = new CommonReminderBean();
        longSitReminder.startTime = new SettingTimeBean(longSitBean.startHour, longSitBean.startMinute);
        longSitReminder.endTime = new SettingTimeBean(longSitBean.endHour, longSitBean.endMinute);
        // Frequency is fixed at 55. The bean's noon window fills the device's lunch-break
        // do-not-disturb fields.
        longSitReminder.frequency = 55;
        longSitReminder.isOn = longSitBean.onOff;
        longSitReminder.noDisturbInLaunch = longSitBean.onOffNoon;
        longSitReminder.startNoonTime = new SettingTimeBean(longSitBean.noonStartHour, longSitBean.noonStartMinute);
        longSitReminder.endNoonTime = new SettingTimeBean(longSitBean.noonEndHour, longSitBean.noonEndMinute);
        ZhBraceletManager.logObject("设置久坐提醒", longSitReminder);
        ControlBleTools.getInstance().setSedentaryReminder(longSitReminder, null);
        return;
    }

    /**
     * 获取测量模式
     */
    @Override
    public MeasureMode getDataManager() {
        // Always reports TEST_MEASURE, whatever device is bound.
        return MeasureMode.TEST_MEASURE;
    }

    /**
     * 获取设备信息
     */
    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // Built fresh from the bound-device cache on each call. d_type and deviceType hold the
        // same value, and energe is always 0.
        DeviceBaseInfo info = new DeviceBaseInfo();
        info.d_mac = DeviceCache.getBindMac();
        info.d_name = DeviceCache.getBindName();
        info.d_type = DeviceCache.getBindDeviceType();
        info.deviceType = DeviceCache.getBindDeviceType();
        info.iconId = CommonUtil.getDeviceImageRes(info.deviceType);
        info.firmwareVersion = DeviceCache.getBindDeviceVersion();
        info.energe = 0;
        return info;

    }

    /**
     * 设置闹钟
     */
    @Override
    public void setAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        // TYPE_REMINDER goes to the reminder store; every other type goes to the custom alarm
        // store.
        if (alarmBean.type == AlarmReminderType.TYPE_REMINDER) {
            DeviceSettingsSync.saveReminder(alarmBean, callback);
        } else {
            DeviceSettingsSync.saveCustomAlarm(alarmBean, callback);
        }
    }

    /**
     * 设置单位
     */
    @Override
    public void setUnit(UnitBean unit, NamedIntCallback callback) {
        ZhBraceletManager.logObject("设置单位 ---> ", unit);
        // Success is reported before the command is sent, and only the distance unit goes to the
        // watch.
        if (callback != null) callback.onNamedValue(1, "");
        ControlBleTools.getInstance().setDistanceUnit(unit.distance, null);
    }

    /**
     * 设置天气的
     */
    @Override
    public void replyWeather(DeviceWeatherBean deviceWeatherBean, NamedIntCallback callback) {
        // Only the two device families checked here get weather, and only they get the success
        // callback. For any other bound type the callback is never called.
        String deviceType = DeviceCache.getBindDevice().deviceType;
        if (SelroVikType.isIW1LitePDevice(deviceType) || SelroVikType.isE22Device(deviceType)) {
            // A closed or empty bean skips every send but still reaches the success callback
            // below.
            if (deviceWeatherBean != null && deviceWeatherBean.isOpen && deviceWeatherBean.todayWeather != null) {
                Date now = new Date();
                WeatherDayBean dayBean = new WeatherDayBean();
                // java.util.Date getters count years from 1900 and months from 0, hence the
                // offsets. Minutes and seconds are zeroed so the forecast is stamped at the
                // current hour.
                dayBean.year = now.getYear() + 1900;
                dayBean.month = now.getMonth() + 1;
                dayBean.day = now.getDate();
                dayBean.hour = now.getHours();
                dayBean.minute = 0;
                dayBean.second = 0;
                // The city name falls back to addressName when areaName is empty, while
                // locationName keeps areaName as is.
                dayBean.cityName = TextUtils.isEmpty(deviceWeatherBean.areaName) ? deviceWeatherBean.addressName : deviceWeatherBean.areaName;
                dayBean.locationName = deviceWeatherBean.areaName;
                List<WeatherDayBean.Data> dataList = new ArrayList<>();
                dataList.add(buildDayWeather(deviceWeatherBean.todayWeather, true));
                // len counts the slot already taken by today. The check fires on the seventh item,
                // so at most six later days follow, seven entries in total.
                int len = 1;
                if (deviceWeatherBean.weatherList != null) {
                    for (DeviceWeatherItemBean itemBean : deviceWeatherBean.weatherList) {
                        if (len++ > 6) break;
                        dataList.add(buildDayWeather(itemBean, false));
                    }
                }
                dayBean.list.addAll(dataList);
                ControlBleTools.getInstance().sendWeatherDailyForecast(dayBean, null);
                ZhBraceletManager.logObject("setWeather sendWeatherDailyForecast", dayBean);
                WeatherPerHourBean hourBean = new WeatherPerHourBean();
                hourBean.year = now.getYear() + 1900;
                hourBean.month = now.getMonth() + 1;
                hourBean.day = now.getDate();
                hourBean.hour = now.getHours();
                hourBean.minute = 0;
                hourBean.second = 0;
                hourBean.cityName = TextUtils.isEmpty(deviceWeatherBean.areaName) ? deviceWeatherBean.addressName : deviceWeatherBean.areaName;
                hourBean.locationName = deviceWeatherBean.areaName;
                int tempType = deviceWeatherBean.tempType;
                List<WeatherPerHourBean.Data> perHourList = new ArrayList<>();
                len = 0;
                if (deviceWeatherBean.hourlyList != null) {
                    for (DeviceWeatherItemBean itemBean : deviceWeatherBean.hourlyList) {
                        // Starting at 0, the check fires on the 25th item, which caps the hourly
                        // list at 24 entries.
                        if (len++ > 23) break;
                        WeatherPerHourBean.Data data = new WeatherPerHourBean.Data();
                        data.weather_id = itemBean.weatherType;
                        // Each temperature getter gets the item's weather type, and the result is
                        // truncated to int. Wind carries wind_deg here but wind_speed in
                        // buildDayWeather.
                        data.high_temperature = (int) itemBean.getMaxTemp(itemBean.weatherType);
                        data.low_temperature = (int) itemBean.getMinTemp(itemBean.weatherType);
                        data.now_temperature = (int) itemBean.getTemp(itemBean.weatherType);
                        data.humidity = (int) itemBean.humidity;
                        data.wind_info = (int) itemBean.wind_deg;
                        data.weather_name = itemBean.description;
                        perHourList.add(data);
                    }
                }
                hourBean.list.addAll(perHourList);
                try {
                    // The 150 ms sleeps block the calling thread to space out the BLE writes. An
                    // interrupt skips whichever writes are still pending, yet the callback below
                    // still runs.
                    Thread.sleep(150);
                    ControlBleTools.getInstance().sendWeatherPreHour(hourBean, null);
                    ZhBraceletManager.logObject("setWeather sendWeatherPreHour", hourBean);
                    Thread.sleep(150);
                    // The temperature unit is sent last, taken from the bean's tempType.
                    ControlBleTools.getInstance().setTemperatureUnit(tempType, null);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (callback != null) callback.onNamedValue(1, "");
        }
    }

    /**
     * 把设备天气转换为按天的天气数据
     */
    public final WeatherDayBean.Data buildDayWeather(DeviceWeatherItemBean itemBean, boolean isToday) {
        // For days other than today, date must be a decimal seconds value, and a non-numeric
        // string makes parseLong throw. An empty date leaves every field at its default.
        AppLogger.logJson("getDayWeatherFromDeviceWeather:", itemBean, false);
        int weatherType = itemBean.weatherType;
        WeatherDayBean.Data data = new WeatherDayBean.Data();
        Date date = null;
        if (isToday) {
            date = new Date();
        } else if (!TextUtils.isEmpty(itemBean.date)) {
            // date 为秒级时间戳
            date = DateUtils2.parseMillis("" + Long.parseLong(itemBean.date) * 1000L);
        }
        // date serves only as a presence check; none of the fields below read it. Only today's
        // entry carries a current temperature.
        if (date != null) {
            if (isToday) {
                data.now_temperature = (int) itemBean.getTemp(itemBean.weatherType);
            }
            data.low_temperature = (int) itemBean.getMinTemp(itemBean.weatherType);
            data.high_temperature = (int) itemBean.getMaxTemp(itemBean.weatherType);
            data.humidity = (int) itemBean.humidity;
            data.weather_id = itemBean.weatherType;
            data.weather_name = itemBean.description;
            data.wind_info = (int) itemBean.wind_speed;
            // An empty sunrise or sunset is replaced by a fixed fallback string, so the device
            // always gets a value.
            if (!TextUtils.isEmpty(itemBean.sunrise)) {
                data.sun_rise = itemBean.sunrise;
            } else {
                data.sun_rise = "1568958164";
            }
            if (!TextUtils.isEmpty(itemBean.sunset)) {
                data.sun_set = itemBean.sunset;
            } else {
                data.sun_set = "1569002733";
            }
        }
        AppLogger.logJson("getWeatherFromDeviceWeather22:", data, false);
        return data;
    }

    /**
     * 查询设备配置
     */
    @Override
    public void setDeviceSetting(RemindType remindType) {
        // The remindType argument is ignored; any call triggers a full configuration query.
        SettingsSync.queryDeviceConfig();
    }

    @Override
    public void updateAlarm(AlarmBean alarmBean, NamedIntCallback callback) {
        // The alarm and callback pass straight to DeviceSettingsSync.deleteAlarm.
        DeviceSettingsSync.deleteAlarm(alarmBean, callback);
    }

    /**
     * 获取闹钟数组的
     */
    @Override
    public List<AlarmBean> getAlarms() {
        return DeviceSetCache.getAlarm();
    }

    /**
     * 释放单例并停止同步
     */
    @Override
    public void clearDeviceData() {
        // The static is cleared first, so the next getInstance creates a fresh handler while this
        // one stops its sync.
        instance = null;
        if (deviceManager != null) {
            this.deviceManager.stopSync();
            this.deviceManager = null;
        }
    }

    /**
     * 停止来电
     */
    @Override
    public void clearCache() {
        ZhBraceletManager.log("stopInComingCall");
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        // Sends call state 1 to the watch, but not while a sync is running.
        ControlBleTools.getInstance().sendCallState(1, null);
    }

    /**
     * 发送音乐信息
     */
    @Override
    public void sendCommand(String text, boolean isComingCall, NamedIntCallback callback) {
        // The third argument to sendMusicInfo is fixed at false; text, isComingCall and the
        // callback pass through unchanged.
        VelleTecMusicManagement.getInstance().sendMusicInfo(text, isComingCall, false, callback);
    }

    /**
     * @param intensityLevel
     * @param callback       设置马达震动强度
     */
    @Override
    public void setUserInfo(IntensityLevel intensityLevel, NamedIntCallback callback) {
        //0低  1 中  2 强
        int vibrationLevel = 0;
        // LOW and any value not matched below stay at 0. MIDDLE gives 1 and HIGH gives 2.
        if (intensityLevel != IntensityLevel.LOW) {
            if (intensityLevel == IntensityLevel.MIDDLE) {
                vibrationLevel = 1;
            } else if (intensityLevel == IntensityLevel.HIGH) {
                vibrationLevel = 2;
            }
        }
        ControlBleTools.getInstance().setDeviceVibrationIntensity(vibrationLevel, null);
    }

    /**
     * 获取目标步数
     */
    @Override
    public int getSyncProgress() {
        // Returns the cached target step count, not any sync progress.
        return DeviceSetCache.getTargetStepCount();
    }

    @Override
    public LanguageType getLanguage() {
        return DeviceSetCache.getDeviceLanguage();
    }

    /**
     * 开始同步数据
     */
    @Override
    public void startSync() {
        // Needs deviceManager, which clearDeviceData sets to null.
        deviceManager.startSyncAllData();
    }

    /**
     * 获取状态同步
     *
     * @return
     */
    @Override
    public boolean isSyncing() {
        ZhBraceletManager.log("是否正在同步数据: " + DeviceSyncManager.syncing);
        return DeviceSyncManager.syncing;
    }

    /**
     * 设置设备使用信息
     *
     * @param deviceUseInfo
     * @param callback
     */
    @Override
    public void setDeviceUseInfo(DeviceUseInfo deviceUseInfo, NamedIntCallback callback) {
        // A null bean returns without calling back, and while the watch is disconnecting the
        // callback gets 0. On the normal path the callback is never used.
        if (deviceUseInfo == null) {
            return;
        }
        if (ZhBraceletManager.getInstance().disconnecting) {
            ZhBraceletManager.log("设备正在重启，不处理设备操作！");
            if (callback != null) {
                callback.onNamedValue(0, "");
            }
            return;
        }
        UserInfo data = new UserInfo();
        data.age = deviceUseInfo.getAge();
        // Gender 0 and 1 both map to device value 1; any other value maps to 2.
        data.sex = (deviceUseInfo.gender == 0 || deviceUseInfo.gender == 1) ? 1 : 2;
        data.height = (int) deviceUseInfo.height;
        data.weight = (int) deviceUseInfo.weight;
        data.appWeatherSwitch = true;
        AccountTargetBean chartModel = UserProfile.accountTarget;
        // Goals and their switches are set only when a target has been loaded; otherwise they keep
        // UserInfo's defaults.
        if (chartModel != null) {
            data.stepGoal = chartModel.stepCount;
            data.calGoal = chartModel.activity;
            data.calGoalOnOff = true;
            data.stepGoalOnOff = true;
            data.standingTimesGoal = chartModel.standing;
            data.activityDurationGoal = chartModel.exercise;
        }
        SleepMonitorSection section = DeviceSetCache.getSleepMonitor();
        // 计算睡眠目标时长,单位：分钟
        int goalHour = section.endHour > section.startHour ? section.endHour - section.startHour : (section.endHour + 24) - section.startHour;
        // Hours wrap past midnight: 22:30 to 07:00 gives 7+24-22=9 h, then 540-30=510 minutes.
        // Equal hours count as 24 h, so 08:00 to 08:30 gives 1470.
        data.goalSleepMinute = goalHour * 60 + (section.endMin - section.startMin);
        ControlBleTools.getInstance().setUserProfile(data, null);
        HeartRateWarnBean heartRateWarn = DeviceSetCache.getHeartRateWarn(true);
        //如果为跟随年龄，设置心率预警时，根据用户年龄重新计算最大值阀值
        if (heartRateWarn.isFollowAge) {
            // The ceiling is 220 minus the age from the profile birthday, so age 30 gives 190.
            int age = DateUtils2.getAge(DateUtils2.parseDate(UserProfile.accountInfo.birthday));
            int maxValue = 220 - age;
            heartRateWarn.maxValue = maxValue;
        }
        // Two zone loads run 150 ms apart. The first saves the adjusted warning through
        // HeartRateWarnCallback; the second reads the cache again and passes that bean to
        // HeartRateZoneCallback.
        try {
            Thread.sleep(150);
            DeviceHelper.loadHeartRateZone(new HeartRateWarnCallback(this, heartRateWarn, null));
            Thread.sleep(150);
            HeartRateWarnBean warnBean = DeviceSetCache.getHeartRateWarn();
            DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(this, warnBean));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ZhBraceletManager.logObject("设置设备用户信息 ---> ", data);
    }

    /**
     * 设置月经提醒
     */
    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean periodBean, NamedIntCallback callback) {
        PhysiologicalCycleBean cycleBean = new PhysiologicalCycleBean();
        cycleBean.remindSwitch = periodBean.onOff;
        // preset is always true, whatever the bean holds.
        cycleBean.preset = true;
        cycleBean.advanceDay = periodBean.advanceDay;
        cycleBean.totalCycleDay = periodBean.menstrualCycleDays;
        cycleBean.physiologicalCycleDay = periodBean.menstrualDays;
        cycleBean.physiologicalStartDate = new PhysiologicalCycleBean.DateBean();
        // startDate is in epoch milliseconds. The Date offsets turn it into a calendar year and a
        // 1-based month.
        Date startDate = new Date(periodBean.startDate);
        cycleBean.physiologicalStartDate.year = startDate.getYear() + 1900;
        cycleBean.physiologicalStartDate.month = startDate.getMonth() + 1;
        cycleBean.physiologicalStartDate.day = startDate.getDate();
        ZhBraceletManager.logObject("设置月经提醒", cycleBean);
        ControlBleTools.getInstance().setPhysiologicalCycle(cycleBean, null);
    }

    /**
     * 设置活动数据同步回调并开始同步
     */
    @Override
    public void setStateListener(SyncCallback syncCallback) {
        ZhBraceletManager.log("setSyncActivityDataCallBack:" + syncCallback);
        // The callback is stored in a static slot before sync starts, so only one listener is
        // active and a later call replaces it.
        DeviceSyncManager.callback = syncCallback;
        deviceManager.startSyncAllData();
    }

    /**
     * 恢复出厂设置
     */
    @Override
    public void stopSync() {
        // Factory reset runs only when no sync is running and deviceState reports
        // supportsBloodPressure.
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing)
            return;
        if (deviceState != null && deviceState.supportsBloodPressure()) {
            // Without a connection the binding is removed through unbindDevice2. With one, the
            // thread waits 800 ms in total before clearBindData.
            if (!ConnectCache.isConnected()) {
                ZhBraceletManager.log("恢复出厂设置---无连接，直接删除---");
                VelleTecBindManagement.getInstance().unbindDevice2(DeviceCache.getBindMac(), true, null);
            } else {
                ZhBraceletManager.log("恢复出厂设置111---");
                try {
                    Thread.sleep(300);
                    Thread.sleep(500);
                    VelleTecBindManagement.getInstance().clearBindData(DeviceCache.getBindMac(), true);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setOptionEnabled(boolean autoMeasurePaused) {
        // Stores the pause flag directly on the CalveNexManager singleton.
        CalveNexManager.getInstance().paused = autoMeasurePaused;
    }

    @Override
    public void setCalveNex(CalveNexBean measureBean) {
        if (measureBean != null) {
            // Null measurements are ignored.
            CalveNexManager.getInstance().handleMeasureData(measureBean);
        }
    }

    /**
     * 保存睡眠时段并更新用户信息
     */
    @Override
    public void setSleepMonitor(SleepMonitorSection section, NamedIntCallback callback) {
        // The section must be saved before setDeviceUseInfo, because that method reads the sleep
        // section from DeviceSetCache to compute the sleep goal.
        HeartRateWarnBean abnormalBean = DeviceSetCache.getHeartRateWarn();
        DeviceHelper.loadHeartRateZone(new HeartRateZoneCallback(this, abnormalBean));
        DeviceSetCache.saveSleepMonitor(section);
        setDeviceUseInfo(DeviceSetCache.getUserInfo(), null);
    }

    /**
     * 设置训练数据同步回调并开始同步
     */
    @Override
    public void setHealthConfig(PlaceholderCallback callback) {
        ZhBraceletManager.log("setSyncTrainDataCallBack:" + callback);
        // Same static-slot pattern as setStateListener, but for the raw training callback;
        // starting sync needs a non-null deviceManager.
        DeviceSyncManager.rawCallback = callback;
        deviceManager.startSyncAllData();
    }

    /**
     * 设置设备时间
     *
     * @param callback
     */
    @Override
    public void syncAllData(NamedIntCallback callback) {
        // The time format goes first, then 100 ms later the phone's current epoch time. The
        // callback is never called. syncTimeFormat returns early while syncing, but setTime is
        // still sent.
        try {
            syncTimeFormat();
            Thread.sleep(100);
            ControlBleTools.getInstance().setTime(System.currentTimeMillis(), null);
            ZhBraceletManager.log("主动设置设备日期时间------");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param languageType
     * @param callback 设置语言
     */
    @Override
    public void setLanguage2(LanguageType languageType, NamedIntCallback callback) {

        FitnessSyncManager.getInstance();

        if (DeviceSyncManager.syncing)
            return;

        ZhBraceletManager.log("设置的新语言为---> " + languageType);
        // Device language codes: English and any language not listed use 104.
        int language = 104;
        if (languageType == LanguageType.en) {
            language = 104;
        } else if (languageType == LanguageType.de) {
            language = 19;
        } else if (languageType == LanguageType.zh) {
            language = 112;
        } else if (languageType == LanguageType.ja) {
            language = 71;
        } else if (languageType == LanguageType.fr) {
            language = 21;
        } else if (languageType == LanguageType.es) {
            language = 97;
        } else if (languageType == LanguageType.it) {
            language = 101;
        } else if (languageType == LanguageType.ko) {
            language = 35;
        } else if (languageType == LanguageType.pt) {
            language = 70;
        } else if (languageType == LanguageType.ru) {
            language = 20;
        } else if (languageType == LanguageType.ar) {
            language = 2;
        } else if (languageType == LanguageType.hi) {
            language = 102;
        }
        ControlBleTools.getInstance().setLanguage(language, null);
        // The cached unit is sent again after every language change.
        setUnit(DeviceSetCache.getUnit(), null);
    }

    @Override
    public void setNotifyEnabled(boolean syncDataCallback) {
        // This flag gates most setters here: while it is true they return early without sending or
        // calling back.
        DeviceSyncManager.syncing = syncDataCallback;
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        return DeviceSetCache.getSleepMonitor();
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        return DeviceSetCache.getDrinkWater();
    }

    /**
     * @param heartRateWarnBean
     * @param callback          设置心率预警
     */
    @Override
    public void setHeartRateWarn(HeartRateWarnBean heartRateWarnBean, NamedIntCallback callback) {
        // Asynchronous: the bean is saved and the callback gets 1 only when the zone load returns
        // through HeartRateWarnCallback.
        DeviceHelper.loadHeartRateZone(new HeartRateWarnCallback(this, heartRateWarnBean, callback));
    }

    /**
     * @param accountTarget
     * @param callback      设置目标
     */
    @Override
    public void syncAccount(AccountTargetBean accountTarget, NamedIntCallback callback) {
        if (accountTarget == null) {
            return;
        }

        // accountTarget itself is never sent. setDeviceUseInfo reads goals from
        // UserProfile.accountTarget, which must already hold the new target. Success is then
        // reported whatever that call did.
        setDeviceUseInfo(DeviceSetCache.getUserInfo(), null);

        ZhBraceletManager.logObject("设置目标---> ", accountTarget);
        if (callback != null) callback.onNamedValue(1, "");
    }

    @Override
    public UnitBean getUnit() {
        return DeviceSetCache.getUnit();
    }

    @Override
    public void cancelConnect() {
        // Destroys measurement state, then stops sync, which needs a non-null deviceManager.
        CalveNexManager.getInstance().destroy();
        deviceManager.stopSync();
    }

    @Override
    public void setDayNight(DayNightBean dayNightBean, NamedIntCallback callback) {

        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        // 设备支持该功能时才设置
        if (deviceState != null && deviceState.supportsHeartRate()) {
            // The setting is only logged and cached; no command is sent to the watch here.
            ZhBraceletManager.logObject("设置夜间模式---> ", dayNightBean);
            DeviceSetCache.saveDayNight(dayNightBean);
            if (callback != null) {
                callback.onNamedValue(1, "");
            }
        }
        return;
    }

    @Override
    public void setLongSitEnabled(boolean makeBleOpen) {
    }

    /**
     * 设置表盘
     */
    @Override
    public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback callback) {
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing) {
            return;
        }
        if (this.deviceState != null) {
            try {
                // Type 4 picks one of six fixed ids from isDateWeekOpen and textPosition, and any
                // position other than 0 or 1 takes the third. For example, date shown at position
                // 1 gives 83890181, or 83890181 + 0x02000000 on the two families below.
                if (clockDialBean.clockType == 4) {
                    int id = 0;
                    if (clockDialBean.isDateWeekOpen) {
                        if (clockDialBean.textPosition == 0) {
                            id = 83890180;
                        } else if (clockDialBean.textPosition == 1) {
                            id = 83890181;
                        } else {
                            id = 83890182;
                        }
                    } else {
                        if (clockDialBean.textPosition == 0) {
                            id = 83890177;
                        } else if (clockDialBean.textPosition == 1) {
                            id = 83890178;
                        } else {
                            id = 83890179;
                        }
                    }
                    if (SelroVikType.isTW2Device(DeviceCache.getBindDeviceType())
                            || SelroVikType.isN7Device(DeviceCache.getBindDeviceType())) {
                        // These device families use the same ids shifted by 0x02000000.
                        id = id + 0x02000000;
                    }
                    ControlBleTools.getInstance().setDeviceWatchFromId(id + "", null);
                    ZhBraceletManager.log("setDeviceWatchFace 2:" + id);
                    // subStyle is set to -1 before saving, so the cached bean records -1 for this
                    // dial type.
                    clockDialBean.subStyle = -1;
                } else if (clockDialBean.clockType == 3) {
                    // With checkCloudFileThenPush, upgradeClockDial uploads the dial and the
                    // method returns at once. Saving and the success callback then happen only in
                    // onSuccess, and onFailed reports 0.
                    if (clockDialBean.checkCloudFileThenPush) {
                        ZhBraceletManager.getInstance().upgradeClockDial(clockDialBean,
                                new UpgradeListener() {

                                    @Override
                                    public void onStart() {
                                        UpgradeObserver.getInstance().notifyStart();
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                        UpgradeObserver.getInstance().notifyProgress(progress);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        UpgradeObserver.getInstance().notifySuccess();

                                        // watchFaceBusy is cleared on success and on failure;
                                        // while it is set, sendNotifyMessage drops messages. The
                                        // cancel and file-error paths leave both the flag and the
                                        // callback untouched.
                                        ZhBraceletManager.getInstance().watchFaceBusy = false;
                                        if (callback != null) callback.onNamedValue(1, "");
                                        DeviceSetCache.saveClockDial(clockDialBean);
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                        UpgradeObserver.getInstance().notifyFailed(code);

                                        ZhBraceletManager.getInstance().watchFaceBusy = false;
                                        if (callback != null) callback.onNamedValue(0, "");
                                    }

                                    @Override
                                    public void onCanceled() {
                                        UpgradeObserver.getInstance().notifyCanceled();
                                    }

                                    @Override
                                    public void onFileError() {
                                        UpgradeObserver.getInstance().notifyFileError();
                                    }
                                });
                        return;
                    } else {
                        // Without the cloud push, subStyle itself is sent as the watch id.
                        ControlBleTools.getInstance().setDeviceWatchFromId(clockDialBean.subStyle + "", null);
                        ZhBraceletManager.log("setDeviceWatchFace 1:" + clockDialBean.subStyle);
                    }
                } else {
                    String dialStyle = clockDialBean.subStyle + "";
                    // The five DialPeace styles map to fixed id strings; any other style sends
                    // subStyle as text.
                    if (clockDialBean.dialStyle == DialStyle.DialPeace1) {
                        dialStyle = "99991200491001000000";
                    } else if (clockDialBean.dialStyle == DialStyle.DialPeace2) {
                        dialStyle = "99991200491002000000";
                    } else if (clockDialBean.dialStyle == DialStyle.DialPeace3) {
                        dialStyle = "99991200491003000000";
                    } else if (clockDialBean.dialStyle == DialStyle.DialPeace4) {
                        dialStyle = "99991200491004000000";
                    } else if (clockDialBean.dialStyle == DialStyle.DialPeace5) {
                        dialStyle = "99991200491005000000";
                    }
                    ControlBleTools.getInstance().setDeviceWatchFromId(dialStyle, null);
                    ZhBraceletManager.log("setDeviceWatchFace 3:" + dialStyle);
                }
                // Every path except the cloud upload saves here; the upload saves in onSuccess
                // instead.
                DeviceSetCache.saveClockDial(clockDialBean);
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return;
    }

    /**
     * @param ctr      删除表盘
     * @param callback
     */

    @Override
    public void replyClockFace(ClockFaceItem ctr, NamedIntCallback callback) {
        super.replyClockFace(ctr, callback);
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing)
            return;
        ZhBraceletManager.log("删除表盘:" + ctr);
        // subStyle is used as the watch id to delete, the same field setClockDial sends.
        ControlBleTools.getInstance().deleteDeviceWatchFromId("" + ctr.subStyle, null);
    }

    /**
     * @param positionId 设置目标步数
     */
    @Override
    public void setIntValue(int positionId, NamedIntCallback callback) {
        // Nothing reaches the watch: the value is only logged and success reported, while step
        // goals go out through setDeviceUseInfo.
        ZhBraceletManager.logObject("设置目标步数---> ", positionId);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
        return;
    }

    /**
     * @param callback 设置勿扰模式
     */

    @Override
    public void setNotDisturb(NotDisturbBean not, NamedIntCallback callback) {
        // 设备支持该功能时才设置
        if (deviceState != null && deviceState.supportsPhotoDial()) {
            DoNotDisturbModeBean bean = new DoNotDisturbModeBean();
            bean.startTime = new SettingTimeBean(not.startHour, not.startMin);
            bean.endTime = new SettingTimeBean(not.endHour, not.endMin);
            // isTimeAuto drives the scheduled switch, and the smart switch is always sent on. Only
            // this supported path saves to the cache and calls back.
            bean.isSwitch = not.isTimeAuto;
            bean.isSmartSwitch = true;
            ControlBleTools.getInstance().setDoNotDisturbMode(bean, null);
            DeviceSetCache.saveNotDisturb(not);
            if (callback != null) {
                callback.onNamedValue(1, "");
            }
            ZhBraceletManager.logObject("设置勿扰模式---> ", bean);
        }
        return;
    }

    /**
     * 设置快速眼动开关
     */
    @Override
    public void setAutoMeasure(boolean open) {
        ZhBraceletManager.log("setIsREM:" + open);
        ControlBleTools.getInstance().setRapidEyeMovement(open, null);
    }

    @Override
    public void setQuickMode(QuickModeBean bean, NamedIntCallback callback) {
    }

    @Override
    public LongSitBean getLongSit() {
        return DeviceSetCache.getLongSitNotice();
    }

    @Override
    public void replyString(String barKey, NamedIntCallback callback) {
        // Starts bonding or connecting with barKey, then reports success at once without waiting
        // for the result.
        VelleTecBindManagement.getInstance().bondOrConnect(barKey);
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
        return;
    }

    @Override
    public void setFeatureEnabled(boolean syncSp, NamedIntCallback callback) {
    }

    /**
     * 向设备发送一条通知消息
     *
     * @param notify
     * @param resultCallback
     */
    @Override
    public void sendNotifyMessage(NotifyMessageInfo notify, ResultCallback<Boolean> resultCallback) {
        // Messages are dropped without a result callback while a dial upload holds watchFaceBusy
        // or while a sync is running.
        if (ZhBraceletManager.watchFaceBusy) {
            ZhBraceletManager.log("开始---向设备发送一条消息--->正在升级不发送信息" + " isUpdate: " + ZhBraceletManager.watchFaceBusy);
            return;
        }
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing)
            return;

        ZhBraceletManager.logObject("开始---向设备发送一条消息--->isComingCall: " + DeviceApiBase.enabled, notify);
        // Type 1 is an incoming call: an empty caller name, or UNKNOW, is replaced by the number.
        if (notify.type == 1) {
            ZhBraceletManager.logObject("向设备发送一条【来电】消息---> ", notify);
            ControlBleTools.getInstance().sendSystemNotification(0, notify.callingNumber,
                    TextUtils.isEmpty(notify.callingName) || notify.callingName.equals("UNKNOW") ? notify.callingNumber : notify.callingName, "", null);
        } else if (notify.type == 2 && !TextUtils.isEmpty(notify.packageName)
                && notify.packageName.equals(PhoneUtils.getDefaultSmsPackage())) {
            // 默认短信应用的通知只在没有短信权限时才以应用通知发送
            if (PermissionHelper.smsReceivePermissions.length > 0
                    && ContextCompat.checkSelfPermission(CommonUtil.application, PermissionHelper.smsReceivePermissions[0]) == PackageManager.PERMISSION_DENIED) {
                // If the SMS permission is granted, nothing is sent here. Type 2 from any other
                // package falls through to the final branch.
                sendAppNotification2(notify);
            }
        } else if (notify.type == 4) {
            // The SMS body prefers content, then tickerText, then an empty string.
            String msg = StringUtils.isNotEmpty(notify.content) ? notify.content :
                    StringUtils.isNotEmpty(notify.tickerText) ? notify.tickerText : "";
            ZhBraceletManager.logObject("向设备发送一条【短信】消息---> ", notify);
            ControlBleTools.getInstance().sendSystemNotification(2, notify.callingNumber, notify.title, msg, null);
        } else {
            // Other notifications go out only while DeviceApiBase.enabled is false.
            if (DeviceApiBase.enabled == false) {
                sendAppNotification2(notify);
            }
        }
        // Reports true whenever the guards pass, even if no branch sent anything.
        if (resultCallback != null) {
            resultCallback.onResult(true);
        }
    }

    /**
     * Resolves the app label from packageName. An unknown package gives an empty name, but the
     * notification is still sent.
     */
    public final void sendAppNotification2(NotifyMessageInfo notify) {
        String appName = "";
        PackageManager pm = CommonUtil.application.getPackageManager();
        try {
            appName = pm.getApplicationLabel(pm.getApplicationInfo(notify.packageName, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            appName = "";
        }
        ZhBraceletManager.logObject("向设备发送一条消息提醒---> ", notify);
        String content = StringUtils.isNotEmpty(notify.content) ? notify.content : StringUtils.isNotEmpty(notify.tickerText) ? notify.tickerText : "";
        String title = notify.title;
        // description reverses the order used for content: tickerText first, then content.
        String description = !TextUtils.isEmpty(notify.tickerText) ? notify.tickerText : notify.content;
        ControlBleTools.getInstance().sendAppNotification(appName, notify.packageName,
                title, content, description, null);

    }

    /**
     * 查找手表
     */
    @Override
    public void refreshData() {
        // Sends a find-watch request to the device; nothing is refreshed.
        ControlBleTools.getInstance().sendFindWear(null);
        ZhBraceletManager.log("查找手表");
    }

    @Override
    public void stopAllTasks() {
        // Resets both static flags, so gated setters and app notifications work again.
        DeviceApiBase.enabled = false;
        DeviceSyncManager.syncing = false;
    }

    /**
     * Sends true when the phone uses 12-hour time, the inverse of is24HourFormat, after a 150 ms
     * wait on the calling thread; syncAllData runs it before setTime.
     */
    public void syncTimeFormat() {
        FitnessSyncManager.getInstance();
        if (DeviceSyncManager.syncing)
            return;
        try {
            Thread.sleep(150);
            boolean timeInfo = DateFormat.is24HourFormat(CommonUtil.application);
            ControlBleTools.getInstance().setTimeFormat(!timeInfo, null);
            ZhBraceletManager.log("设置设备12或者24小时制---> " + timeInfo);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
