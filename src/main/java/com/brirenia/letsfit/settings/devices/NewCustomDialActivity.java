/*
 * Shows a one-page pager holding an InstalledFragment built with false, and reacts to device
 * status and upgrade events while open. onCreate registers an upgrade listener with DeviceFacade
 * and this activity as a status listener with BleConnectHelper, and onDestroy removes both.
 * onResume and onPause keep the resumed flag, which onStatus checks with the top-activity test and
 * the static tipsShown flag. Together these show the disconnect dialog at most once until an
 * instance is destroyed.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.device.observer.DialDownloadObserver;
import device.callback.StatusCallback;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import ui.dialog.CommonDialog;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.ToastUtils;
import app.ui.widget.TabPagerAdapter;
import app.ui.binding.MyDialDetailBinding;
import app.devices.dial.listeners.NewCustomDialUpgradeListener;
import app.devices.dial.listeners.NewCustomDialExitListener;
import app.devices.dial.listeners.DialExitAction;
import app.dial.cloud.listener.InstalledFragment;

import java.util.ArrayList;

/**
 * 自定义表盘页面
 */
public class NewCustomDialActivity extends BaseActivity implements StatusCallback {

    public CommonDialog tipsDialog;
    public MyDialDetailBinding binding;
    public String disconnectTips;
    public boolean resumed;
    /**
     * Static, so the flag is shared by every instance; onStatus sets it after showing the dialog,
     * and only onDestroy clears it.
     */
    public static boolean tipsShown;
    public UpgradeListener upgradeListener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_dial_custom;
    }

    @Override
    public void onBackPressed() {
        // Back is refused, with a toast, while a dial download or a device connection is in
        // progress; otherwise the default back handling runs.
        if (DialDownloadObserver.getInstance().downloading || BleConnectHelper.isConnectionActive()) {
            ToastUtils.showWithContext(this, getString(R.string.dial_replaceing_tips));
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            binding = (MyDialDetailBinding) dataBinding;
        }

        setTitle(getString(R.string.device_custom_dial));
        setLeftClickListener(new DialExitAction(this));

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new InstalledFragment(false));

        binding.dialPager.setOffscreenPageLimit(2);
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragmentArrayList, null);
        binding.dialPager.setAdapter(adapter);
        //添加升级回调监听
        upgradeListener = new NewCustomDialUpgradeListener(this);
        // This registration and the one below are undone in onDestroy, so the listeners do not
        // outlive the activity.
        DeviceFacade.addUpgradeListener(upgradeListener);
        BleConnectHelper.addConnectListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (upgradeListener != null) {
            DeviceFacade.removeUpgradeListener(upgradeListener);
        }
        BleConnectHelper.removeConnectListener(this);
        // Clearing the shared flag lets a later instance show the disconnect dialog again.
        tipsShown = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStatus reads resumed, so the dialog only opens while this page is in the foreground.
        resumed = true;
    }

    @Override
    public void onStatus(int status) {
        // Any status other than 7000 is treated as a disconnect; 7000 is ignored.
        if (status != 7000) {
            AppLogger.logTagInfo(pageTag, "设备断开连接了", false);
            // Because disconnectTips is always set to device_disconnect_then_tips here, the second
            // equals test below matches and a new dialog is built.
            disconnectTips = getString(R.string.device_disconnect_then_tips);
            //判断当前activity 是不是这个类
            // 如果是顶部
            if (CommonUtil.isAppActivityTop(NewCustomDialActivity.class)
                    && resumed
                    && !tipsShown
            ) {
                // An already visible dialog is left as it is, so repeated status events do not
                // stack dialogs.
                if (tipsDialog == null || !tipsDialog.isShowing()) {
                    if (getString(R.string.please_open_ble).equals(disconnectTips) ||
                            getString(R.string.device_disconnect_then_tips).equals(disconnectTips)
                    ) {
                        tipsDialog = CommonDialog.createSimple(this,
                                disconnectTips, getString(R.string.get_it),
                                new NewCustomDialExitListener(this));
                    }
                    // The flag is set only after the dialog is actually shown, so a finishing
                    // activity does not use up the one-time dialog.
                    if (!isFinishing()) {
                        tipsDialog.show();
                        tipsShown = true;
                    }
                }
            }
        }
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
