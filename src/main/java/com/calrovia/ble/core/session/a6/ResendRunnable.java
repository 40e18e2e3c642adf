/*
 * Resends the packet at the head of the session command queue and logs its hex bytes as a warning.
 * Because the packet is peeked rather than removed, it stays at the head until TX data in
 * A6DeviceCallback removes it.
 */
package com.calrovia.ble.core.session.a6;

import com.calrovia.ble.devicesession.A6DeviceSession;

import com.calrovia.ble.devicesession.A6DeviceSession;

import com.calrovia.ble.log.LogType;
import com.calrovia.ble.core.packet.OutgoingPacket;
import com.calrovia.ble.util.ByteUtils;

public class ResendRunnable implements Runnable {

  public final A6DeviceSession session;

  public ResendRunnable(A6DeviceSession session) {
    this.session = session;
  }

  @Override public void run() {

    // A null or empty queue makes the run do nothing.
    if (session.getCommandQueue() != null && session.getCommandQueue().size() > 0) {
      OutgoingPacket outgoingPacket = session.getCommandQueue().peek();
      String s = "resend packet:" + ByteUtils.bytesToHexString(outgoingPacket.getContent());

      session.printDataLog(session.buildDataLogInfo(session.getSourceAddress(), s,
          LogType.Warning_Message, null, true));
      session.sendQueuedPacket(outgoingPacket);
    }
  }
}
