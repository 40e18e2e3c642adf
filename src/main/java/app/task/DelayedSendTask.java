package app.task;

/** Sends the next block of the running upload once the device has taken the previous one. */
public final class DelayedSendTask implements Runnable {
    public final BleProtocol owner;

    public DelayedSendTask(BleProtocol protocol) {
        this.owner = protocol;
    }

    @Override
    public void run() {
        if (owner.themeTransmitting && owner.uploadBlockIndex < FirmwareBuffer.getInstance().blockCount) {
            owner.sendBigData();
        }
    }
}
