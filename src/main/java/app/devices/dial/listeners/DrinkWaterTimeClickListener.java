/*
 * On click, builds the start-time picker of DrinkWaterActivity and shows it, loaded with the
 * period and hour options and preset to the last chosen pair.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

/**
 * Shows the start picker of DrinkWaterActivity, with the first column only in 12-hour format
 */
public class DrinkWaterTimeClickListener implements View.OnClickListener {
    public final DrinkWaterActivity activity;

    public DrinkWaterTimeClickListener(DrinkWaterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // In 24-hour mode only the second (hour) column shows; in 12-hour mode the first (period)
        // column shows as well, and the third column is always hidden.
        if (DateFormat.is24HourFormat(activity)) {
            activity.startPicker.config.visibleColumns = new boolean[]{false, true, false};
        } else {
            activity.startPicker.config.visibleColumns = new boolean[]{true, true, false};
        }
        // A new picker is built on every click and kept in startValue.
        activity.startValue = activity.startPicker.build();
        // The third column gets no data, which matches its hidden flag.
        activity.startValue.setPicker(activity.periodOptions, activity.hourOptions, null);
        // The preset comes from option1 and option2 in the builder's config, so earlier choices
        // reappear.
        activity.startValue.setSelectOptions(activity.startPicker.config.option1, activity.startPicker.config.option2);
        activity.startValue.show();
    }
}
