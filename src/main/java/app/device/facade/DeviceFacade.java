/*
 * Adapts the app's generic device API to the DeviceSettingManager singleton, which is reached only
 * through getDevice. On first use, getDevice also sets the manager's deviceCallback to the
 * ClockDialConfig session and registers the CalveNex callbacks. Most operations forward their
 * arguments unchanged. The measure mode is answered locally, and drink-water settings are read
 * from DeviceSetCache. The facade is itself a lazily created singleton, and clearDeviceData drops
 * it so the next getInstance redoes the wiring.
 */
package app.device.facade;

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

import app.device.control.DeviceApiBase;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.device.setting.DeviceSettingManager;
import app.calvenex.CalveNexController;
import device.callback.MarkerCallback;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.SyncCallback;
import device.config.MeasureMode;

import java.util.List;

/**
 * Facade that delegates device operations to {@link app.device.setting.DeviceSettingManager}.
 */
public class DeviceFacade extends DeviceApiBase {

	/**
	 * Shared instance; clearDeviceData sets it to null after clearing, so the next getInstance
	 * builds a new facade whose constructor repeats getDevice's setup.
	 */
	public static DeviceFacade instance;

	public static DeviceFacade getInstance() {
		if (instance == null) {
			instance = new DeviceFacade();
		}
		return instance;
	}
	/**
	 * Cached manager reference; once it is set, getDevice returns it without repeating the wiring
	 * or the callback registration.
	 */
	public DeviceSettingManager deviceSettingManager;

	public DeviceFacade() {
		// Calling getDevice here wires the manager as soon as the facade exists, rather than at
		// the first device operation.
		getDevice();
	}

	/**
	 * Every forwarding method goes through here, so the manager is always wired before any command
	 * reaches it. The null check limits the wiring and registration to the first call on each
	 * facade instance.
	 */
	public final DeviceSettingManager getDevice() {
		if (this.deviceSettingManager == null) {
			this.deviceSettingManager = DeviceSettingManager.getInstance();
			// ClockDialFacade.getInstance may run that facade's first-time asset copy and
			// cloud-face load here. getDeviceSession also creates the ClockDialConfig singleton if
			// none exists yet.
			this.deviceSettingManager.deviceCallback = ClockDialFacade.getInstance().getDeviceSession();
			// Registered once per facade instance and undone by unregisterCallbacks in
			// clearDeviceData, so each new facade registers again.
			CalveNexController.registerCallbacks();
		}
		return this.deviceSettingManager;
	}

	@Override
	public DeviceBaseInfo getDeviceInfo() {
		return getDevice().getDeviceInfo();
	}

	@Override
	public void stopAllTasks() {
		getDevice().stopAllTasks();
	}

	@Override
	public void sendCommand(String bluetoothCmd, boolean isNeedEncryption, NamedIntCallback sentCallback) {
		getDevice().sendCommand(bluetoothCmd, isNeedEncryption, sentCallback);
	}

	@Override
	public void setHeartRateWarn(HeartRateWarnBean heartRateWarnVo, NamedIntCallback deviceSetting2Callback) {
		getDevice().setHeartRateWarn(heartRateWarnVo, deviceSetting2Callback);
	}

	@Override
	public void setNotifyEnabled(boolean notifyStatus) {
		getDevice().setNotifyEnabled(notifyStatus);
	}

	@Override
	public void setLongSitEnabled(boolean connectStatus) {
		getDevice().setLongSitEnabled(connectStatus);
	}

	@Override
	public void stopSync() {
		getDevice().restoreFactory(null);
	}

	@Override
	public void syncAccount(AccountTargetBean accountTargetVo, NamedIntCallback stringCallback) {
		// Only the account target's step count reaches the device, through the same setIntValue
		// call that the public setIntValue uses. accountTargetVo must not be null, or the field
		// access throws.
		getDevice().setIntValue(accountTargetVo.stepCount, stringCallback);
	}

