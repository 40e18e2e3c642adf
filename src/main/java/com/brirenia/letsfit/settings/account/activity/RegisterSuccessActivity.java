/*
 * Final screen after registration, profile completion or a logoff request. The Intent flags
 * "is_register", "is_logoff" and "is_offline" pick the texts shown. After logoff the button
 * returns to LogoActivity. Otherwise it starts auto-login and asks for Bluetooth to be enabled and
 * permitted. Once granted, it opens ChooseDeviceActivity and finishes every other activity in the
 * tracker list. The activity adds itself to that list on create and removes itself on destroy, so
 * the clean-up loop can skip it. For flows other than registration, an inactive account is sent an
 * activation email.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountStatus;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.LetsfitInfo;
import com.brirenia.letsfit.settings.LogoActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.device6.BluetoothGpsHelper;
import app.ui.binding.SuccessBinding;
import app.ui.manager.AppActivityTracker;
import app.device.dial.AppHelper;

import java.util.Objects;

/**
 * Register success activity
 */
public class RegisterSuccessActivity extends BaseActivity {

    public SuccessBinding binding;

    /**
     * Run once Bluetooth permission is granted, from pair() or from onActivityResult.
     */
    public BluetoothGpsHelper.PermissionCallback pairCallback = new BluetoothGpsHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            if (isOffline) {
                // Offline arrivals switch the shared offline-mode flag on before device selection
                // starts.
                LetsfitInfo.isOfflineMode = true;
            }
            CommonUtil.startActivity(RegisterSuccessActivity.this, ChooseDeviceActivity.class);
            AppActivityTracker tracker = AppActivityTracker.getInstance();
            // finish every tracked activity except this one
            int index = 0;
            try {
                for (; index < tracker.activityList.size(); index++) {
                    Activity other = tracker.activityList.get(index);
                    if (other != null && other != RegisterSuccessActivity.this) {
                        tracker.activityList.remove(other);
                        other.finish();
                        // Removing shifts later entries down, so the index steps back. With [A,
                        // this, B]: A is removed at 0, leaving [this, B], and the index returns to
                        // 0. This activity is skipped at 0, and B is removed at 1.
                        index--;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDenied() {

        }
    };

    public boolean isRegister = true;
    public boolean isLogoff = false;
    public boolean isOffline = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Request 1 is checked against the adapter state, not the result code. The permission
            // step runs only if Bluetooth is now on; otherwise error 8002 is logged.
            if (BluetoothGpsHelper.isBluetoothEnabled()) {
                AppLogger.logInfo("用户选择：打开蓝牙", false);
                BluetoothGpsHelper.ensureBluetoothPermission(this, pairCallback);
            } else {
                AppLogger.logInfo("用户选择：拒绝打开蓝牙", false);
                AppHelper.logDeviceError(8002);
            }
        }
        if (requestCode == 2) {
            BluetoothGpsHelper.ensureBluetoothPermission(this, pairCallback);
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process after closing every tracked activity.
        AppActivityTracker.getInstance().finishAllActivities();
        finish();
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added so the clean-up loop in pairCallback sees this activity and keeps it.
        AppActivityTracker.getInstance().activityList.add(this);
        binding = (SuccessBinding) dataBinding;
        getTitleLayout().setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (getIntent().getExtras().containsKey("is_register")) {
                isRegister = getIntent().getBooleanExtra("is_register",true);
            }
            if (getIntent().getExtras().containsKey("is_logoff")) {
                isLogoff = getIntent().getBooleanExtra("is_logoff",false);
            }

            if (getIntent().getExtras().containsKey("is_offline")) {
                isOffline = getIntent().getBooleanExtra("is_offline",false);
            }
        }

        // Only ensures the AccountManager singleton exists; it throws if getInstance() returns
        // null.
        Objects.requireNonNull(AccountManager.getInstance());
        // May be null. All text choices that depend on account status are then skipped.
        AccountBean accountBean = UserProfile.accountInfo;

        if (!isOffline) {
            if (isLogoff) {
                binding.successText.setText(getString(R.string.logoff_submit_title));
                binding.successNoticeText.setText(getString(R.string.logoff_email_notice));
                binding.loginButton.setText(getString(R.string.submit));
            } else {
                binding.loginButton.setText(getString(R.string.goto_pair));
                if (isRegister) {
                    binding.successText.setText(getString(R.string.register_success));
                } else {
                    binding.successText.setText(getString(R.string.userinfo_improve_success));
                }
                binding.successNoticeText.setText(getString(R.string.userinfo_improve_success_notice));
                if (accountBean != null) {

                    if (isRegister) {
                        // A newly registered but not yet active account gets the activation notice
                        // and the email hint.
                        if (!AccountStatus.isActive(accountBean.status)) {
                            binding.successNoticeText.setText(getString(R.string.register_success_notice));
                            binding.emailNoticeText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            binding.successText.setText(getString(R.string.userinfo_improve_success));
            binding.successNoticeText.setText("");
            binding.loginButton.setText(getString(R.string.goto_bind_device));
        }

        if (accountBean != null) {
            // Only non-registration flows with an inactive account trigger the activation email,
            // including offline and logoff arrivals.
            if (! isRegister) {
                if (!AccountStatus.isActive(accountBean.status)) {
                    AccountManager.getInstance().sendActivationEmail(accountBean, null);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dropped before destruction so a late permission result cannot reach this finished screen
        // through the callback.
        pairCallback = null;
        AppActivityTracker.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void pair(View view) {
        if (isLogoff) {
            CommonUtil.startActivityWithBundle(this, LogoActivity.class, true, null);
            finish();
        } else {
            // Auto-login is started first, and then the Bluetooth check runs, which leads to the
            // permission check and device selection.
            AccountManager.getInstance().tryAutoLogin(false);
            BluetoothGpsHelper.ensureBluetoothEnabled(this, pairCallback);
        }
    }
}
