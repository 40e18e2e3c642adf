/*
 * Carries a title, text content and a continue flag as plain fields.
 */
package com.vallelia.ble.protocol.model;

public class VoiceToText {
    /**
     * Private and fixed at 1, so outside this class it shows only in toString.
     */
    private int version = 1;
    public String title;
    public String text_content;
    public int flag_is_continue;

    @Override
    public String toString() {
        return "VoiceToText{" +
                "version=" + version +
                ", title='" + title + '\'' +
                ", text_content='" + text_content + '\'' +
                ", flag_is_continue=" + flag_is_continue +
                '}';
    }
}
