/*
 * Names a service and a characteristic and whether notification is turned on or off.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.publish;

/**
 * 打开/关闭通知
 */
public class ICBlePSetNotifyModel extends ICBlePBaseModel {
    public String service;
    public String characteristic;
    public boolean enable;
}
