/*
 * Turns a weather server reply into the device weather bean for the address that was looked up,
 * then saves it. The bean cached for the bound device is the starting point. The reply fills in
 * the place names, a daily forecast from the second daily entry on, an hourly list, and a today
 * item built from the hourly entry for the current hour. The fetch time is then stored per device
 * MAC, which LocationAddressListener reads to throttle fetches. saveWeatherBean then persists the
 * bean and notifies the listeners.
 */
package app.weather;

import android.location.Address;

import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.bo.weather.DeviceWeatherItemBean;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.net.response.WeatherResult;
import com.tencent.mmkv.MMKV;

import app.ble.scan.DeviceHelper;
import app.callback2.ResultCallback;
import app.device6.DateUtils2;
import app.util.AppUtils;

import java.util.ArrayList;

public class WeatherDataCallback implements ResultCallback {
    /**
     * The address the request was built from; it supplies the place names written into the bean.
     */
    public final Address address;
    public final WeatherManager manager;

    public WeatherDataCallback(WeatherManager weatherManager, Address address) {
        this.manager = weatherManager;
        this.address = address;
    }

    @Override // app.callback2.ResultCallback
    public void onFail(int errorCode) {
        // Only logs the error code; the cached bean and the last fetch time stay as they were.
        AppUtils.setFlagWithInt("WeatherManager getWeatherData onFail", errorCode, false);
    }

