/*
 * Shows the user's devices in one sectioned RecyclerView and lets the user switch which device is
 * connected. loadDevices runs two queries: device entries from BleConnectHelper and scale records
 * from ScaleConnectHelper. Each result goes to refreshDeviceLists, which refills that source's own
 * list, and rebuildList then merges both lists into displayList with header rows. A switch runs
 * from startSwitchDevice or the retry popup through the Bluetooth and permission checks
 * (onActivityResult, onRequestPermissionsResult, bleStateListener) to connectSelectedDevice. The
 * shared isConnecting flag tells connectStatusListener that a user switch is under way.
 */
package com.brirenia.letsfit.settings.devices;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.conn.OnMultipleConnListener;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.bean.FamilyBean;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.devices.bind.ChooseDeviceActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyActivity;
import com.brirenia.letsfit.settings.family.activity.FamilyNoneActivity;

import app.activity.sync.DeviceInfoManager;
import app.account.FamilyAccountDaoUtil;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device.bind.model.DeviceInfo;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.JumpDeviceHelper;
import app.device.dial.SwitchDeviceCallback;
import app.device.enums.ConnectType;
import app.device6.BluetoothGpsHelper;
import app.device6.ThrottledClickListener;
import app.devices.dial.listeners.AllDeviceCancelListener;
import app.devices.dial.listeners.AllDeviceDialogCallbacks;
import app.devices.dial.listeners.AllDeviceDismissListener;
import app.devices.dial.listeners.BluetoothEnableListener;
import ui.dialog.CommonDialog;
import app.log.AppLogger;
import app.model.DeviceRecord;
import app.permission.PermissionHelper;
import app.scale.connect.ScaleConnectHelper;
import app.settings.adapter.AllDevicesAdapter;
import app.sync.callback.FamilyBeanCallback;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.popup.callback.CancelCallback;
import app.ui.widget.popup.callback.ConfirmCallback;
import app.ui.widget.popup.callback.ExtraClickCallback;
import device.callback.IntResultCallback;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import scale.cache.ScaleCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理界面
 */
public class AllDeviceActivity extends BaseActivity {
    //设备列表
    public RecyclerView recyclerView;
    /**
     * displayList is what the adapter draws and is rebuilt from scaleDevices and bindDevices,
     * bound rows first; the adapter holds this same list object, so it is cleared and refilled, never
     * reassigned.
     */
    public List<DeviceInfo> displayList, bindDevices ,scaleDevices;
    //配置adapter
    public AllDevicesAdapter adapter;

