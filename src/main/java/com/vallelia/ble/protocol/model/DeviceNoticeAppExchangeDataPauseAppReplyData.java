/*
 * Carries the error code in the app's reply when a device announces that a data exchange is
 * paused.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class DeviceNoticeAppExchangeDataPauseAppReplyData implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Values for err_code; because err_code starts at 0, an unset reply reads as CODE_SUCCESS.
     */
    public static final int CODE_SUCCESS =0;
    public static final int CODE_FAILED_APP_NOT_IN_SOPRT_MODE =1;

    public int err_code;

    @Override
    public String toString() {
        return "DeviceNoticeAppExchangeDataPauseAppReplyData{" +
                "err_code=" + err_code +
                '}';
    }
}
