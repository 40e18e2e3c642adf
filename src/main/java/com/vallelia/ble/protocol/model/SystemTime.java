/*
 * Declares only a serialVersionUID, so instances carry no data.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * The band's clock.
 */
public class SystemTime implements Serializable {
    private static final long serialVersionUID = 1L;
}
