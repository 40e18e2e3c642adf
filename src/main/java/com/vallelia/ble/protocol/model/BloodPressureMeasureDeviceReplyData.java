package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band's reply to a blood pressure measurement.
 */
public class BloodPressureMeasureDeviceReplyData implements Serializable {
    private static final long serialVersionUID = 1L;
}
