/*
 * Carries the result code a device returns for a bind auth request.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class BindAuthDeviceReply implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Compare auth_ret_code with this; because int fields start at 0, a reply whose code was never
     * set also reads as SUCCESS.
     */
    public static final int SUCCESS =0;

    public int auth_ret_code;

    @Override
    public String toString() {
        return "BindAuthDeviceReply{" +
                "auth_ret_code=" + auth_ret_code +
                '}';
    }
}
