/*
 * Holds the file path used by a flash log operation.
 */
package com.vallelia.ble.protocol.model;

public class FlashLogParam {
    public String filePath;
}
