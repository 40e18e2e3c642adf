/*
 * Labels how a GATT link ends, each label with an integer code.
 */
package com.calrovia.plugin.ble.link.gatt;

public enum GattState {
    Unknown(0), Abnormal(1), Cancel(2), Request(3), Close(4);
    private int code;

    private GattState(int code) {
        this.code = code;
    }


}
