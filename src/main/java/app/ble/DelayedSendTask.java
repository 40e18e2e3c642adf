package app.ble;

/** Sends the next queued request of the GATT manager. */
public final class DelayedSendTask implements Runnable {
    public final BleGattManager owner;

    public DelayedSendTask(BleGattManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        owner.sendNext();
    }
}
