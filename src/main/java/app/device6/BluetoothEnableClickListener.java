/*
 * Click handler for a prompt to turn Bluetooth on: it launches the system enable-Bluetooth request
 * with request code 1, then dismisses and clears the shared BluetoothGpsHelper.dialog.
 */
package app.device6;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

public class BluetoothEnableClickListener implements View.OnClickListener {
        public final Activity activity;

        public BluetoothEnableClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // On Android 12+ the enable request needs BLUETOOTH_CONNECT; without it the click does
            // nothing and the dialog stays open.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.BLUETOOTH_CONNECT) !=
                            PackageManager.PERMISSION_GRANTED) {
                return;
            }
            activity.startActivityForResult(intent, 1);
            BluetoothGpsHelper.dialog.dismiss();
            BluetoothGpsHelper.dialog = null;
        }
    }
