/*
 * Singleton entry point for weather callers, delegating to the WeatherManager singleton for the
 * listener list and the cached bean. refreshWeather checks the device and the switch, then asks
 * Locator for an address and leaves the rest to LocationAddressListener.
 */
package app.weather;

import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.DeviceCache;

import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.location.Locator;
import app.log.AppLogger;
import scale.cache.ScaleCache;

import java.util.List;
import java.util.Objects;

public class WeatherFacade {
    public static WeatherFacade instance;

    public static WeatherFacade getInstance() {
        if (instance == null) {
            synchronized (WeatherFacade.class) {
                instance = new WeatherFacade();
            }
        }
        return instance;
    }

    /**
     * Null listeners and ones already in the list are ignored, so each listener is called at most
     * once per event.
     */
    public void addListener(WeatherListener weatherListener) {
        WeatherManager weatherManager = WeatherManager.getInstance();
        Objects.requireNonNull(weatherManager);
        AppLogger.logInfo("WeatherManager addListener " + weatherListener, false);
        if (weatherListener != null && !weatherManager.listeners.contains(weatherListener)) {
            weatherManager.listeners.add(weatherListener);
        }
    }

    public boolean isWeatherEnabled() {
        boolean enabled;
        WeatherManager weatherManager = WeatherManager.getInstance();
        Objects.requireNonNull(weatherManager);
        // Reports off while the scale sync check or the connection check reports activity,
        // whatever the switch says.
        if (ScaleCache.isSyncingWithHint(false) || BleConnectHelper.isConnectionActive()) {
            return false;
        }
        // Otherwise weather counts as on only for a bound device whose service sets
        // supportsThemeSwitch and whose cached bean has isOpen set.
        if (!DeviceFacade.getDeviceService().supportsThemeSwitch || !DeviceCache.isBinded() || !weatherManager.getWeatherBean().isOpen) {
            enabled = false;
        } else {
            enabled = true;
        }
        return enabled;
    }

    public DeviceWeatherBean getWeatherBean() {
        return WeatherManager.getInstance().getWeatherBean();
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeListener(WeatherListener weatherListener) {
        WeatherManager weatherManager = WeatherManager.getInstance();
        Objects.requireNonNull(weatherManager);
        AppLogger.logInfo("WeatherManager removeListener " + weatherListener, false);
        List<WeatherListener> list = weatherManager.listeners;
        if (list != null) {
            list.remove(weatherListener);
        }
    }

    /**
     * Persists the bean and notifies every listener; a null bean is ignored.
     */
    public void updateWeatherBean(DeviceWeatherBean deviceWeatherBean) {
        WeatherManager.getInstance().saveWeatherBean(deviceWeatherBean);
    }

    public void refreshWeather(boolean forceRefresh) {
        boolean needRequest;
        WeatherManager weatherManager = WeatherManager.getInstance();
        Objects.requireNonNull(weatherManager);
        // Unlike the address listener, this gate also requires isOpen, so forceRefresh does not
        // get past it.
        if (!DeviceCache.isBinded() || !DeviceFacade.getDeviceService().supportsThemeSwitch || weatherManager.getWeatherBean() == null || !weatherManager.getWeatherBean().isOpen) {
            needRequest = false;
        } else {
            needRequest = true;
        }
        if (needRequest) {
            AppLogger.logInfo("WeatherManager startGetWeatherData", false);
            // The fetch decision continues in LocationAddressListener when Locator delivers the
            // address.
            Locator.requestAddress(new LocationAddressListener(weatherManager, forceRefresh));
        } else {
            AppLogger.logInfo("WeatherManager startGetWeatherData no need", false);
        }
    }
}
