/*
 * Runs the bind handshake with the bracelet and the unbind path. startBinding stores the caller's
 * callback, installs a fresh bind listener and sends bindDevice(1). attemptBind sends
 * bindDevice(0) and arms a 25-second BindTimeoutTask that calls it again, stopping after two
 * sends. Each finish goes through notifyBindResult, which tears down the LiteConnectManager
 * connection and posts a 7002 result to the stored callback on the main thread. All timing uses
 * one static main-looper handler, and every cancel clears all tasks on it.
 */
package app.bracelet.binding;

import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.os.Looper;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.SyncFinishEvent;
import com.brirenia.common.bean.SelroVikType;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.device.connect.ConnectListener;
import app.device.observer.ConnectManager;
import app.device.enums.BindSource;
import app.listener.HeartRateListener;
import app.sync.DeviceSyncManager;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class DeviceBindManager implements ConnectListener {
    /**
     * onFinished sets this back to null, so the next getInstance builds a new manager and
     * registers it with EventBus again.
     */
    public static DeviceBindManager instance;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public HeartRateListener connectorListener;
    /**
     * Receives 7001 after each bindDevice(0), then 7002 once from notifyBindResult, which clears
     * it.
     */
    public IntResultCallback callback;
    public boolean binding = false;
    public boolean unbinding = false;

    public int retryCount = 0;

    /**
     * The isRegistered check keeps EventBus from rejecting a second registration of the same
     * object.
     */
    public DeviceBindManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        retryCount = 0;
    }

    public static DeviceBindManager getInstance() {
        if (instance == null) {
            instance = new DeviceBindManager();
        }
        // Every call, not only the first, installs a new BindConnectorListener when the service
        // exists and replaces connectorListener.
        if (ZhDeviceManager.getInstance().braceletService != null) {
            ZhDeviceManager.getInstance().braceletService.setBindListener(
                    instance.connectorListener = new BindConnectorListener(instance));
        }
        return instance;
    }


    /**
     * 设备解绑
     */
    @Override
    public void reportFailure(String address, NamedIntCallback callBack) {
        ZhDeviceManager.logInfo("开始 --- 解绑 ----> sendNotify : true, callBack: " + callBack);
        if (ZhDeviceManager.getInstance().braceletService != null) {
            if (ConnectCache.isConnected()) {
                ZhDeviceManager.logInfo("设备已连接，调用解绑接口-----");
                ZhDeviceManager.getInstance().braceletService.factorySetting();
            } else {
                ZhDeviceManager.logInfo("设备未连接-----");
                removeBoundDevice(address, true);
                if (callBack != null) {
                    callBack.onNamedValue(1, "");
                }
            }
        } else {
            ZhDeviceManager.logInfo("设备未连接-----ZhBraceletService == null");
            removeBoundDevice(address, true);
            if (callBack != null) {
                callBack.onNamedValue(1, "");
            }
        }
    }

    public static void attemptBind(DeviceBindManager bindManager) {

        ZhDeviceManager.logInfo("设备【绑定】，当前次数: " + bindManager.retryCount);

        // Clearing and reposting first rearms the timeout on every call, so the timeout task
        // re-enters this method. Trace: at counts 0 and 1 bindDevice(0) is sent; at count 2
        // finishBinding runs, and the increment below then leaves the count at 1.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new BindTimeoutTask(bindManager), 25000L);

        if (bindManager.retryCount < 2) {

            ZhBraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
            if (braceletService == null) {
                bindManager.finishBinding();
                return;
            }

            HbBleDevice device = ZhDeviceManager.getInstance().connectedDevice;
            if (device == null) {
                bindManager.finishBinding();
                return;
            }
            //判断当前设备是否绑定
            boolean isBound = braceletService.isBound(device.deviceAddress);
            ZhDeviceManager.logInfo("设备【绑定 】，是否已经绑定: " + isBound + "::" + ZhDeviceManager.getInstance().connectedDevice.code);
            // An already bound device ends the attempt with a false result and asks
            // LiteConnectManager for a forced reset instead of binding again.
            if (isBound) {
                bindManager.notifyBindResult(false);
                LiteConnectManager.getInstance().onForceResetRequired(BindSource.SOURCE_BIND);
                return;
            } else {
                braceletService.bindDevice(0);
                if (bindManager.callback != null) {
                    bindManager.callback.onResult(7001);
                }
            }
        } else {
            bindManager.finishBinding();
        }
        bindManager.retryCount++;
    }

    public final void finishBinding() {
        // Passes true, so ConnectManager also receives 7002.
        notifyBindResult(true);
        binding = false;
        unbinding = false;
    }


    @Override
    public void onFinished() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    /**
     * The removal cancels any pending BindTimeoutTask. onBluetoothStateChanged then runs
     * onFinished, which clears this handler and the singleton again. The result runnable is posted
     * after that clearing, so it still runs.
     */
    public final void notifyBindResult(boolean success) {
        mainHandler.removeCallbacksAndMessages(null);
        retryCount = 0;
        LiteConnectManager.getInstance().onBluetoothStateChanged(false);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(7002);
                }
                if (success) {
                    ConnectManager.getInstance().notifyConnectState(7002, null);
                }

                callback = null;
            }
        });
    }

    public void startBinding(HbBleDevice device, IntResultCallback callback) {
        ZhDeviceManager.logWithObject("开始去绑定设备 --------> ", device);
        binding = true;
        retryCount = 0;
        this.callback = callback;
        // This line has no null check, so braceletService must exist here, unlike in sendUnbind.
        ZhDeviceManager.getInstance().braceletService.setCustomizedBindDeviceListener(null);
        ZhDeviceManager.getInstance().braceletService.setBindListener(
                connectorListener = new BindConnectorListener(this));
        // Binding starts by sending bindDevice(1), the same command onConnected sends when no bind
        // is needed.
        sendUnbind();
    }

    public void sendUnbind() {
        if (ZhDeviceManager.getInstance().braceletService != null) {
            ZhDeviceManager.getInstance().braceletService.bindDevice(1);
        }
    }

    /**
     * The sync flag is cleared and the delegate told first. Then the cached device for the current
     * user is deleted, connecting is cancelled and the device manager is released. delete only
     * goes to the delegate.
     */
    public void removeBoundDevice(String address, boolean delete) {
        DeviceSyncManager.syncing = false;
        ZhDeviceManager.getInstance().deviceDelegate.onBluetoothStateChanged(delete);
        DeviceCache.deleteDevice(DeviceCache.getUserId(), address);
        BraceletSettings.getInstance().cancelConnect();
        ZhDeviceManager.getInstance().release();
        ZhDeviceManager.logInfo("---设备解绑---完成----> " + address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        if (event != null) {
            if (SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType()) || SelroVikType.isEW1Device(DeviceCache.getBindDeviceType()) || SelroVikType.isEW3Device(DeviceCache.getBindDeviceType())   || SelroVikType.isEW4Device(DeviceCache.getBindDeviceType())){
              ZhDeviceManager.logInfo("---同步完成了，再去初始化配置吧");
            }
        }
    }
}
