package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 此协议用于设备向APP发送基本统计数据;
 * </p>
 * 统计数据为久坐数据
 */
public class ATStatisticalData extends ATDeviceData {

    /**
     * 数据类型: 1：久坐
     */
    private int type;

    /**
     * 该字段表示后续数据内容的长度
     */
    private int len;

    /**
     * 久坐统计数据
     */
    private List items;

    public ATStatisticalData(final byte[] srcData) {
        super(srcData);
    }

    /**
     * Getter method for property <tt>items</tt>.
     *
     * @return property value of items
     */
    public List getItems() {
        return items;
    }

    /**
     * Getter method for property <tt>len</tt>.
     *
     * @return property value of len
     */
    public int getLen() {
        return len;
    }

    /**
     * Getter method for property <tt>type</tt>.
     *
     * @return property value of type
     */
    public int getType() {
        return type;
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
        // This method reads the srcData field set by the constructor, not the parameter, so
        // passing a different array here has no effect.
        if (null == this.srcData || this.srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer bytes = ByteBuffer.wrap(this.srcData).order(ByteOrder.BIG_ENDIAN);

            // 命令类型
            this.cmd = toUnsignedInt(bytes.get());

            // 数据类型
            this.type = toUnsignedInt(bytes.get());

            // 后续数据内容的长度
            this.len = toUnsignedInt(bytes.get());

            // Only type 1 (sedentary) has a known layout; any other type leaves items null.
            if (type == 1) {
                items = new ArrayList();
                // The loop body always runs once, so a frame that stops after the 3 header bytes
                // throws underflow, which the catch below swallows, leaving items empty.
                do {

                    ATStatisticalItem sitem = new ATStatisticalItem();

                    // 时间戳
                    sitem.setUtc(bytes.getInt());

                    // 久坐累计时间
                    sitem.setSedentaryTime(toUnsignedInt(bytes.getShort()));

                    items.add(sitem);

                    // 还有至少一条数据
                } while ((this.srcData.length - bytes.position()) >= 5);
            } else {
                // Undefined
                System.err.println("undefined type of statistical data:" + this.type);
            }
        } catch (Exception e) {
            // Any parse failure keeps the fields read so far, so a short frame yields a partly
            // filled object rather than an error.
            e.printStackTrace();
        }
    }

    /**
     * Setter method for property <tt>items</tt>.
     *
     * @param items value to be assigned to property items
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Setter method for property <tt>len</tt>.
     *
     * @param len value to be assigned to property len
     */
    public void setLen(int len) {
        this.len = len;
    }

    /**
     * Setter method for property <tt>type</tt>.
     *
     * @param type value to be assigned to property type
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ATStatisticalData [type=" + type + ", len=" + len + ", items=" + items + "]";
    }

}
