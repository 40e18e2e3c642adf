/*
 * Hosts DownloadedDialFragment in the fl_download_dial container under the downloaded title.
 * onCreate registers for BLE status callbacks and commits a transaction that replaces the
 * container's content. onStatus shows a disconnect dialog when the page is on top and resumed,
 * sharing NewDialActivity.tipsShownGlobal with the other dial screens so only one such dialog
 * appears. onDestroy dismisses that dialog and removes the status listener.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import device.callback.StatusCallback;
import ui.dialog.CommonDialog;
import app.log.AppLogger;
import app.common.CommonUtil;
import app.dial.cloud.listener.DownloadedDialFragment;
import app.devices.dial.listeners.DownloadDialExitListener;
import app.device.dial.BleConnectHelper;

public class DownloadDialActivity extends BaseActivity implements StatusCallback {
    /**
     * Toggled in onPause and onResume and read by onStatus.
     */
    public boolean isResumed;
    public CommonDialog bleDialog;
    public String disconnectTips;

    public DownloadedDialFragment fragment;
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_dial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BleConnectHelper.addConnectListener(this);
        getIntent();
        setTitle(getString(R.string.downloaded));
        if (fragment == null) {
            fragment = new DownloadedDialFragment();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace swaps out whatever the container holds for this fragment.
        transaction.replace(R.id.fl_download_dial, fragment);
        transaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed while the activity is still alive, before super.onDestroy.
        if (this.bleDialog != null && this.bleDialog.isShowing()) {
            this.bleDialog.dismiss();
        }
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        BleConnectHelper.removeConnectListener(this);
    }

    @Override
    public void onStatus(int bleStatus) {
        // Any status other than 7000 takes this path. The dialog is skipped while one is already
        // showing or after another dial screen has set tipsShownGlobal.
        if(bleStatus != 7000){
            AppLogger.logTagInfo(pageTag, "设备断开连接了", false);
            disconnectTips = getString(R.string.device_disconnect_then_tips);
            if (CommonUtil.isAppActivityTop(DownloadDialActivity.class) && isResumed && !NewDialActivity.tipsShownGlobal ) {
                if (this.bleDialog == null || !this.bleDialog.isShowing()) {
                    // disconnectTips was just set to device_disconnect_then_tips, so this
                    // condition holds and a new dialog is built.
                    if (getString(R.string.please_open_ble).equals(disconnectTips) || getString(R.string.device_disconnect_then_tips).equals(disconnectTips)) {
                        bleDialog = CommonDialog.createSimple(DownloadDialActivity.this, disconnectTips, DownloadDialActivity.this.getString(R.string.get_it), new DownloadDialExitListener(this));
                    }
                    if(!isFinishing()){
                        bleDialog.show();
                        // Setting the shared flag stops the other dial screens from showing their
                        // own disconnect dialog.
                        NewDialActivity.tipsShownGlobal = true;
                    }
                }
            }
        }
    }
}
