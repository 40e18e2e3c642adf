/*
 * Gets Bluetooth switched on and the Bluetooth and location permissions granted, reporting the
 * outcome through PermissionCallback. ensureBluetoothEnabled is the entry point: with Bluetooth on
 * it passes to ensureBluetoothPermission, which either starts a permission request or feeds a
 * granted result into handlePermissionResult; with it off it shows an enable prompt, or on Android
 * 12+ first requests missing Bluetooth permissions. handlePermissionResult then checks location
 * services and, below Android 12, location permissions, showing retry, location-settings or
 * app-settings dialogs. The static dialog and pendingState are shared with the listener classes in
 * this package.
 */
package app.device6;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.device.dial.AppHelper;
import ui.dialog.CommonDialog;
import app.permission.PermissionHelper;

import com.brirenia.letsfit.theme.R;

import java.lang.ref.WeakReference;

public class BluetoothGpsHelper {

    /**
     * The one prompt currently tracked across this class and the package's listeners; most show
     * paths dismiss the previous holder before replacing it, and button handlers null it after
     * dismissing.
     */
    public static DialogHolder dialog;
    /**
     * Set to 1 when the user taps a retry that re-requests location permissions and reset to 0
     * whenever a grant is reported; handlePermissionResult and LocationPermissionListener read it
     * to choose between a retry prompt and the app-settings dialog.
     */
    public static int pendingState = 0; // 0=NONE, 1=PENDING

