package com.blesdk.ble;

import java.util.Arrays;

/**
 * The result of one exchange with the band: the bytes sent and received, the parsed data, whether
 * more packets of it follow, and whether the band started the exchange.
 */
public class HandlerBleDataResult {
    public Object data;
    public boolean hasNext;
    public boolean isSendByDevice;
    public byte[] send;
    public byte[] recevied;
    public int responseType;
    public int resultCode;

    /** A result that carries only a message. */
    public static HandlerBleDataResult message(String message) {
        HandlerBleDataResult result = new HandlerBleDataResult();
        result.data = message;
        return result;
    }

    /** A result that carries only a progress value. */
    public static HandlerBleDataResult progress(int progress) {
        HandlerBleDataResult result = new HandlerBleDataResult();
        result.data = progress;
        return result;
    }

    @Override
    public String toString() {
        return "{\"data\":" + data + ",\"hasNext\":" + hasNext + ",\"isSendByDevice\":" + isSendByDevice
                + ",\"responseType\":" + responseType + ",\"resultCode\":" + resultCode
                + ",\"send\":" + Arrays.toString(send) + ",\"recevied\":" + Arrays.toString(recevied) + "}";
    }
}
