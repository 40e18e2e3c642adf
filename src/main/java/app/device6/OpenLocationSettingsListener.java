/*
 * Click handler that opens the system location settings with request code 2, dismisses and clears
 * the shared BluetoothGpsHelper.dialog and then reports onGranted at once, without checking
 * whether location services were turned on.
 */
package app.device6;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class OpenLocationSettingsListener implements View.OnClickListener {
        public final Activity activity;
        public final BluetoothGpsHelper.PermissionCallback callback;

        public OpenLocationSettingsListener(Activity activity, BluetoothGpsHelper.PermissionCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(intent, 2);
            BluetoothGpsHelper.dialog.dismiss();
            BluetoothGpsHelper.dialog = null;
           if (callback != null) {
               callback.onGranted();
            }
        }
    }
