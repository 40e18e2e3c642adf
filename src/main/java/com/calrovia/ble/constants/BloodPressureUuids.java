package com.calrovia.ble.constants;

import java.util.UUID;

/**
 * 血压计 uuid
 */
public final class BloodPressureUuids {
    /** Service-标准服务UUID (0x1810) */
    public final static UUID SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    /** Characteristic-标准血压功能特征UUID （0x2A49） */
    public final static UUID FEATURE = UUID.fromString("00002A49-0000-1000-8000-00805f9b34fb");
    /** Characteristic-标准测量结果特征UUID （0x2A35） */
    public final static UUID MEASUREMENT = UUID.fromString("00002A35-0000-1000-8000-00805f9b34fb");
    /** Characteristic-标准袖带压力特征UUID （0x2A36） */
    public final static UUID CUFF = UUID.fromString("00002A36-0000-1000-8000-00805f9b34fb");

    /** Service-自定义服务UUID */
    public final static UUID BMPCustomService = UUID.fromString("00008A81-0000-1000-8000-00805f9b34fb");
    /** Characteristic-设置间隔时间特征UUID */
    public final static UUID BMPMeasurementTimeInterval = UUID.fromString("00008A01-0000-1000-8000-00805f9b34fb");
    /** Characteristic-测量信息特征UUID */
    public final static UUID BMPMeasurementInformation = UUID.fromString("00008A02-0000-1000-8000-00805f9b34fb");
    /** Characteristic-删除存储区特征UUID */
    public final static UUID BMPMeasurementDelete = UUID.fromString("00008A03-0000-1000-8000-00805f9b34fb");
    /** Characteristic-最新测量结果特征UUID */
    public final static UUID BMPMeasurementGetLatest = UUID.fromString("00008A04-0000-1000-8000-00805f9b34fb");
    /** Characteristic-异常测量结果特征UUID */
    public final static UUID BMPMeasurementErrorData = UUID.fromString("00008A05-0000-1000-8000-00805f9b34fb");
    /** Characteristic-24H测量结果特征UUID */
    public final static UUID BMPMeasurement24h = UUID.fromString("00008A06-0000-1000-8000-00805f9b34fb");
    /** Characteristic-关闭蓝牙连接特征UUID */
    public final static UUID BMPCloseBTConnection = UUID.fromString("00008A08-0000-1000-8000-00805f9b34fb");

}
