/*
 * Runnable that stops the given scanner's scan and then, if a callback was given, hands it the
 * scanner's devices list.
 */
package app.device.iw2;

import device.callback.BleScanCallback;

public class NotifyRunnable implements Runnable{
    public final Iw2DeviceScanner source;
    public final BleScanCallback listener;

    public NotifyRunnable(Iw2DeviceScanner source, BleScanCallback mResultListener) {
        this.source = source;
        listener = mResultListener;
    }

    @Override
    public void run() {
        source.stopScan();
        if (listener != null) {
            listener.onDevicesFound(source.devices);
        }
    }
}
