/*
 * Lands a user who has no bound device. gotoBindDevice opens the device chooser, and
 * gotoMainActivity routes to the main screen through ARouter and finishes this one when it
 * arrives. After Bluetooth is turned on (request 1) or after request 2, bindCallback checks
 * permissions and opens the scan screen with an empty bundle. Back resets the account and ends the
 * process.
 */
package com.brirenia.letsfit.settings.devices.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.account.AccountManager;
import app.device6.BluetoothGpsHelper;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.device.dial.AppHelper;

public class NotBindActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_bind);

    }
    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onDestroy() {
        bindCallback = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The idle lock is released on every resume and set again just before leaving for the main
        // screen or the scan screen.
        setIdleLock(false);
    }

    public void gotoBindDevice(View view) {
        CommonUtil.startActivity(this, ChooseDeviceActivity.class);
    }

    public void gotoMainActivity(View view) {
        setIdleLock(true);
        // finish runs in onArrival, so this screen stays if the navigation never arrives.
        ARouter.getInstance().build("/app/MainActivity")
                .withTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With Bluetooth on, permissions are checked and then the scan screen opens. If it was
        // refused, the code 8002 is logged and the screen stays.
        if (requestCode == 1) {
            if (BluetoothGpsHelper.isBluetoothEnabled()) {
                AppLogger.logInfo("用户选择：打开蓝牙", false);
                BluetoothGpsHelper.ensureBluetoothPermission(this, bindCallback);
            } else {
                AppLogger.logInfo("用户选择：拒绝打开蓝牙", false);
                AppHelper.logDeviceError(8002);
            }
        }
        if (requestCode == 2) {
            BluetoothGpsHelper.ensureBluetoothPermission(this, bindCallback);
        }
    }

    public BluetoothGpsHelper.PermissionCallback bindCallback = new BluetoothGpsHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            setIdleLock(true);
            Bundle bundle = new Bundle();
            CommonUtil.startActivityWithBundle(NotBindActivity.this, DeviceScanActivity.class, false, bundle);
        }

        @Override
        public void onDenied() {
        }
    };



    @Override
    public void onBackPressed() {
        // After the default back handling, the account manager is reset and the process is ended.
        super.onBackPressed();
        AccountManager.getInstance().reset();
        System.exit(0);

        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
