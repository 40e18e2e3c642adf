/*
 * Coordinates binding, unbinding and related device events for a connected BLE band. getInstance
 * lazily creates a singleton that registers on EventBus, and on every call it installs static
 * handlers on CallBackUtils for bind state, bind confirmation, phone call state, and battery and
 * device info. These handlers read and replace the static instance. A bind-state reply either
 * accepts an existing bind, clears data, forces a reset or starts bindDevice. A confirmed bind
 * saves the device and starts a settings sync. retryBind uses the shared mainHandler as a
 * 10-second retry timer. unbindDevice2 and clearBindData remove the bind from the device and from
 * local caches.
 */
package com.brirenia.melteto.velletec.logic;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.BatteryEvent;
import com.hb.devices.event.SyncFinishEvent;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.melteto.velletec.logic.set.VelleTecMusicManagement;
import com.tencent.mmkv.MMKV;
import com.zaldevel.ble.BleBCManager;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.BindDeviceBean;
import com.zaldevel.ble.bean.DeviceInfoBean;
import com.zaldevel.ble.callback.BindDeviceStateCallBack;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.CallStateCallBack;
import com.zaldevel.ble.callback.DeviceInfoCallBack;
import com.zaldevel.ble.callback.RequestDeviceBindStateCallBack;
import com.zaldevel.ble.callback.UnbindDeviceCallBack;
import com.zaldevel.ble.parsing.ParsingStateManager;
import com.zaldevel.ble.parsing.SendCmdState;

import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.device.connect.BleConnectManager;
import app.device.connect.ConnectListener;
import app.sync.DeviceSyncManager;
import app.device.enums.BindSource;
import app.activity.sync.DeviceInfoManager;
import app.ble.scan.PhoneUtils;
import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device.command.DeviceCommandHandler;
import app.device.command.ZhBraceletManager;
import app.sync.action.PrioritySettingsAction;
import app.connect.bind.BindResultCallback;
import app.connect.bind.BindTimeoutTask;
import app.connect.bind.ConnectManager;
import app.device.util.CalendarSchemeFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.atomic.AtomicBoolean;

public class VelleTecBindManagement implements ConnectListener {
    /**
     * A static main-looper handler shared by every instance. Each removeCallbacksAndMessages(null)
     * in this class cancels all of its pending tasks, including retry timeouts and queued
     * BindTimeoutTask runs.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * onFinished sets this to null, so each callback below creates a new instance before using it.
     */
    public static VelleTecBindManagement instance;
    public IntResultCallback bindState;
    /**
     * Captured when a call becomes active and restored when the call ends.
     */
    public boolean wasStreamMuted = false;
    /**
     * Counts bind-state requests made by retryBind. It is set back to 0 by a confirmed bind and by
     * resetBindState.
     */
    public int bindRetryCount = 0; // 重试计数器

    public VelleTecBindManagement() {
        // greenrobot EventBus throws if the same subscriber is registered twice, so registration
        // is skipped when it is already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindRetryCount = 0; // 初始化
    }

