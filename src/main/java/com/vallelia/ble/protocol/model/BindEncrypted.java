/*
 * Holds one encrypted bind payload: its data, that data's version, and a length field.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.Arrays;

public class BindEncrypted implements Serializable {
    private static final long serialVersionUID = 1L;

    public int auth_length;//数据总和长度
    public int encrypted_version;//加密数据版本
    public int[] autu_data;//加密数据

    @Override
    public String toString() {
        return "BindEncrypted{" +
                "auth_length=" + auth_length +
                ", encrypted_version=" + encrypted_version +
                ", autu_data=" + Arrays.toString(autu_data) +
                '}';
    }
}
