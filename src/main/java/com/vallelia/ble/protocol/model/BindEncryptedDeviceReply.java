/*
 * Carries the single auth code a device returns after encrypted binding.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class BindEncryptedDeviceReply implements Serializable {
    public int auth_code;
}
