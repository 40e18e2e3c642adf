/*
 * Bytes received from a characteristic, with its service and property mask.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

/**
 * 收到的数据 (read or notified)
 */
public class ICBleUReadDataModel extends ICBleUBaseModel {
    public String service;
    public ICBleCharacteristicModel characteristic;
    public byte[] data;
}