    public static VelleTecBindManagement getInstance() {
        if (instance == null) {
            instance = new VelleTecBindManagement();

        }

        // These handler assignments run on every getInstance call, not only the first, so each
        // call replaces the previously installed static callbacks.
        CallBackUtils.requestDeviceBindStateCallBack = new RequestDeviceBindStateCallBack() {
            @Override
            public void onBindState(boolean deviceBindState) {
                // First branch: no new bind is required, the cache says the device is bound, and
                // the type is IW1LitePDevice or E22. A true reply accepts the bind, and a false
                // reply disconnects and clears data. Otherwise, true while switching accepts the
                // bind, true without switching forces a reset, and false starts bindDevice.
                ZhBraceletManager.logInfo("设备 绑定 ---> " + deviceBindState + ",isNeedBind:" +
                        ConnectManager.isNeedBind + ",isSwitchDevice：" + ConnectManager.isSwitching);
                // 设备绑定状态回调
                if (!ConnectManager.isNeedBind && DeviceCache.isBinded()
                        && (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType())
                        || SelroVikType.isE22Device(DeviceCache.getBindDeviceType()))) {
                    if (deviceBindState) {
                        ZhBraceletManager.logInfo("设备 绑定 ---> 2222222222222");
                        ZhBraceletManager.logInfo("设备 绑定 ---> " + ConnectManager.getInstance());
                        // 已经绑定，无需再去绑定设备
                        ConnectManager.getInstance().onConnectSuccess();
                        CalendarSchemeFactory.syncBaseConfig();

                        ConnectManager.getInstance().saveBindDevice(ZhBraceletManager.connectedDevice);
                        DeviceCache.setDeviceFragmentSelectInfo(ZhBraceletManager.connectedDevice);
                        DeviceInfoManager.getInstance().updateDeviceStatus(DeviceCache.getUserId(),
                                DeviceCache.getBindMac(), 7000, null);
                    } else {
                        ZhBraceletManager.logInfo("设备 绑定 ---> 33333333333");
                        // 账户之中，绑定失败，主动去断开设备
                        ControlBleTools.getInstance().disconnect();
                        if (instance == null) {
                            instance = new VelleTecBindManagement();
                        }
                        instance.clearBindData(ZhBraceletManager.connectedDevice != null ?
                                ZhBraceletManager.connectedDevice.deviceAddress : "", true);
                    }
                } else {
                    ZhBraceletManager.logInfo("设备 绑定 ---> 4444444444444");
                    if (deviceBindState && ConnectManager.isSwitching) {// 当前是在切换设备
                        ZhBraceletManager.logInfo("设备 绑定 ---> 555555555555");
                        ConnectManager.getInstance().onConnectSuccess();
                        ConnectManager.getInstance().saveBindDevice(ZhBraceletManager.connectedDevice);
                        DeviceCache.setDeviceFragmentSelectInfo(ZhBraceletManager.connectedDevice);
                        CalendarSchemeFactory.syncBaseConfig();
                        DeviceInfoManager.getInstance().updateDeviceStatus(DeviceCache.getUserId(),
                                DeviceCache.getBindMac(), 7000, null);
                    } else if (deviceBindState) {
                        // 走新的绑定流程
                        ZhBraceletManager.logInfo("设备 绑定 ---onFailed---> ");
                        // The device reports itself bound, but this is neither a cached bind of a
                        // listed type nor a device switch, so it takes the forced reset path with
                        // SOURCE_BIND.
                        ConnectManager.getInstance().onForceResetRequired(BindSource.SOURCE_BIND);
                    } else {
                        ZhBraceletManager.logInfo("设备 绑定 ---> 777777777777");
                        ControlBleTools.getInstance().bindDevice(null);
                    }
                }
                // Cleared after every bind-state reply, so the switching flag covers only one
                // response.
                ConnectManager.isSwitching = false;
            }
        };

        CallBackUtils.bindDeviceStateCallBack = new BindDeviceStateCallBack() {
            @Override
            public void onDeviceInfo(BindDeviceBean bindDeviceBean) {
                // 设备信息回调
                if (bindDeviceBean.deviceVerify) {// 设备端确认绑定，发起绑定结果指令
                    // The app bind result is sent with the account uid before the cache is
                    // checked, so both branches below send it.
                    ControlBleTools.getInstance().sendAppBindResult(
                            UserProfile.accountInfo.uid, null);
                    // A cached bind MAC that matches the connected address, ignoring case, means
                    // the device re-confirmed a bind already known. In that case pending timers
                    // are cancelled and only the connect state and base config are refreshed.
                    if (DeviceCache.isBinded() && DeviceCache.getBindMac().
                            equalsIgnoreCase(ZhBraceletManager.connectedDevice.deviceAddress)) {
                        mainHandler.removeCallbacksAndMessages(null);
                        // 已经绑定过了
                        ZhBraceletManager.logWithModel("【提示】已经绑定过此设备了，无需重复绑定");
                        app.device.observer.ConnectManager.getInstance().notifyConnectState(7000, null);
                        CalendarSchemeFactory.syncBaseConfig();
                    } else {
                        //保存设备信息
                        if (instance == null) {
                            instance = new VelleTecBindManagement();
                        }
                        instance.saveBindDevice(ZhBraceletManager.connectedDevice);
                        CalendarSchemeFactory.syncDeviceSettings(ZhBraceletManager.connectedDevice, true);
                        ZhBraceletManager.logObject("设备绑定 ---成功---> ", ZhBraceletManager.connectedDevice);

                        //绑定成功，接收后续跟综
                        final HbBleDevice device = ZhBraceletManager.connectedDevice;
                        // Cancels the pending retryBind timeout so it cannot fire after the bind
                        // succeeds, then resets the retry count.
                        mainHandler.removeCallbacksAndMessages(null);
                        instance.bindRetryCount = 0;
                        DeviceCommandHandler.getInstance().stopAllTasks();
                        instance.saveBindDevice(device);
                        // The callback holds this instance and device, and is handed to
                        // PrioritySettingsAction, which CommonUtil.runAsync runs.
                        BindResultCallback startHttpCallback = new BindResultCallback(instance, device);
                        //同步个性化配置接口
                        CommonUtil.runAsync(new PrioritySettingsAction(false, startHttpCallback));
                    }
                    //保存设备
                    ConnectManager.getInstance().saveBindDevice(ZhBraceletManager.connectedDevice);
                    // Runs for both branches, the repeat confirmation and the first-time bind.
                    ConnectManager.getInstance().onConnectSuccess();
                } else {
                    ZhBraceletManager.logInfo("设备 绑定 ---onFailed---> ");
                    // Recreates instance if onFinished has cleared it, like the other branches.
                    if (instance == null) {
                        instance = new VelleTecBindManagement();
                    }
                    // The device did not confirm the bind, so all timers are cancelled and a
                    // BindTimeoutTask is queued.
                    instance.resetBindState();
                }
            }
        };

