/*
 * With the period feature on, a click builds menstrualDaysPicker into a one-column picker over
 * menstrualOptions and shows it at the first stored menstrual value. With the feature off, nothing
 * happens.
 */
package app.devices.dial.listeners;

import android.view.View;

import app.ui.widget.picker.builder.PickerBuilder;
import com.brirenia.letsfit.settings.devices.DeviceMenstrualPeriodActivity;

public class MenstrualPeriodSaveClickListener implements View.OnClickListener {
   public final DeviceMenstrualPeriodActivity activity;

   public MenstrualPeriodSaveClickListener(DeviceMenstrualPeriodActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      DeviceMenstrualPeriodActivity activity = this.activity;
      if (activity.periodBean.onOff) {
         PickerBuilder builder = activity.menstrualDaysPicker;
         // The second and third columns stay hidden because setPicker receives no lists for them.
         // menstrualDayValues needs an entry at index 0.
         builder.config.visibleColumns = new boolean[]{true, false, false};
         activity.menstrualPickerView = builder.build();
         activity.menstrualPickerView.setPicker(activity.menstrualOptions, null, null);
         activity.menstrualPickerView.setSelectOptions(activity.menstrualDayValues.get(0));
         activity.menstrualPickerView.show();
      }

   }
}
