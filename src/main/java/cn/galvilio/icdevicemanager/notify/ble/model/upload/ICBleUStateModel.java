/*
 * Reports whether the Bluetooth adapter is on, off or unknown.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.upload;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * 蓝牙开关状态
 */
public class ICBleUStateModel extends ICBleUBaseModel {
    public ICConstant.ICBleState state;
}
