/*
 * Before the duration picker opens, sets its first column to the index last stored in
 * durationValues.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.ui.widget.picker.builder.PickerBuilder;
import com.brirenia.letsfit.settings.devices.DeviceLightActivity;

public class BrightnessIndexClickListener implements View.OnClickListener {
   public final DeviceLightActivity activity;

   public BrightnessIndexClickListener(DeviceLightActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DeviceLightActivity activity = this.activity;
      PickerBuilder builder = activity.timePicker;
      // durationValues must hold at least one entry or get(0) throws.
      // BrightnessDurationPickListener leaves exactly one entry after every pick.
      int index = activity.durationValues.get(0);
      builder.config.option1 = index;
   }
}
