package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Battery state reported by the band.
 */
public class BatteryInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
