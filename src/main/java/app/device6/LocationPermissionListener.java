/*
 * Handles the result of BluetoothGpsHelper.requestLocationPermission with the caller's own
 * messages, following the same steps as handlePermissionResult below Android 12 but with no
 * version checks. Result 1 checks location services, then location permissions, ending in
 * onGranted, a retry prompt, the app-settings dialog or a location-settings dialog; 0 reports
 * onDenied; any other value logs error 8001 and shows the app-settings dialog. It reads and clears
 * the shared BluetoothGpsHelper.pendingState and replaces BluetoothGpsHelper.dialog for the
 * location-settings prompt.
 */
package app.device6;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.device.dial.AppHelper;
import ui.dialog.CommonDialog;
import app.permission.PermissionHelper;

import com.brirenia.letsfit.theme.R;

public class LocationPermissionListener implements PermissionHelper.PermissionResultCallback {
        /**
         * Exposed so GoToSettingsRetryListener can re-request with the same activity and callback.
         */
        public final Activity activity;
        public final String permissionMessage;
        public final BluetoothGpsHelper.PermissionCallback callback;
        public final String gpsMessage;

        public LocationPermissionListener(Activity activity, String permissionMessage,
                                          BluetoothGpsHelper.PermissionCallback callback, String gpsMessage) {
            this.activity = activity;
            this.permissionMessage = permissionMessage;
            this.callback = callback;
            this.gpsMessage = gpsMessage;
        }

        @Override
        public void onResult(int result) {
            if (result == 1) {
                // 处理GPS服务状态
                if (CoordinateUtils.isLocationEnabled(activity)) {
                    String[] permissions = PermissionHelper.locationPermissions;
                    if (PermissionHelper.needsPermissionRequest(activity, permissions, false)) {
                        int permissionState = PermissionHelper.getPermissionRequestState(activity, permissions);
                        // A second attempt (pendingState 1) that PermissionHelper reports as
                        // request state 2 goes to the app-settings dialog instead of another
                        // retry.
                        if (BluetoothGpsHelper.pendingState == 1 && permissionState == 2) {
                            BluetoothGpsHelper.showGpsSettingsDialog(activity, permissionMessage, callback);
                        } else {
                            // This retry prompt is shown directly and not stored in
                            // BluetoothGpsHelper.dialog, so later dismiss-before-show steps do not
                            // close it; its button sets pendingState to 1 and re-requests location
                            // permissions.
                            CommonDialog.createSimple(activity, permissionMessage,
                                    activity.getString(R.string.get_it),
                                    new GoToSettingsRetryListener(this)
                            ).show();
                        }
                    } else {
                        // 权限已都授予
                        BluetoothGpsHelper.pendingState = 0;
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }
                } else {
                    // 提示用户打开GPS
                    if (BluetoothGpsHelper.dialog != null && BluetoothGpsHelper.dialog.isShowing()) {
                        BluetoothGpsHelper.dialog.dismiss();
                    }
                    BluetoothGpsHelper.dialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createTwoButton(
                            activity,
                            gpsMessage,
                            activity.getString(R.string.go_set),
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    Intent intent =
                                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Request code 2 marks the location-settings launch; no
                                    // callback is made on this button.
                                    activity.startActivityForResult(intent, 2);
                                    BluetoothGpsHelper.dialog.dismiss();
                                    BluetoothGpsHelper.dialog = null;
                                }
                            },
                            activity.getString(R.string.cancel),
                            v -> {
                                // Cancel clears the tracked dialog and reports denial.
                                BluetoothGpsHelper.dialog.dismiss();
                                BluetoothGpsHelper.dialog = null;
                                if (callback != null) {
                                    callback.onDenied();
                                }
                            }
                    ));
                    BluetoothGpsHelper.dialog.show();
                }
            } else if (result == 0) {
                if (callback != null) {
                    callback.onDenied();
                }
            } else {
                // Results other than 0 and 1 log device error 8001 and show the app-settings
                // dialog with the permission message.
                AppHelper.logDeviceError(8001);
                BluetoothGpsHelper.showGpsSettingsDialog(activity, permissionMessage, callback);
            }
        }
    }
