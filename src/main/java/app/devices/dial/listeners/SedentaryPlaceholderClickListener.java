/*
 * Click listener on SedentaryReminderSettingsActivity whose handler checks the time format and
 * then throws in both branches.
 */
package app.devices.dial.listeners;

import android.text.format.DateFormat;
import android.view.View;

import com.brirenia.letsfit.activitydata.activity.SedentaryReminderSettingsActivity;

public class SedentaryPlaceholderClickListener implements View.OnClickListener {
   public final SedentaryReminderSettingsActivity activity;

   public SedentaryPlaceholderClickListener(SedentaryReminderSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      SedentaryReminderSettingsActivity activity = this.activity;
      // Both branches throw a NullPointerException, as throw null does in Java, so the click never
      // returns normally.
      if (DateFormat.is24HourFormat(activity)) {
         throw null;
      }
      throw null;
   }
}
