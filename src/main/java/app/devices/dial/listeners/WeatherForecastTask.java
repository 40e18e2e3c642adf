/*
 * Throttled click handler for the weather screen that hides the picker dialog. When pickerDialog
 * is null, the click does nothing.
 */
package app.devices.dial.listeners;

import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.settings.devices.WeatherForecastActivity;

/**
 * 点击时隐藏天气预报选择框
 */
public class WeatherForecastTask extends ThrottledClickListener {

    private final WeatherForecastActivity activity;

    public WeatherForecastTask(WeatherForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        if (activity.pickerDialog != null) {
            activity.pickerDialog.hide();
        }
    }

}
