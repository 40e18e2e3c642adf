/*
 * Two-digit string codes naming each device category, with "00" for an unknown type.
 */
package com.calrovia.plugin.ble.data.other;

/**
 * @ClassName DeviceTypeConstants (设备类型常量)
 */
public class DeviceTypeConstants {

    public static final String UNKNOW = "00";// 未知

    public static final String WEIGHT_SCALE = "01";// 体重秤

    public static final String FAT_SCALE = "02";// 体脂秤

    public static final String HEIGHT_RULER = "03";// 身高尺

    public static final String PEDOMETER = "04";// 计步器

    public static final String WAIST_RULER = "05";// 腰围尺

    public static final String GLUCOSE_METER = "06";// 血糖仪

    public static final String THERMOMETER = "07";// 温度计

    public static final String SPHYGMOMAN_METER = "08";// 血压仪器

    public static final String KITCHEN_SCALE = "09";// 厨房秤

    /**
     * Private, so no instance can be created; the class only holds static constants.
     */
    private DeviceTypeConstants() {

    }
}
