/*
 * Works on one DeviceWeatherBean taken from WeatherFacade. Each change sets a field on it, hands
 * it back with updateWeatherBean and rebinds the views through bindWeatherSettings. A unit change
 * is also sent to the device through DeviceFacade.setWeather, while refreshWeather leaves the
 * fetch to WeatherFacade.refreshWeather. The facade listener registered in onCreate is removed in
 * onDestroy.
 */
package com.brirenia.letsfit.settings.devices;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.weather.DeviceWeatherBean;
import com.hb.devices.bo.weather.TempType;

import app.device.dial.DeviceFacade;
import app.devices.dial.listeners.WeatherEmptyCallback;
import app.devices.dial.listeners.WeatherForecastListener;
import app.devices.dial.listeners.WeatherSwitchListener;
import app.ui.binding.WeatherSettingsBinding;
import app.weather.WeatherFacade;
import ui.dialog.CommonDialog;

/**
 * Weather on the device (the device tab's weather row): the switch, the city the weather is for and
 * the temperature unit. Turning the switch on asks WeatherFacade for the weather at the phone's
 * location; each weather update is shown here and sent to the device.
 */
public class WeatherForecastActivity extends BaseDeviceActivity {
    public WeatherSettingsBinding binding;
    public DeviceWeatherBean weather;
    public Dialog pickerDialog;
    /**
     * Kept so that the same instance added in onCreate can be removed in onDestroy.
     */
    public WeatherForecastListener weatherListener;

    @Override
    public String getPageName() {
        return "WeatherForecastActivity";
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather_forecast;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WeatherSettingsBinding) dataBinding;
        setTitle(getString(R.string.device_row_weather));
        binding.cityItem.setItemName(getString(R.string.weather_city));
        binding.tempUnitItem.setItemName(getString(R.string.weather_temp_unit));
        // refreshWeather and setTempType edit this same bean later. bindWeatherSettings draws it
        // here first, so the switch and rows match it before any listener is attached.
        weather = WeatherFacade.getInstance().getWeatherBean();
        bindWeatherSettings(weather);
        binding.weatherSwitch.setOnCheckedChangeListener(new WeatherSwitchListener(this));
        binding.tempUnitItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each of the two buttons sets its unit through setTempType; the dialog is held in
                // pickerDialog.
                pickerDialog = CommonDialog.createTwoButton(WeatherForecastActivity.this, getString(R.string.weather_temp_unit),
                        "°C", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTempType(TempType.CENTIGRADE);
                            }
                        }, "°F", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setTempType(TempType.FAHRENHEIT);
                            }
                        });
                pickerDialog.show();
            }
        });
        weatherListener = new WeatherForecastListener(this);
        WeatherFacade.getInstance().addListener(weatherListener);
    }

    @Override
    public void onDestroy() {
        WeatherFacade.getInstance().removeListener(weatherListener);
        super.onDestroy();
    }

    /** Switch, city and unit as the bean holds them; the rows show only while weather is on. */
    public final void bindWeatherSettings(DeviceWeatherBean bean) {
        binding.weatherSwitch.setCheckedNoEvent(bean.isOpen);
        binding.cityItem.setItemDesc(bean.getShowName());
        // Any tempType other than FAHRENHEIT shows as °C.
        binding.tempUnitItem.setItemDesc(bean.tempType == TempType.FAHRENHEIT ? "°F" : "°C");
        binding.cityItem.setVisibility(bean.isOpen ? View.VISIBLE : View.GONE);
        binding.tempUnitItem.setVisibility(bean.isOpen ? View.VISIBLE : View.GONE);
    }

    /** Turns weather on and asks for the weather at the current location. */
    public final void refreshWeather() {
        // The open flag is stored and the rows are shown before the fetch starts, so the city and
        // unit rows appear even before any weather arrives.
        weather.isOpen = true;
        WeatherFacade.getInstance().updateWeatherBean(weather);
        bindWeatherSettings(weather);
        WeatherFacade.getInstance().refreshWeather(true);
    }

    public final void setTempType(int tempType) {
        // The new unit is stored in the facade and shown before it is sent; WeatherEmptyCallback
        // is handed the result of the send.
        weather.tempType = tempType;
        WeatherFacade.getInstance().updateWeatherBean(weather);
        bindWeatherSettings(weather);
        DeviceFacade.setWeather(weather, new WeatherEmptyCallback(this));
    }
}
