/*
 * Handles the result of the phone-notification request in DeviceNotifyListActivity. It updates the
 * saved on/off state under key 1 of the notify status map, saves the map, mirrors the state onto
 * the adapter's "phone" row, and refreshes the screen.
 */
package app.devices.dial.listeners;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;
import device.callback.ResultCallback;

import java.util.Map;

/**
 * Listener for notification list result in DeviceNotifyListActivity
 */
public class NotifyListResultListener implements ResultCallback {
    public final DeviceNotifyListActivity activity;

    public NotifyListResultListener(DeviceNotifyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The result is cast to an Integer status code.
        Integer statusCode = (Integer) result;
        Map notifyStatusMap = DeviceNotifyListActivity.getNotifyStatusMap(activity);
        // The entry under key 1 is the one shown on the "phone" row below; it may be absent.
        Boolean currentStatus = (Boolean) notifyStatusMap.get(1);
        // Code 1 toggles the entry: absent or true becomes false, and false becomes true.
        if (statusCode == 1) {
            if (currentStatus == null || currentStatus) {
                notifyStatusMap.put(1, false);
            } else {
                notifyStatusMap.put(1, true);
            }
            DeviceCache.saveNotifyListStatus(notifyStatusMap);
            Boolean updatedStatus = (Boolean) notifyStatusMap.get(1);
            if (updatedStatus != null) {
                activity.notifyAdapter.setPackageOpen("phone", updatedStatus);
            }
        } else {
            // Any other code forces the entry to false, so the "phone" row always ends up closed.
            notifyStatusMap.put(1, false);
            DeviceCache.saveNotifyListStatus(notifyStatusMap);
            activity.notifyAdapter.setPackageOpen("phone", false);
        }
        // The screen is refreshed after both branches, once the map is saved.
        activity.refreshNotifyUi();
    }
}
