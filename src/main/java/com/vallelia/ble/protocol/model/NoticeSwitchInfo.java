package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Which message notifications are switched on in the band.
 */
public class NoticeSwitchInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
