/*
 * Builds and shows the begin-time picker. beginPickerBuilder gets column flags for the current
 * time format, is built into beginPicker with beginPeriods and beginHours, and opens at option1
 * and option2 from its config.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import app.ui.widget.picker.config.PickerConfig;
import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

public class SedentaryStartTimeClickListener implements View.OnClickListener {
   public final SedentaryReminderSettingsActivity activity;

   public SedentaryStartTimeClickListener(SedentaryReminderSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SedentaryReminderSettingsActivity activity = this.activity;
      if (DateFormat.is24HourFormat(activity)) {
         activity.beginPickerBuilder.config.visibleColumns = new boolean[]{false, true, false};
      } else {
         activity.beginPickerBuilder.config.visibleColumns = new boolean[]{true, true, false};
      }

      activity.beginPicker = activity.beginPickerBuilder.build();
      activity.beginPicker.setPicker(activity.beginPeriods, activity.beginHours, null);
      PickerConfig config = activity.beginPickerBuilder.config;
      // The selection uses the builder's stored indices. For example, option1 0 and option2 8 open
      // the picker at the first period entry and the ninth hour entry.
      activity.beginPicker.setSelectOptions(config.option1, config.option2);
      activity.beginPicker.show();
   }
}
