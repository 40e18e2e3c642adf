/*
 * Base for device screens that stay open only while the connection status is 7000. Each subclass
 * instance is registered with BleConnectHelper from onCreate to onDestroy, and any other status
 * finishes the screen.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;

import com.brirenia.control.ui.BaseActivity;

import device.callback.StatusCallback;
import app.device.dial.BleConnectHelper;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.ui.manager.AppActivityTracker;

public abstract class BaseDeviceActivity extends BaseActivity implements StatusCallback {

    public long last_move_time = 0L;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BleConnectHelper.addConnectListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BleConnectHelper.removeConnectListener(this);
    }

    @Override
    public void onStatus(int status) {
        if (status != 7000) {
            AppLogger.logInfo("设备断开连接了，关闭设备详情页", false);
            finish();
            // If a sync is running, the activity stack also goes back to MainActivity.
            if(UserProfile.syncing){ // 如果同步在进行的时候，断开设备了需要跳转至首页
                AppActivityTracker.getInstance().backToActivity("MainActivity");
            }
        }
    }
}
