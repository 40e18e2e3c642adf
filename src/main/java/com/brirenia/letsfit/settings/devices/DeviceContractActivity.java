/*
 * Shows the contacts held in DeviceSetCache and adds new ones from the phone's contacts. Add first
 * requests the contacts permissions. Result 1 opens the system phone-number picker; result 2 shows
 * a two-button dialog, kept in permissionDialog, whose listeners receive this activity.
 * onActivityResult reads the picked row's name and number, sends them with
 * DeviceManager.setContract and reloads the list. The `contracts` list is given to ContractAdapter
 * by reference and refilled in place. itemCallback is shared by the adapter and the send callback,
 * so both report to the same object.
 */
package com.brirenia.letsfit.settings.devices;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.cache.DeviceSetCache;

import java.util.ArrayList;
import java.util.List;

import app.device2.DeviceManager;
import app.device6.BluetoothGpsHelper;
import app.device6.ThrottledClickListener;
import app.devices.dial.listeners.DeviceContractCallback;
import app.devices.dial.listeners.DeviceContractCancelClickListener;
import app.devices.dial.listeners.DeviceContractConfirmClickListener;
import app.devices.dial.listeners.DeviceContractItemCallback;
import app.permission.PermissionHelper;
import app.settings.adapter.ContractAdapter;
import ui.dialog.CommonDialog;

/**
 * The contacts stored on the device (the device tab's contacts row). Add picks a contact of the
 * phone and sends it with DeviceManager.setContract; each row's delete goes through
 * ContractAdapter. Without the contacts permission a dialog leads to the app settings.
 */
public class DeviceContractActivity extends BaseDeviceActivity {
    /**
     * Lets onActivityResult ignore results that belong to other requests.
     */
    public static final int REQUEST_PICK_CONTACT = 1001;
    public List<ContractBean> contracts = new ArrayList<>();
    public ContractAdapter adapter;
    public TextView emptyView;
    /**
     * Replaced each time the permission dialog is shown, so it holds only the latest one.
     */
    public BluetoothGpsHelper.DialogHolder permissionDialog;
    /**
     * One instance is passed to both the adapter and every DeviceContractCallback.
     */
    public DeviceContractItemCallback itemCallback;

    @Override
    public String getPageName() {
        return "DeviceContractActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_contract;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.device_row_contacts));
        setRightText(getString(R.string.add));
        emptyView = findViewById(R.id.contract_empty);
        RecyclerView recyclerView = findViewById(R.id.contract_list);
        itemCallback = new DeviceContractItemCallback(this);
        adapter = new ContractAdapter(this, contracts, itemCallback);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick() {
                    pickContact();
                }
            });
        }
        // Loaded once here from the cache; this screen does not reload in onResume.
        refreshContacts();
    }

    /** Reloads the device's contacts from the cache. */
    public final void refreshContacts() {
        contracts.clear();
        for (ContractBean bean : DeviceSetCache.getContractList()) {
            // Entries flagged isRemove stay in the cache but are not listed.
            if (!bean.isRemove) {
                contracts.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(contracts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void pickContact() {
        PermissionHelper.requestPermissions(this, PermissionHelper.contactPermissions, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(int result) {
                // Result 1 opens the picker and 2 shows the dialog; any other value does nothing.
                if (result == 1) {
                    // Picking from Phone.CONTENT_URI returns the URI of one phone row, which holds
                    // both the name and the number queried below.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_CONTACT);
                } else if (result == 2) {
                    CommonDialog dialog = CommonDialog.createTwoButton(DeviceContractActivity.this, getString(R.string.device_contract_permission),
                            getString(R.string.app_setting), new DeviceContractConfirmClickListener(DeviceContractActivity.this),
                            getString(R.string.cancel), new DeviceContractCancelClickListener(DeviceContractActivity.this));
                    permissionDialog = new BluetoothGpsHelper.DialogHolder(dialog);
                    dialog.show();
                }
            }
        }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early if the picker was cancelled, if the result belongs to another request, or
        // if no URI came back.
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The order of this array fixes the column indices: 0 is the name and 1 is the number.
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor on every path and accepts a null cursor.
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, null)) {
            // An empty cursor makes moveToFirst false, so nothing is sent.
            if (cursor != null && cursor.moveToFirst()) {
                ContractBean bean = new ContractBean();
                bean.name = cursor.getString(0);
                bean.number = cursor.getString(1);
                DeviceManager.getInstance().setContract(bean, new DeviceContractCallback(itemCallback));
                // Reloads from the cache right after the send call returns, so the list shows what
                // the cache holds at that moment.
                refreshContacts();
            }
        }
    }
}
