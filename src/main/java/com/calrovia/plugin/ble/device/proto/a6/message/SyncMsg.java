/*
 * Carries measurement sync: a decoded payload becomes a blood-pressure or a weight record, chosen
 * by the command, and the outgoing form sends a caller-given command with a user number and an
 * enable flag as one frame.
 */
package com.calrovia.plugin.ble.device.proto.a6.message;

import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class SyncMsg extends AlarmType {

    private boolean enable;
    private int userNumber;
    private LSScaleWeight weight;
    private LSBloodPressure bloodPressure;

    public SyncMsg(byte[] message) {
        super(message);
    }

    public SyncMsg(int cmd, int userNumber, boolean enable) {
        super(null);
        this.userNumber = userNumber;
        this.enable = enable;
        this.cmd = cmd;
    }

    @Override
    public void decode(byte[] content) {
        if (content != null && content.length > 0) {
            // cmd is already set here because the base constructor reads it before calling decode;
            // any command other than the blood-pressure one, including the weight command, builds
            // a weight record.
            if (LSScaleCmd.MeasureDataBpm.getValue() == cmd) {
                bloodPressure = new LSBloodPressure(content);
            } else {
                weight = new LSScaleWeight(content);
            }
        }
    }

    public LSScaleWeight getWeight() {
        return weight;
    }

    public LSBloodPressure getBloodPressure() {
        return bloodPressure;
    }

    public byte[] encode() {
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.putShort((short) cmd);
        buffer.put((byte) userNumber);
        buffer.put((byte) (enable ? 0x01 : 0x00));
        // Content is always four bytes, e.g. cmd, user 1 and enable 1, so the frame is 0x10, 0x04
        // followed by those bytes.
        byte[] encodeBytes = Arrays.copyOf(buffer.array(), buffer.position());
        ScalePacket cmdPackage = new ScalePacket(false);
        cmdPackage.setContent(encodeBytes);
        cmdPackage.setFrameCount(1);
        return cmdPackage.encode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("A6SyncMsg{");
        sb.append("userNumber=").append(userNumber);
        sb.append(", enable=").append(enable);
        sb.append(", weight=").append(weight);
        sb.append(", bloodPressure=").append(bloodPressure);
        sb.append('}');
        return sb.toString();
    }
}
