/*
 * Asks ScanResultCache's handler to restart scanning by posting a message tagged 1. It does this
 * only when the handler exists and Bluetooth is enabled; otherwise the run does nothing.
 */
package com.calrovia.ble.scan;

import android.os.Message;

import com.calrovia.ble.bluetooth.BluetoothManager2;
import app.ble.log.Logger;


public class ScanRestarter implements Runnable {
    public final ScanResultCache manager;

    public ScanRestarter(ScanResultCache manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (ScanResultCache.getHandler(this.manager) != null && BluetoothManager2.getInstance().isEnabled()) {
            // The pause time is divided by 1000 and logged as seconds.
            Logger.log(this, new StringBuilder().append("restart scan,pauses time:").append(ScanResultCache.getPauseTime(this.manager) / 1000).append(" s").toString(), 2);
            Message msg = ScanResultCache.getHandler(this.manager).obtainMessage();
            msg.arg1 = 1;
            ScanResultCache.getHandler(this.manager).sendMessage(msg);
        }
    }
}
