package com.vallelia.ble.gps.model;

import java.io.Serializable;

/**
 * The band's reply to a GPS control command.
 */
public class ControlGpsReply implements Serializable {
    private static final long serialVersionUID = 1L;
}
