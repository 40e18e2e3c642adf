package app.task;

import java.util.Calendar;

/** Sends the phone's local time after the time zone, in the packed 4-byte form of the device. */
public final class TimeSyncTask implements Runnable {
    public final BleProtocol owner;

    public TimeSyncTask(BleProtocol protocol) {
        this.owner = protocol;
    }

    @Override
    public void run() {
        owner.sendCommand(PacketUtils.buildCommandFrame(PacketUtils.dateToBytes(Calendar.getInstance()), (byte) 1, 1));
    }
}
