/*
 * Keeps one process-wide connection state code and a list of StatusCallback listeners, with
 * duplicates skipped via List.contains. changeState updates the code and hands the new state to
 * MarkDeviceUploadStatusAction through CommonUtil.runAsyncFlow. When that task reports back
 * through StateOwner, a ConnectNotifyTask is posted to the main-looper handler 100 ms later, so
 * listeners and the caller's callback are told on the UI thread.
 */
package app.connect;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import app.common.CommonUtil;
import app.device.connect.BleConnectManager;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import scale.cache.ScaleCache;
import app.health.weight.task.DeviceDao;
import app.health.weight.task.MarkDeviceUploadStatusAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备连接状态管理器（单例）。
 *
 * <p>状态变更后交由 {@link DeviceDao} 异步处理，完成后通知 {@link #listeners}。
 */
public class ConnectManager {

    public static ConnectManager instance;
    public Handler handler;
    public List<StatusCallback> listeners;

    /**
     * Starts at 7002, the code ScaleBindTask reports as not connected, and is written by
     * changeState.
     */
    public int connectState;


    public ConnectManager() {
         this.listeners = new ArrayList<>();
         this.handler = new Handler(Looper.getMainLooper());
         this.connectState = 7002;
         this.listeners.clear();
    }

    public static synchronized ConnectManager getInstance() {
        if (instance == null) {
            instance = new ConnectManager();
        }
        return instance;
    }

    public void addConnectListener(StatusCallback listener) {
        if (this.listeners != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
            
        }
    }

    public void changeState(int newState, ResultCallback<Boolean> callback) {
        // 7002 always goes through, even when it is already current; any other state is ignored
        // when unchanged, and then the callback is never called. For example, in state 7000,
        // changeState(7000, cb) does nothing and cb never fires.
        if (newState == 7002 || this.connectState != newState) {
             if (this.connectState == 7001) {
                 // Leaving state 7001 stamps the current time under a per-user key in the default
                 // MMKV store before the state is overwritten.
                 MMKV.defaultMMKV().putLong(ScaleCache.getUserPrefix() + "connect_last_time", System.currentTimeMillis());
             }
             this.connectState = newState;
             // 蓝牙未开启时不保留 7000 状态
             if (newState == 7000 && !BleConnectManager.isBluetoothEnabled()) {
                 this.connectState = 7002;
            }
            // 交由 DeviceDao 异步处理，完成后通知监听器
            DeviceDao dao = DeviceDao.getInstance();
            String userId = ScaleCache.getLoginUserId();
            String bindMac = ScaleCache.getBindMac();
            // StateOwner carries newState, not the possibly adjusted connectState, into both the
            // task and the notification.
            ResultCallback<Boolean> persistCallback = new StateOwner(newState, callback);
             MarkDeviceUploadStatusAction dbTask =
                    new MarkDeviceUploadStatusAction(dao, userId, bindMac, newState, persistCallback);
             CommonUtil.runAsyncFlow(DeviceDao.class, dbTask);
         }
    }

    public void removeConnectListener(StatusCallback listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 处理完成后延迟 100ms 在主线程通知监听器
     */
    public class StateOwner implements ResultCallback<Boolean> {
        public final ConnectManager manager = ConnectManager.this;
        public final int state;
        public final ResultCallback<Boolean> callback;

        public StateOwner(int state, ResultCallback<Boolean> callback) {
            this.state = state;
            this.callback = callback;
        }

        @Override
        public void onResult(Boolean success) {
            // The success value is ignored; the notification is posted whatever the task reported.
            handler.postDelayed(new ConnectNotifyTask(this), 100L);
        }
    }
}
