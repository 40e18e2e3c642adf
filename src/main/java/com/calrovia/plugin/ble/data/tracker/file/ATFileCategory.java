/*
 * Maps the category byte of file frames to named kinds and back. getFileCategory turns any
 * unlisted byte into Unknown rather than null, so callers never receive null from it.
 */
package com.calrovia.plugin.ble.data.tracker.file;

/**
 * Kinds of file the app and the device exchange.
 */
public enum ATFileCategory {
    Unknown(0x00),
    Firmware(0x01),
    Dial(0x02),
    Wallpaper(0x03),
    Resource(0x04);

    private final int value;

    ATFileCategory(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ATFileCategory getFileCategory(int value) {
        for (ATFileCategory category : values()) {
            if (category.value == value) {
                return category;
            }
        }
        return Unknown;
    }
}
