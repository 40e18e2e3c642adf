/*
 * Shows the advance-days picker when periodBean.onOff is true. advancePicker is built with one
 * visible column over advanceOptions and opened at the first entry of advanceDayValues. Otherwise
 * the click has no effect.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.ui.widget.picker.builder.PickerBuilder;
import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

public class MenstrualPeriodToggleClickListener implements View.OnClickListener {
   public final DeviceMenstrualPeriodActivity activity;

   public MenstrualPeriodToggleClickListener(DeviceMenstrualPeriodActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DeviceMenstrualPeriodActivity activity = this.activity;
      if (activity.periodBean.onOff) {
         PickerBuilder builder = activity.advancePicker;
         // The built view replaces advancePickerView on each click. advanceDayValues must be
         // non-empty for get(0) to succeed.
         builder.config.visibleColumns = new boolean[]{true, false, false};
         activity.advancePickerView = builder.build();
         activity.advancePickerView.setPicker(activity.advanceOptions, null, null);
         activity.advancePickerView.setSelectOptions(activity.advanceDayValues.get(0));
         activity.advancePickerView.show();
      }

   }
}
