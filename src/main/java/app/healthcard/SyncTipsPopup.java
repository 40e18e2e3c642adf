/*
 * Callback for the guide popup that binds the sync tips button in the popup's content view. A tap
 * refreshes the stored sync time, dismisses the popup and checks WRITE_EXTERNAL_STORAGE. When that
 * permission is missing, a storage notice dialog is shown, but only on the first such tap, because
 * the "first_open_app" flag is cleared in MMKV before the dialog appears. The notice's button runs
 * StoragePermissionClickListener to request the permission.
 */
package app.healthcard;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.honfit.healthcard.R;
import com.tencent.mmkv.MMKV;

import ui.dialog.CommonDialog;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.callback.BasePopupCallback;

/**
 * 同步提示弹窗
 */
public class SyncTipsPopup extends BasePopupCallback {


    public final HealthCardFragment host;
    public SyncTipsPopup(HealthCardFragment activity) {
        super();
        host = activity;
    }

    /**
     * 绑定同步提示按钮
     */
    @Override
    public void onCreated() {
        // The lookup needs host.guidePopup to be the popup this callback belongs to, since the
        // button is found in its content view.
        Button btn = host.guidePopup.getContentView().findViewById(com.brirenia.letsfit.activitydata.R.id.bt_sycn_tips_xpop);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceCache.refreshSyncDateTime();
                host.guidePopup.dismiss();
                HealthCardFragment activity = host;
                int hasPermission = ContextCompat.checkSelfPermission(activity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                // -1 is PackageManager.PERMISSION_DENIED; a granted permission skips the notice
                // entirely.
                if (hasPermission == -1) {
                    Activity hostActivity = activity.getActivity();
                    hostActivity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
                    boolean isFirstOpenApp = MMKV.defaultMMKV().getBoolean("first_open_app", true);
                    if (isFirstOpenApp) {
                        MMKV.defaultMMKV().putBoolean("first_open_app", false);
                        CommonDialog.createSimple(activity.getActivity(), activity.getString(R.string.storage_notice), AppActivityTracker.getInstance().getContext().getString(R.string.get_it), new StoragePermissionClickListener(activity)).show();
                    }
                }
            }
        });
    }

    public boolean isDismissible() {
        return true;
    }
}
