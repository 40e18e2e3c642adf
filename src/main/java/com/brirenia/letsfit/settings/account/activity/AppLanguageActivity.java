/*
 * Lists selectable languages in a vertical RecyclerView backed by LanguageAdapter. The page is
 * opened either from app settings or, when the "Key_come_from" extra is true, from a device's
 * detail page. In the device case the activity registers itself with AppUtils and as a BLE
 * connection listener, unregisters both in onDestroy, and closes when it receives any status other
 * than 7000. Back and the toolbar's left button share the exitPage path.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.device.dial.BleConnectHelper;
import app.device6.LanguageManager;
import app.log.AppLogger;
import app.account2.UserProfile;
import app.settings.adapter.LanguageAdapter;
import app.ui.manager.AppActivityTracker;
import device.callback.StatusCallback;

public class AppLanguageActivity extends BaseActivity implements StatusCallback {

    public static final int defaultRequestCode = 0;
    public boolean comeFromDevice;
    public RecyclerView languageList;
    public LanguageAdapter languageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_language;
    }

    @Override
    public String getPageName() {
        return null;
    }

    public final void exitPage() {
        // When LanguageManager.initialized is set, leaving the page navigates to /app/MainActivity
        // and passes false as the finish animation flag. Otherwise the flag is true and no
        // navigation happens.
        boolean invokeByInit = LanguageManager.initialized;

        if (invokeByInit) {
            ARouter.getInstance().build("/app/MainActivity").navigation();
        }

        // Cleared on every exit, so the next exit skips the navigation unless something sets the
        // flag again.
        LanguageManager.initialized = false;
        finishWithAnimation(!invokeByInit);
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comeFromDevice = getIntent().getBooleanExtra("Key_come_from", false);
        if (comeFromDevice) {
            app.util.AppUtils.addActivity(this);
            setTitle(getString(R.string.devices_info_item_language));
            BleConnectHelper.addConnectListener(this);
        } else {
            setTitle(getString(R.string.app_language));
        }

        languageList = findViewById(R.id.rcy_language);
        // The adapter's second argument is true only when the page was not opened from a device.
        languageAdapter = new LanguageAdapter(this, !comeFromDevice);
        languageList.setAdapter(languageAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        languageList.setLayoutManager(layoutManager);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (comeFromDevice) {
            app.util.AppUtils.removeActivity(this);
            BleConnectHelper.removeConnectListener(this);
        }
    }

    @Override
    public void onStatus(int status) {
        if (status != 7000) {
            AppLogger.logInfo("设备断开连接了，关闭设备详情页", false);
            finish();
            // While UserProfile.syncing is set, the activity stack is also unwound back to
            // MainActivity.
            if (UserProfile.syncing) {
                AppActivityTracker.getInstance().finishToActivity("MainActivity");
            }
        }
    }
}
