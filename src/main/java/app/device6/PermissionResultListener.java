/*
 * Maps a PermissionHelper result to PermissionCallback: 1 calls onGranted, 0 calls onDenied, and
 * any other value logs device error 8001 and also calls onDenied; a null listener just skips the
 * callback.
 */
package app.device6;

import app.device.dial.AppHelper;
import app.permission.PermissionHelper;

public class PermissionResultListener implements PermissionHelper.PermissionResultCallback {

        public final BluetoothGpsHelper.PermissionCallback listener;

        public PermissionResultListener(BluetoothGpsHelper.PermissionCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(int result) {
            if (result == 1) {
                if (listener != null) {
                    listener.onGranted();
                }
            } else if (result == 0) {
                if (listener != null) {
                    listener.onDenied();
                }
            } else {
                AppHelper.logDeviceError(8001);
                if (listener != null) {
                    listener.onDenied();
                }
            }
        }
    }
