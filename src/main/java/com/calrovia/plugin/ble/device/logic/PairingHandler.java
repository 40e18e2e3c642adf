/*
 * Hands every message it receives to its PairingManager's dispatchMessage, on the thread of the
 * looper it was built with.
 */
package com.calrovia.plugin.ble.device.logic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PairingHandler extends Handler {

    public final PairingManager owner;

    public PairingHandler(PairingManager owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.dispatchMessage(msg);
    }
}
