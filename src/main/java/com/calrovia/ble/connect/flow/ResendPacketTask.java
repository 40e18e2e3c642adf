/*
 * Runnable that resends the packet at the head of the handler's task queue and logs its bytes in
 * hex. With a null or empty queue it does nothing.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.log.LogType;
import com.calrovia.ble.device.packet.QueuedPacket;
import com.calrovia.ble.util.ByteUtils;

public class ResendPacketTask implements Runnable {

    public final PairingDeviceHandler connection;

    public ResendPacketTask(PairingDeviceHandler connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (PairingDeviceHandler.getTaskQueue(this.connection) != null && PairingDeviceHandler.getTaskQueue(this.connection).size() > 0) {
            // peek leaves the packet queued, so it stays at the head for a later resend or for
            // matching against a write result.
            QueuedPacket queuedPacket = (QueuedPacket) PairingDeviceHandler.getTaskQueue(this.connection).peek();
            String message = "resend packet:" + ByteUtils.toHexString(queuedPacket.getBytes());
            PairingDeviceHandler.printResendLog(this.connection, PairingDeviceHandler.createResendLogInfo(this.connection, PairingDeviceHandler.getMacForResendLog(this.connection), message, LogType.Warning_Message, null, true));
            PairingDeviceHandler.sendQueuedPacket(this.connection, queuedPacket);
        }
    }
}
