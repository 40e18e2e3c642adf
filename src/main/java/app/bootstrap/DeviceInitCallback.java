/*
 * Finishes device start-up after an init result arrives. It restores the bound device type and
 * registers three receivers on the given context: Bluetooth state and ACL connect or disconnect,
 * volume changes, and time or timezone changes. It then refreshes the healthy-data flags for the
 * cached user and reconnects a bound jump rope when logged in. Last, it starts trend analysis. The
 * receivers live in static AppHelper fields and are created only when null, so repeated calls
 * register the same instances again.
 */
package app.bootstrap;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.cache.MachineCache;
import com.selrovik.com.service.BleStateReceive;
import com.selrovik.com.service.DateTimeReceive;
import com.selrovik.com.service.VolumeReceiver;
import com.brirenia.letsfit.HbApplication;

import app.account2.UserProfile;
import app.devices.health.db.activity.DailyActivityManager;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device2.DeviceManager;
import app.device2.JumpSdkManager;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.trend.action.TrendAnalyzer;

import device.callback.ResultListener;

public class DeviceInitCallback implements ResultListener {
    public final HbApplication application;

    public DeviceInitCallback(HbApplication owner) {
        this.application = owner;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a Boolean or the cast throws; the login check further down reads
        // DeviceCache rather than this value.
        startDeviceLifeCycle(this.application, HbApplication.loginRequired, (Boolean) result);
    }

    private void startDeviceLifeCycle(Context applicationContext, boolean loginRequired, Boolean isLogin) {

        // An empty bound type leaves the current device type as it is.
        final String bindDeviceMark = DeviceCache.getBindDeviceType();
        if (StringUtils.isNotEmpty(bindDeviceMark)) {
            DeviceManager.changeDeviceType(bindDeviceMark);
        }
        // One catch covers all three registrations: if one throws, the receivers after it are
        // skipped, but the steps after the try still run.
        try {
            if (AppHelper.bleStateReceiver == null) {
                AppHelper.bleStateReceiver = new BleStateReceive();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            applicationContext.registerReceiver(AppHelper.bleStateReceiver, filter);

            if (AppHelper.volumeReceiver == null) {
                AppHelper.volumeReceiver = new VolumeReceiver();
            }
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction("android.media.VOLUME_CHANGED_ACTION");
            applicationContext.registerReceiver(AppHelper.volumeReceiver, filter2);

            AppLogger.logInfo("时间日期广播", false);
            if (AppHelper.dateTimeReceiver == null) {
                AppHelper.dateTimeReceiver = new DateTimeReceive();
            }
            IntentFilter itFilter = new IntentFilter();
            itFilter.addAction(Intent.ACTION_TIME_CHANGED);
            itFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            applicationContext.registerReceiver(AppHelper.dateTimeReceiver, itFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs whatever happened with the receivers, keyed by the cached user id.
        DailyActivityManager.getInstance().updateHealthyDataFlags(DeviceCache.getUserId());
        JumpSdkManager jumpSdkManager = JumpSdkManager.getInstance();
        if (DeviceCache.isLogin()) {
            // reconnect the bound jump rope; from Android 12 on this also depends on the permission check
            HbBleDevice bindJumpDevice = MachineCache.getBindJumpDevice();
            AppLogger.logJson("当前已绑定的跳绳----> ", bindJumpDevice, false);
            // From API 31 on, connect is only called when no permission request is needed; below 31
            // the bound device is always reconnected.
            if (bindJumpDevice != null && StringUtils.isNotEmpty(bindJumpDevice.deviceAddress)
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !PermissionHelper.needsPermissionRequest(CommonUtil.application, PermissionHelper.bluetoothPermissions, false))) {
                jumpSdkManager.autoConnect(bindJumpDevice, null);
            }
        }
        // UserProfile.accountInfo must already be set here, since its uid is read directly.
        TrendAnalyzer.getInstance().startAnalysis(UserProfile.accountInfo.uid, false);
        AppLogger.logInfo("设备基础初始化--- 完毕 ----", false);
    }

}
