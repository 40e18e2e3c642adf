/*
 * Decodes a big-endian work state notification and builds the reply to it. The packet holds one
 * byte each for cmd, type, state and an item count, then six-byte items (action byte, four-byte
 * utc, flag byte) that become ATWorkingItem entries. formatRespPacket writes cmd, type and state
 * back as they were, so parse or the setters must have filled them first.
 */
package com.calrovia.plugin.ble.data.tracker;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工作状态通知
 */
public class ATWorkStateData extends ATDeviceData {
    private int type;
    private int state;
    private List<ATWorkingItem> items; //working state items

    public ATWorkStateData(byte[] data) {
        super(data);
    }

    /**
     * Returns four bytes: cmd, type, state, then 1 for true or 0 for false. Each is cast to a
     * byte, so only the low eight bits go out. The 20-byte buffer is trimmed to its position, so
     * cmd 0x12, type 1, state 2 and result true give {0x12, 1, 2, 1}.
     */
    public byte[] formatRespPacket(boolean result) {
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte)cmd);
        buffer.put((byte)type);
        buffer.put((byte)state);
        buffer.put((byte)(result ? 1 : 0));
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    public List<ATWorkingItem> getItems() {
        return items;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    @Override
    public void parse(byte[] data) {
        if(data!=null && data.length>0) {
            try {
                ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                cmd = toUnsignedInt(buffer.get());
                type = toUnsignedInt(buffer.get());
                state = toUnsignedInt(buffer.get());
                int cnt = toUnsignedInt(buffer.get());
                // If cnt is zero, items keeps its earlier value, which is null on a new object,
                // rather than becoming an empty list.
                if (cnt > 0) {
                    items = new ArrayList<>();
                    // At least one 6-byte item is read once cnt is above zero. More are read while
                    // six or more bytes of srcData remain past the position, so the exact number
                    // follows the data length, not cnt.
                    do {
                        ATWorkingItem item = new ATWorkingItem();
                        item.setAction(toUnsignedInt(buffer.get()));
                        // Read as a four-byte big-endian timestamp.
                        item.setUtc(buffer.getInt());
                        item.setFlag(toUnsignedInt(buffer.get()));
                        items.add(item);
                    } while (srcData.length - buffer.position() >= 6);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setItems(List<ATWorkingItem> items) {
        this.items = items;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return (new StringBuilder().append("ATWorkStateData{type=").append(type)
                .append(", state=").append(state).append(", items=")).append((Object) items).append('}').toString();
    }
}
