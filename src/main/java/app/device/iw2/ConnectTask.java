/*
 * Marks the listener as added and registers the manager's bleListener with BleManager. Only then
 * does it connect to the manager's device, converted to a BLE device.
 */
package app.device.iw2;

import app.device.dial.AppHelper;
import ble.ota.BleManager;

public class ConnectTask implements Runnable{

    public ConnectTask(IW2BindManager manager) {
        this.owner = manager;
    }
    public final IW2BindManager owner;

    @Override
    public void run() {
        owner.isListenerAdded = true;
        BleManager.addBleListener(owner.bleListener);
        BleManager.connect(AppHelper.toBleDevice(owner.device));
    }
}
