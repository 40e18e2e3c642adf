/*
 * Turns a raw notification packet into integer fields, using one of two byte layouts chosen by the
 * constructor flag. The old layout skips a lead byte, reads a length byte and a command id, then
 * branches on that id to read category, status, control command, message id or attribute lengths.
 * The new layout reads fixed big-endian positions. A parse error is caught and printed, so fields
 * not reached stay zero. Getters, a hex dump and a high-bit command check expose the result.
 */
package com.calrovia.plugin.ble.device.ancs;

import com.calrovia.ble.util.ByteUtils;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AncsPacket extends PacketBase {
    /**
     * Set only by the new-protocol parser; the old one keeps its length byte in a local.
     */
    private int lenOfPacket;
    private int cmd;
    /**
     * The title and content fields are filled only by the old-protocol 161 branch.
     */
    private int titleCmd;
    private int titleLength;
    private int contentCmd;
    private int contentLength;
    private int type;
    private int category;
    private int msgId;
    private int msgStatus;
    private int controlCmd;
    private int imageContent;

    public AncsPacket(byte[] data, boolean newProtocol) {
        // The bytes are stored before parsing, so getHexString still works when parsing throws.
        this.data = data;
        if (newProtocol) {
            parseForNewProtocol(data);
        } else {
            parseForOldProtocol(data);
        }
    }

    private void parseForOldProtocol(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        try {
            int index = 0;
            // Discards the lead byte; the call is kept only to advance the index.
            unsignedByte(data[index++]);
            int packetLen = unsignedByte(data[index++]);
            int notifyCommandId = unsignedByte(data[index++]);
            // Ids 1, 160 and 4 copy the id into both type and cmd; id 161 takes type from the next
            // byte instead.
            if (notifyCommandId == 1) {
                type = notifyCommandId;
                cmd = notifyCommandId;
                category = unsignedByte(data[index++]);
                msgStatus = unsignedByte(data[index++]);
            } else if (notifyCommandId == 160) {
                type = notifyCommandId;
                cmd = notifyCommandId;
                category = unsignedByte(data[index++]);
                controlCmd = unsignedByte(data[index++]);
            } else if (notifyCommandId == 4) {
                type = notifyCommandId;
                cmd = notifyCommandId;
                category = unsignedByte(data[index++]);
                // a message id is present only when enough bytes follow the header
                int appNameLength = packetLen - 2 - 1;
                // For example packetLen 7 gives 4, so a four-byte id and then a status byte
                // follow; packetLen 6 gives 3, so only the status byte follows.
                if (appNameLength < 4) {
                    msgStatus = unsignedByte(data[index++]);
                } else {
                    byte[] msgIdBuffer = new byte[4];
                    System.arraycopy(data, index, msgIdBuffer, 0, 4);
                    index += 4;
                    msgId = bytesToInt(msgIdBuffer);
                    msgStatus = unsignedByte(data[index++]);
                }
            } else if (notifyCommandId == 161) {
                cmd = 161;
                type = unsignedByte(data[index++]);
                byte[] msgIdBuffer = new byte[4];
                // The header, type and id take eight bytes, so the attributes run to the end; a
                // 14-byte packet leaves 6 bytes, room for two three-byte entries.
                int attributesLength = data.length - 8;
                System.arraycopy(data, index, msgIdBuffer, 0, 4);
                index += 4;
                msgId = bytesToInt(msgIdBuffer);
                byte[] attributes = new byte[attributesLength];
                System.arraycopy(data, index, attributes, 0, attributesLength);
                int offset = 0;
                // Each entry is a code byte and a two-byte length, and only those three bytes are
                // consumed per step. Any code other than 2 or 3 ends the loop, and an entry cut
                // short makes the arraycopy throw.
                while (offset < attributesLength) {
                    int code = attributes[offset];
                    byte[] lengthBuffer = new byte[2];
                    System.arraycopy(attributes, offset + 1, lengthBuffer, 0, 2);
                    int len = bytesToUnsignedShort(lengthBuffer);
                    offset += 3;
                    if (code == 2) {
                        titleCmd = 2;
                        titleLength = len;
                    } else if (code == 3) {
                        contentCmd = 3;
                        contentLength = len;
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A short packet ends here with an index error, keeping whatever fields were already
            // set.
            e.printStackTrace();
        }
    }

    private void parseForNewProtocol(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);

            // Fixed positions: lead byte 0, length at 1 and 2, cmd 3, imageContent 4, msgStatus 5.
            // Under six bytes, the read throws BufferUnderflowException.
            unsignedByte(byteBuffer.get());

            lenOfPacket = unsignedShort(byteBuffer.getShort());

            cmd = unsignedByte(byteBuffer.get());

            imageContent = unsignedByte(byteBuffer.get());

            msgStatus = unsignedByte(byteBuffer.get());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCmd() {
        return cmd;
    }

    public int getContentCmd() {
        return contentCmd;
    }

    public int getContentLength() {
        return contentLength;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public int getMsgId() {
        return msgId;
    }


    public int getMsgStatus() {
        return msgStatus;
    }

    public int getControlCmd() {
        return controlCmd;
    }

    public String getHexString() {
        return ByteUtils.toHexString(data);
    }

    public boolean isValidCmd() {
        // Every mask includes 0x80, so the result is true exactly when that bit is set: 161
        // passes, 1 and 4 fail.
        if ((cmd & 0x80) == 0x80) {
            return true;
        }
        if ((cmd & 0x90) == 0x90) {
            return true;
        }
        if ((cmd & 0xA0) == 0xA0) {
            return true;
        }
        if ((cmd & 0xB0) == 0xB0) {
            return true;
        }
        if ((cmd & 0xC0) == 0xC0) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "AncsPacket{" +
                "lenOfPacket=" + lenOfPacket +
                ", cmd=" + cmd +
                ", titleCmd=" + titleCmd +
                ", titleLength=" + titleLength +
                ", contentCmd=" + contentCmd +
                ", contentLength=" + contentLength +
                ", type=" + type +
                ", category=" + category +
                ", msgId=" + msgId +
                ", msgStatus=" + msgStatus +
                ", controlCmd=" + controlCmd +
                ", imageContent=" + imageContent +
                '}';
    }
}
