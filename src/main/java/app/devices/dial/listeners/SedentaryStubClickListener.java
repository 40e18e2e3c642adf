/*
 * Click listener for SedentaryReminderSettingsActivity whose handler reads the time format and
 * then throws a NullPointerException on either branch.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

public class SedentaryStubClickListener implements View.OnClickListener {
   public final SedentaryReminderSettingsActivity activity;

   public SedentaryStubClickListener(SedentaryReminderSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SedentaryReminderSettingsActivity activity = this.activity;
      // Both paths use throw null, so the 24-hour check has no effect and onClick never returns
      // normally.
      if (DateFormat.is24HourFormat(activity)) {
         throw null;
      }
      throw null;
   }
}
