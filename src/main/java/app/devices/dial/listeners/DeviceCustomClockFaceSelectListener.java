/*
 * Applies a clock face chosen in the style adapter to the custom dial activity. It raises the
 * change flag only when the style index differs and logs the item with the current dial. It then
 * writes clock type and style into the dial and refreshes the switch and dial-type views.
 */
package app.devices.dial.listeners;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.brirenia.letsfit.settings.devices.DeviceCustomDialActivity;
import app.log.AppLogger;
import app.settings.adapter.DialStyleAdapter;

public class DeviceCustomClockFaceSelectListener implements DialStyleAdapter.ItemSelectListener {
   public final DeviceCustomDialActivity activity;

   public DeviceCustomClockFaceSelectListener(DeviceCustomDialActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemSelected(ClockFaceItem item) {
      DeviceCustomDialActivity dialActivity = this.activity;
      if (dialActivity.clockDial.dialStyle != item.index) {
         dialActivity.isChange = true;
      }

      // Logged before the assignments below, so the logged dial is the state from before this
      // selection.
      AppLogger.logTagInfo(dialActivity.pageTag, new StringBuilder(" initClockItemView onItemClick ").append(item.toString()).append(" *clockDialBean* ").append(this.activity.clockDial.toString()).toString(), true);
      dialActivity = this.activity;
      dialActivity.clockDial.clockType = item.clockType;
      dialActivity.clockDial.dialStyle = item.index;
      dialActivity.refreshSwitchStatus();
      this.activity.updateDialTypeVisibility();
   }
}
