/*
 * Handles an incoming A6 packet. An error packet reports a numeric code through handleSendResult
 * and gets no ack. Every other packet is acknowledged on the ack characteristic, recorded on the
 * PairingDeviceHandler, then passed to a handler chosen by its hex command value.
 */
package com.calrovia.ble.connect.flow;

import app.ble.log.Logger;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.device.parser.PacketFallbackHandler;
import com.calrovia.ble.util.ByteUtils;

public class A6PacketCallback extends BasePacketHandler {

    public final PairingDeviceHandler connection;

    public A6PacketCallback(PairingDeviceHandler connection) {
        this.connection = connection;
    }

    @Override
    public void onA6Packet(String source, DataPacket packet) {
        // A null packet is ignored without logging or acknowledging.
        if (packet != null) {
            Logger.log(this, "A6 Packet=" + packet.toString(), 3);
            byte[] ack;
            if (packet.isError()) {
                // The code comes from takeBytes(payload, 8) with its byte order reversed before
                // bytesToInt. The early return skips both the ack and the command dispatch.
                PairingDeviceHandler.handleSendResult(this.connection, ByteUtils.bytesToInt(ByteUtils.reverseBytes(ByteUtils.takeBytes(packet.getPayload(), 8))));
                return;
            }
            // The ack is written and the packet recorded before dispatch, so commands that go to
            // the fallback handler are acknowledged too.
            ack = PairingDeviceHandler.getCodec(this.connection).buildAck(true);
            PairingDeviceHandler.writeBytesToUuid(this.connection, ack, BleUuids.DEVICE_A6_WRITE_ACK_UUID);
            PairingDeviceHandler.recordPacket(this.connection, packet);
            // The command string is read as hex, so "1100" gives 4352 and "0007" gives 7. A
            // non-hex string throws NumberFormatException after the ack has already gone out.
            int iCmdKey = Integer.parseInt(packet.getCommand(), 16);
            if (iCmdKey == 7) {
                PairingDeviceHandler.handleRegisterResponse(this.connection, packet);
            } else if (iCmdKey == 2) {
                PairingDeviceHandler.handleSettingResponse(this.connection, packet);
            } else if (iCmdKey == 4096 || iCmdKey == 4352) {
                PairingDeviceHandler.handleBindResponse(this.connection, packet);
            } else if (iCmdKey != 4) {
                PacketFallbackHandler.handle(packet);
            } else {
                PairingDeviceHandler.handleCommand4Response(this.connection, packet);
            }
        }
    }
}
