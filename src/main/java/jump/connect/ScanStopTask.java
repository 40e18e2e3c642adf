/*
 * Ends a jump-rope scan. It hands the collected devices to the listener, then clears the shared
 * list, drops pending handler callbacks and stops the SDK scan. The listener gets the same list
 * object that is cleared right after the call, so it must copy anything it keeps.
 */
package jump.connect;

import cn.galvilio.icdevicemanager.ICDeviceManager;

import device.callback.BleScanCallback;

public class ScanStopTask implements Runnable {
    public final JumpScanDelegate owner;
    public final BleScanCallback listener;

    public ScanStopTask(JumpScanDelegate owner, BleScanCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            this.listener.onDevicesFound(owner.devices);
        }
        owner.devices.clear();
        owner.handler.removeCallbacksAndMessages(null);
        ICDeviceManager.shared().stopScan();
    }
}
