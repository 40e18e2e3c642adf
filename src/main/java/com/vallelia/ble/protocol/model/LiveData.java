package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band's current day totals.
 */
public class LiveData implements Serializable {
    private static final long serialVersionUID = 1L;
}
