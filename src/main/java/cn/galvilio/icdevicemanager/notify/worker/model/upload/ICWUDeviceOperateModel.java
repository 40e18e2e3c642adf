/*
 * Pairs the caller's add or remove callback with its outcome code, so the receiver can call
 * onCallBack(device, code).
 */
package cn.galvilio.icdevicemanager.notify.worker.model.upload;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

/**
 * 添加/删除设备的结果
 */
public class ICWUDeviceOperateModel {
    public ICConstant.ICAddDeviceCallBack addCallback;
    public ICConstant.ICAddDeviceCallBackCode addCode;
    public ICConstant.ICRemoveDeviceCallBack removeCallback;
    public ICConstant.ICRemoveDeviceCallBackCode removeCode;
}
