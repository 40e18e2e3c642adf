package com.selrovik.com.service;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.conn.MultipleConnObserve;

import app.device.enums.ConnectType;
import app.device.observer.ListenerRegistry;
import app.device.dial.BleConnectHelper;
import app.device.connect.BleConnectManager;
import app.activity.sync.DeviceInfoManager;
import app.device2.AutoConnectCallback;
import app.device2.DeviceManager;
import app.device2.JumpSdkManager;
import app.log.AppLogger;
import app.device6.StringUtils;

import java.util.Objects;

/**
 * Reacts to Bluetooth adapter state broadcasts; any other action is ignored, and only the OFF and
 * ON adapter states lead to any work.
 */
public class BleStateReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (StringUtils.isEmpty(action)) {
            return;
        }
        if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            // 10 and 12 are the platform values of BluetoothAdapter.STATE_OFF and STATE_ON; the
            // turning states 11 and 13 fall through with no action.
            if (state == BluetoothAdapter.STATE_OFF) {
                AppLogger.logInfo("系统广播---蓝牙已关闭", false);
                // When the adapter goes off, the flags are cleared before the bound device is
                // refreshed and listeners are told, so listeners see the disconnected state.
                DeviceManager.getInstance().setScanEnabled(false);
                BleConnectHelper.scanning = false;
                DeviceManager.getInstance().setConnectEnabled(false);
                BleConnectHelper.refreshBindDevice();
                ListenerRegistry.getInstance().notifyListeners(0);
            } else if (state == BluetoothAdapter.STATE_ON) {
                AppLogger.logInfo("系统广播---蓝牙已开启", false);
                ListenerRegistry.getInstance().notifyListeners(1);
                // The ordinary device auto-connect starts before the separate rope-device path
                // below, which runs whatever the outcome of this call.
                BleConnectHelper.autoConnect(ConnectType.BLE_OPEN_CONNECT, null);
                JumpSdkManager jump = JumpSdkManager.getInstance();
                Objects.requireNonNull(jump);
                // The error callback 7002 fires only when Bluetooth is reported disabled and the
                // user is also not logged in; if either holds, the rope devices are queried.
                if (!BleConnectManager.isBluetoothEnabled() && !DeviceCache.isLogin()) {
                    AppLogger.logError("跳绳---蓝牙未打开或未登录，不去连接设备---", true);
                    MultipleConnObserve.getInstance().notifyAllCallBack(7002);
                } else {
                    DeviceInfoManager.getInstance().queryJumpDevices(DeviceCache.getUserId(), new AutoConnectCallback(jump));
                }
            }
        }
    }
}
