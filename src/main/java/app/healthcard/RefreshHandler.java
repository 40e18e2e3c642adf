/*
 * Runs when the user pulls to refresh on the health card. It sets the header text from the current
 * connection status, may prompt for Bluetooth permission, then either starts a sync or tries to
 * reconnect. Status 7000 and status 7001 each get their own text; any other status counts as
 * disconnected, with an empty text when no device is bound. Permission dialogs go through
 * host.dataCache, the holder shared with ConnectionStateListener. When connected, an IW4 device on
 * firmware below 809 gets a firmware upgrade instead of a sync, and every path that neither syncs
 * nor auto-connects closes the refresh after 2000 ms.
 */
package app.healthcard;

import android.os.Build;
import android.view.View;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.file.FileUtil;
import com.brirenia.control.customview.smartrefresh.header.CustomHeader;
import com.brirenia.honfit.healthcard.R;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.account.HealthDataUploader;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.enums.ConnectType;
import app.device2.DeviceManager;
import app.device6.BluetoothGpsHelper;
import app.device6.CoordinateUtils;
import app.device6.StringUtils;
import ui.dialog.CommonDialog;
import app.feedback.model.LevelTag;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.sport.SportTypeUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import device.callback.SyncCallback;
import scale.cache.ScaleCache;

public class RefreshHandler implements OnRefreshListener {

