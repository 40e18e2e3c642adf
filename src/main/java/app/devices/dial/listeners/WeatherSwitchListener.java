/*
 * Reacts to the weather switch. Turning it on sets the switch back off and calls refreshWeather.
 * Turning it off marks the weather bean as closed and saves it through WeatherFacade.
 */
package app.devices.dial.listeners;

import android.widget.CompoundButton;

import app.weather.WeatherFacade;
import com.brirenia.letsfit.settings.devices.WeatherForecastActivity;

/**
 * 天气预报开关
 */
public class WeatherSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final WeatherForecastActivity activity;

    public WeatherSwitchListener(WeatherForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The switch is turned back off before refreshWeather runs, so this handler itself
            // never leaves it on.
            activity.binding.weatherSwitch.setChecked(false);
            activity.refreshWeather();
        } else {
            // The bean is changed before it is passed to updateWeatherBean, so the saved state has
            // isOpen false.
            activity.weather.isOpen = false;
            WeatherFacade.getInstance().updateWeatherBean(activity.weather);
        }
    }

}
