/*
 * Contract for working with a bound device: setting options such as alarms, reminders, units and
 * language, reading settings back, syncing data and unbinding. Most setters take a
 * NamedIntCallback, the callback type that DeviceApiBase answers with onNamedValue(0, "") in its
 * own defaults. DeviceApiBase implements this interface abstractly and supplies none of these
 * methods, so a concrete subclass must provide all of them.
 */
package app.device.control.api;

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
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;

import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;

import java.util.List;

public interface DeviceApi {

    void setFeatureEnabled(boolean enabled, NamedIntCallback namedIntCallback);

    void setMenstrualPeriod(MenstrualPeriodBean menstrualPeriodBean, NamedIntCallback namedIntCallback);

    void clearDeviceData();

    /**
     * The only data passed is an IntensityLevel.
     */
    void setUserInfo(IntensityLevel intensityLevel, NamedIntCallback namedIntCallback);

    /**
     * Gives the step target that the device works to (the cached target); the activity and weekly
     * screens read it as the step goal.
     */
    int getSyncProgress();

    /**
     * isSyncing, startSync, stopSync, syncAllData and setStateListener with its SyncCallback are
     * the sync-related members here.
     */
    boolean isSyncing();

    /**
     * setAlarm and updateAlarm take the same AlarmBean and callback, and getAlarms returns a List
     * of that type. setContract/updateContract and setQuickReply/updateQuickReply pair up the same
     * way.
     */
    void setAlarm(AlarmBean alarmBean, NamedIntCallback namedIntCallback);

    void setDeviceUseInfo(DeviceUseInfo deviceUseInfo, NamedIntCallback namedIntCallback);

    /**
     * Takes no settings object, only a PlaceholderCallback.
     */
    void setHealthConfig(PlaceholderCallback placeholderCallback);

    void setIntValue(int value, NamedIntCallback namedIntCallback);

    void refreshData();

    void setStateListener(SyncCallback syncCallback);

    void stopSync();

    void setOptionEnabled(boolean enabled);

    /**
     * Unlike the setters, it reports through a ResultCallback<Boolean> rather than a
     * NamedIntCallback.
     */
    void sendNotifyMessage(NotifyMessageInfo notifyMessageInfo, ResultCallback<Boolean> resultCallback);

    void setNotifyEnabled(boolean enabled);

    void setDeviceSetting(RemindType remindType);

    void setDrinkWater(DrinkWaterBean drinkWaterBean, NamedIntCallback namedIntCallback);

    void setBrightness(BrightnessBean brightnessBean, NamedIntCallback namedIntCallback);

    void setClockDial(ClockDialBean clockDialBean, NamedIntCallback namedIntCallback);

    void setScreenSwitch(boolean enabled, NamedIntCallback namedIntCallback);

    void setLongSit(LongSitBean longSitBean, NamedIntCallback namedIntCallback);

    /**
     * Unrelated by type to DeviceManagerBase.clearState, which belongs to a class implementing
     * DeviceConnectionApi, not this interface.
     */
    void clearState();

    /**
     * Returns a MeasureMode.
     */
    MeasureMode getDataManager();

    void setContract(ContractBean contractBean, NamedIntCallback namedIntCallback);

    void syncAllData(NamedIntCallback namedIntCallback);

    void setHeartRateWarn(HeartRateWarnBean heartRateWarnBean, NamedIntCallback namedIntCallback);

    /**
     * Returns the same bean type that setDrinkWater takes. getLanguage, getUnit, getSleepMonitor
     * and getLongSit match setLanguage2, setUnit, setSleepMonitor and setLongSit by type in the
     * same way.
     */
    DrinkWaterBean getDrinkWater();

    LanguageType getLanguage();

    UnitBean getUnit();

    /**
     * Takes no callback, unlike stopConnect in DeviceConnectionApi, which reports through a
     * NamedIntCallback.
     */
    void cancelConnect();

    void setSleepMonitor(SleepMonitorSection sleepMonitorSection, NamedIntCallback namedIntCallback);

    void setUnit(UnitBean unitBean, NamedIntCallback namedIntCallback);

    void startSync();

    void setQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback namedIntCallback);

    DeviceBaseInfo getDeviceInfo();

    void setAutoMeasure(boolean enabled);

    SleepMonitorSection getSleepMonitor();

    void unbind();

    void setLongSitEnabled(boolean enabled);

    /**
     * Sends a raw command string plus a flag, with the result delivered through the callback.
     */
    void sendCommand(String command, boolean enabled, NamedIntCallback namedIntCallback);

    void stopAllTasks();

    void updateContract(ContractBean contractBean, NamedIntCallback namedIntCallback);

    void setWearDetect(boolean enabled, NamedIntCallback namedIntCallback);

    void setQuickMode(QuickModeBean quickModeBean, NamedIntCallback namedIntCallback);

    void setDayNight(DayNightBean dayNightBean, NamedIntCallback namedIntCallback);

    void setHandFlip(boolean enabled, NamedIntCallback namedIntCallback);

    void setTimeFormat2(boolean enabled, NamedIntCallback namedIntCallback);

    void clearCache();

    void updateQuickReply(QuickReplyBean quickReplyBean, NamedIntCallback namedIntCallback);

    void queryStatus();

    void updateAlarm(AlarmBean alarmBean, NamedIntCallback namedIntCallback);

    void setNotDisturb(NotDisturbBean notDisturbBean, NamedIntCallback namedIntCallback);

    void setSwitch(boolean enabled);

    /**
     * Like setOptionEnabled, setNotifyEnabled, setDeviceSetting, setAutoMeasure, setLongSitEnabled
     * and setSwitch, it takes no callback, so the caller gets no result through this method.
     */
    void setCalveNex(CalveNexBean calveNexBean);

    LongSitBean getLongSit();

    List<AlarmBean> getAlarms();

    void setLanguage2(LanguageType languageType, NamedIntCallback namedIntCallback);
}
