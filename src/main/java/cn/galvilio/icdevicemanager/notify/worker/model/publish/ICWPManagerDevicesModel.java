/*
 * Payload of add/remove requests: the devices, the callback that fits the request, and a file path
 * for upgrade requests.
 */
package cn.galvilio.icdevicemanager.notify.worker.model.publish;

import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 * 添加/删除设备
 */
public class ICWPManagerDevicesModel extends ICWPBaseModel {
    public List<ICDevice> devices;
    public ICConstant.ICAddDeviceCallBack addCallback;
    public ICConstant.ICRemoveDeviceCallBack removeCallback;
    // 升级文件
    public String filepath;
}