    public final HealthCardFragment host;
    public RefreshHandler(HealthCardFragment activity) {
        host = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The status is read once and used for both the log and the branches.
        int status = ConnectCache.getConnectStatus();

        AppLogger.logTagInfo("onRefresh", new StringBuilder().append(" state:").append(host.binding.refreshLayout.getState()).append(",connectStatus:").append(status).toString(), false);

        // Stays null when connected while the scale is syncing, and that null is what the header
        // call below receives.
        String strForSyncMessage = null;
        if (status == 7000) {
            if (!ScaleCache.isSyncing()) {
                String syncedText = host.getString(R.string.synced);
                // The synced string is formatted with "0%" at the start of a refresh.
                strForSyncMessage = String.format(syncedText, "0%");
            }
        } else if (status == 7001) {
            strForSyncMessage = host.getString(R.string.device_connecting);

            // In the connecting state, only a bound device is checked for permissions.
            if (ConnectCache.isBinded()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                    // The API 31 path only runs when PermissionHelper reports that the Bluetooth
                    // permissions still need requesting.
                    if (PermissionHelper.needsPermissionRequest(host.getActivity(), PermissionHelper.bluetoothPermissions ,false)) {
                        // refreshBindDevice runs before the BLE check, so it is called even when
                        // no dialog follows.
                        BleConnectHelper.refreshBindDevice();
                        if (HealthCardFragment.checkBleEnabled(host)) {
                            int state = PermissionHelper.getPermissionRequestState(host.getActivity(), PermissionHelper.bluetoothPermissions);
                            // State 2 gets the two-button dialog that leads to app settings, state
                            // 0 gets a simple dialog that requests the permission, and other
                            // states show nothing here.
                            if(state == 2){
                                // Built only when no holder exists, so any existing holder, even
                                // one not showing, blocks a new dialog.
                                if(host.dataCache == null){
                                    host.dataCache = new BluetoothGpsHelper.DialogHolder(
                                            CommonDialog.createTwoButton(host.getActivity(),host.getString(R.string.need_open_bt_funtion), host.getString(com.brirenia.letsfit.theme.R.string.go_set),
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            //api 31蓝牙权限被禁止，则跳至系统权限设置，手动受权打开权限，
                                                            PermissionHelper.openAppSettings(host.getActivity());
                                                            if (host.dataCache != null) {
                                                                host.dataCache.dismiss();
                                                                host.dataCache = null;
                                                            }
                                                        }
                                                    }, host.getString(com.brirenia.letsfit.theme.R.string.cancel),
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            if (host.dataCache != null) {
                                                                host.dataCache.dismiss();
                                                                host.dataCache = null;
                                                            }
                                                        }
                                                    }));
                                    host.dataCache.show();
                                }
                            }else if(state == 0){

                                // Unlike in state 2, a holder that is no longer showing is
                                // replaced.
                                if(host.dataCache == null || !host.dataCache.isShowing()){
                                    host.dataCache = new
                                            BluetoothGpsHelper.DialogHolder(
                                            CommonDialog.createSimple(host.getActivity(),host.getString(com.brirenia.letsfit.theme.R.string.need_open_bt_funtion), host.getString(com.brirenia.letsfit.theme.R.string.get_it),
                                                    new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The permission request carries no callback, so a
                                                            // grant here does not directly retry the connection.
                                                            BluetoothGpsHelper.ensureBluetoothPermission(host.getActivity(), null);
                                                            host.dataCache = null;
                                                        }
                                                    }));
                                    host.dataCache.show();
                                }

                            }
                        }

                    }
                } else {
                    // Below API 31 only location services are checked; when they are off, the
                    // permission helper is invoked.
                    AppLogger.logInfo("==============request location permission============11111111111", false);
                    if (!CoordinateUtils.isLocationEnabled(host.getContext())) {
                        BluetoothGpsHelper.ensureBluetoothPermission(host.getActivity(), null);
                    }
                }
            }
        } else if (ConnectCache.isBinded()) {
            strForSyncMessage = host.getString(R.string.device_disconnect);
            AppLogger.logInfo("==============request location permission============22222222", false);
            // When checkBleEnabled fails, only the disconnect text is shown.
            if (HealthCardFragment.checkBleEnabled(host)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Same permission-state dialogs as in the connecting branch, but without the
                    // needsPermissionRequest gate or the refreshBindDevice call.
                    int state = PermissionHelper.getPermissionRequestState(host.getActivity(), PermissionHelper.bluetoothPermissions);
                    if(state == 2){
                        // As above, any existing holder blocks the two-button dialog.
                        if(host.dataCache == null){
                            host.dataCache = new BluetoothGpsHelper.DialogHolder(
                            CommonDialog.createTwoButton(host.getActivity(),host.getString(R.string.need_open_bt_funtion), host.getString(com.brirenia.letsfit.theme.R.string.go_set),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //api 31蓝牙权限被禁止，则跳至系统权限设置，手动受权打开权限，
                                            PermissionHelper.openAppSettings(host.getActivity());
                                            if (host.dataCache != null) {
                                                host.dataCache.dismiss();
                                                host.dataCache = null;
                                            }
                                        }
                                    }, host.getString(com.brirenia.letsfit.theme.R.string.cancel),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (host.dataCache != null) {
                                                host.dataCache.dismiss();
                                                host.dataCache = null;
                                            }
                                        }
                                    }));
                            host.dataCache.show();
                        }
                    }else if(state == 0){
                        if(host.dataCache == null || !host.dataCache.isShowing()){
                            host.dataCache = new
                                    BluetoothGpsHelper.DialogHolder(
                                    CommonDialog.createSimple(host.getActivity(),host.getString(com.brirenia.letsfit.theme.R.string.need_open_bt_funtion), host.getString(com.brirenia.letsfit.theme.R.string.get_it),
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    BluetoothGpsHelper.ensureBluetoothPermission(host.getActivity(), null);
                                                    host.dataCache = null;
                                                }
                                            }));
                            host.dataCache.show();
                        }
                    }
                }else {
                    // Below API 31 the helper is called on every refresh while disconnected.
                    BluetoothGpsHelper.ensureBluetoothPermission(host.getActivity(), null);
                }
            }
        } else {
            // With nothing bound, the helper runs only when MachineCache.getIsJumpBind() is true,
            // and the header text is empty.
            if (MachineCache.getIsJumpBind()) {
                BluetoothGpsHelper.ensureBluetoothPermission(host.getActivity(), null);
            }
            strForSyncMessage = "";
        }
        ((CustomHeader) host.binding.refreshLayout.getRefreshHeader()).setSrl_header_refreshing(strForSyncMessage);

        // 策略：已连接，立即同步数据

        if (ConnectCache.isConnected()) {
            // Connected: the bound device type decides whether a firmware upgrade replaces the
            // sync.
            String bindDeviceType = DeviceCache.getBindDeviceType();
            if (SelroVikType.isIW4Device(bindDeviceType)) {
                DeviceBaseInfo bindDeviceInfo = DeviceFacade.getBindDeviceInfo();
                // versionToInt turns the firmware version string into the number compared with 809
                // below.
                int firmwareVer = StringUtils.versionToInt(bindDeviceInfo.firmwareVersion);
                // Failure count for the 809 upgrade, 0 when nothing is stored.
                int updateFailCount = MMKV.defaultMMKV().getInt("ota_force_update_fail_count_809", 0);
                AppLogger.logInfo("IW4 firmwareVer:" + firmwareVer + ",updateFailCount:" + updateFailCount, false);
                // For example, firmwareVer 805 with 2 failures starts the upgrade; with 3
                // failures, or with firmwareVer 0 or 809 and above, the normal sync runs.
                if (firmwareVer > 0 && firmwareVer < 809 && updateFailCount < 3) {
                    // The target version is saved and the bundled IW4/firmware_809.bin is copied
                    // to the IW4 firmware path before the event is posted.
                    DeviceCache.saveUpgradeFirmwareVersion(String.valueOf(809));
                    FileUtil.copyFileFromAssets("IW4" + File.separatorChar + "firmware_809.bin", new File(SportTypeUtils.getFirmwarePath("IW4")));
                    LevelTag levelTag = new LevelTag();
                    levelTag.tag = bindDeviceInfo.firmwareVersion;
                    levelTag.level = 809;
                    // The posted LevelTag carries the current firmware string and target level 809
                    // to its EventBus subscribers.
                    EventBus.getDefault().post(levelTag);
                    host.binding.refreshLayout.finishRefresh(2000);
                    // Returning here skips the data sync for this refresh.
                    return;
                }
            }

            AppLogger.logInfo("============调用同步【训练】数据==============", false);
            // The host is registered as the health config, and host.callback (the
            // SyncProgressCallback from InitViewConsumer) as the state listener; the refresh is
            // not finished here.
            DeviceManager.getInstance().setHealthConfig(host);
            SyncCallback callback = host.callback;
            AppLogger.logInfo("============调用同步【活动】数据==============", false);
            DeviceManager.getInstance().setStateListener(callback);
        } else {
            // Disconnected: a bound scale still starts a HealthDataUploader upload.
            if (ScaleCache.isDeviceBound()){
                HealthDataUploader.getInstance().startUpload();
            }

            // Auto-connect needs a bound device and Bluetooth turned on; otherwise the refresh
            // closes after 2000 ms.
            if (ConnectCache.isBinded() && BluetoothGpsHelper.isBluetoothEnabled()) {
                BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT,null);
            } else {
                host.binding.refreshLayout.finishRefresh(2000);
            }
        }
    }
}
