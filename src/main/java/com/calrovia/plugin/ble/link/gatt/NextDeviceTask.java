/*
 * Runnable for BleGattManager: if a connection is pending, it logs that connection's MAC and
 * starts connecting it; if none is pending, it does nothing.
 */
package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.link.logging.LogCategory;

public class NextDeviceTask implements Runnable {
    public final BleGattManager manager;

    public NextDeviceTask(BleGattManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (BleGattManager.getPendingConnection(manager) == null) {
            return;
        }
        String text = BleGattManager.getPendingConnection(manager).getDeviceMac();
        String logMessage = new StringBuilder().append("try to connect next device=").append(text).toString();
        // The entry is logged at level 3 under Operating_Msg, with the pending connection's MAC as
        // the device field.
        BleGattManager.printLog(manager, BleGattManager.getPendingConnection(manager).getDeviceMac(), LogCategory.Operating_Msg, logMessage, 3);
        BleGattManager.startConnect(manager, BleGattManager.getPendingConnection(manager));
    }
}