        // 手环的设备接通状态
        CallBackUtils.callStateCallBack = new CallStateCallBack() {
            @Override
            public void onState(int callState) {
                ZhBraceletManager.logInfo("onCallState:" + callState);
                if (callState == 1) {// 来电
                    // An incoming call is ended immediately through PhoneUtils.
                    PhoneUtils.endCall(CommonUtil.application);
                } else if (callState == 2) {
                    // 通话中
                    if (instance != null) {
                        // The earlier mute state is recorded before muting is forced, so hanging
                        // up restores it rather than always unmuting. With no instance, hanging up
                        // leaves the mute state as it is.
                        instance.wasStreamMuted = VelleTecMusicManagement.getInstance().isStreamMuted();
                    }
                    VelleTecMusicManagement.getInstance().setCallMute(true);
                } else if (callState == 0) {// 挂电话
                    if (instance != null) {
                        VelleTecMusicManagement.getInstance().setCallMute(instance.wasStreamMuted);
                    }
                }
            }
        };

        // 手环电池电量变化
        CallBackUtils.deviceInfoCallBack = new DeviceInfoCallBack() {
            @Override
            public void onBatteryInfo(int energy, int status) {
                // The level is stored on DeviceCommandHandler and also broadcast as a BatteryEvent
                // through its energe field.
                DeviceCommandHandler.getInstance().energy = energy;
                BatteryEvent batteryEvent = new BatteryEvent();
                batteryEvent.energe = energy;
                EventBus.getDefault().post(batteryEvent);
            }

            @Override
            public void onDeviceInfo(DeviceInfoBean deviceInfoBean) {
                // Device info that arrives during a screen capture is dropped without updating any
                // cache.
                if (BleConnectManager.isOnCaptureScreen()) {
                    return;
                }
                if (!DeviceCache.isLogin()) {
                    ZhBraceletManager.logWithModel("【提示】用户还未登录，主动去断开设备！");
                    // With no logged-in user, onBluetoothStateChanged(true) is called and nothing
                    // is cached.
                    ConnectManager.getInstance().onBluetoothStateChanged(true);
                    return;
                }

                ZhBraceletManager.logObject(DeviceCache.getBindMac() + " ---获取 BasicInfo 成功---> ", deviceInfoBean);
                // Updates the cache only when the connected device is the cached bound device.
                if (ZhBraceletManager.connectedDevice != null &&
                        DeviceCache.getBindMac().equalsIgnoreCase(ZhBraceletManager.connectedDevice.deviceAddress)) {
                    DeviceCache.saveBindDeviceId(String.valueOf(deviceInfoBean.equipmentNumber));
                    // 去掉 .最后的部分数据
                    int index = deviceInfoBean.firmwareVersion.lastIndexOf(".");
                    if (index >= 0) {
                        deviceInfoBean.firmwareVersion = deviceInfoBean.firmwareVersion.substring(0, index);
                    }
                    ZhBraceletManager.logObject(DeviceCache.getBindMac() + " ---获取 deviceInfoBean.firmwareVersion---> ",
                            deviceInfoBean.firmwareVersion);
                    DeviceCache.saveBindDeviceVersion(deviceInfoBean.firmwareVersion);
                    // Sends both the parsed and the raw version to DeviceInfoManager, and saves
                    // the trimmed version again when the result arrives.
                    DeviceInfoManager.getInstance().updateDeviceInfo(DeviceCache.getBindMac(), StringUtils.parseVersion(
                            deviceInfoBean.firmwareVersion),
                            deviceInfoBean.firmwareVersion,
                            "", String.valueOf(deviceInfoBean.equipmentNumber), new ResultCallback() {
                                @Override
                                public void onResult(Object o) {
                                    Boolean result = (Boolean) o;
                                    DeviceCache.saveBindDeviceVersion(deviceInfoBean.firmwareVersion);
                                }
                            });
                }
            }
        };

