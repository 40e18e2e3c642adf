/*
 * Worker-thread Handler for GattClient; it passes each message to the gattHandler current at
 * delivery time and drops the message when none is set.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageDispatchHandler extends Handler {
    public final GattClient connection;

    public MessageDispatchHandler(GattClient connection, Looper looper) {
        super(looper);
        this.connection = connection;
    }

    @Override
    public void handleMessage(Message message) {
        IBGattHandler handler = connection.gattHandler;
        if (handler != null) {
            handler.postHandleMessage(message);
        }
    }
}
