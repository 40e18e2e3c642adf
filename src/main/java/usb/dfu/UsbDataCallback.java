package usb.dfu;

/**
 * Both methods do nothing, so subclasses override only the events they need.
 */
public abstract class UsbDataCallback {

    /**
     * Called when data has been received.
     *
     * @param data The data that has been received through the device.
     */
    public void onDataReceived(byte[] data) {
    }

    public void onStateChanged(int state) {
    }

}
