/*
 * Names the service and characteristic that a write went to.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

/**
 * 写数据结果
 */
public class ICBleUWriteDataResultModel extends ICBleUBaseModel {
    public String service;
    public ICBleCharacteristicModel characteristic;
}
