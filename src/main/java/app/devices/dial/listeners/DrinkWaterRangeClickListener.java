/*
 * When the row is clicked, restores the dndStartPicker selection from the two saved values in
 * dndStartPickerSelection.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DrinkWaterActivity;

public class DrinkWaterRangeClickListener implements View.OnClickListener {
   public final DrinkWaterActivity activity;

   public DrinkWaterRangeClickListener(DrinkWaterActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DrinkWaterActivity activity = this.activity;
      // dndStartPickerSelection needs at least two entries, or get(1) throws.
      activity.dndStartPicker.setSelectOptions(activity.dndStartPickerSelection.get(0), this.activity.dndStartPickerSelection.get(1));
   }
}
