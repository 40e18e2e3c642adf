/*
 * Decides how to report a failed dial install. Reports that arrive less than 1500 ms after the
 * last counted one are ignored. Failures are counted in MMKV across app runs, and every third
 * failure shows a failure popup; other failures show a toast if toast is true. The popup offers
 * cancel and reset, which report false or true to the caller, plus two extra actions that open the
 * system settings and the feedback help page. State is static, so all callers share the debounce
 * time and the popup reference.
 */
package app.dial.cloud.listener;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.letsfit.settings.R;
import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.device6.ToastUtils;
import app.log.AppLogger;
import app.util.AppUtils;
import app.ui.widget.popup.callback.ExtraClickCallback;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import device.callback.ResultCallback;

/**
 * 安装失败的弹窗帮助类
 */
public class InstallFailDialogHelper {
    /**
     * The most recent popup; set to null when its cancel or reset action is handled.
     */
    public static BasePopupView installFailPopup;
    /**
     * Time of the last counted failure, in milliseconds since the epoch.
     */
    public static long lastInstallFailTime;
    /**
     * @param callback 可空，点击重置时回调true，点击取消时回调false
     */
    public static void handleInstallFailure(boolean toast, Context context, ResultCallback<Boolean> callback) {
        if (context == null) return;
        long current = System.currentTimeMillis();
        // A report that arrives within 1500 ms of the last counted one is dropped and not counted.
        if (current - lastInstallFailTime < 1500) {
            AppLogger.logInfo("安装失败检测 相隔时间太短", false);
            return;
        }
        lastInstallFailTime = current;
        // The counter is stored in the default MMKV and is never reset here. Failures 1 and 2 show
        // a toast when toast is true, failure 3 shows the popup, 4 and 5 show a toast again, and 6
        // shows the popup.
        int failCount = MMKV.defaultMMKV().getInt("install_dial_fail_count", 0) + 1;
        MMKV.defaultMMKV().putInt("install_dial_fail_count", failCount);
        AppLogger.logInfo("安装失败检测 count=" + failCount, false);
        if (failCount % 3 == 0) {
            String title = context.getString(R.string.dial_set_fail);
            String notice = context.getString(R.string.device_connect_fail_notice);
            String cancel = context.getString(R.string.cancel);
            String ok = context.getString(R.string.reset);
            installFailPopup = DeviceDialogUtils.showDeviceFailPopup(context,title,notice, cancel, new CancelCallback() {
                @Override
                public void onCancel() {
                    // A fast second tap is ignored, so the callback fires once per tap pair.
                    if (CommonUtil.isFastDoubleClick()) return;
                    installFailPopup = null;
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }, ok, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    if (CommonUtil.isFastDoubleClick()) return;
                    installFailPopup = null;
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            }, new ExtraClickCallback() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    context.startActivity(intent);
                }
            }, new ExtraClickCallback() {
                @Override
                public void onClick() {
                    DeviceCache.getBindDeviceType();
                    AppUtils.openFeedbackHelp(context, true);
                }
            });
            installFailPopup.show();
        } else if (toast) {
            ToastUtils.showWithContext(context, context.getString(R.string.push_wallpaper_fail));
        }
    }
}
