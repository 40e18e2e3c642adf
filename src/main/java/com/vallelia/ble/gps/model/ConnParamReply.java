package com.vallelia.ble.gps.model;

import java.io.Serializable;

/**
 * The band's reply to the connection parameters set for GPS.
 */
public class ConnParamReply implements Serializable {
    private static final long serialVersionUID = 1L;
}
