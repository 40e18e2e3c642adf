/*
 * Payload with one boxed signal-strength value, which may be null.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

/**
 * 信号强度
 */
public class ICBleUReadRSSIModel extends ICBleUBaseModel {
    public Integer rssi;
}
