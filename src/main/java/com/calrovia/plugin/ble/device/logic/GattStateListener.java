/*
 * Bridges GATT client events into the sync controller. Incoming data and connection-state changes
 * are wrapped into Messages with distinct arg1 codes and posted to mSyncHandler. A closed client
 * is first removed from the scan cache and the client manager, and then data sync is restarted. A
 * state change also goes directly to any callback registered in DeviceSettingManager for that MAC
 * and to the controller, before the handler message is posted.
 */
package com.calrovia.plugin.ble.device.logic;

import android.os.Message;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.other.HandlerMessage;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattCallback;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import com.calrovia.plugin.ble.device.logic.setting.DeviceSettingManager;
import com.calrovia.plugin.ble.device.logic.setting.DeviceCallbackEntry;

/**
 * Gatt连接层数据回调
 *
 */

public class GattStateListener implements GattCallback {
    public final LSSyncController syncController;

    public GattStateListener(LSSyncController syncController) {
        this.syncController = syncController;
    }

    @Override
    public void onClientClosed(String mac, final GattClient client) {
        String msg = "onReconnectCancel=" + mac;
        syncController.printLogMessage(syncController.getGeneralLogInfo(mac, msg, LogCategory.Warning_Message, null, true));
        // Both caches are cleared before restartDataSync, so the restart runs with this MAC no
        // longer held in either one.
        LSScanController.getInstance().removeScanCaching(mac);
        GattClientManager.getInstance().removeClient(mac);

        syncController.restartDataSync(true);// 重新开启数据获取
    }

    @Override
    public void onClientData(final String mac, GattClient connection, final Object data) {
        if (data == null) return;
        Message msg;
        // Branch order matters: LSDeviceInfo is checked first and ATDeviceData before the general
        // IDeviceData, so an object matching both gets arg1 2, not 8. Objects of any other type
        // are silently ignored.
        if (data instanceof LSDeviceInfo) {
            LSDeviceInfo deviceInfo = (LSDeviceInfo) data;
            msg = syncController.mSyncHandler.obtainMessage();
            // Device info is posted bare, without the MAC wrapper the other branches use.
            msg.obj = deviceInfo;
            msg.arg1 = 7;
            syncController.mSyncHandler.sendMessage(msg);
            return;

        } else if (data instanceof ATDeviceData) {

            // HandlerMessage pairs the payload with the source MAC so the handler knows which
            // device sent it.
            HandlerMessage handlerMessage = new HandlerMessage();
            handlerMessage.setData(data);
            handlerMessage.setMacAddress(mac);
            msg = syncController.mSyncHandler.obtainMessage();
            msg.arg1 = 2;
            msg.obj = handlerMessage;
            syncController.mSyncHandler.sendMessage(msg);
            return;

        } else if (data instanceof IDeviceData) {
            HandlerMessage handlerMessage = new HandlerMessage();
            handlerMessage.setData(data);
            handlerMessage.setMacAddress(mac);
            msg = syncController.mSyncHandler.obtainMessage();
            msg.arg1 = 8;
            msg.obj = handlerMessage;
            syncController.mSyncHandler.sendMessage(msg);
            return;
        }
    }

    @Override
    public void onClientStateChanged(String mac, ConnectState state, GattClient connection) {
        // The link-layer state code is converted once, and that same LSConnectState is passed to
        // every receiver below.
        LSConnectState connectionStatus = LSConnectState.getConnectionStatus(state.getCode());
        // The lookup is by MAC and returns null when the MAC is empty or nothing is registered, so
        // the callback call is guarded.
        DeviceCallbackEntry callbackEntry = DeviceSettingManager.getGattClient().setDeviceMac(mac);
        if (callbackEntry != null) {
            // Callbacks run synchronously on the calling thread, before the controller and the
            // handler see the change.
            callbackEntry.getCallback().onStateChanged(mac, connectionStatus);
        }
        syncController.callbackDeviceConnectState(mac, connectionStatus);

        HandlerMessage handlerMessage = new HandlerMessage();
        handlerMessage.setConnectState(connectionStatus);
        handlerMessage.setMacAddress(mac);
        Message msg = syncController.mSyncHandler.obtainMessage();
        msg.arg1 = 5;
        msg.obj = handlerMessage;
        syncController.mSyncHandler.sendMessage(msg);
    }
}