    /**
     * Retry popup from showBindFailDialog, kept so it is built once and shown again; the popup's
     * cancel and reset buttons set it back to null so the next failure builds a fresh one.
     */
    public BasePopupView bindFailDialog;
    /**
     * Last result code from the switch callback in connectSelectedDevice; refreshDeviceLists
     * closes the wait dialog when it is 7000.
     */
    public int lastConnectResult;
    /**
     * Set by startSwitchDevice, connectSelectedDevice and the popup's reset button; cleared by
     * status 7000 during a switch, a denied permission or the popup's cancel button. It picks the
     * branch connectStatusListener takes.
     */
    public boolean isConnecting = false;
    /**
     * Row to drop when deleteDeviceCallback reports success; set back to null once it is removed.
     */
    public DeviceInfo deviceToRemove;
    /**
     * 切换设备回调
     */
    public StatusCallback connectStatusListener = new StatusCallback() {
        // Does nothing once the activity is finishing, not even updating lastStatus. During a
        // switch, 7000 ends it and closes the dialogs, while 7002 shows the retry popup for the
        // selected device's type (an empty type when none is selected) and leaves isConnecting
        // set. Outside a switch, 7000 and 7002 both just close dialogs and reload. 7001 reloads
        // only when the previous status differed, so a run of 7001 events causes one reload.
        @Override
        public void onStatus(int connectStatus) {
            AppLogger.logInfo(isConnecting + " ---设备状态改变了--- > " + connectStatus, false);
            if (isFinishing()) {
                return;
            }
            if (isConnecting) {
                if (connectStatus == 7000) {
                    isConnecting = false;
                    hideWaitDialog();
                    if (bindFailDialog != null) {
                        bindFailDialog.dismiss();
                    }
                    loadDevices();
                } else if (connectStatus == 7002) {
                    hideWaitDialog();
                    if(selectedDevice != null) {
                        showBindFailDialog(selectedDevice.deviceType);
                    } else {
                        showBindFailDialog("");
                    }
                    loadDevices();
                }
            } else if (connectStatus == 7000 || connectStatus == 7002) {
                hideWaitDialog();
                if (bindFailDialog != null) {
                    bindFailDialog.dismiss();
                }
                loadDevices();
            } else {
                if (connectStatus == 7001) {
                    if (lastStatus != connectStatus) {
                        loadDevices();
                    }
                }
            }
            // Recorded on every call that gets past the finishing check, so the next 7001 is
            // compared with this event.
            lastStatus = connectStatus;
        }
    };
    /**
     * 多设备时候的回调
     */
    public OnMultipleConnListener multipleConnListener = new OnMultipleConnListener() {
        // Any multi-device status change reloads the whole list; the device and status arguments
        // are not read.
        @Override
        public void setMultipleStatus(HbBleDevice device, int status) {
            loadDevices();
        }
    };
    /**
     * 删除设备后的回调，成功时从列表移除该设备
     */
    public ResultCallback<Boolean> deleteDeviceCallback = new ResultCallback<Boolean>() {
        @Override
        public void onResult(Boolean result) {
            // A false result, or a success while deviceToRemove is null, leaves the list
            // untouched.
            if (result) {
                if (deviceToRemove != null) {
                    displayList.remove(deviceToRemove);
                    // Counts the beanType 3 rows, which refreshDeviceLists places after a beanType
                    // 1 header, and remembers that header (the last one if there are several) so
                    // it can go when no such rows remain.
                    int notBindCount = 0;
                    DeviceInfo notBindTitle = null;
                    for (DeviceInfo deviceInfo : displayList) {
                        int beanType = deviceInfo.beanType;
                        if (beanType == 1) {
                            notBindTitle = deviceInfo;
                        }
                        if (beanType == 3) {
                            notBindCount++;
                        }
                    }
                    // 没有未绑定设备时去掉其标题
                    if (notBindCount == 0 && notBindTitle != null) {
                        displayList.remove(notBindTitle);
                    }
                    deviceToRemove = null;
                    // The local edit shows the removal at once; loadDevices then queries both
                    // sources again, and rebuildList replaces these rows.
                    loadDevices();
                }
            }
        }
    };
    /**
     * 设备状态
     */
    public int lastStatus;

    /**
     * Set in onCreate and cleared in onDestroy; finishActiveInstance and the retry popup's extra
     * button reach the live screen through it.
     */
    public static AllDeviceActivity activeInstance;

