/*
 * Reacts to the date/week switch on the custom dial screen. It marks the activity changed, mirrors
 * the state on the switch view, stores it in the clock dial and asks the presenter to redraw.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.DeviceCustomDialActivity;

public class DeviceCustomDialWeekSwitchListener implements ListItemView.SwitchListener {
   public final DeviceCustomDialActivity activity;

   public DeviceCustomDialWeekSwitchListener(DeviceCustomDialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSwitchChanged(boolean isDateWeekOpen) {
      // Unlike the list and color taps, every switch change counts as a change, even one back to
      // the earlier state.
      this.activity.isChange = true;
      this.activity.viewBinding.timePositionDateWeekItem.setSwitchStatus(isDateWeekOpen);
      DeviceCustomDialActivity dialActivity = this.activity;
      if (dialActivity.clockDial != null) {
         dialActivity.clockDial.isDateWeekOpen = isDateWeekOpen;
      }

      if (dialActivity.dialFacePresenter != null) {
         dialActivity.dialFacePresenter.updateDialBean(dialActivity.clockDial);
      }

   }
}
