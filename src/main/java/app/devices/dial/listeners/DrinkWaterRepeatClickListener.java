/*
 * Opens the picker built from dndEndPicker, with the period list and dndEndHourOptions as its
 * columns, and selects the builder's stored options. The period column is shown only outside
 * 24-hour format.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import app.ui.widget.picker.config.PickerConfig;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

public class DrinkWaterRepeatClickListener implements View.OnClickListener {
   public final DrinkWaterActivity activity;

   public DrinkWaterRepeatClickListener(DrinkWaterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DrinkWaterActivity activity = this.activity;
      if (DateFormat.is24HourFormat(activity)) {
         activity.dndEndPicker.config.visibleColumns = new boolean[]{false, true, false};
      } else {
         activity.dndEndPicker.config.visibleColumns = new boolean[]{true, true, false};
      }

      // The new picker replaces whatever endValue held before. It is built after the flags are
      // set, so each click reflects the current time-format setting.
      activity.endValue = activity.dndEndPicker.build();
      activity.endValue.setPicker(activity.dndPeriodOptions, activity.dndEndHourOptions, null);
      PickerConfig config = activity.dndEndPicker.config;
      activity.endValue.setSelectOptions(config.option1, config.option2);
      activity.endValue.show();
   }
}
