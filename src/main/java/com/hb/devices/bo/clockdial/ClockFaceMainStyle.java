/*
 * Integer main-style codes 1 through 6 for watch faces, held as interface constants.
 */
package com.hb.devices.bo.clockdial;

/**
 * @Description Main_Style
 */
public interface ClockFaceMainStyle {
    /**
     * 主推荐
     */
    int MAIN_STYLE_1 = 1;
    int MAIN_STYLE_2 = 2;
    int MAIN_STYLE_3 = 3;
    int MAIN_STYLE_4 = 4;
    int MAIN_STYLE_5 = 5;
    int MAIN_STYLE_6 = 6;
}
