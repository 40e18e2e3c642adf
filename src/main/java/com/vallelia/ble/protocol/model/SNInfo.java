package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band's serial number.
 */
public class SNInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
