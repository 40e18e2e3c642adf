/*
 * Keeps the latest connection state code in a shared singleton and fans each change out to
 * registered StatusCallback listeners. notifyConnectState filters repeats, records connect and
 * disconnect times in DeviceCache and reports the state through DeviceInfoManager. Once that
 * reports back, it posts a ConnectNotifyTask to the main thread 100 ms later, which calls the
 * listeners and the caller's callback.
 */
package app.device.observer;

import static app.util.AppUtils.setFlagWithInt;

import android.os.Handler;
import android.os.Looper;

import com.hb.devices.cache.DeviceCache;

import app.activity.sync.DeviceInfoManager;
import app.device.connect.BleConnectManager;
import device.callback.ResultCallback;
import device.callback.StatusCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备连接状态监听
 */
public  class ConnectManager {


    public List<StatusCallback> listeners = new ArrayList<>();
    public static ConnectManager instance;
    public static boolean connected;
    /**
     * Last state passed in; starts at 7002, the code treated as disconnected below.
     */
    public int connectState = 7002;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 多播观察者设计模式
     */
    public static synchronized ConnectManager getInstance() {
        if (instance == null) {
            instance = new ConnectManager();
        }
        return instance;
    }

    public ConnectManager() {
        listeners.clear();
    }

    /***
     * 添加蓝牙连接的监听接口
     */
    public void addConnectListener(StatusCallback statusCallback) {
        if (listeners != null && !listeners.contains(statusCallback)) {
            listeners.add(statusCallback);
        }
    }

    /***
     * 通知连接状态
     */
    public void notifyConnectState(final int state, final ResultCallback<Boolean> callback) {
        setFlagWithInt("iw notifyAllCallBack:", state, false);
        // 重复通知过滤
        if (state != 7002 && connectState == state) {
            return;
        }
        //记录连接时间
        if (connectState == 7001) {
            DeviceCache.saveConnectLastTime();
        }
        //由已连接变为断开时记录时间
        if (connected && state == 7002) {
            connected = false;
            DeviceCache.saveConnectLastSucToFailTime(System.currentTimeMillis());
        }
        connectState = state;
        //已连接
        if (state == 7000) {
            connected = true;
            DeviceCache.saveConnectLastSucToFailTime(0);
            //蓝牙没打开 ，，通知断开设备
            if (!BleConnectManager.isBluetoothEnabled()) {
                // Only the stored state is forced to 7002; the original state still goes to
                // DeviceInfoManager and the listeners.
                connectState = 7002;
            }
        }
        //由蓝牙的连接状态，判断操作
        DeviceInfoManager.getInstance().updateDeviceStatus(DeviceCache.getUserId(), DeviceCache.getBindMac(), state, new ResultCallback() {
            @Override
            public void onResult(Object data) {
                Boolean result = (Boolean) data;
                //100ms后执行任务通知
                handler.postDelayed(new ConnectNotifyTask(ConnectManager.this, state, callback), 100);
            }
        });
    }


    /***
     * 移除指定连接接口
     */
    public void removeConnectListener(StatusCallback listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }




}