    /**
     * Outcome sink for these flows; callers may pass null, and every call site in this package
     * checks for it.
     */
    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }



    /**
     * 请求权限
     */
    public static void requestPermission(final Activity activity, final PermissionCallback permissionCallback) {
        // Requests the location permission set; PermissionResultListener maps result 1 to
        // onGranted and every other value to onDenied, so this call never reaches
        // handlePermissionResult.
        PermissionHelper.requestPermissions(activity, PermissionHelper.locationPermissions, new PermissionResultListener(permissionCallback), false);
    }

    /**
     * 确保蓝牙已启用，并处理相关权限请求
     * 1. 蓝牙已开启：检查蓝牙相关权限，需要时请求权限
     * 2. 蓝牙未开启：Android 12+ 若缺少蓝牙权限则先请求权限，否则提示用户打开蓝牙
     * @return 是否已发起权限请求或权限流程
     */
    public static boolean ensureBluetoothEnabled(final Activity activity, PermissionCallback permissionCallback) {

        boolean isBtEnabled = isBluetoothEnabled();
        if (isBtEnabled) {
            // Bluetooth is already on, so only permissions remain; the returned flag tells whether
            // a request is now pending.
            return ensureBluetoothPermission(activity, permissionCallback);
        } else {
            // Logs device error code 8000 for the Bluetooth-off case before prompting.
            AppHelper.logDeviceError(8000);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ with Bluetooth permissions already granted: the enable prompt can be
                // shown, since its button needs BLUETOOTH_CONNECT.
                if (!PermissionHelper.needsPermissionRequest(activity, PermissionHelper.bluetoothPermissions, false)) {
                    try {
                        // Dismissal is wrapped so a failure closing the stale prompt cannot stop
                        // the new one; the finally clears the field either way.
                        if (BluetoothGpsHelper.dialog != null && BluetoothGpsHelper.dialog.isShowing()) {
                            BluetoothGpsHelper.dialog.dismiss();
                        }
                    } catch (Exception e) {
                    } finally {
                        BluetoothGpsHelper.dialog = null;
                    }

                    // With a null activity nothing is shown and the method falls through to return
                    // false.
                    if (activity != null) {
                        BluetoothGpsHelper.dialog = new DialogHolder(CommonDialog.createSimple(activity, activity.getString(R.string.please_open_ble), activity.getString(R.string.get_it), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (!activity.isFinishing()) {
                                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    // Request code 1 identifies the enable request in the
                                    // activity's result handler.
                                    activity.startActivityForResult(intent, 1);
                                    BluetoothGpsHelper.dialog = null;
                                }
                            }
                        }));
                        BluetoothGpsHelper.dialog.show();
                    }
                } else {
                    // Android 12+ without Bluetooth permissions: they are requested with request
                    // code 3 and true is returned; the result arrives through the activity's
                    // permission callback, not a PermissionCallback.
                    ActivityCompat.requestPermissions(activity, PermissionHelper.bluetoothPermissions, 3);
                    return true;
                }
            } else {
                // Below Android 12 no runtime Bluetooth permission is checked before prompting;
                // the prompt built here matches the Android 12+ one.
                try {
                    if (BluetoothGpsHelper.dialog != null && BluetoothGpsHelper.dialog.isShowing()) {
                        BluetoothGpsHelper.dialog.dismiss();
                    }
                } catch (Exception e) {
                } finally {
                    BluetoothGpsHelper.dialog = null;
                }

                if (activity != null) {
                    BluetoothGpsHelper.dialog = new DialogHolder(CommonDialog.createSimple(activity, activity.getString(R.string.please_open_ble), activity.getString(R.string.get_it), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!activity.isFinishing()) {
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                activity.startActivityForResult(intent, 1);
                                BluetoothGpsHelper.dialog = null;
                            }
                        }
                    }));
                    BluetoothGpsHelper.dialog.show();
                }
            }
            // Both prompt paths return false: the dialog is up but no permission request has been
            // started.
            return false;
        }

    }

    /**
     * Turns a permission result into the next step: 1 continues to location checks, 0 reports
     * denial, and any other value logs error 8001 and offers the app-settings dialog. Example:
     * below Android 12 with location services off, result 1 shows the location-settings dialog; on
     * Android 12+ the same result grants at once.
     */
    public static void handlePermissionResult(int result, final Activity pActivity,
                                               final PermissionCallback callback) {
        if (result == 1) {
            // 1. 检查位置服务开关
            boolean locationEnabled = CoordinateUtils.isLocationEnabled(pActivity);
            if (locationEnabled) {
                // 2. Android 12+ 直接视为授权，低版本再检查位置权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Clearing the retry marker means the next denial starts with the retry prompt
                    // again.
                    pendingState = 0;
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    String[] permissions = PermissionHelper.locationPermissions;
                    if (!PermissionHelper.needsPermissionRequest(pActivity, permissions, false)) {
                        pendingState = 0;
                        if (callback != null) {
                            callback.onGranted();
                        }
                    } else {
                        int permissionState = PermissionHelper.getPermissionRequestState(pActivity, permissions);
                        // When a retry was already made (pendingState 1) and PermissionHelper
                        // reports request state 2, asking again is skipped in favour of the
                        // app-settings dialog; otherwise the user gets a one-button retry prompt.
                        if (pendingState == 1 && permissionState == 2) {
                            showGpsSettingsDialog(pActivity, pActivity.getString(R.string.need_open_bls_funtion), callback);
                        } else {
                            if (BluetoothGpsHelper.dialog != null && BluetoothGpsHelper.dialog.isShowing()) {
                                BluetoothGpsHelper.dialog.dismiss();
                            }
                            BluetoothGpsHelper.dialog = new DialogHolder(CommonDialog.createSimple(pActivity,
                                    pActivity.getString(R.string.need_open_bls_funtion),
                                    pActivity.getString(R.string.get_it),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            BluetoothGpsHelper.dialog.dismiss();
                                            BluetoothGpsHelper.dialog = null;
                                            // Marks the retry before re-requesting, so a later
                                            // denial with request state 2 leads to the
                                            // app-settings dialog; the re-request's own result
                                            // goes through PermissionResultListener, not back into
                                            // this method.
                                            pendingState = 1;
                                            requestPermission(pActivity, callback);
                                        }
                                    }
                            ));
                            BluetoothGpsHelper.dialog.show();
                        }
                    }
                }
            } else {
                // Location services off on Android 12+ still counts as a grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingState = 0;
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (BluetoothGpsHelper.dialog != null && BluetoothGpsHelper.dialog.isShowing()) {
                        BluetoothGpsHelper.dialog.dismiss();
                    }
                    // Below Android 12 with location services off, the system location settings
                    // are offered; Cancel reports onDenied.
                    BluetoothGpsHelper.dialog = new DialogHolder(CommonDialog.createTwoButton(pActivity,
                            pActivity.getString(R.string.gps_open_warn_message),
                            pActivity.getString(R.string.go_set),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 跳转系统设置打开位置服务
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Request code 2 identifies the location-settings launch; the
                                    // callback gets no call on this path.
                                    pActivity.startActivityForResult(intent, 2);
                                    BluetoothGpsHelper.dialog.dismiss();
                                    BluetoothGpsHelper.dialog = null;
                                }
                            },
                            pActivity.getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BluetoothGpsHelper.dialog.dismiss();
                                    BluetoothGpsHelper.dialog = null;
                                    if (callback != null) {
                                        callback.onDenied();
                                    }
                                }
                            }
                    ));
                    BluetoothGpsHelper.dialog.show();
                }
            }
        } else if (result == 0) {
            if (callback != null) {
                callback.onDenied();
            }
        } else {
            // Any result other than 0 or 1 logs device error code 8001 and offers the app-settings
            // dialog.
            AppHelper.logDeviceError(8001);
            showGpsSettingsDialog(pActivity, pActivity.getString(R.string.need_open_bls_funtion), callback);
        }
    }

    /**
     * 判断蓝牙是否可用
     */
    public static boolean isBluetoothEnabled() {
        // Reports false on a device with no Bluetooth adapter, where getDefaultAdapter returns
        // null.
        boolean isEnabled = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            isEnabled = bluetoothAdapter.isEnabled();
        }
        return isEnabled;
    }

    /**
     * 判断蓝牙权限是否可用
     */
    public static boolean ensureBluetoothPermission(final Activity activity, final PermissionCallback callback) {
        // Android 12+ checks the runtime Bluetooth permission set: granted permissions go to
        // handlePermissionResult as result 1 at once and return false, missing ones are requested
        // with code 3 and return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionHelper.needsPermissionRequest(activity, PermissionHelper.bluetoothPermissions, false)) {
                handlePermissionResult(1, activity, callback);
                return false;
            } else {
                ActivityCompat.requestPermissions(activity, PermissionHelper.bluetoothPermissions, 3);
                return true;
            }
        } else {
            // Below Android 12 the legacy permission set is requested through PermissionHelper and
            // the result is forwarded to handlePermissionResult; true is returned because a
            // request has been started.
            PermissionHelper.PermissionResultCallback permissionResultCallback = new PermissionHelper.PermissionResultCallback() {
                @Override
                public void onResult(int result) {
                    handlePermissionResult(result, activity, callback);
                }
            };
            PermissionHelper.requestPermissions(activity, PermissionHelper.bluetoothLegacyPermissions, permissionResultCallback, false);
            return true;
        }
    }

    /**
     * Requests the legacy Bluetooth permission set and routes the result to a
     * LocationPermissionListener; errorMessage becomes its permission message and gpsErrorMessage
     * the text shown when location services are off.
     */
    public static void requestLocationPermission(Activity activity, String errorMessage, String gpsErrorMessage, PermissionCallback callback) {
        LocationPermissionListener permissionListener =
                new LocationPermissionListener(activity, errorMessage, callback, gpsErrorMessage);
        PermissionHelper.requestPermissions(activity,
                PermissionHelper.bluetoothLegacyPermissions, permissionListener, false);
    }

    /**
     * Replaces the tracked dialog with a two-button prompt showing message; both buttons dismiss
     * and clear it and report onDenied, the first after calling PermissionHelper.openAppSettings.
     */
    public static void showGpsSettingsDialog(final Activity activity, String message, final PermissionCallback callback) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new DialogHolder(CommonDialog.createTwoButton(activity,
                message,
                activity.getString(R.string.go_set),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转应用设置页
                        PermissionHelper.openAppSettings(activity);
                        dialog.dismiss();
                        dialog = null;
                        if (callback != null) {
                            callback.onDenied();
                        }
                    }
                },
                activity.getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        dialog = null;
                        if (callback != null) {
                            callback.onDenied(); // 用户拒绝
                        }
                    }
                }
        ));
        dialog.show();
    }

    /**
     * Holds the shared dialog in a WeakReference so the static field alone does not keep the
     * dialog, and the activity it was built on, reachable; each method does nothing once the
     * reference is cleared.
     */
    public static class DialogHolder {
        public WeakReference<CommonDialog> dialogRef;

        public DialogHolder(CommonDialog dialog) {
            this.dialogRef = new WeakReference(dialog);
        }

        public void dismiss() {
            if (this.dialogRef == null) {
                return;
            }

            CommonDialog dialog = this.dialogRef.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            if (this.dialogRef == null) {
                return false;
            }

            AlertDialog dialog = this.dialogRef.get();
            if (dialog != null) {
                return dialog.isShowing();
            }

            return false;
        }

        public void show() {
            if (this.dialogRef == null) {
                return;
            }

            CommonDialog dialog = this.dialogRef.get();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

}
