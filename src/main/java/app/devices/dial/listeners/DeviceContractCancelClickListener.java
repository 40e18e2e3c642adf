/*
 * Cancel button of the permission dialog on the device contacts screen. It dismisses the dialog
 * held by the activity, if there is one.
 */
package app.devices.dial.listeners;

import android.view.View;

import com.brirenia.letsfit.settings.devices.DeviceContractActivity;

import app.device6.BluetoothGpsHelper;

/**
 * 设备联系人页面的取消按钮
 */
public class DeviceContractCancelClickListener implements View.OnClickListener {
    public final DeviceContractActivity activity;

    public DeviceContractCancelClickListener(DeviceContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BluetoothGpsHelper.DialogHolder dialogHolder = this.activity.permissionDialog;
        if (dialogHolder != null) {
            dialogHolder.dismiss();
            // Clears the reference so that a later cancel or confirm finds no dialog and does not
            // dismiss it a second time.
            this.activity.permissionDialog = null;
        }
    }
}
