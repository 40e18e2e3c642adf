/*
 * Opens the device binding screen with a showNotice flag set to true, but only while the owning
 * page's connectState equals 7002. A click in any other state does nothing, so the page must keep
 * that field current.
 */
package app.devices.main;

import android.os.Bundle;
import android.view.View;

import app.common.CommonUtil;

import com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity;

/**
 * 绑定设备
 */
public class BindDeviceClickListener implements View.OnClickListener {

    public BindDeviceClickListener(DeviceMainFragment fragment) {
        this.fragment = fragment;
    }

    public final DeviceMainFragment fragment;

    @Override
    public void onClick(View v) {
        if (fragment.connectState == 7002) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("showNotice", true);
            CommonUtil.startActivityWithBundle(fragment.getContext(), DeviceBindingActivity.class, false, bundle);
        }
    }
}
