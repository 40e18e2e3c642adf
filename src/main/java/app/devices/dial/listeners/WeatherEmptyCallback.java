/*
 * Result callback for weather forecast settings; it keeps no reference to the activity and ignores
 * the result and the message.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.WeatherForecastActivity;
import device.callback.NamedIntCallback;

/**
 * 天气预报空回调
 */
public class WeatherEmptyCallback implements NamedIntCallback {

    public WeatherEmptyCallback(WeatherForecastActivity activity) {
    }

    @Override
    public void onNamedValue(int result, String msg) {
    }

}
