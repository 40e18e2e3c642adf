/*
 * Runs the bind handshake with the connected bracelet and, once bound, the first settings sync,
 * and also handles unbinding on the device or only locally. attemptBind writes the user id, plus
 * the device's random code when present, to the bracelet. It also arms a 10-second BindTimeoutTask
 * on the shared main-thread handler, which calls attemptBind again. Replies arrive through
 * BindStateListener, which getInstance registers with the service, and end in onBindDevice or a
 * forced reset. onFinished unregisters from EventBus and empties the singleton slot, so the next
 * getInstance builds a fresh manager and a fresh listener.
 */
package app.device.sync2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.SyncFinishEvent;
import com.brirenia.common.bean.SelroVikType;

import app.account2.UserProfile;
import app.common.CommonUtil;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.device.enums.BindSource;
import app.device.connect.ConnectListener;
import app.sync.DeviceSyncManager;
import app.device.observer.ConnectManager;
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.settings.sync.DeviceSettingsSync;
import app.device.dial.AppHelper;
import app.listener.StepListener;
import app.task.BleProtocol;
import app.ble.log.Logger;
import app.task.PacketUtils;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindManager implements ConnectListener {
    /**
     * Static and bound to the main looper, so timeouts and result callbacks run on the main
     * thread; removeCallbacksAndMessages(null) drops all pending work on it, including a queued
     * BindTimeoutTask.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static BindManager instance;
    public IntResultCallback callback;
    /**
     * Counts bind writes sent in the current cycle; attemptBind gives up when it reaches 3, and
     * bindFailed, onBindDevice and onUnbound reset it to 0.
     */
    public int retryCount = 0;
    /**
     * Shared BindStateListener handed to the bracelet service; getInstance nulls it whenever it
     * builds a new manager, so the next listener wraps the new instance.
     */
    public static StepListener listener;

    public BindManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        retryCount = 0;
    }

    /**
     * Trace with no device reply: calls with retryCount 0, 1 and 2 each send the bind write, arm a
     * new timeout and increment the count. The fourth call, fired by the third timeout, sees 3 and
     * goes to bindFailed(true), which clears the timeout armed at the top of that call.
     */
    public static void attemptBind(BindManager manager) {
        ZhDeviceManager.logInfo("设备【绑定】，当前次数: " + manager.retryCount);
        handler.removeCallbacksAndMessages(null);
        // Armed before the checks below; every failure branch reaches bindFailed, which removes it
        // again, so it stays pending only after a write is sent.
        handler.postDelayed(new BindTimeoutTask(manager), 10000);        // 超时后重新尝试绑定
        if (manager.retryCount < 3) {
            if (ZhDeviceManager.getInstance().braceletService != null &&
                    ZhDeviceManager.connectedDevice != null) {
                boolean device = ZhDeviceManager.getInstance().braceletService.isBound(ZhDeviceManager.connectedDevice.deviceAddress);
                ZhDeviceManager.logInfo("设备【绑定 】，是否已经绑定: " + device);
                String randomCode = ZhDeviceManager.connectedDevice.code;
                // An address the service already reports as bound is not rebound: the attempt
                // fails without a failure notification and the connection manager is asked for a
                // forced reset instead.
                if (device) {
                    manager.bindFailed(false);
                    DeviceConnectManager.getInstance().onForceResetRequired(BindSource.SOURCE_BIND);
                    return;
                } else {
                    // Without a random code, only the user id is sent through the service's own
                    // call; otherwise the longer payload is built here by hand.
                    if (TextUtils.isEmpty(randomCode)) {
                        ZhDeviceManager.getInstance().braceletService.setCustomerBindDevice(UserProfile.accountInfo.uid);
                    } else {
                        String customerID = UserProfile.accountInfo.uid;
                        Logger.log("ZhBraceletService.class", "setCustomerBindDevice = id = " + customerID + " randomCode = ***");
                        BleProtocol protocol = ZhDeviceManager.getInstance().braceletService.protocol;
                        // 数据格式：类型(2) + id长度 + id + 随机码长度 + 随机码
                        byte[] idBytes = customerID.getBytes(StandardCharsets.UTF_8);
                        byte[] codeBytes = randomCode.getBytes(StandardCharsets.UTF_8);
                        int idLength = idBytes.length;
                        int codeLength = codeBytes.length;
                        // Example: id "42" and code "abc" are 2 and 3 UTF-8 bytes, so the array is
                        // 2 + 3 + 3 = 8 bytes: {2, 2, '4', '2', 3, 'a', 'b', 'c'}. Each length is
                        // one byte, so only its low 8 bits are stored.
                        byte[] data = new byte[idLength + 3 + codeLength];
                        data[0] = 2;
                        data[1] = (byte) idLength;
                        System.arraycopy(idBytes, 0, data, 2, idBytes.length);
                        data[idBytes.length + 2] = (byte) codeLength;
                        System.arraycopy(codeBytes, 0, data, idBytes.length + 3, codeBytes.length);
                        protocol.writeCommand(PacketUtils.buildExtendedCommand(data, (byte) 1, 17));
                    }
                    // The callback receives 7000 after each write that is sent, including repeats
                    // triggered by the timeout.
                    if (manager.callback != null) {
                        manager.callback.onResult(7000);
                    }
                }
            } else {
                manager.bindFailed(true);
                return;
            }
        } else {
            manager.bindFailed(true);
            return;
        }
        // Reached only after a write was sent; every failure branch returns before this increment.
        ++manager.retryCount;
    }

    /**
     * Besides creating the singleton lazily, each call re-registers the shared listener with the
     * bracelet service when the service exists, so a service created after the manager still gets
     * the listener on the next call.
     */
    public static BindManager getInstance() {
        if (instance == null) {
            instance = new BindManager();
            listener = null;
        }
        if (ZhDeviceManager.getInstance().braceletService != null) {
            if (listener == null) {
                listener = new BindStateListener(instance);
            }
            ZhDeviceManager.getInstance().braceletService.setCustomizedBindDeviceListener(listener);
        }
        return instance;
    }

    /**
     * sendNotify decides whether ConnectManager also broadcasts 7002; the callback, if set, gets
     * 7002 either way and is then dropped, so it fires only once.
     */
    public final void bindFailed(boolean sendNotify) {
        handler.removeCallbacksAndMessages(null);
        retryCount = 0;
        // This call ends in onFinished on the current BindManager, which clears the shared
        // handler; the post below comes after it, so it survives.
        DeviceConnectManager.getInstance().onBluetoothStateChanged(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    //绑定失败---------
                    callback.onResult(7002);
                }
                if (sendNotify) {
                    ConnectManager.getInstance().notifyConnectState(7002, null);
                }
                callback = null;
            }
        });
    }

    /**
     * Pending timeouts are dropped, EventBus delivery stops and the singleton slot is emptied, but
     * this object keeps its callback field, which the runnable that bindFailed posts afterwards
     * still reads.
     */
    @Override
    public void onFinished() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    /**
     * Cancels the bind timeout and retry count, marks device parameters for rewriting and saves
     * the device with version "0". It then runs DeviceSettingsSync in the background. Only when
     * that sync reports back is needBind cleared, the bind reported as successful and clock faces
     * loaded.
     */
    public void onBindDevice(HbBleDevice device) {
        handler.removeCallbacksAndMessages(null);
        retryCount = 0;                        // 重置重试计数器
        // resets the settings core's flags as a new one starts (the core and its sync stay with the facades that hold them)
        BraceletSettings.getInstance().stopAllTasks();
        DeviceSetCache.setIsNeedModifyDeviceParam(true);
        DeviceConnectManager.getInstance().saveBindDevice(device);
        DeviceCache.saveBindDeviceVersion("0");
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(Object data) {
                Boolean isSuccess = (Boolean) data;
                DeviceConnectManager.needBind = false;
                DeviceConnectManager.getInstance().onBindSuccess(device, true);
                ZhDeviceManager.getInstance().loadClockFaces();
            }
        };
        CommonUtil.runAsync(new DeviceSettingsSync(resultCallback, false));
    }

    /**
     * A reported failure is handled as an unbind with notification enabled.
     */
    @Override
    public void reportFailure(String deviceAddr, NamedIntCallback callback) {
        unbindDevice(deviceAddr, true, callback);
    }

    /**
     * 解绑
     *
     * @param deviceAddr 设备地址
     * @param sendNotify 是否发送通知
     */
    public void unbindDevice(String deviceAddr, boolean sendNotify, NamedIntCallback callback) {
        // With the bracelet connected, only a factory-setting command is sent and the callback is
        // not called here. When the service is missing or the link is down, the binding is removed
        // locally and the callback receives 1 with an empty string.
        ZhDeviceManager.logInfo("开始 --- 解绑 ----> sendNotify : " + sendNotify + ", callBack: " + callback);
        if (ZhDeviceManager.getInstance().braceletService != null) {
            if (ConnectCache.isConnected()) {
                ZhDeviceManager.logInfo("设备已连接，调用解绑接口-----");
                ZhDeviceManager.getInstance().braceletService.factorySetting();
            } else {
                ZhDeviceManager.logInfo("设备未连接-----");
                removeBindDevice(deviceAddr, sendNotify);
                if (callback != null) {
                    callback.onNamedValue(1, "");
                }
            }
        } else {
            ZhDeviceManager.logInfo("设备未连接-----");
            removeBindDevice(deviceAddr, sendNotify);
            if (callback != null) {
                callback.onNamedValue(1, "");
            }
        }
    }

    /**
     * 解绑
     *
     * @param deviceAddr 设备地址
     */
    public void removeBindDevice(String deviceAddr, boolean sendNotify) {
        // Local teardown that needs no device contact: clears the sync flag, resets the connection
        // state, deletes the cached device for the current user, cancels settings connects and
        // releases the device manager.
        DeviceSyncManager.syncing = false;
        ZhDeviceManager.getInstance().deviceDelegate.onBluetoothStateChanged(sendNotify);
        DeviceCache.deleteDevice(DeviceCache.getUserId(), deviceAddr);
        BraceletSettings.getInstance().cancelConnect();
        ZhDeviceManager.getInstance().release();
        ZhDeviceManager.logInfo("---设备解绑---完成----> " + deviceAddr);
    }

    /**
     * 同步完成事件
     *
     * @param event 同步完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        // Runs on the main thread after each sync; only the TW2, IW4 and N7 types get their
        // parameters pushed again, taken from the cached bound device.
        if (event != null) {
            if (SelroVikType.isTW2Device(DeviceCache.getBindDeviceType()) ||
                    SelroVikType.isIW4Device(DeviceCache.getBindDeviceType()) ||
                    SelroVikType.isN7Device(DeviceCache.getBindDeviceType())) {
                ZhDeviceManager.logInfo("---同步完成了，再去初始化配置吧");
                AppHelper.resetDeviceParams(DeviceCache.getBindDevice(),
                        true);
            }
        }
    }
}
