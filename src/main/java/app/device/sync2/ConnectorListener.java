/*
 * Service callback that DeviceConnectManager registers before connecting. A drop while the cached
 * status is 7000 fails any running sync and restarts connecting with a fresh retry count. A new
 * connection hands bind replies to BindStateListener and queries the device's bound user.
 */
package app.device.sync2;

import com.hb.devices.cache.ConnectCache;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.device.connect.BleConnectManager;
import app.sync.DeviceSyncManager;
import app.clockdial.ZhDeviceManager;
import app.listener.ServiceCallback;
import app.task.BleProtocol;
import app.task.BraceletService;
import app.ble.log.Logger;
import app.task.PacketUtils;

public class ConnectorListener implements ServiceCallback {
    public final DeviceConnectManager connectManager;

    public ConnectorListener(DeviceConnectManager connectManager) {
        this.connectManager = connectManager;
    }

    @Override
    public void onDisconnected() {
        ZhDeviceManager.logInfo("连接----> onDisconnect-----> isDfuMode---> " + false);
        // Other statuses are only logged; resetting the shared static retryCount first gives
        // retryConnect its full retry budget.
        if (ConnectCache.getConnectStatus() == 7000) {
            if (DeviceSyncManager.syncing) {
                SyncManager.getInstance().onSyncFailed();
            }
            BleConnectManager.retryCount = 0;
            connectManager.retryConnect();
        } else {
            ZhDeviceManager.logInfo("连接----> onConnectBreak---不是从已连接到断开连接，不用处理...");
        }
    }

    @Override
    public void onConnected() {
        ZhDeviceManager.logInfo(" ZHConnectManagement zhBraceletService 连接成功 ---- onConnectSuccess ---> isNeedBind : " + DeviceConnectManager.needBind);
        //校验绑定信息是否正常
        BindManager bindManager = BindManager.getInstance();
        ZhDeviceManager.logInfo("checkUserAndBind");
        if (ZhDeviceManager.getInstance().braceletService != null) {
            ZhDeviceManager.getInstance().braceletService.setBindListener(null);
            ZhBraceletService zhBraceletService = ZhDeviceManager.getInstance().braceletService;
            if (BindManager.listener == null) {
                BindManager.listener = new BindStateListener(bindManager);
            }
            zhBraceletService.setCustomizedBindDeviceListener(BindManager.listener);
            // 查询设备当前绑定的用户
            BraceletService service = ZhDeviceManager.getInstance().braceletService;
            Logger.log("ZhBraceletService.class", "getCustomerBindDevice");
            BleProtocol protocol = service.protocol;
            // One zero payload byte, sent with the same 1 and 17 arguments that the bind write in
            // BindManager.attemptBind uses.
            protocol.writeCommand(PacketUtils.buildCommandFrame(new byte[]{0}, (byte) 1, 17));
        }
    }

}
