/*
 * Runnable that passes one broadcast to a BleStateReceiver, choosing the handler by the action
 * string, compared without regard to case. Screen on and off go to the static
 * onScreenStateChanged, adapter state changes go to onBluetoothStateChanged, and any other action,
 * including a null one, goes to handleAction.
 */
package com.calrovia.plugin.ble.link;

import android.content.Context;
import android.content.Intent;

public class ReceiverTask implements Runnable {

    public final Intent intent;
    public final Context context;
    public final String action;
    public final BleStateReceiver receiver;

    public ReceiverTask(BleStateReceiver stateReceiver, String action, Context context, Intent intent) {
        this.receiver = stateReceiver;
        this.action = action;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        if ("android.intent.action.SCREEN_ON".equalsIgnoreCase(action) || "android.intent.action.SCREEN_OFF".equalsIgnoreCase(action)) {
            BleStateReceiver.onScreenStateChanged(receiver, context, action);
        } else if ("android.bluetooth.adapter.action.STATE_CHANGED".equalsIgnoreCase(action)) {
            receiver.onBluetoothStateChanged(context, intent);
        } else {
            receiver.handleAction(context, intent);
        }
    }
}
