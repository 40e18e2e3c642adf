/*
 * Sends the device's interface language as command 0xAA followed by one code byte, normally an
 * ATLanguage code. The code is a plain int, so a value outside that enum is sent unchecked.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Interface language of the device, as an ATLanguage code.
 */
public class ATLanguageSetting extends LSDeviceSyncSetting {
    private int languageCode;

    public ATLanguageSetting(int languageCode) {
        this.cmd = 0xAA;
        this.languageCode = languageCode;
    }

    public int getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(int languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // Only the low byte is kept; German, code 2, encodes as AA 02.
        buffer.put((byte) languageCode);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATLanguageSetting{" + "languageCode=" + languageCode + '}';
    }
}
