/*
 * Confirms the drink-water screen by setting a result and closing DrinkWaterActivity.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

/**
 * Sets result -1 and finishes DrinkWaterActivity
 */
public class DrinkWaterConfirmListener implements View.OnClickListener {
    public final DrinkWaterActivity activity;

    public DrinkWaterConfirmListener(DrinkWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // -1 is the platform's Activity.RESULT_OK value, so the caller sees a success result.
        activity.setResult(-1);
        activity.finish();
    }
}
