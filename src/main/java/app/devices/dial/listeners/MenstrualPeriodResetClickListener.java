/*
 * When the period feature is on, builds and shows a one-column picker of cycle options from
 * cycleDaysPicker, opened at the first stored cycle value. When the feature is off, the click does
 * nothing.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.ui.widget.picker.builder.PickerBuilder;
import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

public class MenstrualPeriodResetClickListener implements View.OnClickListener {
   public final DeviceMenstrualPeriodActivity activity;

   public MenstrualPeriodResetClickListener(DeviceMenstrualPeriodActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DeviceMenstrualPeriodActivity activity = this.activity;
      if (activity.periodBean.onOff) {
         PickerBuilder builder = activity.cycleDaysPicker;
         // Only the first column is shown, matching the single list given to setPicker.
         // cycleDayValues must be non-empty, or get(0) throws.
         builder.config.visibleColumns = new boolean[]{true, false, false};
         activity.cyclePickerView = builder.build();
         activity.cyclePickerView.setPicker(activity.cycleOptions, null, null);
         activity.cyclePickerView.setSelectOptions(activity.cycleDayValues.get(0));
         activity.cyclePickerView.show();
      }

   }
}
