package cn.galvilio.icdevicemanager.model.device;

/**
 * 厨房秤的扩展信息
 */
public class ICKitchenDeviceInfoExt extends ICDeviceInfoExt {
}
