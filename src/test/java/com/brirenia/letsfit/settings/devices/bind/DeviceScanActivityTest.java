package com.brirenia.letsfit.settings.devices.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import com.brirenia.letsfit.settings.R;
import com.hb.devices.bo.HbBleDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ble.scan.BleScanner;
import app.permission.PermissionHelper;

/**
 * The pairing search: with Bluetooth on and allowed, opening the screen for a watch model starts the
 * Bluetooth scan and says so; the watches the scanner finds are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanActivityTest {

    @Before
    public void setUp() {
        CommonUtil.application = RuntimeEnvironment.getApplication();
        MMKV.initialize(CommonUtil.application);
    }

    @Test
    public void scanListsTheWatchesFound() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHelper.bluetoothPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = new Intent(app, DeviceScanActivity.class).putExtra("key_scan_device_type", "IW2");

        DeviceScanActivity screen = Robolectric.buildActivity(DeviceScanActivity.class, intent).setup().get();

        assertTrue(screen.viewModel.isScanning.get());
        assertEquals(screen.getString(R.string.auto_sacnning), screen.viewModel.tipTitle.get());
        HbBleDevice watch = new HbBleDevice();
        watch.setDeviceType("IW2");
        watch.setDeviceName("IW2");
        watch.setDeviceAddress("AA:BB:CC:DD:EE:01");
        watch.setRssi(-50);
        List<HbBleDevice> found = new ArrayList<>();
        found.add(watch);
        BleScanner.scanListener.onDevicesFound(found);

        assertTrue(screen.viewModel.hasDevices.get());
        assertEquals(1, screen.listView.getAdapter().getCount());
    }
}