    @Override // app.callback2.ResultCallback
    public void onSuccess(Object obj) {
        WeatherResult weatherResult = (WeatherResult) obj;
        DeviceHelper.logObject("WeatherManager getWeatherData", weatherResult, false);
        WeatherManager weatherManager = this.manager;
        Address address = this.address;
        DeviceWeatherBean weatherBean = weatherManager.getWeatherBean();
        // Falls back to an empty bean so the code below always has one to fill.
        if (weatherBean == null) {
            weatherBean = new DeviceWeatherBean();
        }
        // A null reply leaves the bean unchanged, but the bean and the fetch time are still saved
        // below.
        if (weatherResult != null) {
            weatherBean.addressName = address.getLocality();
            weatherBean.areaName = weatherManager.getAreaName(address);
            // Entry 0 is left out of the list because it feeds the today item, so more than one
            // entry is needed. Example: 8 daily entries give 7 list items, indices 1 to 7. With
            // one entry or none, weatherList stays as loaded from cache.
            if (weatherResult.getDaily() != null && weatherResult.getDaily().size() > 1) {
                weatherBean.weatherList = new ArrayList<>();
                for (int i = 1; i <= weatherResult.getDaily().size() - 1; i++) {
                    WeatherResult.DailyBean dailyBean = weatherResult.getDaily().get(i);
                    DeviceWeatherItemBean deviceWeatherItemBean = new DeviceWeatherItemBean();
                    StringBuilder sb = new StringBuilder();
                    // The timestamp is kept as its decimal string.
                    sb.append(dailyBean.getDt());
                    deviceWeatherItemBean.date = sb.toString();
                    deviceWeatherItemBean.setMaxTemp(dailyBean.getTemp().getMax());
                    deviceWeatherItemBean.setMinTemp(dailyBean.getTemp().getMin());
                    deviceWeatherItemBean.humidity = dailyBean.getHumidity();
                    deviceWeatherItemBean.pressure = dailyBean.getPressure();
                    deviceWeatherItemBean.sunrise = dailyBean.getTemp().getSunrise();
                    deviceWeatherItemBean.sunset = dailyBean.getTemp().getSunset();
                    deviceWeatherItemBean.moonrise = dailyBean.getTemp().getMoonrise();
                    deviceWeatherItemBean.moonset = dailyBean.getTemp().getMoonset();
                    if (dailyBean.getWeather() != null && dailyBean.getWeather().size() > 0) {
                        // Only the first weather condition's id is kept.
                        deviceWeatherItemBean.weatherType = dailyBean.getWeather().get(0).getId();
                    }
                    weatherBean.weatherList.add(deviceWeatherItemBean);
                }
            }
            if (weatherResult.getHourly() != null && weatherResult.getHourly().size() > 0) {
                // Every hourly entry is copied, including the one also used for the today item.
                weatherBean.hourlyList = new ArrayList<>();
                for (int i = 0; i < weatherResult.getHourly().size(); i++) {
                    WeatherResult.HourlyBean hourlyBean = weatherResult.getHourly().get(i);
                    DeviceWeatherItemBean hourlyItem = new DeviceWeatherItemBean();
                    hourlyItem.setTemp(hourlyBean.getTemp());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(hourlyBean.getDt());
                    hourlyItem.date = sb2.toString();
                    hourlyItem.humidity = hourlyBean.getHumidity();
                    if (hourlyBean.getWeather() != null && hourlyBean.getWeather().size() > 0) {
                        hourlyItem.weatherType = hourlyBean.getWeather().get(0).getId();
                        hourlyItem.description = hourlyBean.getWeather().get(0).getDescription();
                    }
                    // dt is treated as seconds, hence the factor of 1000; the entry counts when it
                    // falls in the current day and hour.
                    if (DateUtils2.isSameDay(hourlyBean.getDt() * 1000L, System.currentTimeMillis()) && DateUtils2.isSameHour(hourlyBean.getDt() * 1000L, System.currentTimeMillis())) {
                        DeviceHelper.logObject("WeatherManager 当前小时的天气", hourlyBean, false);
                        DeviceWeatherItemBean deviceWeatherItemBean3 = new DeviceWeatherItemBean();
                        deviceWeatherItemBean3.setTemp(hourlyBean.getTemp());
                        // Everything in this block, including the hourly humidity and pressure, is
                        // set only when daily data exists; the temperature and the condition are
                        // set either way.
                        if (weatherResult.getDaily() != null && weatherResult.getDaily().size() > 0) {
                            deviceWeatherItemBean3.setMaxTemp(weatherResult.getDaily().get(0).getTemp().getMax());
                            deviceWeatherItemBean3.setMinTemp(weatherResult.getDaily().get(0).getTemp().getMin());
                            deviceWeatherItemBean3.humidity = hourlyBean.getHumidity();
                            deviceWeatherItemBean3.pressure = hourlyBean.getPressure();
                            deviceWeatherItemBean3.sunrise = weatherResult.getDaily().get(0).getTemp().getSunrise();
                            deviceWeatherItemBean3.sunset = weatherResult.getDaily().get(0).getTemp().getSunset();
                            deviceWeatherItemBean3.moonrise = weatherResult.getDaily().get(0).getTemp().getMoonrise();
                            deviceWeatherItemBean3.moonset = weatherResult.getDaily().get(0).getTemp().getMoonset();
                            deviceWeatherItemBean3.wind_deg = weatherResult.getCurrent().getWind_deg();
                            deviceWeatherItemBean3.wind_gust = weatherResult.getCurrent().getWind_gust();
                            deviceWeatherItemBean3.wind_speed = weatherResult.getCurrent().getWind_speed();
                        }
                        if (hourlyBean.getWeather() != null && hourlyBean.getWeather().size() > 0) {
                            deviceWeatherItemBean3.weatherType = hourlyBean.getWeather().get(0).getId();
                        }
                        weatherBean.todayWeather = deviceWeatherItemBean3;
                    }
                    weatherBean.hourlyList.add(hourlyItem);
                }
            }
        }
        DeviceHelper.logObject("WeatherManager buildDeviceWeatherbean", weatherBean, false);
        // Stored even when the reply is null, so a null reply still starts the five-minute wait in
        // LocationAddressListener.
        StringBuilder newBuilderFromString = AppUtils.newBuilderFromString("weather_data_city_last_req_time");
        newBuilderFromString.append(DeviceCache.getBindMac());
        MMKV.defaultMMKV().putLong(newBuilderFromString.toString(), System.currentTimeMillis());
        // Persists the bean under the device cache key and calls onWeatherUpdated on each
        // listener.
        this.manager.saveWeatherBean(weatherBean);
    }
}
