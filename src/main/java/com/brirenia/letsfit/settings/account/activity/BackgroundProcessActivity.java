/*
 * Shows a notice about running in the background and one switch that controls it. The switch
 * starts from ForegroundService's stored setting. Each change writes the new value to
 * ForegroundService and to CalveNexCache's background GPS setting and stops location when switched
 * off. On Android 13 and later, switching on also requests notification permission.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Build;
import android.os.Bundle;

import com.hb.devices.cache.CalveNexCache;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.common.CommonUtil;
import app.device6.UpdateListener;
import app.ui.widget.popup.callback.CancelCallback;
import app.location.Locator;
import app.ui.binding.TextItemBaseBinding;

public class BackgroundProcessActivity extends BaseActivity {

    public TextItemBaseBinding binding35;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_background_process;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.background_process));

        binding35 = (TextItemBaseBinding) dataBinding;
        // The notice joins two strings with a line break.
        String txt = getString(R.string.notify_confirm_title) + "\n" + getString(R.string.power_notice);
        binding35.valueText.setText(txt);

        binding35.titleItem.setSwitchStatus(ForegroundService.isNotifyRunInBackground());
        binding35.titleItem.setSwitchListener(new ListItemView.SwitchListener() {
            @Override
            public void onSwitchChanged(boolean check) {
                ForegroundService.setNotifyRunInBackground(check);
                CalveNexCache.setIsAllowBackCollectGps(check);
                // Turning the switch off also calls Locator.stopLocation; turning it on does not
                // restart location here.
                if (!check) {
                    Locator.stopLocation(true);
                }
                // 用户开启且申请通知权限
                if (check && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Both text arguments use the same highlight_85 string, and both callbacks are
                    // empty, so neither granting nor refusing changes anything on this page. The
                    // switch stays on either way.
                    CommonUtil.requestNotificationPermission(
                            BackgroundProcessActivity.this,
                            R.string.highlight_85,
                            R.string.highlight_85,
                            new UpdateListener() {
                                @Override
                                public void onUpdate() {

                                }
                            },
                            new CancelCallback() {
                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        });
    }

}
