/*
 * Holds a thumbnail index and upper and lower dial colour strings. The three-argument constructor
 * leaves imgId at its default of 0.
 */
package com.hb.devices.bo.clockdial;

public class BuildColorBean {

    public int index;// 缩略图index
    public String topColor;// 表盘颜色值 上
    public String bottomColor;// 表盘颜色值 下
    public int imgId;// 资源id

    public BuildColorBean() {
    }

    public BuildColorBean(int index, String topColor, String bottomColor) {
        this.index = index;
        this.topColor = topColor;
        this.bottomColor = bottomColor;
    }
}
