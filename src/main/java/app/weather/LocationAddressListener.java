/*
 * Handles the resolved location address for a weather refresh and decides whether to fetch new
 * weather. When the city string differs from the one stored under weather_data_city, it stores the
 * new city and tells each listener. It then resets the cached bean to the new place with its
 * forecast lists cleared and requests weather at once. Otherwise it fetches only for a bound
 * device with weather support, when the bean's isOpen switch is on or a forced refresh was asked,
 * and only if the last fetch for that device is at least five minutes old.
 */
package app.weather;

import android.location.Address;

import com.google.gson.Gson;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import app.ble.scan.DeviceHelper;
import app.device.dial.DeviceFacade;
import app.location.AddressCallback;
import app.log.AppLogger;
import app.util.AppUtils;

import java.util.Objects;

public class LocationAddressListener implements AddressCallback {
    /**
     * Lets a refresh go ahead with the isOpen switch off; it does not skip the five-minute wait.
     */
    public final boolean forceRefresh;
    public final WeatherManager manager;

    public LocationAddressListener(WeatherManager weatherManager, boolean forceRefresh) {
        this.manager = weatherManager;
        this.forceRefresh = forceRefresh;
    }

    @Override // app.location.AddressCallback
    public void onAddressResolved(Address address) {
        if (address != null) {
            DeviceHelper.logObject("WeatherManager onLocationAddressChanged", address.getLocality(), false);
            String cityName = this.manager.getCityName(address);
            DeviceWeatherBean weatherBean = this.manager.getWeatherBean();
            Objects.requireNonNull(this.manager);
            if (!MMKV.defaultMMKV().getString("weather_data_city", "").equals(cityName)) {
                WeatherManager weatherManager = this.manager;
                Objects.requireNonNull(weatherManager);
                MMKV.defaultMMKV().putString("weather_data_city", cityName);
                if (weatherManager.listeners != null && weatherManager.listeners.size() > 0) {
                    int i = 0;
                    while (i < weatherManager.listeners.size()) {
                        weatherManager.listeners.get(i).onCityChanged(cityName);
                        i++;
                    }
                }
                weatherBean.addressName = address.getLocality();
                weatherBean.areaName = this.manager.getAreaName(address);
                weatherBean.hourlyList = null;
                weatherBean.todayWeather = null;
                weatherBean.weatherList = null;
                // Writes the reset bean before the request, so the cache already holds the new
                // place and none of the old city's forecast lists.
                MMKV.defaultMMKV().putString(this.manager.getCacheKey(), new Gson().toJson(weatherBean));
                AppLogger.logInfo("WeatherManager 城市发生变化，去请求", false);
                WeatherManager.requestWeather(this.manager, address);
                return;
            }
            WeatherManager weatherManager2 = this.manager;
            boolean force = this.forceRefresh;
            Objects.requireNonNull(weatherManager2);
            boolean needRequest = false;
            // No request is made unless a device is bound and shows the Weather row
            // (supportsThemeSwitch); the link state is not checked, as on the city-change path.
            if (DeviceCache.isBinded() && DeviceFacade.getDeviceService().supportsThemeSwitch) {
                if (!weatherManager2.getWeatherBean().isOpen && !force) {
                    AppLogger.logInfo("WeatherManager 开关没有打开", false);
                } else if (!MMKV.defaultMMKV().getString("weather_data_city", "").equals(weatherManager2.getCityName(address))) {
                    AppLogger.logInfo("WeatherManager 城市发生变化，去请求", false);
                    needRequest = true;
                } else {
                    StringBuilder newBuilderFromString = AppUtils.newBuilderFromString("weather_data_city_last_req_time");
                    newBuilderFromString.append(DeviceCache.getBindMac());
                    // WeatherDataCallback stores the last fetch time per bound MAC. 300000 ms is
                    // five minutes, and the absolute value also blocks a fetch when the stored
                    // time lies up to five minutes ahead of the clock. Example: a fetch stored
                    // 120000 ms ago is skipped, one stored 400000 ms ago leads to a new fetch.
                    if (Math.abs(System.currentTimeMillis() - MMKV.defaultMMKV().getLong(newBuilderFromString.toString(), 0L)) < 300000) {
                        AppLogger.logInfo("WeatherManager 小于间隔时间，不请求", false);
                    } else {
                        needRequest = true;
                    }
                }
            }
            if (needRequest) {
                WeatherManager.requestWeather(weatherManager2, address);
                return;
            }
            return;
        }
        // A null address ends the refresh with only a log entry.
        AppLogger.logInfo("WeatherManager onLocationAddressChanged null", false);
    }
}
