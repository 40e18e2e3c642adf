/*
 * Holds a thumbnail index and whether that position is selected, both set at construction.
 */
package com.hb.devices.bo.clockdial;

public class PhotoColorPositionItem {

    public int index;// 缩略图index
    public boolean isSelect;// 是否选中

    public PhotoColorPositionItem(int index, boolean isSelect) {
        this.index = index;
        this.isSelect = isSelect;
    }
}
