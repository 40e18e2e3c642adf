/*
 * Callbacks each registered listener receives when the city changes or weather data is saved.
 */
package app.weather;

import com.hb.devices.bo.weather.DeviceWeatherBean;

public interface WeatherListener {
    void onCityChanged(String cityName);

    void onWeatherUpdated(DeviceWeatherBean weatherBean);
}
