/*
 * Handles a tap meant to turn Bluetooth on from the health card fragment. On Android 12 and later
 * without BLUETOOTH_CONNECT, it closes the fragment's bleDialog and picks a dialog by
 * PermissionHelper's request state: one sends the user to app settings, the other requests the
 * Bluetooth permissions directly. Otherwise it starts the system enable-Bluetooth request and
 * closes bleDialog. The listener reads and replaces the fragment's bleDialog and dataCache fields,
 * so these dialogs are shared with the fragment.
 */
package app.healthcard;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brirenia.honfit.healthcard.R;

import ui.dialog.CommonDialog;
import app.permission.PermissionHelper;
import app.device6.BluetoothGpsHelper.DialogHolder;

/*
 * 类描述：蓝牙开启
 */
public class BluetoothEnableClickListener implements View.OnClickListener {
    /**
     * Fragment whose bleDialog and dataCache fields this listener dismisses, replaces and clears.
     */
    public final HealthCardFragment fragment;
    public BluetoothEnableClickListener(HealthCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Built up front but only used on the branch where no permission dialog is needed.
        Intent serverIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S), so older versions, or a
        // granted permission, go straight to the enable request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            && ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            fragment.bleDialog.dismiss();
            fragment.bleDialog = null;
            int permission = PermissionHelper.getPermissionRequestState(fragment.getActivity(), PermissionHelper.bluetoothPermissions);
            // State 2 leads to the settings dialog and state 0 to the direct request; any other
            // state only closes bleDialog and shows nothing.
            if (permission == 2) {
                //引导到设置中开启
                if (fragment.dataCache == null) {
                    // Built only when dataCache is null, so a tap while any dataCache dialog is
                    // held shows no new dialog.
                    fragment.dataCache = new DialogHolder(CommonDialog.createTwoButton(fragment.getActivity(), fragment.getString(R.string.need_open_bt_funtion), fragment.getString(com.brirenia.letsfit.theme.R.string.go_set), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //设置中心
                            PermissionHelper.openAppSettings(fragment.getActivity());
                            // Both buttons clear dataCache after dismissing it, so the next denied
                            // tap can build a fresh dialog.
                            if (fragment.dataCache != null) {
                                fragment.dataCache.dismiss();
                                fragment.dataCache = null;
                            }
                        }
                    }, fragment.getString(com.brirenia.letsfit.theme.R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fragment.dataCache != null) {
                                fragment.dataCache.dismiss();
                                fragment.dataCache = null;
                            }
                        }
                    }));
                    fragment.dataCache.show();
                }
            } else if (permission == 0) {
                // A dialog already showing is kept, while a held but hidden one is replaced.
                if (fragment.dataCache != null && fragment.dataCache.isShowing()) {
                    return;
                }
                fragment.dataCache = new DialogHolder(CommonDialog.createSimple(fragment.getActivity(), fragment.getString(com.brirenia.letsfit.theme.R.string.need_open_bt_funtion), fragment.getString(com.brirenia.letsfit.theme.R.string.get_it), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接请求
                        ActivityCompat.requestPermissions(fragment.getActivity(), PermissionHelper.bluetoothPermissions, 4);
                        // The permission result comes back through the activity's permission
                        // callback with request code 4.
                        fragment.dataCache = null;
                    }
                }));
                fragment.dataCache.show();
            }
        } else {
            // Started through the fragment with request code 1, so the result is delivered to the
            // fragment's onActivityResult.
            fragment.startActivityForResult(serverIntent, 1);
            fragment.bleDialog.dismiss();
            fragment.bleDialog = null;
        }
    }
}
