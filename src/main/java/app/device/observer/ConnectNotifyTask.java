/*
 * Runs on the handler ConnectManager posts it to: passes the state to every listener in the
 * manager's list, then reports true to the optional callback, and for state 7000 hands the bound
 * device's cached version to StringUtils.handleDeviceVersion.
 */
package app.device.observer;

import com.hb.devices.cache.DeviceCache;

import app.device6.StringUtils;
import device.callback.ResultCallback;
import device.callback.StatusCallback;

import java.util.Iterator;
import java.util.List;

/***
 * 功能描述: 连接状态通知任务
 */
public class ConnectNotifyTask implements Runnable {
    public final ConnectManager manager;
    public final int status;
    public final ResultCallback<Boolean> callback;

    public ConnectNotifyTask(ConnectManager manager, int status, ResultCallback<Boolean> callback) {
        this.manager = manager;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void run() {
        //通知所有连接监听
        List<StatusCallback> statusCallbackList = manager.listeners;
        if (statusCallbackList != null) {
            Iterator<StatusCallback> iterator = statusCallbackList.iterator();
            while (iterator.hasNext()) {
                // Walks the manager's live list in registration order, so listeners added before
                // this runs are included.
                iterator.next().onStatus(status);
            }
        }

        //回调通知结果
        ResultCallback<Boolean> resultCallback = callback;
        if (resultCallback != null) {
            // The callback always receives true, whatever the state.
            resultCallback.onResult(true);
        }

        //已连接则处理设备版本信息
        if(status==7000){
            String localVersion = DeviceCache.getBindDeviceVersion();
            StringUtils.handleDeviceVersion(localVersion);
        }
    }
}
