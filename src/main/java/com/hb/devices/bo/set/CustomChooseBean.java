/*
 * State for one option row. key defaults to -1, and new rows start unselected and selectable, with
 * the next icon shown.
 */
package com.hb.devices.bo.set;

public class CustomChooseBean {

    public String title;
    public int iconId;
    public int value;
    public int key = -1;
    public boolean selected = false;//是否选中
    public boolean canSelect = true;//是否可选，灰色不可点击
    public boolean hasNext = true;//是否显示下一个图标
}
