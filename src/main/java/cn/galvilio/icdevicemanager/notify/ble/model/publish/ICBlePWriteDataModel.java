/*
 * Write request: the target service and characteristic, the bytes, and whether the write expects a
 * response.
 */
package cn.galvilio.icdevicemanager.notify.ble.model.publish;

/**
 * 写数据
 */
public class ICBlePWriteDataModel extends ICBlePBaseModel {
    public enum ICBlePWriteDataType {
        ICBlePWriteDataTypeWriteWithResponse,
        ICBlePWriteDataTypeWriteWithoutResponse
    }

    public String service;
    public String characteristic;
    public byte[] data;
    /**
     * A write asks for a response unless this is set otherwise.
     */
    public ICBlePWriteDataType type = ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse;
}
