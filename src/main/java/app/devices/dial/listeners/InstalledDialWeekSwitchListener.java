/*
 * Mirrors the date/week switch on the installed dial detail screen. It stores the state in the
 * clock dial when one exists and passes the dial to the face list helper for redrawing.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.customview.ListItemView;
import com.brirenia.letsfit.settings.devices.InstalledDialDetailActivity;

public class InstalledDialWeekSwitchListener implements ListItemView.SwitchListener {
   public final InstalledDialDetailActivity activity;

   public InstalledDialWeekSwitchListener(InstalledDialDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSwitchChanged(boolean isDateWeekOpen) {
      // No change flag is raised here, unlike the custom dial screen's switch.
      this.activity.binding75.timePositionItem.setSwitchStatus(isDateWeekOpen);
      InstalledDialDetailActivity detailActivity = this.activity;
      if (detailActivity.clockDial != null) {
         detailActivity.clockDial.isDateWeekOpen = isDateWeekOpen;
      }

      if (detailActivity.faceListHelper != null) {
         detailActivity.faceListHelper.updateClockDial(detailActivity.clockDial);
      }

   }
}
