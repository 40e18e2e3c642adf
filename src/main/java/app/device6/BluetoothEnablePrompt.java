/*
 * Permission-result callback that ignores the result value and replaces whatever
 * BluetoothGpsHelper.dialog tracks with a one-button prompt asking the user to turn Bluetooth on;
 * the button launches the system enable request with request code 1 and clears the shared dialog.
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

import ui.dialog.CommonDialog;
import app.permission.PermissionHelper;

import com.brirenia.letsfit.theme.R;

public class BluetoothEnablePrompt implements PermissionHelper.PermissionResultCallback {
        public final Activity activity;

        public BluetoothEnablePrompt(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResult(int result) {
            // The previous prompt is dismissed first so only the new one stays on screen, since
            // the shared field is overwritten just below.
            if (BluetoothGpsHelper.dialog != null && BluetoothGpsHelper.dialog.isShowing()) {
                BluetoothGpsHelper.dialog.dismiss();
            }
            BluetoothGpsHelper.dialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createSimple(
                    activity,
                    activity.getString(R.string.please_open_ble),
                    activity.getString(R.string.get_it),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // Same Android 12+ guard as BluetoothEnableClickListener: without
                            // BLUETOOTH_CONNECT the tap is a no-op and the prompt stays open.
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
            ));
            // Shows through the holder, which does nothing if the dialog has already been
            // collected.
            BluetoothGpsHelper.dialog.show();
        }
    }
