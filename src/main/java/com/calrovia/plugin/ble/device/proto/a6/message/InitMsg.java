/*
 * Handles the initialisation exchange. Decoding reads a feature bitmask from the first payload
 * byte into six support flags; the outbound form stamps the current Unix time in seconds at
 * construction and encodes command 0x000A with that time between two fixed bytes, wrapped as one
 * frame.
 */
package com.calrovia.plugin.ble.device.proto.a6.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class InitMsg extends AlarmType {

    private byte[] feature;
    private int mtu;
    private int slaveLatency;
    private int supervisoryTimeout;
    private int timeZone;
    private int timeStamp;
    private long utc;

    private boolean supportMtu;
    private boolean supportSlaveLatency;
    private boolean supportSupervisoryTimeout;
    private boolean supportUtc;
    private boolean supportTimeZone;
    private boolean supportTimeStamp;

    public InitMsg(byte[] message) {
        super(message);
    }

    public InitMsg() {
        super(null);
        // Seconds since the epoch, narrowed to int before being stored as long, so the later
        // putInt carries the same value.
        this.utc = (int) (System.currentTimeMillis() / 1000);
        this.cmd = 0x000A;
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    public void decode(byte[] content) {
        //功能列表
        if (content == null || content.length == 0) {
            return;
        }
        // Masked to 0..255 so the shifts read the raw bit pattern; e.g. 0x05 sets bits 0 and 2,
        // marking only MTU and supervisory-timeout support.
        int value = toUnsignedByte(content[0]);
        supportMtu = isBitSet(value, 0);
        supportSlaveLatency = isBitSet(value, 1);
        supportSupervisoryTimeout = isBitSet(value, 2);

        supportUtc = isBitSet(value, 3);
        supportTimeZone = isBitSet(value, 4);
        supportTimeStamp = isBitSet(value, 5);

    }

    public byte[] encode() {
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.putShort((short) cmd);
        buffer.put((byte) 0x18);
        // A utc of zero or less, as the decoding constructor leaves it, is replaced with the
        // current time.
        long utc = this.utc > 0 ? this.utc : (int) (System.currentTimeMillis() / 1000);
        buffer.putInt((int) utc);
        // Content totals eight bytes, cmd(2), 0x18, utc(4), 0x50, and the packet adds a 0x10
        // control byte and a length of 8.
        buffer.put((byte) 0x50);
        byte[] encodeBytes = Arrays.copyOf(buffer.array(), buffer.position());
        ScalePacket cmdPackage = new ScalePacket(false);
        cmdPackage.setContent(encodeBytes);
        cmdPackage.setFrameCount(1);
        return cmdPackage.encode();
    }

    private boolean isBitSet(int value, int bitPosition) {
        // Shifts the wanted bit down to position 0 and tests it; positions 0 to 5 map to the six
        // support flags.
        return ((value >> bitPosition) & 1) == 1;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(
                "A6InitMsg{feature="
        )
                .append(Arrays.toString(feature))
                .append(", cmd=")
                .append(cmd)
                .append(", mtu=")
                .append(mtu)
                .append(", slavelatency=")
                .append(slaveLatency)
                .append(", supervisoryTimeout=")
                .append(supervisoryTimeout)
                .append(", timeZone=")
                .append(timeZone)
                .append(", timeStamp=")
                .append(timeStamp)
                .append(", utc=")
                .append(utc)
                .append(", isSupportMtu=")
                .append(supportMtu)
                .append(", isSuppotrtSlavelatency=")
                .append(supportSlaveLatency)
                .append(", isSupportSupervisoryTimeout=")
                .append(supportSupervisoryTimeout)
                .append(", isSupportUtc=")
                .append(supportUtc)
                .append(", isSupportTimeZone=")
                .append(supportTimeZone)
                .append(", isSupportTimeStamp=")
                .append(supportTimeStamp)
                .append('}');
        return sb.toString();
    }
}
