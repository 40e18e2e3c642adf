/*
 * Runs on a connection timeout: it clears the manager's stored phone state message to null and
 * logs that the message worker timed out.
 */
package com.calrovia.ble.history;

import com.calrovia.ble.bean.PhoneStateMessage;

public class ConnectionTimeoutTask implements Runnable {
    public final FeatureSwitch manager;

    public ConnectionTimeoutTask(FeatureSwitch manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        FeatureSwitch.setPhoneStateMessage(this.manager, (PhoneStateMessage) null);
        FeatureSwitch.printLog(this.manager, "message worker connection timeout....");
    }
}
