/*
 * Carries the result code in the app reply to a request to start a data exchange.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class DeviceExchangeDataStartAppReplyData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Values for ret_code; an unset ret_code stays 0 and so matches CODE_SUCCESS.
     */
    public static final int CODE_SUCCESS =0;
    public static final int CODE_FAILED_APP_ALERDY_IN_SOPRT_MODE=1;

    public int ret_code;

    @Override
    public String toString() {
        return "DeviceExchangeDataStartAppReplyData{" +
                "ret_code=" + ret_code +
                '}';
    }
}
