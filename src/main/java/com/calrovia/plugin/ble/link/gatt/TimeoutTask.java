/*
 * Runs when a timeout set by GattClient.startTimeout elapses before cancelTimeout or clearWorker
 * removes it. It cancels any current handler with code 1, logs the count and mode, and reports the
 * client closed.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.link.logging.LogCategory;

public class TimeoutTask implements Runnable {
    public final GattClient connection;

    public TimeoutTask(GattClient connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        String handlerName = "NULL";
        if (connection.getGattHandler() != null) {
            handlerName = connection.getGattHandler().getClass().getSimpleName();
            connection.getGattHandler().onCancel(1);
        }
        GattClient.printLogAlt(connection, GattClient.createSupperLogAlt(connection, connection.getDeviceMacAlias(), new StringBuilder()
                        .append("task timeout=[")
                        .append(connection.getDeviceMacAlias())
                        .append("], count=")
                        .append(connection.getReconnectCount())
                        .append(", connectMode=")
                        .append(connection.getConnectMode())
                        .append(", cls=")
                        .append(handlerName).toString(),
                LogCategory.Operating_Msg, null, true));
        // Unlike ReconnectTask, this task checks no permission: once it runs, notifyListener is
        // called whatever the count.
        connection.notifyListener();
    }
}
