/*
 * Describes one widget slot: a function id, whether it is enabled, its position, and hide and sort
 * flags. It can be built empty, from three values, or from a protobuf SEWidget.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.MicroFunctionProtos;

import java.io.Serializable;

public class WidgetBean implements Serializable {

    public int functionId;
    public boolean isEnable;
    public int order;
    public boolean haveHide;
    public boolean sortable;

    public WidgetBean() {
    }

    /**
     * Sets only id, enable flag and order; haveHide and sortable stay false.
     */
    public WidgetBean(int functionId, boolean isEnable, int order) {
        this.functionId = functionId;
        this.isEnable = isEnable;
        this.order = order;
    }

    /**
     * Copies all five fields from the message; this is the only constructor that fills haveHide
     * and sortable.
     */
    public WidgetBean(MicroFunctionProtos.SEWidget widget) {
        this.functionId = widget.getFunction();
        this.isEnable = widget.getEnable();
        this.order = widget.getOrder();
        this.haveHide = widget.getHaveHide();
        this.sortable = widget.getSortable();
    }

    @Override
    public String toString() {
        return "WidgetBean{" +
                "functionId=" + functionId +
                ", isEnable=" + isEnable +
                ", order=" + order +
                ", haveHide=" + haveHide +
                ", sortable=" + sortable +
                '}';
    }
}
