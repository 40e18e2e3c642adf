package com.vallelia.ble.gps.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): the connection parameters asked for during a GPS transfer.
 */
public class ConnParam implements Serializable {
    private static final long serialVersionUID = 1L;
    public int mode;

    @Override
    public String toString() {
        return "ConnParam{" +
                "mode=" + mode +
                '}';
    }
}
