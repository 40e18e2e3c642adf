/*
 * Maps a watch model code to the pixel sizes of its watch face background and preview images.
 * getStyle checks the constants in declaration order and returns the first whose model code
 * matches, ignoring case.
 */
package com.calrovia.plugin.ble.data.tracker;

import android.text.TextUtils;

/** 表盘图片的尺寸
 */
public enum WFImageStyle {
    RealmeWatch("432R0", 320, 320, 230, 230),
    RealmeWatchPro("436R0", 360, 360, 260, 260),
    RealmeWatchS("450R0", 320, 385, 222, 267),
    OneWOne("437R0", 240, 240, 148, 148),
    OneWOne2("437B0", 240, 240, 148, 148)
    ;

    private String model;
    private int bgWidth;
    private int bgHeight;
    private int preWidth;
    private int preHeight;

    WFImageStyle(String model, int bgWidth, int bgHeight, int preWidth, int preHeight) {
        this.model = model;
        this.bgWidth = bgWidth;
        this.bgHeight = bgHeight;
        this.preWidth = preWidth;
        this.preHeight = preHeight;
    }

    /**
     * Null or empty input, and any code with no match, return null, so callers must check for it.
     * For example, "436r0" matches the 360x360 background with the 260x260 preview.
     */
    public static WFImageStyle getStyle(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        for (WFImageStyle style : WFImageStyle.values()) {
            if (style.getModel().equalsIgnoreCase(model)) {
                return style;
            }
        }
        return null;
    }

    public int getBgHeight() {
        return this.bgHeight;
    }

    public int getBgWidth() {
        return this.bgWidth;
    }

    public String getModel() {
        return this.model;
    }

    public int getPreHeight() {
        return this.preHeight;
    }

    public int getPreWidth() {
        return this.preWidth;
    }
}
