/*
 * Result callback for drink-water settings; it keeps no reference to the activity and ignores the
 * result and the message.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;
import device.callback.NamedIntCallback;

/**
 * 喝水提醒空回调
 */
public class DrinkWaterEmptyCallback implements NamedIntCallback {

    public DrinkWaterEmptyCallback(DrinkWaterActivity activity) {
    }

    @Override
    public void onNamedValue(int result, String msg) {
    }

}
