/*
 * Receives weather updates for the weather forecast screen; city changes are ignored.
 */
package app.devices.dial.listeners;

import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.brirenia.letsfit.settings.devices.WeatherForecastActivity;

import app.weather.WeatherListener;

/**
 * Listener for weather forecast updates.
 */
public class WeatherForecastListener implements WeatherListener {
    private final WeatherForecastActivity activity;

    public WeatherForecastListener(WeatherForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCityChanged(String cityName) {
    }

    @Override
    public void onWeatherUpdated(DeviceWeatherBean weatherBean) {
        // The incoming bean replaces the stored one, so the old isOpen value is saved first and
        // copied onto it. After this, activity.weather and weatherBean are the same object, so the
        // rebound bean carries the kept flag.
        boolean isBeanOpen = activity.weather.isOpen;
        activity.weather = weatherBean;
        activity.weather.isOpen = isBeanOpen;
        activity.bindWeatherSettings(weatherBean);
    }
}
