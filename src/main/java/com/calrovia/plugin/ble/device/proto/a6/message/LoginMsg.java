/*
 * Handles the login exchange. Decoding takes a six-byte verify code from the payload, then an
 * optional user number and battery byte; the outbound form reports command 0x0008 with a login
 * result, the verify code and a working state as one frame.
 */
package com.calrovia.plugin.ble.device.proto.a6.message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class LoginMsg extends AlarmType {

    private int workingState;
    private byte[] verifyCode;
    private boolean loginState;
    private int userNumber;
    private int battery;

    public LoginMsg(byte[] message) {
        super(message);
    }

    public LoginMsg(int workingState, byte[] verifyCode, boolean loginState) {
        super(null);
        this.cmd = 0x0008;
        this.workingState = workingState;
        this.verifyCode = verifyCode;
        this.loginState = loginState;
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    public void decode(byte[] content) {
        // Payloads under six bytes leave every field at its default; e.g. an eight-byte payload
        // yields the code plus both trailing bytes, a seven-byte one the code and user number
        // only.
        if (content == null || content.length < 6) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(content).order(ByteOrder.BIG_ENDIAN);
        this.verifyCode = new byte[6];
        buffer.get(verifyCode, 0, verifyCode.length);
        if (buffer.hasRemaining()) {
            this.userNumber = toUnsignedByte(buffer.get());
        }
        if (buffer.hasRemaining()) {
            this.battery = toUnsignedByte(buffer.get());
        }
    }

    public int getUserNumber() {
        return userNumber;
    }

    public byte[] getVerifyCode() {
        return verifyCode;
    }

    public byte[] encode() {
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.putShort((short) cmd);
        buffer.put((byte) (loginState ? 0x01 : 0x00));
        // verifyCode must be non-null and at most 15 bytes so the 20-byte buffer holds cmd,
        // result, code and the two trailing bytes; otherwise put throws.
        buffer.put(verifyCode);
        buffer.put((byte) workingState);
        buffer.put((byte) 0x02);

        byte[] encodeBytes = Arrays.copyOf(buffer.array(), buffer.position());
        ScalePacket cmdPackage = new ScalePacket(false);
        cmdPackage.setContent(encodeBytes);
        cmdPackage.setFrameCount(1);
        return cmdPackage.encode();
    }


    @Override
    public String toString() {
        // verifyCode is appended as an Object, so the output shows the array's type-and-hash form
        // rather than its bytes.
        final StringBuilder sb = new StringBuilder(
                "A6LoginMsg{cmd=")
                .append(cmd)
                .append(", workingState=")
                .append(workingState)
                .append(", verifyCode=")
                .append("\'")
                .append((Object) verifyCode)
                .append('\'')
                .append(", userNumber=")
                .append(userNumber)
                .append(", battery=")
                .append(battery)
                .append(", loginState=")
                .append(loginState)
                .append('}');
        return sb.toString();
    }
}
