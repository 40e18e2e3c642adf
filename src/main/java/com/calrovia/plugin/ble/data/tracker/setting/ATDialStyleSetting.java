/*
 * Builds the watch face command: 0xA1, the selected face's style byte, the number of offered faces
 * and one style byte for each. For example, Dial2 with Dial1 and Dial2 offered gives A1 02 02 01
 * 02.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The built-in watch face to show and the faces offered.
 */
public class ATDialStyleSetting extends LSDeviceSyncSetting {
    private ATDialStyle dial;
    private List<ATDialStyle> dialStyles;

    public ATDialStyleSetting(ATDialStyle dial) {
        this.cmd = 0xA1;
        this.dial = dial;
        // The list starts empty, so encoding without calling setDialStyles sends an offered count
        // of 0.
        this.dialStyles = new ArrayList<>();
    }

    public ATDialStyle getDial() {
        return dial;
    }

    public void setDial(ATDialStyle dial) {
        this.dial = dial;
    }

    public List<ATDialStyle> getDialStyles() {
        return dialStyles;
    }

    public void setDialStyles(List<ATDialStyle> dialStyles) {
        // The list is stored as given. encodeCmdBytes reads its size, so it must be non-null when
        // encoding.
        this.dialStyles = dialStyles;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // A null selected face is written as 0, which matches no ATDialStyle value.
        buffer.put((byte) (dial == null ? 0 : dial.getStyle()));
        buffer.put((byte) dialStyles.size());
        for (ATDialStyle style : dialStyles) {
            buffer.put((byte) style.getStyle());
        }
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATDialStyleSetting{" + "dial=" + dial + ", dialStyles=" + dialStyles + '}';
    }
}
