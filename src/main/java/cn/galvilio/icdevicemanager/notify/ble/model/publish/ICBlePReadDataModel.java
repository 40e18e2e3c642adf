/*
 * Read request: the target service and characteristic strings plus a data buffer.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.publish;

/**
 * 读数据
 */
public class ICBlePReadDataModel extends ICBlePBaseModel {
    public String service;
    public String characteristic;
    public byte[] data;
}
