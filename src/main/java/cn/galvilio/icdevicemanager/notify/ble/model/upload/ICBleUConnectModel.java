/*
 * Result payload telling whether the device is now connected or disconnected.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * 连接状态
 */
public class ICBleUConnectModel extends ICBleUBaseModel {
    public ICConstant.ICDeviceConnectState state;
}
