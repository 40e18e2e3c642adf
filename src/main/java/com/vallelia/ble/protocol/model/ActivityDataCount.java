package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * How many records of each kind the band holds for sync.
 */
public class ActivityDataCount implements Serializable {
    private static final long serialVersionUID = 1L;
}
