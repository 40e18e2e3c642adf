package cn.galvilio.icdevicemanager.notify.worker.model.publish;

/**
 * 设备管理请求的参数基类
 */
public class ICWPBaseModel {
}