        return instance;
    }

    /**
     * Cancels every pending handler task, resets the retry count, reports Bluetooth state false,
     * then queues BindTimeoutTask on the main thread with no delay.
     */
    public final void resetBindState() {
        mainHandler.removeCallbacksAndMessages(null);
        bindRetryCount = 0;
        ConnectManager.getInstance().onBluetoothStateChanged(false);
        mainHandler.post(new BindTimeoutTask(this, true));
    }

    @Override
    public void reportFailure(String mac, NamedIntCallback callback) {
        // Connection failures unbind with sendNotify true, so scanning is turned back on.
        unbindDevice2(mac, true, callback);
    }

    @Override
    public void onFinished() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        // Unregisters and drops the singleton. The next getInstance call builds a new instance,
        // which registers again.
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    public final void retryBind() {
        ZhBraceletManager.logInfo("设备【绑定】，当前次数: " + bindRetryCount);

        // Removing before posting keeps at most one timeout pending.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZhBraceletManager.logInfo("设备绑定---超时....");
                retryBind();
            }
        }, 10 * 1000);

        if (bindRetryCount >= 3) {
            // 绑定结果
            resetBindState();
        } else {
            ControlBleTools.getInstance().requestDeviceBindState(null);
        }
        bindRetryCount++;
    }

    /**
     * 绑定或者连接
     */
    public void bondOrConnect(String mac) {
        // A null or empty MAC is ignored.
        if (TextUtils.isEmpty(mac)) return;

        // A device without a bond gets createBond, and an already bonded one is connected as a
        // headset. Both listeners only log.
        if (!BleBCManager.getInstance().checkBondByMac(mac)) {
            //创建绑定
            BleBCManager.getInstance().createBond(mac, new BleBCManager.BondListener() {
                @Override
                public void onBondError(Exception e) {
                    ZhBraceletManager.logInfo("onBondError:" + e.toString());
                }

                @Override
                public void onBondFailed() {
                    ZhBraceletManager.logInfo("onBondFailed");
                }

                @Override
                public void onBondSucceeded() {
                    ZhBraceletManager.logInfo("onBondSucceeded");
                }

                @Override
                public void onBonding() {
                    ZhBraceletManager.logInfo("onBonding");
                }

                @Override
                public void onWaiting() {
                    ZhBraceletManager.logInfo("onWaiting");
                }
            });
        } else {
            //连接设备
            BleBCManager.getInstance().connectHeadsetBluetoothDevice(mac, new BleBCManager.ConnectListener() {
                @Override
                public void onConnectError(Exception e) {
                    ZhBraceletManager.logInfo("onConnectError");
                }

                @Override
                public void onConnected() {
                    ZhBraceletManager.logInfo("onConnected");
                }

                @Override
                public void onConnecting() {
                    ZhBraceletManager.logInfo("onConnecting");
                }

                @Override
                public void onDisconnected() {
                    ZhBraceletManager.logInfo("onDisconnected");
                }

                @Override
                public void onDisconnecting() {
                    ZhBraceletManager.logInfo("onDisconnecting");
                }

                @Override
                public void onStartConnect() {
                    ZhBraceletManager.logInfo("onStartConnect");
                }
            });
        }
    }

    public final void saveBindDevice(HbBleDevice device) {
        // Sets the need-modify-device-params flag before saving the device.
        DeviceSetCache.setIsNeedModifyDeviceParam(true);

        //保存设备
        ConnectManager.getInstance().saveBindDevice(device);

        // The version is set to "0" until device info reports the real firmware version.
        DeviceCache.saveBindDeviceVersion("0");

        //保存设备信息
        DeviceCache.setDeviceFragmentSelectInfo(device);
        ZhBraceletManager.logInfo("绑定成功，保存设备信息：" + device);
    }

    public void unbindDevice2(final String mac, final boolean sendNotify, final NamedIntCallback callBack) {
        ZhBraceletManager.logInfo("开始 --- 解绑 ----> " + "sendNotify : " + sendNotify + ", callBack: " + callBack + "");
        // Both the send-state listener and the unbind-success callback may answer. compareAndSet
        // lets only the first one call the caller's callback.
        final AtomicBoolean replied = new AtomicBoolean(false);
        // Replaces any previously installed static unbind callback. On success it clears local
        // data, replies with 1 if nobody has replied yet, and then disconnects.
        CallBackUtils.unbindDeviceCallBack = new UnbindDeviceCallBack() {
            @Override
            public void unbindDeviceSuccess() {
                ZhBraceletManager.logInfo("unbindDeviceSuccess");
                clearBindData(mac, sendNotify);
                if (callBack != null && replied.compareAndSet(false, true)) {
                    callBack.onNamedValue(1, "");
                }
                ControlBleTools.getInstance().disconnect();
            }
        };

        if (ControlBleTools.getInstance().isConnect()) {
            ZhBraceletManager.logInfo("设备已连接，调用解绑接口-----");
            // 发送指令到设备端，请求解除绑定
            ControlBleTools.getInstance().unbindDevice(new ParsingStateManager.SendCmdStateListener() {
                @Override
                public void onState(SendCmdState state) {
                    // Only an accepted unbind reports success; a failed, rejected or timed-out one
                    // reports 0 and leaves the bind data in place.
                    if (callBack != null && replied.compareAndSet(false, true)) {
                        callBack.onNamedValue(state == SendCmdState.SUCCEED ? 1 : 0, "");
                    }
                }
            });
        } else {
            ZhBraceletManager.logInfo("设备未连接-----");
            // With no connection, local data is cleared and success is reported at once, without
            // contacting the device.
            clearBindData(mac, sendNotify);
            if (callBack != null) {
                callBack.onNamedValue(1, "");
            }
        }

    }

    /**
     * 清除绑定设备的数据
     *
     * @param mac 蓝牙设备物理地址
     */
    public void clearBindData(String mac, boolean sendNotify) {
        // Clears the syncing flag, so the sync manager no longer reports a sync in progress.
        DeviceSyncManager.syncing = false;

        DeviceCache.saveIsBind(false);
        // Scanning is turned on or off according to sendNotify.
        ZhBraceletManager.getInstance().setScanEnabled(sendNotify);
        DeviceCache.deleteDevice(DeviceCache.getUserId(), mac);
        // Two MMKV entries keyed by the MAC are reset: "<mac>_bt_paired" becomes false and the
        // entry stored under the MAC becomes an empty string.
        MMKV.defaultMMKV().putBoolean(mac + "_bt_paired", false);
        MMKV.defaultMMKV().putString(mac, "");
        DeviceCommandHandler.getInstance().clearDeviceData();
        ZhBraceletManager.getInstance().release();
        DeviceSetCache.unBindAction();
        ZhBraceletManager.logInfo("---设备解绑---完成----> " + mac);
    }

    // 同步数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent syncFinishEvent) {
        // A null event is ignored.
        if (syncFinishEvent == null) {
            return;
        }
        String bindDeviceType = DeviceCache.getBindDeviceType();
        // Only TW2, IW4 and N7 devices have their settings pushed again after a sync finishes.
        if (SelroVikType.isTW2Device(bindDeviceType) ||
                SelroVikType.isIW4Device(bindDeviceType) || SelroVikType.isN7Device(bindDeviceType)) {
            ZhBraceletManager.logInfo("---同步完成了，再去初始化配置吧");
            CalendarSchemeFactory.syncDeviceSettings(DeviceCache.getBindDevice(), true);
        }
    }
}
