/*
 * Confirm button of the same permission dialog. It opens the app's system settings page through
 * PermissionHelper, then dismisses and forgets the activity's dialog.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceContractActivity;

import app.device6.BluetoothGpsHelper;
import app.permission.PermissionHelper;

public class DeviceContractConfirmClickListener implements View.OnClickListener {
    public final DeviceContractActivity activity;

    public DeviceContractConfirmClickListener(DeviceContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Settings are opened even when no dialog is held; the null check below only guards the
        // dismiss.
        PermissionHelper.openAppSettings(this.activity);
        BluetoothGpsHelper.DialogHolder dialogHolder = this.activity.permissionDialog;
        if (dialogHolder != null) {
            dialogHolder.dismiss();
            this.activity.permissionDialog = null;
        }
    }
}
