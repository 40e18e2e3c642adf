package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import app.ui.widget.picker.config.PickerConfig;
import com.brirenia.letsfit.settings.devices.SedentaryReminderSettingsActivity;

/**
 * Opens the sedentary reminder's end-time picker with fields matching the device clock format.
 */
public class SedentaryEndTimeClickListener implements View.OnClickListener {
   public final SedentaryReminderSettingsActivity activity;

   public SedentaryEndTimeClickListener(SedentaryReminderSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SedentaryReminderSettingsActivity activity = this.activity;
      // 24-hour mode shows only the hour field. 12-hour mode also shows the period field.
      if (DateFormat.is24HourFormat(activity)) {
         activity.endTimePicker.config.visibleColumns = new boolean[]{false, true, false};
      } else {
         activity.endTimePicker.config.visibleColumns = new boolean[]{true, true, false};
      }

      activity.pickerDialog = activity.endTimePicker.build();
      activity.pickerDialog.setPickerOptions(activity.endPeriodLabels, activity.endHourLabels, null);
      PickerConfig config = activity.endTimePicker.config;
      // The dialog starts at the end picker's stored indexes.
      activity.pickerDialog.setSelectedIndexes(config.option1, config.option2);
      activity.pickerDialog.show();
   }
}
