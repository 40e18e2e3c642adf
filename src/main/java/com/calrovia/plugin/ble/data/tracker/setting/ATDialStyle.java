/*
 * Names built-in watch faces 1 to 6, each written as one style byte by ATDialStyleSetting.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Built-in watch faces.
 */
public enum ATDialStyle {
    Dial1(1),
    Dial2(2),
    Dial3(3),
    Dial4(4),
    Dial5(5),
    Dial6(6);

    private final int style;

    ATDialStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }
}
