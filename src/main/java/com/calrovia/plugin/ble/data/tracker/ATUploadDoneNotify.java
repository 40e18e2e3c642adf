package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.tracker.setting.ATDataQueryCmd;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>
 * 用于设备通知APP本次通信数据发送完毕;
 * </p>
 */
public class ATUploadDoneNotify extends ATDeviceData {

    /**
     * 数据类型
     */
    private ATDataQueryCmd dataType;

    /**
     * 预留状态
     */
    private int reserved;

    public ATUploadDoneNotify(final byte[] srcData) {
        super(srcData);
    }

    /**
     * Getter method for property <tt>dataType</tt>.
     *
     * @return property value of dataType
     */
    public ATDataQueryCmd getDataType() {
        return dataType;
    }

    /**
     * Getter method for property <tt>reserved</tt>.
     *
     * @return property value of reserved
     */
    public int getReserved() {
        return this.reserved;
    }

    /**
     * <p>
     * 解析设备原始数据
     * </p>
     *
     * @param srcData 设备原始数据
     */
    @Override
    public void parse(final byte[] srcData) {
        if (null == srcData || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer bytes = ByteBuffer.wrap(srcData).order(ByteOrder.BIG_ENDIAN);
            // All three fields are single unsigned bytes, so the frame needs at least 3 bytes.
            this.cmd = toUnsignedInt(bytes.get());
            // 请求数据类型
            this.dataType = ATDataQueryCmd.getDataType(toUnsignedInt(bytes.get()));
            // 预留状态
            this.reserved = toUnsignedInt(bytes.get());

        } catch (Exception e) {
            // A frame of 1 or 2 bytes fails here after cmd is set, leaving dataType or reserved at
            // their defaults.
            e.printStackTrace();
        }
    }

    /**
     * Setter method for property <tt>dataType</tt>.
     *
     * @param dataType value to be assigned to property dataType
     */
    public void setDataType(ATDataQueryCmd dataType) {
        this.dataType = dataType;
    }

    /**
     * Setter method for property <tt>reserved</tt>.
     *
     * @param reserved value to be assigned to property reserved
     */
    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    @Override
    public String toString() {
        return "ATUploadDoneNotify{" +
                "dataType=" + dataType +
                ", reserved=" + reserved +
                '}';
    }
}
