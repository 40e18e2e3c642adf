/*
 * Handles settings: a reply's payload names the setting command it answers, followed by an
 * optional state byte, and an outgoing setting is the chosen command's two-byte value followed by
 * its data, sent as one frame.
 */
package com.calrovia.plugin.ble.device.proto.a6.message;

import com.calrovia.plugin.ble.data.scale.LSScaleCmd;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class SettingMsg extends AlarmType {

    private LSScaleCmd pushCmd;
    private int state;

    private byte[] pushData;

    public SettingMsg(byte[] message) {
        super(message);
    }

    /**
     * cmd is left at 0 here; encode writes pushCmd's value in its place.
     */
    public SettingMsg(LSScaleCmd pushCmd, byte[] pushData) {
        super(null);
        this.pushCmd = pushCmd;
        this.pushData = pushData;
    }

    @Override
    public void decode(byte[] content) {
        if (content != null && content.length >= 2) {
            ByteBuffer buffer = ByteBuffer.wrap(content).order(ByteOrder.BIG_ENDIAN);
            // Reads the second and third bytes after the leading command, since that command was
            // stripped before decode was called.
            pushCmd = LSScaleCmd.getScaleCmd(toUnsignedShort(buffer.getShort()));
            if (buffer.hasRemaining()) {
                state = toUnsignedByte(buffer.get());
            }
        }
    }

    public LSScaleCmd getPushCmd() {
        return pushCmd;
    }

    public int getState() {
        return state;
    }

    public byte[] encode() {
        // Returns null unless both data and command are present; content is 2 + pushData bytes,
        // and with over 16 data bytes the single-frame encode overflows its 20-byte buffer.
        if (pushData == null || pushData.length <= 0) {
            return null;
        }
        if (pushCmd == null) {
            return null;
        }

        ByteBuffer buffer = ByteBuffer.allocate(pushData.length + 20).order(ByteOrder.BIG_ENDIAN);
        buffer.putShort((short) pushCmd.getValue());
        buffer.put(pushData);
        byte[] encodeBytes = Arrays.copyOf(buffer.array(), buffer.position());
        ScalePacket cmdPackage = new ScalePacket(false);
        cmdPackage.setContent(encodeBytes);
        cmdPackage.setFrameCount(1);
        return cmdPackage.encode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("A6SettingMsg{");
        sb.append("pushCmd=").append(pushCmd);
        sb.append(", pushData=").append(Arrays.toString(pushData));
        sb.append(", state=").append(state);
        sb.append('}');
        return sb.toString();
    }
}
