package com.vallelia.ble.watch.custom.model;

import java.io.Serializable;

/**
 * The band's screen, as watch faces are made for it.
 */
public class WatchPlateScreenInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
