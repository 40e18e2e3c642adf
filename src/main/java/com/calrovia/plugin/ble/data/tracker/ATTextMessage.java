package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.LSAppCategory;
import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.LSPhoneCallState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A message to show on the device: an incoming call (with its call state) or a notification of
 * another app. Command byte, category, on/off, call state, then title and content as
 * length-prefixed UTF-8 text (title up to 32 bytes, content up to 160 bytes).
 */
public class ATTextMessage extends LSDeviceSyncSetting {

    private final LSAppCategory category;
    private boolean enable = true;
    private LSPhoneCallState phoneState;
    private String title;
    private String content;

    public ATTextMessage(LSAppCategory category) {
        this.category = category;
        this.cmd = category == LSAppCategory.IncomingCall
                ? ATCmdProfile.PushCallMessageOfA5 : ATCmdProfile.PushDeviceMessageOfA5;
    }

    public LSAppCategory getCategory() {
        return category;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public LSPhoneCallState getPhoneState() {
        return phoneState;
    }

    public void setPhoneState(LSPhoneCallState phoneState) {
        this.phoneState = phoneState;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(200).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        buffer.put((byte) category.getValue());
        buffer.put((byte) (enable ? 1 : 0));
        buffer.put((byte) (phoneState == null ? 0 : phoneState.ordinal()));
        putText(buffer, title, 32);
        putText(buffer, content, 160);
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    /** One length byte, then up to max UTF-8 bytes of the text, cut at a whole character. */
    public static void putText(ByteBuffer buffer, String text, int max) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        int length = Math.min(bytes.length, max);
        while (length > 0 && length < bytes.length && (bytes[length] & 0xC0) == 0x80) {
            length--;
        }
        buffer.put((byte) length);
        buffer.put(bytes, 0, length);
    }

    @Override
    public String toString() {
        return "ATTextMessage{category=" + category + ", enable=" + enable + ", phoneState=" + phoneState + ", title='"
                + title + "', content='" + content + "'}";
    }
}
