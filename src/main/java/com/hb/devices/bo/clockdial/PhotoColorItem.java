/*
 * Holds a thumbnail index and a background colour string, both set by the constructor.
 */
package com.hb.devices.bo.clockdial;

public class PhotoColorItem {

    public int index;// 缩略图index
    public String colorBg;// 表盘背景颜色值

    public PhotoColorItem(int index, String colorBg) {
        this.index = index;
        this.colorBg = colorBg;
    }

}
