/*
 * Opens the time picker built from dndStartPicker on DrinkWaterActivity and preselects the
 * builder's stored options. It shows only the hour column in 24-hour format, and the period and
 * hour columns otherwise.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import app.ui.widget.picker.config.PickerConfig;
import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

public class DrinkWaterEndTimeClickListener implements View.OnClickListener {
   public final DrinkWaterActivity activity;

   public DrinkWaterEndTimeClickListener(DrinkWaterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DrinkWaterActivity activity = this.activity;
      if (DateFormat.is24HourFormat(activity)) {
         // The column flags line up with the three lists passed to setPicker. The third column is
         // always hidden because its list is null, and in 24-hour format the period column is
         // hidden as well.
         activity.dndStartPicker.config.visibleColumns = new boolean[]{false, true, false};
      } else {
         activity.dndStartPicker.config.visibleColumns = new boolean[]{true, true, false};
      }

      // The picker is built after the flags are set, so each click's picker uses the current
      // time-format setting.
      activity.dndStartValue = activity.dndStartPicker.build();
      // The period and hour lists supply the first two columns.
      activity.dndStartValue.setPicker(activity.dndPeriodOptions, activity.dndHourOptions, null);
      PickerConfig config = activity.dndStartPicker.config;
      activity.dndStartValue.setSelectOptions(config.option1, config.option2);
      activity.dndStartValue.show();
   }
}
