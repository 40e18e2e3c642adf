/*
 * Keeps the contacts activity for the contact adapter's listener interface; DeviceContractCallback
 * reaches that activity through this field to refresh contacts.
 */
package app.devices.dial.listeners;

import com.brirenia.letsfit.settings.devices.DeviceContractActivity;

import app.settings.adapter.ContractAdapter;

/**
 * 设备联系人列表的item中的图标的回调
 */
public class DeviceContractItemCallback implements ContractAdapter.ContractListener {
    public final DeviceContractActivity activity;

    public DeviceContractItemCallback(DeviceContractActivity activity) {
        this.activity = activity;
    }
}
