/*
 * On click, turns the phone notification entry off, saves the status map, updates the "phone" row
 * and closes the permission dialog.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.settings.devices.DeviceNotifyListActivity;

import java.util.Map;

/**
 * Turns the phone notification status off, saves it and dismisses the dialog
 */
public class NotifyPhoneToggleListener implements View.OnClickListener {
    public final DeviceNotifyListActivity activity;

    public NotifyPhoneToggleListener(DeviceNotifyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map notifyStatusMap = DeviceNotifyListActivity.getNotifyStatusMap(activity);
        // Key 1 is the entry mirrored to the "phone" row.
        notifyStatusMap.put(1, false);
        DeviceCache.saveNotifyListStatus(notifyStatusMap);
        // The value read back here is the false just written, so the row is always set closed.
        activity.notifyAdapter.setPackageOpen("phone", (Boolean) notifyStatusMap.get(1));
        DeviceNotifyListActivity.callPermissionDialog.dismiss();
    }
}
