/*
 * Decodes a packet of event records. The packet starts with a one-byte key and three big-endian
 * shorts for remaining count, offset and size. After that come 8-byte records, each holding a
 * timestamp, a menu code and an event code. parse fills the header fields and the item list, and
 * the getters expose them. A failure partway through is printed and leaves whatever was already
 * set.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 *              数据结构
 *              +-------------------------------------------------------------------------------+
 *              |Key (1字节)   |   <=剩余数据条数(H short)  |  offset(H short)|size(H short)|.....|
 *              +-------------------------------------------------------------------------------+
 *
 *              每条数据: utc(int) | menuCode(H short) | eventCode(H short)
 */
public class ATBuriedPointData extends ATDeviceData{
    private int remainCount;
    private int dataOffset;
    private int dataSize;
    private List<ATBuriedPointItem> items;

    public ATBuriedPointData(byte[] bytes) {
        super(bytes);
    }

    public int getDataOffset() {
        return dataOffset;
    }

    public int getDataSize() {
        return dataSize;
    }

    public List<ATBuriedPointItem> getItems() {
        return items;
    }

    public int getRemainCount() {
        return remainCount;
    }

    @Override
    public void parse(byte[] data) {
        // A null or empty array skips decoding entirely, so items stays null and the header fields
        // keep their earlier values.
        if (null != data&& data.length>0) {
            try {
                ByteBuffer bf = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                // The key byte is stored in the inherited cmd field.
                cmd = toUnsignedInt(bf.get());
                remainCount = toUnsignedInt(bf.getShort());
                dataOffset = toUnsignedInt(bf.getShort());
                dataSize = toUnsignedInt(bf.getShort());

                // Everything after the 7-byte header (1 + 2 + 2 + 2) is treated as the record
                // area.
                int len = data.length - bf.position();
                byte[] itemsBytes = new byte[len];
                bf.get(itemsBytes, 0, len);
                ByteBuffer itemByteBuffer = ByteBuffer.wrap(itemsBytes).order(ByteOrder.BIG_ENDIAN);
                items = new ArrayList<>();
                // The do-while reads the first record without checking the length. With fewer than
                // 8 record bytes, the reads throw, the exception is caught below, and items is
                // left as an empty list. For a 23-byte packet, the 16 record bytes give two items:
                // after the first, 16 - 8 = 8 passes the check, and after the second, 16 - 16 = 0
                // stops the loop.
                do {
                    // getInt reads a signed 32-bit value, and it is then widened to long.
                    long utc = itemByteBuffer.getInt();
                    int menuCode = toUnsignedInt(itemByteBuffer.getShort());
                    int eventCode = toUnsignedInt(itemByteBuffer.getShort());
                    ATBuriedPointItem item = new ATBuriedPointItem();
                    item.setUtc(utc);
                    item.setEventCode(eventCode);
                    item.setMenuCode(menuCode);
                    items.add(item);
                } while (len - itemByteBuffer.position() >= 8);
            } catch (Exception e) {
                // Errors are only printed and not rethrown, so callers see partially filled fields
                // and no exception.
                e.printStackTrace();
            }
        }


    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setItems(List<ATBuriedPointItem> items) {
        this.items = items;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ATBuriedPointData{");
        sb.append("remainCount=").append(remainCount);
        sb.append(", dataOffset=").append(dataOffset);
        sb.append(", dataSize=").append(dataSize);
        sb.append(", items=").append(items);
        sb.append('}');
        return sb.toString();
    }
}
