/*
 * Opens the end-time picker of SedentaryReminderSettingsActivity. endPickerBuilder is set up for
 * the current time format, built into endPicker with endPeriods and endHours as columns, and
 * opened at the builder's stored indices.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import app.ui.widget.picker.config.PickerConfig;
import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

public class SedentaryEndTimeClickListener implements View.OnClickListener {
   public final SedentaryReminderSettingsActivity activity;

   public SedentaryEndTimeClickListener(SedentaryReminderSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SedentaryReminderSettingsActivity activity = this.activity;
      if (DateFormat.is24HourFormat(activity)) {
         // In 24-hour format only the hour column is visible. In 12-hour format the period column
         // is shown too. The third column is never visible.
         activity.endPickerBuilder.config.visibleColumns = new boolean[]{false, true, false};
      } else {
         activity.endPickerBuilder.config.visibleColumns = new boolean[]{true, true, false};
      }

      activity.endPicker = activity.endPickerBuilder.build();
      activity.endPicker.setPicker(activity.endPeriods, activity.endHours, null);
      PickerConfig config = activity.endPickerBuilder.config;
      activity.endPicker.setSelectOptions(config.option1, config.option2);
      activity.endPicker.show();
   }
}
