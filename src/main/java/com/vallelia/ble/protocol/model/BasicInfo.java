/*
 * Carries the band's basic information in public int fields that callers fill and read directly,
 * with no checks on their values.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band's basic information: id, firmware version and battery level.
 */
public class BasicInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public int deivceId;
    public int firmwareVersion;
    public int subversion;
    public int energe;

    @Override
    public String toString() {
        // Lists all four fields under their names as declared, for log output.
        return "BasicInfo{" +
                "deivceId=" + deivceId +
                ", firmwareVersion=" + firmwareVersion +
                ", subversion=" + subversion +
                ", energe=" + energe +
                '}';
    }
}
