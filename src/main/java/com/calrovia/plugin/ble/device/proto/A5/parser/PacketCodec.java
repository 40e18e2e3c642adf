package com.calrovia.plugin.ble.device.proto.A5.parser;

import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.plugin.ble.device.proto.ProtocolHandler;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Frames of the A5 tracker protocol. A packet travels in frames of at most FRAME_SIZE bytes:
 * command (2 bytes), command version (1), frame count (1), frame number from 0 (1), then up to 15
 * data bytes. The data of a packet of several frames ends with the CRC-32 of the rest of it, as
 * four bytes. Commands: 0xAA01 data the device uploads (answered under the same command), 0xAA02
 * the device's login (answered under the same command), 0xAA03 a command of the app (answered by
 * the device under the same command with status and command byte).
 */
public class PacketCodec {

    public static final String CMD_DATA = "AA01";
    public static final String CMD_LOGIN = "AA02";
    public static final String CMD_PUSH = "AA03";
    public static final int FRAME_SIZE = 20;
    private static final int HEADER_SIZE = 5;

    private final String address;
    private final ProtocolHandler handler;
    private final List<byte[]> frames = new ArrayList<>();
    private int frameCount;

    public PacketCodec(String address, ProtocolHandler handler) {
        this.address = address;
        this.handler = handler;
    }

    /**
     * Takes one notification; when it completes a packet, the packet goes to the handler.
     */
    public synchronized void decode(byte[] frame) {
        if (frame == null || frame.length < HEADER_SIZE) {
            untreated(frame);
            return;
        }
        int count = frame[3] & 0xFF;
        int number = frame[4] & 0xFF;
        if (number == 0) {
            if (!frames.isEmpty()) {
                handler.onUntreatedPackets(address, hexList(frames));
            }
            frames.clear();
            frameCount = count;
        } else if (number != frames.size()) {
            untreated(frame);
            frames.clear();
            return;
        }
        frames.add(frame);
        if (frames.size() < frameCount) {
            return;
        }
        DataPacket packet = assemble(frames);
        frames.clear();
        if (CMD_LOGIN.equalsIgnoreCase(packet.getPacketCommand())) {
            handler.onLoginResponse(address, packet);
        } else {
            handler.onDataPacket(address, packet);
        }
    }

    private void untreated(byte[] frame) {
        List<byte[]> list = new ArrayList<>();
        if (frame != null) {
            list.add(frame);
        }
        handler.onUntreatedPackets(address, hexList(list));
    }

    private static Collection<String> hexList(List<byte[]> frames) {
        List<String> list = new ArrayList<>();
        for (byte[] frame : frames) {
            list.add(ByteUtils.toHexString(frame));
        }
        return list;
    }

    /**
     * Joins the frames of one packet and checks its CRC.
     */
    public static DataPacket assemble(List<byte[]> frames) {
        byte[] first = frames.get(0);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (byte[] frame : frames) {
            data.write(frame, HEADER_SIZE, frame.length - HEADER_SIZE);
        }
        String hex = ByteUtils.toHexString(data.toByteArray());
        DataPacket packet = new DataPacket();
        packet.setPacketCommand(ByteUtils.toHexString(new byte[]{first[0], first[1]}));
        packet.setCommandVersion(ByteUtils.toHexString(new byte[]{first[2]}));
        packet.setFrameCount(frames.size());
        packet.setFrameSerialNumber(frames.size() - 1);
        packet.setTotalPacketLength(hex.length() / 2);
        boolean verified = true;
        if (frames.size() > 1 && hex.length() >= 8) {
            String crc = hex.substring(hex.length() - 8);
            hex = hex.substring(0, hex.length() - 8);
            packet.setCrc32Value(crc);
            verified = ByteUtils.isCrcMatch(crc, ByteUtils.getCrc32(hex));
        }
        packet.setData(hex);
        packet.setContentData(ByteUtils.hexToBytes(hex));
        packet.setVerified(verified);
        return packet;
    }

    /**
     * The frames of one packet, joined; written FRAME_SIZE bytes at a time they are the frames.
     */
    public byte[] encodePackage(String cmd, byte[] data, String version) {
        byte[] body = data == null ? new byte[0] : data;
        int capacity = FRAME_SIZE - HEADER_SIZE;
        if (body.length > capacity) {
            byte[] crc = ByteUtils.getCrc32(body, ByteOrder.BIG_ENDIAN);
            byte[] withCrc = new byte[body.length + 4];
            System.arraycopy(body, 0, withCrc, 0, body.length);
            System.arraycopy(crc, 0, withCrc, body.length, 4);
            body = withCrc;
        }
        int count = Math.max(1, (body.length + capacity - 1) / capacity);
        byte[] command = ByteUtils.hexToBytes(cmd);
        byte versionByte = version == null || version.isEmpty() ? 0 : ByteUtils.hexToBytes(version)[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            int offset = i * capacity;
            int length = Math.min(capacity, body.length - offset);
            out.write(command, command.length - 2, 2);
            out.write(versionByte);
            out.write(count);
            out.write(i);
            out.write(body, offset, Math.max(0, length));
        }
        return out.toByteArray();
    }

    /**
     * The answer to a data packet: status byte (01 received, 00 rejected) and the command byte of
     * the data it answers.
     */
    public static byte[] buildResponse(String status, String data) {
        String cmd = data == null || data.length() < 2 ? "00" : data.substring(0, 2);
        return ByteUtils.hexToBytes(status + cmd);
    }

    /**
     * The answer to a login: status byte, the command version and the phone's time (seconds since
     * 1970, 4 bytes) for the device clock.
     */
    public static byte[] buildLoginResponse(String status, String version) {
        ByteBuffer buffer = ByteBuffer.allocate(6).order(ByteOrder.BIG_ENDIAN);
        buffer.put(ByteUtils.hexToBytes(status)[0]);
        buffer.put(version == null || version.isEmpty() ? 0 : ByteUtils.hexToBytes(version)[0]);
        buffer.putInt((int) (System.currentTimeMillis() / 1000L));
        return buffer.array();
    }
}
