package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): units, language, time format and strides.
 */
public class Units implements Serializable {
    private static final long serialVersionUID = 1L;
    public int dist;
    public int weight;
    public int temp;
    public int stride;
    public int strideRun;
    public int language;
    public int timeMode;
    public int weekStartDate;

    @Override
    public String toString() {
        return "Units{" +
                "dist=" + dist +
                ", weight=" + weight +
                ", temp=" + temp +
                ", stride=" + stride +
                ", strideRun=" + strideRun +
                ", language=" + language +
                ", timeMode=" + timeMode +
                ", weekStartDate=" + weekStartDate +
                '}';
    }
}
