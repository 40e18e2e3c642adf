/*
 * Lets the user pick a watch model by hand. Each autoBind handler passes a fixed type string to
 * startBindingWithType, which opens DeviceBindingActivity with a blank device of that type, closes
 * the active scan screen, and then closes this screen. The static instance is set in onCreate and
 * cleared in onDestroy.
 */
package com.brirenia.letsfit.settings.devices.bind;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hb.devices.bo.HbBleDevice;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

public class DeviceListSelectActivity extends BaseActivity {
    public static DeviceListSelectActivity instance;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setTitle(getString(R.string.manual_addition));
    }

    @Override public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_device_list_select;
    }

    @Override public String getPageName() {
        return null;
    }

    public void autoBind205L(View view) {
        startBindingWithType("ID205L");
    }

    public void autoBind205s(View view) {
        startBindingWithType("ID205S");
    }

    public void autoBind215G(View view) {
        startBindingWithType("ID215G");
    }

    public void autoBind216(View view) {
        startBindingWithType("ID216");
    }

    /**
     * 按设备型号进入绑定界面
     */
    public final void startBindingWithType(String deviceType) {
        // Only the type is set. Source 2 makes DeviceBindingActivity scan for a matching device
        // and then connect, instead of reusing a cached one.
        HbBleDevice device = new HbBleDevice();
        device.setDeviceType(deviceType);
        Intent intent = new Intent();
        intent.setClass(this, DeviceBindingActivity.class);
        intent.putExtra("key_device", device);
        intent.putExtra("key_come_source", 2);
        startActivity(intent);
        // The scan screen is closed as well, so finishing the binding flow does not return to it.
        DeviceScanActivity.closeActiveScan();
        finish();
    }
}
