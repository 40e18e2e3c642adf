/*
 * Handles the bracelet service's connect and disconnect events for LiteConnectManager. A
 * disconnect while the connect status is 7000 fails any running sync and restarts reconnection. A
 * connect either starts binding or sends the unbind command, depending on needBind.
 */
package app.bracelet.binding;

import app.log.AppLogger;
import com.hb.devices.cache.ConnectCache;

import app.clockdial.ZhDeviceManager;
import app.listener.ServiceCallback;
import app.sync.DeviceSyncManager;
import app.util.AppUtils;
import app.device.connect.BleConnectManager;
import app.device.sync2.SyncManager;

public class ConnectionStateListener implements ServiceCallback {

    public final LiteConnectManager manager;

    public ConnectionStateListener(LiteConnectManager manager) {
        this.manager = manager;
    }



    @Override
    public void onDisconnected() {
        //手表出现了连接异常的情况
        ZhDeviceManager.logInfo(AppUtils.newBuilderFromString("连接----> onDisconnect-----> isDfuMode---> ").append(false).toString());

        if (ConnectCache.getConnectStatus() == 7000) {
            if (DeviceSyncManager.syncing) {
                SyncManager.getInstance().onSyncFailed();
            }
            //手表出现了连接异常，尝试重新连接吧
            BleConnectManager.retryCount = 0;
            manager.retryConnect();

        } else {
            ZhDeviceManager.logInfo("连接----> onConnectBreak---不是从已连接到断开连接，不用处理...");
        }
    }

    @Override
    public void onConnected() {
        AppLogger.logInfo(AppUtils.newBuilderFromString(" ZHLiteConnectManagement zhBraceletService 连接成功 ---- onConnectSuccess ---> isNeedBind : ").append(LiteConnectManager.needBind).toString(), false);

        AppLogger.logInfo(new StringBuilder().append("连接后，是否需要继续绑定设备--->").append(LiteConnectManager.needBind).toString(), false);
        // Drops every pending task on the shared base handler before binding or unbinding starts.
        BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
        if (LiteConnectManager.needBind) {
            // The manager's own callback receives only the first code from the bind flow, since
            // ConnectResultCallback clears it after forwarding.
            DeviceBindManager.getInstance().startBinding(ZhDeviceManager.getInstance().connectedDevice, new ConnectResultCallback(manager));
        } else {
            DeviceBindManager.getInstance().sendUnbind();
        }
    }
}
