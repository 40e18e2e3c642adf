/*
 * Holds the values sent to a device when binding: three header fields with preset defaults, plus
 * an auth code and its length that the caller fills in before use.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.Arrays;

public class BindAuth implements Serializable {
    private static final long serialVersionUID = 1L;
    public int os_type=0x01;
    public int os_version=0x02;
    public int is_clean_data=0x01;
    /**
     * Not filled in for the caller, and nothing here keeps it equal to auth_code.length.
     */
    public int auth_length;
    public int[] auth_code;

    @Override
    public String toString() {
        return "BindAuth{" +
                "os_type=" + os_type +
                ", os_version=" + os_version +
                ", is_clean_data=" + is_clean_data +
                ", auth_length=" + auth_length +
                ", auth_code=" + Arrays.toString(auth_code) +
                '}';
    }
}
