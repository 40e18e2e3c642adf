/*
 * Delayed retry that GattClient posts from connect when reconnectCount is above zero; on the
 * worker thread it rechecks whether a reconnect is allowed before it asks BleGattManager to
 * connect again.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.link.logging.LogCategory;

public class ReconnectTask implements Runnable {
    public final GattClient connection;

    public ReconnectTask(GattClient connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        String handlerName = "NULL";
        if (connection.getGattHandler() != null) {
            handlerName = connection.getGattHandler().getClass().getSimpleName();
        }
        // A refusal (user cancel, limit reached, handler veto or Bluetooth off) cancels the
        // handler with code 1 and reports the client closed, which ends the retry chain.
        if (!GattClient.checkReconnect(connection, connection.getReconnectCount(), "taskRunnable")) {
            if (connection.getGattHandler() != null) {
                connection.getGattHandler().onCancel(1);
            }
            connection.notifyListener();
            return;
        }
        GattClient.printLog(connection, GattClient.createSupperLog(connection, connection.getDeviceMacAlias(), new StringBuilder()
                        .append("reconnect device=[")
                        .append(connection.getDeviceMac())
                        .append("], count=")
                        .append(connection.getReconnectCount())
                        .append(", cls=")
                        .append(handlerName).toString(),
                LogCategory.Operating_Msg, null, true));
        // The count is not raised here; GattClient raises it before it schedules this task.
        BleGattManager.getInstance().connect(connection.getDeviceMac(), connection);
    }
}
