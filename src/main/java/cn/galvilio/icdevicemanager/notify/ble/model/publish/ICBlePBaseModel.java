package cn.galvilio.icdevicemanager.notify.ble.model.publish;

/**
 * BLE 请求的参数基类
 */
public class ICBlePBaseModel {
}
