/*
 * A Handler bound to the given Looper that forwards each message unchanged to
 * LSSyncController.postHandlerMessage. All messages the listeners post are therefore processed on
 * that looper's thread, in posting order.
 */
package com.calrovia.plugin.ble.device.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 同步消息处理，转交给 LSSyncController
 *
 */

public class SyncMessageHandler extends Handler {

    public final LSSyncController syncController;

    public SyncMessageHandler(LSSyncController syncController, Looper looper) {
        super(looper);
        this.syncController = syncController;
    }

    @Override
    public void handleMessage(Message msg) {
        syncController.postHandlerMessage(msg);
    }
}
