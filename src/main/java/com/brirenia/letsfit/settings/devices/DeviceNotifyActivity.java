/*
 * Keeps the notification switches in step with DeviceCache. Each switch either changes the cache
 * directly or first goes through requestPermission, whose result goes to a listener object built
 * with this activity; refreshStatus() then redraws every row from the cache. The master flag from
 * DeviceCache.getNotifyStatus decides whether the call, message and other-apps rows are shown at
 * all. A settings dialog opened by requestPermission is kept in a static field, which onDestroy
 * dismisses and clears.
 */
package com.brirenia.letsfit.settings.devices;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import com.hb.devices.cache.DeviceCache;

import java.util.Map;

import app.common.CommonUtil;
import app.device2.DeviceManager;
import app.devices.dial.listeners.DeviceNotifyCloseListener;
import app.devices.dial.listeners.DeviceNotifyEmptySwitchListener;
import app.devices.dial.listeners.DeviceNotifyToggleListener;
import app.devices.dial.listeners.NotifyDismissListener;
import app.devices.dial.listeners.NotifyResultHandler;
import app.permission.PermissionHelper;
import device.callback.ResultCallback;
import ui.dialog.CommonDialog;

/**
 * Device notifications (the device tab's notify row): the master switch, calls (key 1 of the
 * cached notify map) and messages (key 2), and a row to the per-app list. Switches that need a
 * permission ask for it first; a permission refused for good opens a dialog to the app settings.
 */
public class DeviceNotifyActivity extends BaseDeviceActivity {
    /**
     * Static, so it is shared by every instance of this screen. Only the last dialog created is
     * held, and that is the one onDestroy dismisses.
     */
    public static Dialog dialog;
    public ListItemView notifyItem;
    public ListItemView phoneItem;
    public ListItemView messageItem;
    public ListItemView otherItem;

    @Override
    public String getPageName() {
        return "DeviceNotifyActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_notify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.notify_all));
        notifyItem = findViewById(R.id.activity_devices_notify_btn);
        phoneItem = findViewById(R.id.activity_devices_notify_btn_phone);
        messageItem = findViewById(R.id.activity_devices_notify_btn_message);
        otherItem = findViewById(R.id.activity_devices_notify_btn_other);
        notifyItem.setItemName(getString(R.string.notify_all));
        phoneItem.setItemName(getString(R.string.notify_calls));
        messageItem.setItemName(getString(R.string.notify_messages));
        otherItem.setItemName(getString(R.string.notify_other_apps));
        notifyItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                // Turning the master switch on goes through the SMS permission request and
                // NotifyResultHandler. Turning it off needs no permission, so the cache and the
                // device are switched off at once and the rows are redrawn.
                if (isChecked) {
                    requestPermission(PermissionHelper.smsPermissions, new NotifyResultHandler(DeviceNotifyActivity.this));
                } else {
                    setAllNotifyStatus(false);
                    refreshStatus();
                }
            }
        });
        phoneItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                // The call row requests the call permissions whichever way it was flipped.
                // isChecked is not passed on, and this handler itself writes nothing to the cache.
                requestPermission(PermissionHelper.callPermissions, new DeviceNotifyToggleListener(DeviceNotifyActivity.this));
            }
        });
        messageItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                // Only switching on asks for the receive permission, and its result goes to
                // DeviceNotifyEmptySwitchListener. The cache write below does not wait for that
                // result, so key 2 takes isChecked at once in both directions.
                if (isChecked) {
                    PermissionHelper.requestPermissionsOnce(DeviceNotifyActivity.this, PermissionHelper.smsReceivePermissions,
                            new DeviceNotifyEmptySwitchListener(DeviceNotifyActivity.this));
                }
                Map<Integer, Boolean> notifyListStatus = DeviceCache.getNotifyListStatus();
                notifyListStatus.put(2, isChecked);
                DeviceCache.saveNotifyListStatus(notifyListStatus);
                refreshStatus();
            }
        });
        otherItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.startActivity(DeviceNotifyActivity.this, DeviceNotifyListActivity.class);
            }
        });
        refreshStatus();
    }

    /**
     * Asks for the permissions and hands the result code to the callback (1 granted); when the
     * permissions are already held the callback gets 1 at once.
     */
    public final void requestPermission(String[] permissions, final ResultCallback callback) {
        // When every permission is already held, no system request is made and the callback gets 1
        // straight away.
        if (PermissionHelper.hasAllPermissions(this, permissions)) {
            callback.onResult(1);
            return;
        }
        PermissionHelper.requestPermissions(this, permissions, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(int result) {
                // Result 2 is the one case that opens the two-button dialog toward the app
                // settings. The callback still gets the result code afterwards in every case,
                // including 2.
                if (result == 2) {
                    dialog = CommonDialog.createTwoButton(DeviceNotifyActivity.this, getString(R.string.common_open_notification),
                            getString(R.string.app_setting), new DeviceNotifyCloseListener(DeviceNotifyActivity.this),
                            getString(R.string.cancel), new NotifyDismissListener(DeviceNotifyActivity.this));
                    dialog.show();
                }
                callback.onResult(result);
            }
        }, false);
    }

    /** Every notify type and the master flag on or off, and the device told. */
    public final void setAllNotifyStatus(boolean isOpen) {
        // The cache is written before the device is told, so the refreshStatus() call that the
        // master switch makes after this reads the new state.
        DeviceCache.saveAllNotifyStatus(isOpen);
        DeviceManager.getInstance().setSwitch(isOpen);
    }

    public final void refreshStatus() {
        boolean isOpen = DeviceCache.getNotifyStatus();
        Map<Integer, Boolean> notifyListStatus = DeviceCache.getNotifyListStatus();
        notifyItem.setSwitchStatus(isOpen);
        // A notify type missing from the map shows as off, since Boolean.TRUE.equals(null) is
        // false.
        phoneItem.setSwitchStatus(Boolean.TRUE.equals(notifyListStatus.get(1)));
        messageItem.setSwitchStatus(Boolean.TRUE.equals(notifyListStatus.get(2)));
        // With the master flag off, the three child rows are hidden, though their switch states
        // are still set above.
        phoneItem.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        messageItem.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        otherItem.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // The static dialog is dismissed and cleared before the activity goes, so the class no
        // longer holds it once this screen is destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
