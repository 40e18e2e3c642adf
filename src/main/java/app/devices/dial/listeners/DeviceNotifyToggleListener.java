/*
 * Handles the outcome of a notification request by toggling the cached notify status under key 1.
 * It saves the map, updates the phone item's next arrow and refreshes the activity.
 */
package app.devices.dial.listeners;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.settings.devices.DeviceNotifyActivity;
import device.callback.ResultCallback;

import java.util.Map;

public class DeviceNotifyToggleListener implements ResultCallback {
   public final DeviceNotifyActivity activity;

   public DeviceNotifyToggleListener(DeviceNotifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(Object result) {
      // The result is unboxed for the comparison below, so it must be a non-null Integer.
      Integer code = (Integer)result;
      Map<Integer, Boolean> notifyListStatus = DeviceCache.getNotifyListStatus();
      Boolean status = notifyListStatus.get(1);
      if (code == 1) {
         // Only a stored false flips to true; true or a missing entry both become false, e.g. an
         // empty map ends with key 1 mapped to false.
         if (status != null && !status) {
            notifyListStatus.put(1, true);
         } else {
            notifyListStatus.put(1, false);
         }

         DeviceCache.saveNotifyListStatus(notifyListStatus);
         Boolean newStatus = notifyListStatus.get(1);
         if (newStatus != null) {
            this.activity.phoneItem.setNextVisible(newStatus);
         }
      } else {
         this.activity.phoneItem.setNextVisible(true);
      }

      this.activity.refreshStatus();
   }
}
