/*
 * Records which ATWatchPage the device's shortcut key opens, as config item 0x15 whose one-byte
 * payload is the page's ordinal in that enum. Encoding writes the ordinal, and decoding maps the
 * byte back to a constant.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.data.tracker.setting.ATWatchPage;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The page the device opens from its shortcut key.
 */
public class ATHotkeyPage extends ATConfigItem {
    private ATWatchPage page;

    public ATHotkeyPage(ATWatchPage page) {
        this.type = 0x15;
        this.page = page;
    }

    public ATHotkeyPage(byte[] bytes) {
        this.type = 0x15;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN);
            // The byte is taken modulo the number of pages, so a value past the last ordinal wraps
            // to an earlier page instead of throwing; if there were five pages, 6 would read as
            // the second.
            this.page = ATWatchPage.values()[(buffer.get() & 0xFF) % ATWatchPage.values().length];
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public ATWatchPage getPage() {
        return page;
    }

    public void setPage(ATWatchPage page) {
        this.page = page;
    }

    /**
     * Type byte, payload length byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer payload = ByteBuffer.allocate(240).order(ByteOrder.BIG_ENDIAN);
        // The ordinal follows the declaration order of ATWatchPage, so reordering that enum
        // changes the bytes sent.
        payload.put((byte) page.ordinal());
        byte[] body = Arrays.copyOf(payload.array(), payload.position());
        return wrap(body);
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATHotkeyPage{" + "page=" + page + '}';
    }
}
