/*
 * Handles the result of a notification request. Code 1 turns on every notification status through
 * the activity, while any other code sets only keys 2 and 3 to true in the cached map and saves
 * it. Both paths then refresh the activity.
 */
package app.devices.dial.listeners;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.settings.devices.DeviceNotifyActivity;
import device.callback.ResultCallback;

import java.util.Map;

public class NotifyResultHandler implements ResultCallback {
   public final DeviceNotifyActivity activity;

   public NotifyResultHandler(DeviceNotifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(Object result) {
      // The result is unboxed here, so it must be a non-null Integer.
      if ((Integer)result == 1) {
         this.activity.setAllNotifyStatus(true);
      } else {
         Map<Integer, Boolean> notifyListStatus = DeviceCache.getNotifyListStatus();
         notifyListStatus.put(2, true);
         notifyListStatus.put(3, true);
         DeviceCache.saveNotifyListStatus(notifyListStatus);
      }
      this.activity.refreshStatus();
   }
}
