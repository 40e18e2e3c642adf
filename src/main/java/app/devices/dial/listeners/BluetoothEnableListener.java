/*
 * On click, asks the system to turn Bluetooth on through AllDeviceActivity when the runtime
 * permission check passes, and always closes and clears the activity's btDialog.
 */
package app.devices.dial.listeners;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.brirenia.letsfit.settings.devices.AllDeviceActivity;

/**
 * Requests enabling Bluetooth when the connect permission allows it, then dismisses the dialog
 */
public class BluetoothEnableListener implements View.OnClickListener {
    public final AllDeviceActivity activity;

    public BluetoothEnableListener(AllDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
        // From Android 12 (API S) the enable request needs BLUETOOTH_CONNECT, so without that
        // grant the listener only closes the dialog and skips the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(activity,
                "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            activity.btDialog.dismiss();
            activity.btDialog = null;
            return;
        }
        // Request code 1 comes back to the activity's onActivityResult, which must match it.
        activity.startActivityForResult(enableBtIntent, 1);
        activity.btDialog.dismiss();
        activity.btDialog = null;
    }
}
