/*
 * Opens the picker built from endPicker, using endPeriodOptions and endHourOptions as its columns
 * and preselecting the builder's option1 and option2. In 24-hour format the period column is
 * hidden.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import app.ui.widget.picker.config.PickerConfig;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

public class DrinkWaterStartTimeClickListener implements View.OnClickListener {
   public final DrinkWaterActivity activity;

   public DrinkWaterStartTimeClickListener(DrinkWaterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DrinkWaterActivity activity = this.activity;
      if (DateFormat.is24HourFormat(activity)) {
         activity.endPicker.config.visibleColumns = new boolean[]{false, true, false};
      } else {
         activity.endPicker.config.visibleColumns = new boolean[]{true, true, false};
      }

      // The built view replaces dndEndValue on each click. setSelectOptions reads the indices held
      // in the builder's config, so the picker opens at those entries.
      activity.dndEndValue = activity.endPicker.build();
      activity.dndEndValue.setPicker(activity.endPeriodOptions, activity.endHourOptions, null);
      PickerConfig config = activity.endPicker.config;
      activity.dndEndValue.setSelectOptions(config.option1, config.option2);
      activity.dndEndValue.show();
   }
}
