package cn.galvilio.icdevicemanager.model.device;

/**
 * 设备信息的扩展部分
 */
public class ICDeviceInfoExt {
}
