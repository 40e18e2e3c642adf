package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

/**
 * Listener for drink water reminder - re-applies the saved end time selection to the end picker.
 */
public class DrinkWaterEndPickerCancelListener implements View.OnClickListener {
    private final DrinkWaterActivity activity;

    public DrinkWaterEndPickerCancelListener(DrinkWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Restores the last confirmed end selection, which must hold two entries: period or
        // column, then hour index.
        activity.endPicker.setSelectOptions(activity.endPickerSelection.get(0), activity.endPickerSelection.get(1));
    }
}
