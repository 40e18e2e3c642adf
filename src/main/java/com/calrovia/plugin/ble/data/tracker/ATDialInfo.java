/*
 * Decodes a watch-face frame from the device and encodes the same fields to send a face to it. The
 * no-argument constructor builds an empty face whose cmd is the push command, to be filled through
 * setters and written with encodeCmdBytes; the byte-array constructor parses a received frame.
 * Both directions use one layout: command byte, index, type and style id, then id, name and
 * background name as length-prefixed text.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A watch face: slot index, type (0 downloaded, 1 photo), style id, id, name and background name.
 * The device reports its faces in this form and the app announces a face push with it; the text
 * fields are length-prefixed.
 */
public class ATDialInfo extends ATDeviceData {

    private int index;
    private int type;
    private int styleId;
    private String id;
    private String name;
    private String backgroundName;

    public ATDialInfo() {
        // A null frame makes parse return at once, so every field keeps its default until set.
        super(null);
        this.cmd = ATCmdProfile.PushDialInfo;
    }

    public ATDialInfo(byte[] srcData) {
        super(srcData);
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length == 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.index = buffer.get() & 0xFF;
            this.type = buffer.get() & 0xFF;
            this.styleId = buffer.get() & 0xFF;
            this.id = readString(buffer);
            this.name = readString(buffer);
            this.backgroundName = readString(buffer);
        } catch (RuntimeException e) {
            // A frame that ends early keeps the fields read so far; the rest stay at their
            // defaults.
            e.printStackTrace();
        }
    }

    public byte[] encodeCmdBytes() {
        // Fixed 256-byte work buffer; only the bytes actually written are returned.
        ByteBuffer buffer = ByteBuffer.allocate(256).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) ATCmdProfile.PushDialInfo);
        // Each int is cast to one byte, so an index of 256 is sent as 0 and 300 as 44.
        buffer.put((byte) index);
        buffer.put((byte) type);
        buffer.put((byte) styleId);
        putString(buffer, id);
        putString(buffer, name);
        putString(buffer, backgroundName);
        // Copies up to the write position, so the result is as long as the encoded fields, not 256
        // bytes.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    private static void putString(ByteBuffer buffer, String text) {
        // Every text field goes through ATTextMessage.putText with 64 as its limit; parse reads
        // these fields back with readString.
        ATTextMessage.putText(buffer, text, 64);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    @Override
    public String toString() {
        return "ATDialInfo{index=" + index + ", type=" + type + ", styleId=" + styleId + ", id='" + id + "', name='"
                + name + "', backgroundName='" + backgroundName + "'}";
    }
}
