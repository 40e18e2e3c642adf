/*
 * Cancel-button handler that dismisses and clears the shared BluetoothGpsHelper.dialog, then
 * reports onDenied if a callback was given; it relies on that field still being set when clicked.
 */
package app.device6;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
        public final BluetoothGpsHelper.PermissionCallback callback;

        public DismissDialogListener(BluetoothGpsHelper.PermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onClick(View v) {
            BluetoothGpsHelper.dialog.dismiss();
            BluetoothGpsHelper.dialog = null;
            if (callback != null) {
                callback.onDenied(); // 用户拒绝
            }
        }
    }
