package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Languages the band can download.
 */
public class CanDownLangInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
