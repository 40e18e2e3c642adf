/*
 * Supplies WatchSettings answers when no device is connected, through one shared instance that
 * both getInstance and getDefaultSettings return. Most supports* overrides read an inherited
 * enabled switch. Step counting always answers true, and sedentary and do-not-disturb always
 * answer false.
 */
package device.watch.settings;

/**
 * 无设备连接时的默认设置：each supports* answer reads the matching switch of WatchSettings, with
 * step counting on, as every band counts steps.
 */
public class DeviceSessionFallback extends WatchSettings {
    private static final DeviceSessionFallback INSTANCE = new DeviceSessionFallback();

    public static DeviceSessionFallback getInstance() {
        return INSTANCE;
    }

    public static WatchSettings getDefaultSettings() {
        return INSTANCE;
    }

    /**
     * 默认是否支持计步
     */
    public boolean isReady() {
        // supportsStepCount is fixed at true, so isReady returns true unless a subclass overrides
        // it.
        return supportsStepCount();
    }

    @Override
    public boolean supportsHeartRate() {
        // Reads the heart alert switch, so a disabled alert reports no heart-rate support.
        return heartAlertEnabled;
    }

    @Override
    public boolean supportsBloodOxygen() {
        return bloodOxygenEnabled;
    }

    @Override
    public boolean supportsSleep() {
        // Reads autoSleepEnabled, as supportsAutoSleep does, so the two answers always match.
        return autoSleepEnabled;
    }

    @Override
    public boolean supportsStepCount() {
        // Fixed at true; no inherited switch is read.
        return true;
    }

    @Override
    public boolean supportsCalorie() {
        return calorieAlertEnabled;
    }

    @Override
    public boolean supportsBloodPressure() {
        return bloodPressureEnabled;
    }

    @Override
    public boolean supportsTemperature() {
        return temperatureEnabled;
    }

    @Override
    public boolean supportsWeather() {
        return weatherEnabled;
    }

    @Override
    public boolean supportsAlarm() {
        return alarmEnabled;
    }

    @Override
    public boolean supportsCamera() {
        return cameraEnabled;
    }

    @Override
    public boolean supportsMusic() {
        return musicEnabled;
    }

    @Override
    public boolean supportsNotification() {
        // Notifications follow appAlertEnabled, while SMS reply and phone calls follow their own
        // alert switches further down.
        return appAlertEnabled;
    }

    @Override
    public boolean supportsFindDevice() {
        return findDeviceEnabled;
    }

    @Override
    public boolean supportsCustomDial() {
        return dialSyncEnabled;
    }

    @Override
    public boolean supportsSedentary() {
        // Fixed at false; no switch is read, as also for do-not-disturb below.
        return false;
    }

    @Override
    public boolean supportsDoNotDisturb() {
        return false;
    }

    @Override
    public boolean supportsWristRaise() {
        return wristRaiseEnabled;
    }

    @Override
    public boolean supportsAutoSleep() {
        return autoSleepEnabled;
    }

    @Override
    public boolean supportsGps() {
        return gpsEnabled;
    }

    @Override
    public boolean supportsLanguageSwitch() {
        return languageSwitchEnabled;
    }

    @Override
    public boolean supportsPhotoDial() {
        return photoDialEnabled;
    }

    @Override
    public boolean supportsTheme() {
        // Reads supportsThemeSwitch rather than an *Enabled field like the other overrides.
        return supportsThemeSwitch;
    }

    @Override
    public boolean supportsSmsReply() {
        return smsAlertEnabled;
    }

    @Override
    public boolean supportsContacts() {
        return contactsEnabled;
    }

    @Override
    public boolean supportsPhoneCall() {
        return callAlertEnabled;
    }

    @Override
    public boolean supportsSportMode() {
        return sportModeEnabled;
    }
}
