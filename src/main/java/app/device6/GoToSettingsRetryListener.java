/*
 * Retry-button handler that marks a retry in BluetoothGpsHelper.pendingState and re-requests
 * location permissions with the owning LocationPermissionListener's activity and callback.
 */
package app.device6;

import android.view.View;

public class GoToSettingsRetryListener implements View.OnClickListener {
        public final LocationPermissionListener owner;

        public GoToSettingsRetryListener(LocationPermissionListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            BluetoothGpsHelper.pendingState = 1;
            BluetoothGpsHelper.requestPermission(owner.activity, owner.callback);
        }
    }