    /**
     * Row being switched to. connectSelectedDevice and the popup's cancel button dereference it,
     * so it must be set before a switch starts.
     */
    public DeviceInfo selectedDevice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_devices;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 checks Bluetooth again on return. If it is on, the permission check runs with
        // bleStateListener, whose grant calls connectSelectedDevice. If it is still off, error
        // code 8002 is logged and the screen closes.
        if (requestCode == 1) {
            if (BluetoothGpsHelper.isBluetoothEnabled()) {
                AppLogger.logInfo("用户选择：打开蓝牙", false);
                BluetoothGpsHelper.ensureBluetoothPermission(this, bleStateListener);
            } else {
                AppLogger.logInfo("用户选择：拒绝打开蓝牙", false);
                AppHelper.logDeviceError(8002);
                finish();
            }
        }
        // Request 2 re-runs the permission check whatever the result code.
        if (requestCode == 2) {
            BluetoothGpsHelper.ensureBluetoothPermission(this, bleStateListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        setTitle(getString(R.string.device_all));
        setRightText(getString(R.string.add));
        setRightTextColorRes(R.color.color_32D74B);
        ThrottledClickListener clickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // Nothing happens while ScaleCache reports a sync in progress.
                if(ScaleCache.isSyncingWithHint(true)) {
                    return;
                }
                FamilyAccountDaoUtil.getFamily(UserProfile.accountInfo.uid, new FamilyBeanCallback() {
                    @Override
                    public void onFamilyLoaded(final FamilyBean family) {
                        // A family whose uid differs from the account's uid opens device choice
                        // directly. No family, or one owned by this account, shows the family
                        // prompt first. The uid is compared as a string.
                        if (family != null && !(family.uid + "").equals(UserProfile.accountInfo.uid)) {
                            CommonUtil.startActivity(AllDeviceActivity.this, ChooseDeviceActivity.class);
                        } else {
                            DeviceDialogUtils.showPopup(AllDeviceActivity.this, "", getString(R.string.family_2),
                                    getString(R.string.no), new CancelCallback() {
                                        @Override
                                        public void onCancel() {
                                            // Answering no still continues to device choice.
                                            CommonUtil.startActivity(AllDeviceActivity.this, ChooseDeviceActivity.class);
                                        }
                                    },
                                    getString(R.string.yes), new ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            // Answering yes goes to family setup:
                                            // FamilyNoneActivity when no family was loaded,
                                            // FamilyActivity otherwise.
                                            if(family == null) {
                                                CommonUtil.startActivity(AllDeviceActivity.this, FamilyNoneActivity.class);
                                            }else{
                                                CommonUtil.startActivity(AllDeviceActivity.this, FamilyActivity.class);
                                            }

                                        }
                                    });
                        }
                    }
                });
            }
        };
        // Without a title layout the add button gets no handler.
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(clickListener);
        }
        BleConnectHelper.addConnectListener(connectStatusListener);
        JumpDeviceHelper.addConnectListener(multipleConnListener);
        // The status listener is added to the scale helper only when a scale is bound at creation;
        // onDestroy removes it from both helpers either way.
        if (ScaleCache.isDeviceBound()) {
            ScaleConnectHelper.addConnectListener(connectStatusListener);
        }
        recyclerView = findViewById(R.id.activity_all_devices_recyclerView);
        // 实例化list
        displayList = new ArrayList<>();
        bindDevices = new ArrayList<>();
        scaleDevices = new ArrayList<>();
        adapter = new AllDevicesAdapter(this, displayList, new AllDeviceDialogCallbacks(this));
        recyclerView.setAdapter(adapter);
        // 设置LinearLayoutManager
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        // Lets rows built on SwipeItemLayout respond to swipe gestures.
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    public void onDestroy() {
        activeInstance = null;
        bleStateListener = null;
        BleConnectHelper.removeConnectListener(connectStatusListener);
        ScaleConnectHelper.removeConnectListener(connectStatusListener);
        JumpDeviceHelper.removeConnectListener(multipleConnListener);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 3. If Bluetooth permissions are still missing, request state 2 shows a dialog
        // offering settings (built only while btDialog is null), and any other state ends the
        // pending switch. If they are granted, Bluetooth must also be on before
        // connectSelectedDevice runs; otherwise a dialog asks the user to turn it on.
        if (requestCode == 3) {
            if (PermissionHelper.needsPermissionRequest(this, PermissionHelper.bluetoothPermissions, false)) {
                if (PermissionHelper.getPermissionRequestState(this, PermissionHelper.bluetoothPermissions) == 2) {
                    if (btDialog == null) {
                        btDialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createTwoButton(this,
                                getString(R.string.need_open_bt_funtion),
                                getString(com.brirenia.letsfit.theme.R.string.go_set), new AllDeviceDismissListener(this),
                                getString(com.brirenia.letsfit.theme.R.string.cancel), new AllDeviceCancelListener(this)));
                        btDialog.show();
                    }
                } else {
                    isConnecting = false;
                }
            } else {
                if (!BluetoothGpsHelper.isBluetoothEnabled()) {
                    // This path replaces btDialog every time, unlike the settings dialog above.
                    btDialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createSimple(this,
                            getString(com.brirenia.letsfit.theme.R.string.please_open_ble),
                            getString(com.brirenia.letsfit.theme.R.string.get_it), new BluetoothEnableListener(this)));
                    btDialog.show();
                } else {
                    connectSelectedDevice();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made on other screens appear here.
        loadDevices();
        // Below API level S (Android 12), auto-connect runs without checks. From S on it also
        // needs the Bluetooth permissions granted, checked against the currently tracked activity,
        // and Bluetooth turned on.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                (!PermissionHelper.needsPermissionRequest(AppActivityTracker.getInstance().getCurrentActivity(), PermissionHelper.bluetoothPermissions, false)
                        && BluetoothGpsHelper.isBluetoothEnabled())) {
            BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    public final void loadDevices() {
        // Two separate queries, each handing only its own result to refreshDeviceLists with the
        // other argument null. Each call rebuilds the display from both source lists, so the
        // screen shows whatever results have come back so far.
        BleConnectHelper.queryDeviceEntries(DeviceCache.getUserId(), new ResultCallback<List<DeviceInfoEntry>>() {
            @Override
            public void onResult(List<DeviceInfoEntry> result) {
                refreshDeviceLists(AllDeviceActivity.this, result, null);
            }
        });
        ScaleConnectHelper.queryBindList(DeviceCache.getUserId(), new ResultCallback<List<app.model.DeviceRecord>>() {
            @Override
            public void onResult(List<app.model.DeviceRecord> result) {
                refreshDeviceLists(AllDeviceActivity.this, null, result);
            }
        });
    }

    /**
     * The first non-null argument decides which source list is rebuilt; with both null only
     * rebuildList runs. A source list ends up as its isCurrentBind == 1 rows, followed by a
     * beanType 1 marker and the other rows when there are any, the layout splitByTitle expects.
     * Example: entries X(1), Y(0), Z(0) give bindDevices [X, marker, Y, Z].
     */
    public static void refreshDeviceLists(AllDeviceActivity activity, List<DeviceInfoEntry> deviceEntries, List<app.model.DeviceRecord> scaleDeviceRecords) {
        if (deviceEntries != null) {
            // Cleared even when the query returned nothing, so an empty result removes all of this
            // source's rows from the display.
            activity.bindDevices.clear();
            if (deviceEntries.size() > 0) {
                List<DeviceInfo> bindLists = new ArrayList<>();
                List<DeviceInfo> notBindLists = new ArrayList<>();
                for (DeviceInfoEntry deviceInfoEntry : deviceEntries) {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.status = deviceInfoEntry.status;
                    deviceInfo.deviceType = deviceInfoEntry.d_type;
                    deviceInfo.deviceName = deviceInfoEntry.d_name;
                    deviceInfo.mac = deviceInfoEntry.d_mac;
                    deviceInfo.beanType = 2;
                    deviceInfo.isCurrentBind = deviceInfoEntry.isCurrentBind;
                    deviceInfo.version = deviceInfoEntry.firmwareVersionComm;
                    // Only entries with isCurrentBind == 1 keep beanType 2; every other entry
                    // becomes a beanType 3 row after the marker.
                    if (deviceInfoEntry.isCurrentBind == 1) {
                        bindLists.add(deviceInfo);
                    } else {
                        deviceInfo.beanType = 3;
                        notBindLists.add(deviceInfo);
                    }
                }
                activity.bindDevices.addAll(bindLists);
                if(CommonUtil.isNotEmptyList(bindLists)) {
                    DeviceInfo dfTitle = new DeviceInfo();
                    dfTitle.beanType = 0;
                    activity.displayList.add(dfTitle);
                    activity.displayList.addAll(bindLists);
                }
                if (notBindLists.size() > 0) {
                    DeviceInfo diTitle = new DeviceInfo();
                    diTitle.beanType = 1;
                    activity.bindDevices.add(diTitle);
                    activity.bindDevices.addAll(notBindLists);
                }
            }
            // When the last switch reported 7000, the wait dialog opened by connectSelectedDevice
            // closes once this refresh arrives.
            if (activity.lastConnectResult == 7000) {
                activity.hideWaitDialog();
            }
            activity.rebuildList();
        } else if (scaleDeviceRecords != null) {
            // scaleDevices is cleared and bindLists is a new list, added to scaleDevices below.
            List<DeviceInfo> bindLists = AppUtils.clearAndReturnList(activity.scaleDevices);
            List<DeviceInfo> notBindLists = new ArrayList<>();
            for (app.model.DeviceRecord dtRecord : scaleDeviceRecords) {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.status = dtRecord.status;
                deviceInfo.deviceType = dtRecord.d_type;
                deviceInfo.deviceName = dtRecord.d_name;
                deviceInfo.mac = dtRecord.d_mac;
                deviceInfo.beanType = 2;
                deviceInfo.isCurrentBind = dtRecord.isCurrentBind;
                deviceInfo.version = dtRecord.firmwareVersionComm;
                AppUtils.setFlagFromBuilder(AppUtils.newBuilderFromString(" getDataFromScaleDeviceInfo："), dtRecord.isCurrentBind, false);
                if (dtRecord.isCurrentBind == 1) {
                    bindLists.add(deviceInfo);
                } else {
                    notBindLists.add(deviceInfo);
                }
            }
            activity.scaleDevices.addAll(bindLists);
            if(CommonUtil.isNotEmptyList(bindLists)) {
                DeviceInfo dfTitle = new DeviceInfo();
                dfTitle.beanType = 0;
                activity.displayList.add(dfTitle);
                activity.displayList.addAll(bindLists);
            }
            if (notBindLists.size() > 0) {
                DeviceInfo diTitle = new DeviceInfo();
                diTitle.beanType = 1;
                activity.scaleDevices.add(diTitle);
                activity.scaleDevices.addAll(notBindLists);
            }
            if (activity.lastConnectResult == 7000) {
                activity.hideWaitDialog();
            }
            activity.rebuildList();
        } else {
            activity.rebuildList();
        }
    }

    /**
     * 转换为连接用的蓝牙设备
     */
    public static HbBleDevice toHbBleDevice(AllDeviceActivity activity, DeviceInfo deviceInfo) {
        // Unlike the device built in connectSelectedDevice, this one also carries the row's status
        // as connStatus.
        HbBleDevice hbBleDevice = new HbBleDevice();
        hbBleDevice.connStatus = deviceInfo.status;
        hbBleDevice.deviceType = deviceInfo.deviceType;
        hbBleDevice.deviceName = deviceInfo.deviceName;
        hbBleDevice.deviceAddress = deviceInfo.mac;
        return hbBleDevice;
    }

    /**
     * 检查蓝牙后切换到选中的设备
     */
    public static void startSwitchDevice(AllDeviceActivity activity) {
        // The flag is set before the Bluetooth check, so status events during the checks take the
        // switching branch of connectStatusListener; a denial clears it again through
        // bleStateListener.
        activity.isConnecting = true;
        BluetoothGpsHelper.ensureBluetoothEnabled(activity, activity.bleStateListener);
    }

    /**
     * Merges scaleDevices and then bindDevices. Rows before each list's marker go straight into
     * displayList, rows after it are pooled under one new beanType 1 header, and the old markers
     * are dropped. If the result starts with anything other than that header, a beanType 0 header
     * is inserted at index 0; an empty result becomes a single beanType 4 row. Example: scale [A]
     * and bind [B, m, C] give [h0, A, B, h1, C]; scale [] and bind [m, C] give [h1, C].
     */
    public final void rebuildList() {
        displayList.clear();
        List<DeviceInfo> notBindRows = new ArrayList<>();
        splitByTitle(scaleDevices, notBindRows);
        splitByTitle(bindDevices, notBindRows);
        if (notBindRows.size() > 0) {
            DeviceInfo diTitle = new DeviceInfo();
            diTitle.beanType = 1;
            displayList.add(diTitle);
            displayList.addAll(notBindRows);
        }
        if (displayList.size() == 0) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.beanType = 4;
            displayList.add(deviceInfo);
        } else {
            if (displayList.get(0) != null && displayList.get(0).beanType != 1) {
                DeviceInfo dfTitle = new DeviceInfo();
                dfTitle.beanType = 0;
                displayList.add(0, dfTitle);
            }
        }
        adapter.computeSectionIndexes();
        adapter.notifyDataSetChanged();
    }

    /**
     * afterTitle starts false on each call, so a source list without a marker puts all its rows in
     * the top group.
     */
    private void splitByTitle(List<DeviceInfo> source, List<DeviceInfo> notBindRows) {
        boolean afterTitle = false;
        for (DeviceInfo deviceInfo : source) {
            if (deviceInfo.beanType == 1) {
                afterTitle = true;
            } else if (afterTitle) {
                notBindRows.add(deviceInfo);
            } else {
                displayList.add(deviceInfo);
            }
        }
    }

    public final void showBindFailDialog(String deviceType) {
        // Builds the popup only while the field is null, then shows it on every call.
        if (bindFailDialog == null) {
            bindFailDialog = DeviceDialogUtils.showConfirmPopup(this,
                    getString(R.string.bind_fail),
                    getString(R.string.bind_fail_msg),
                    getString(R.string.cancel), new CancelCallback() {
                        @Override
                        public void onCancel() {
                            // Cancel ends the switch. When nothing is connected, it reverses the
                            // marks set by connectSelectedDevice (selected row back to 7002, first
                            // current-bind row to 7001), redraws and starts auto-connect.
                            hideWaitDialog();
                            bindFailDialog = null;
                            isConnecting = false;
                            if(!ConnectCache.isConnected()) {
                                selectedDevice.status = 7002;
                                for (DeviceInfo deviceInfo : displayList) {
                                    if (deviceInfo.isCurrentBind == 1) {
                                        deviceInfo.status = 7001;
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
                            }
                        }
                    }, getString(R.string.reset), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Reset clears the popup reference so a later failure builds a new
                            // one, then reruns the Bluetooth check that leads back to
                            // connectSelectedDevice.
                            bindFailDialog = null;
                            isConnecting = true;
                            BluetoothGpsHelper.ensureBluetoothEnabled(AllDeviceActivity.this, bleStateListener);
                        }
                    }, new ExtraClickCallback() {
                        @Override
                        public void onClick() {
                            // 跳转到反馈界面
                            AppUtils.openFeedbackHelp(activeInstance, true);
                            // The extra button leaves for feedback help and closes the screen with
                            // a slide transition, going through activeInstance rather than the
                            // enclosing instance.
                            activeInstance.finish();
                            activeInstance.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                        }
                    });
        }
        bindFailDialog.show();
    }

    /**
     * Needs selectedDevice to be set. Rows are marked before any result arrives, the selected row
     * as 7001 and the first isCurrentBind == 1 row as 7002, so the list shows the change at once.
     * The device passed on carries type, name and mac but no status.
     */
    public final void connectSelectedDevice() {
        isConnecting = true;
        showWaitDialog();
        selectedDevice.status = 7001;
        for (DeviceInfo deviceInfo : displayList) {
            if (deviceInfo.isCurrentBind == 1) {
                deviceInfo.status = 7002;
                break;
            }
        }
        adapter.notifyDataSetChanged();
        HbBleDevice hbBleDevice = new HbBleDevice();
        hbBleDevice.deviceType = selectedDevice.deviceType;
        hbBleDevice.deviceName = selectedDevice.deviceName;
        hbBleDevice.deviceAddress = selectedDevice.mac;
        IntResultCallback listener = new IntResultCallback() {
            @Override
            public void onResult(int result) {
                lastConnectResult = result;
                AppUtils.setFlagWithInt("切换设备 --- 返回了---> ",result, false);
                // 返回成功的时候需要拉去一遍数据
                if (result == 7000) {
                    // On 7000, an existing retry popup is only dismissed; without one, the list is
                    // reloaded.
                    if(bindFailDialog != null) {
                        bindFailDialog.dismiss();
                    }else {
                        loadDevices();
                    }
                }
                if (result == 7002) {
                    hideWaitDialog();
                    // A missing or dismissed popup goes through showBindFailDialog, which still
                    // reuses the old object whenever the field is non-null; otherwise the current
                    // popup is shown again.
                    if (bindFailDialog == null || bindFailDialog.isDismiss()) {
                        showBindFailDialog(hbBleDevice.deviceType);
                    } else {
                        bindFailDialog.show();
                    }
                }
            }
        };
        // While the scale is syncing, no switch is attempted and the listener gets 7002 at once,
        // which brings up the retry popup.
        if(ScaleCache.isSyncingWithHint(true)){
            listener.onResult(7002);
        } else {
            // The lookup is keyed by user id and mac, and its result goes to SwitchDeviceCallback,
            // which holds both the device and the listener.
            DeviceInfoManager.getInstance().queryDevice(DeviceCache.getUserId(), hbBleDevice.deviceAddress,
                    new SwitchDeviceCallback(hbBleDevice, listener));
        }
    }

    /**
     * Receives the outcome of the Bluetooth and permission checks: granted goes on to
     * connectSelectedDevice, denied ends the pending switch without a message.
     */
    public BluetoothGpsHelper.PermissionCallback bleStateListener = new BluetoothGpsHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            connectSelectedDevice();
        }

        @Override
        public void onDenied() {
            isConnecting = false;
        }
    };

    /**
     * Bluetooth dialog shown from onRequestPermissionsResult; the settings variant is created only
     * while this is null.
     */
    public BluetoothGpsHelper.DialogHolder btDialog;

    /**
     * Finishes the live screen if there is one, and does nothing otherwise.
     */
    public static void finishActiveInstance() {
        if(activeInstance != null) {
            activeInstance.finish();
        }
    }
}
