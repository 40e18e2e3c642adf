package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * Languages the band can download (V3 protocol).
 */
public class CanDownLangInfoV3 implements Serializable {
    private static final long serialVersionUID = 1L;
}
