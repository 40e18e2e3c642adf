/*
 * Reacts to connection status changes from BleConnectHelper and shows them in the fragment's
 * pull-to-refresh header. For status 7000 it shows the connected text, resets the scroll and
 * closes any failure dialog; for 7001 it shows the connecting text. Any other status, for a bound
 * device, may raise a Bluetooth permission dialog or retry failure handling, and then ends the
 * refresh. All dialog state lives in host fields, and dataCache is shared with RefreshHandler, so
 * both work through the same permission dialog holder.
 */
package app.healthcard;

import android.os.Build;
import android.view.View;

import com.hb.devices.cache.ConnectCache;
import com.brirenia.control.customview.smartrefresh.header.CustomHeader;
import com.brirenia.letsfit.activitydata.R;
import com.tencent.mmkv.MMKV;

import app.device6.BluetoothGpsHelper;
import ui.dialog.CommonDialog;
import app.permission.PermissionHelper;
import app.util.AppUtils;
import device.callback.StatusCallback;

public class ConnectionStateListener implements StatusCallback {

    public final HealthCardFragment host;
    public ConnectionStateListener(HealthCardFragment activity) {
        host = activity;
    }

    @Override
    public void onStatus(int status) {

        AppUtils.setFlagWithInt("【活动TAB】收到连接通知---> ",status,false);

        if (status == 7000) {
            // The header update and the scroll reset check binding first.
            if (host.binding != null) {
                ((CustomHeader) host.binding.refreshLayout.getRefreshHeader()).setSrl_header_refreshing(host.getString(R.string.device_connected));
                host.binding.scrollView.scrollTo(0, 0);
            }
            // updateConnectStatus runs even without a binding, unlike the header update above.
            host.updateConnectStatus(false);
            // A failure dialog left over from an earlier disconnect is closed and dropped once the
            // device connects.
            if (host.failDialog != null) {
                host.failDialog.dismiss();
                host.failDialog = null;
            }

        } else if(status == 7001) {

            if (host.binding != null)
                ((CustomHeader) host.binding.refreshLayout.getRefreshHeader()).setSrl_header_refreshing(host.getString(R.string.device_connecting));

        }else {

            // Every status other than 7000 and 7001 lands here and is handled as not connected;
            // without a binding nothing is touched.
            if (host.binding == null) {
                return;
            }
            // An unbound device leaves the header empty and shows no dialog.
            String strForSyncMessage = "";
            if (ConnectCache.isBinded()) {
                strForSyncMessage = host.getString(R.string.device_disconnect);
                // The default of 0 makes an unset timestamp always older than the one-minute gap
                // below.
                long syncFailDailogShowTime = MMKV.defaultMMKV().getLong("connect_fail_dialog_show_time", 0);
                // A dialog path needs all of these: the fragment resumed, no BLE dialog in the
                // last two minutes, no connect-fail dialog in the last minute, and checkBleEnabled
                // true; for example, a lastBleDialogTime 90 s ago blocks it and one 150 s ago
                // passes.
                if (host.resumed && (host.lastBleDialogTime == 0L || Math.abs(System.currentTimeMillis() - host.lastBleDialogTime) > 120000L) && Math.abs(System.currentTimeMillis() - syncFailDailogShowTime) > 60000L && HealthCardFragment.checkBleEnabled(host))  {
                    // From Android 12 (API 31) on, the runtime Bluetooth permission state decides
                    // which dialog, if any, appears.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        int state = PermissionHelper.getPermissionRequestState(host.getActivity(), PermissionHelper.bluetoothPermissions);
                        if(state == 2){
                            // The two-button dialog is built only when no holder exists, so any
                            // existing holder, showing or not, suppresses it.
                            if(host.dataCache == null){
                                host.dataCache = new BluetoothGpsHelper.DialogHolder(
                                        CommonDialog.createTwoButton(host.getActivity(),host.getString(com.brirenia.honfit.healthcard.R.string.need_open_bt_funtion), host.getString(com.brirenia.letsfit.theme.R.string.go_set),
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
                            // Here a holder that is no longer showing is replaced, unlike in the
                            // state 2 branch.
                            if(host.dataCache == null || !host.dataCache.isShowing()){
                                host.dataCache = new
                                        BluetoothGpsHelper.DialogHolder(
                                        CommonDialog.createSimple(host.getActivity(),host.getString(com.brirenia.letsfit.theme.R.string.need_open_bt_funtion), host.getString(com.brirenia.letsfit.theme.R.string.get_it),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The holder is cleared before the request;
                                                        // ConnectRetryCallback reruns handleConnectFailure
                                                        // if permission is granted.
                                                        host.dataCache = null;
                                                        BluetoothGpsHelper.ensureBluetoothPermission(host.getActivity(), new ConnectRetryCallback(host));
                                                    }
                                                }));
                                host.dataCache.show();
                            }
                        }else{
                            // Other states retry failure handling directly, but not while a dialog
                            // is still on screen.
                            if (host.dataCache == null || !host.dataCache.isShowing()) {
                                HealthCardFragment.handleConnectFailure(host);
                            }
                        }
                    }else {
                        // Below API 31 the permission helper is always asked, with the same retry
                        // on grant.
                        BluetoothGpsHelper.ensureBluetoothPermission(host.getActivity(), new ConnectRetryCallback(host));
                    }
                }
            }
            ((CustomHeader) host.binding.refreshLayout.getRefreshHeader()).setSrl_header_refreshing(strForSyncMessage);
            // Ends the pull-to-refresh for every non-connected status, whichever dialog branch
            // ran.
            host.binding.refreshLayout.finishRefresh();
        }
    }
}