	@Override
	public void setCalveNex(CalveNexBean calveNexVo) {
		getDevice().setCalveNex(calveNexVo);
	}

	@Override
	public void startSync() {
		getDevice().startSync();
	}

	@Override
	public void setStateListener(SyncCallback syncCallback) {
		getDevice().setStateListener(syncCallback);
	}

	@Override
	public void setHealthConfig(PlaceholderCallback broadcastCallback) {
		getDevice().setHealthConfig(broadcastCallback);
	}

	@Override
	public void setWearDetect(boolean enable, NamedIntCallback wearDetectListener) {
		getDevice().setWearDetect(enable, wearDetectListener);
	}

	@Override
	public void setDayNight(DayNightBean handUpPrefVo, NamedIntCallback dayNightCallback) {
		getDevice().setDayNight(handUpPrefVo, dayNightCallback);
	}

	@Override
	public void setScreenSwitch(boolean enabled, NamedIntCallback screenSwitchListener) {
		getDevice().setScreenSwitch(enabled, screenSwitchListener);
	}

	@Override
	public boolean isSyncing() {
		return getDevice().isSyncing();
	}

	@Override
	public void cancelConnect() {
		getDevice().cancelConnect();
	}

	@Override
	public void clearDeviceData() {
		// Unregistering comes first and dropping the instance last, so the next getInstance starts
		// from unregistered callbacks. The new facade's getDevice then registers them again and
		// resets deviceCallback, with no duplicate registration.
		CalveNexController.unregisterCallbacks();
		getDevice().clearDeviceData();
		instance = null;
	}

	@Override
	public void setOptionEnabled(boolean flag) {
		getDevice().setOptionEnabled(flag);
	}

	@Override
	public void sendNotifyMessage(NotifyMessageInfo notifyMessageInfo, ResultCallback<Boolean> resultCallback) {
		getDevice().sendNotifyMessage(notifyMessageInfo, resultCallback);
	}

	@Override
	public void setAutoMeasure(boolean enable) {
		getDevice().setAutoMeasure(enable);
	}

	@Override
	public void setDeviceUseInfo(DeviceUseInfo deviceUseInfo, NamedIntCallback deviceSetting2Callback) {
		getDevice().setDeviceUseInfo(deviceUseInfo, deviceSetting2Callback);
	}

	@Override
	public MeasureMode getDataManager() {
		// Answered locally without touching the manager: this facade always reports automatic
		// measurement.
		return MeasureMode.AUTO_MEASURE;
	}

	@Override
	public List<AlarmBean> getAlarms() {
		return getDevice().getAlarms();
	}

	@Override
	public void setAlarm(AlarmBean alarmVo, NamedIntCallback deviceSetting2Callback) {
		getDevice().setAlarm(alarmVo, deviceSetting2Callback);
	}

	@Override
	public void updateAlarm(AlarmBean alarmVo, NamedIntCallback deviceSetting2Callback) {
		getDevice().updateAlarm(alarmVo, deviceSetting2Callback);
	}

	@Override
	public void setHandFlip(boolean flip, NamedIntCallback deviceSetting2Callback) {
		getDevice().setHandFlip(flip, deviceSetting2Callback);
	}

	@Override
	public void setSleepMonitor(SleepMonitorSection sleepMonitor, NamedIntCallback deviceSetting2Callback) {
		getDevice().setSleepMonitor(sleepMonitor, deviceSetting2Callback);
	}

	@Override
	public SleepMonitorSection getSleepMonitor() {
		return getDevice().getSleepMonitor();
	}

	@Override
	public void setContract(ContractBean contractBean, NamedIntCallback deviceSetting2Callback) {
	}

	@Override
	public void setQuickMode(QuickModeBean quickModeVo, NamedIntCallback deviceSetting2Callback) {
		getDevice().setQuickMode(quickModeVo, deviceSetting2Callback);
	}

	@Override
	public void setDrinkWater(DrinkWaterBean item, NamedIntCallback deviceSetting2Callback) {
	}

