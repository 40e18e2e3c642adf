/*
 * Pairs a ClockFunctionType with an image resource id. It is Serializable, and the one-argument
 * constructor leaves imgId at 0.
 */
package com.hb.devices.bo.clockdial;

import java.io.Serializable;

/**
 * 表盘功能,使用实例
 */
public class ClockFunctionTypeBean implements Serializable {

    public int imgId;
    public ClockFunctionType type;

    public ClockFunctionTypeBean(ClockFunctionType type) {
        this.type = type;
    }

    public ClockFunctionTypeBean(int imgId, ClockFunctionType type) {
        this.imgId = imgId;
        this.type = type;
    }
}
