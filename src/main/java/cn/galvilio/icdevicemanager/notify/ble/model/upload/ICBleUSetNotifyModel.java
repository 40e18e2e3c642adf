/*
 * Confirms the notify state now set on one characteristic.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

/**
 * 通知已打开/关闭
 */
public class ICBleUSetNotifyModel extends ICBleUBaseModel {
    public String service;
    public ICBleCharacteristicModel characteristic;
    public boolean enable;
}