	@Override
	public void setMenstrualPeriod(MenstrualPeriodBean menstrualPeriodBean, NamedIntCallback deviceSetting2Callback) {
	}

	@Override
	public void setTimeFormat2(boolean is24Hour, NamedIntCallback deviceSetting2Callback) {
		getDevice().setTimeFormat2(is24Hour, deviceSetting2Callback);
	}

	@Override
	public void setFeatureEnabled(boolean enable, NamedIntCallback deviceSetting2Callback) {
	}

	@Override
	public void setBrightness(BrightnessBean brightnessVo, NamedIntCallback deviceSetting2Callback) {
		getDevice().setBrightness(brightnessVo, deviceSetting2Callback);
	}

	@Override
	public void setClockDial(ClockDialBean clockDialBean, NamedIntCallback deviceSetting2Callback) {
		getDevice().setClockDial(clockDialBean, deviceSetting2Callback);
	}

	@Override
	public void setNotDisturb(NotDisturbBean notDisturbVo, NamedIntCallback deviceSetting2Callback) {
		getDevice().setNotDisturb(notDisturbVo, deviceSetting2Callback);
	}

	@Override
	public void setLanguage2(LanguageType languageType, NamedIntCallback deviceSetting2Callback) {
		getDevice().setLanguage2(languageType, deviceSetting2Callback);
	}

	@Override
	public void setUnit(UnitBean unitBean, NamedIntCallback deviceSetting2Callback) {
		getDevice().setUnit(unitBean, deviceSetting2Callback);
	}

	@Override
	public void setLongSit(LongSitBean longSitBean, NamedIntCallback deviceSetting2Callback) {
		getDevice().setLongSit(longSitBean, deviceSetting2Callback);
	}

	@Override
	public void setQuickReply(QuickReplyBean quickReplyVo, NamedIntCallback deviceSetting2Callback) {
	}

	@Override
	public void updateQuickReply(QuickReplyBean quickReplyVo, NamedIntCallback deviceSetting2Callback) {
	}

	@Override
	public void updateContract(ContractBean contractBean, NamedIntCallback deviceSetting2Callback) {
	}

	@Override
	public void syncAllData(NamedIntCallback deviceSetting2Callback) {
		getDevice().syncAllData(deviceSetting2Callback);
	}

	@Override
	public void refreshData() {
	}

	@Override
	public void clearCache() {
		getDevice().clearCache();
	}

	@Override
	public void unbind() {
		getDevice().unbind();
	}

	@Override
	public LanguageType getLanguage() {
		return getDevice().getLanguage();
	}

	@Override
	public UnitBean getUnit() {
		return getDevice().getUnit();
	}

	@Override
	public LongSitBean getLongSit() {
		return getDevice().getLongSit();
	}

	@Override
	public void setDeviceSetting(RemindType id) {
		getDevice().setDeviceSetting(id);
	}

	@Override
	public void setIntValue(int value, NamedIntCallback deviceSetting2Callback) {
		// The same manager call that syncAccount uses, here taking the raw value from the caller.
		getDevice().setIntValue(value, deviceSetting2Callback);
	}

	@Override
	public int getSyncProgress() {
		return getDevice().getSyncProgress();
	}

	@Override
	public void onEventReceived(MarkerCallback disMissDialogListener) {
	}

	@Override
	public void setUserInfo(IntensityLevel intensityLevel, NamedIntCallback deviceSetting2Callback) {
		getDevice().setUserInfo(intensityLevel, deviceSetting2Callback);
	}

	@Override
	public void queryStatus() {
		getDevice().queryStatus();
	}

	@Override
	public void clearState() {
		getDevice().clearState();
	}

	@Override
	public void setSwitch(boolean enable) {
	}

	@Override
	public DrinkWaterBean getDrinkWater() {
		// Read from DeviceSetCache rather than the manager, so this getter does not go through
		// getDevice or its wiring.
		return DeviceSetCache.getDrinkWater();
	}
}
