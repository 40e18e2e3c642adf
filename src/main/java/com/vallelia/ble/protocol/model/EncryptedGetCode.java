/*
 * Holds an encrypted code returned during binding: the encrypted data, its version and length, and
 * a bind result code.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;
import java.util.Arrays;

public class EncryptedGetCode implements Serializable {
    private static final long serialVersionUID = 1L;
    public int auth_length;//加密数据长度
    public int encrypted_version;//加密版本
    /**
     * A result code for the bind step that is kept beside the encrypted payload.
     */
    public int bind_ret_code;
    public int[] encrypted_data;//加密数据

    @Override
    public String toString() {
        return "EncryptedGetCode{" +
                "auth_length=" + auth_length +
                ", encrypted_version=" + encrypted_version +
                ", bind_ret_code=" + bind_ret_code +
                ", encrypted_data=" + Arrays.toString(encrypted_data) +
                '}';
    }
}
