/*
 * On confirm, closes the activity's no-connect popup, then opens the binding screen for a bound
 * device whose connection failed, or the scan screen when no device is bound.
 */
package app.settings.account.listener;

import android.content.Intent;

import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;
import com.brirenia.letsfit.settings.devices.bind.DeviceScanActivity;
import app.ui.widget.popup.callback.ConfirmCallback;

/**
 * 绑定监听
 *
 */
public class StrideCheckBindListener implements ConfirmCallback {
    public final CheckStrideActivity activity;
    public StrideCheckBindListener(CheckStrideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Dismissed first on every path, including a bound device that has not failed, where
        // nothing else happens after it.
        activity.noConnectPopup.dismiss();

        if(ConnectCache.isBinded()){
            if(ConnectCache.isConnectFail()){
                Intent intent = new Intent();
                intent.setClass(activity,DeviceBindingActivity.class);
                // Hands the cached bound device to the binding screen; both screens get the same
                // source value 4.
                intent.putExtra("key_device",DeviceCache.getBindDevice());
                intent.putExtra("key_come_source", 4);
                activity.startActivity(intent);
            }
        }else {
            //未绑定  去绑定页面
            Intent intent = new Intent();
            intent.setClass(activity,DeviceScanActivity.class);
            intent.putExtra("key_come_source", 4);
            activity.startActivity(intent);
        }

    }
}
