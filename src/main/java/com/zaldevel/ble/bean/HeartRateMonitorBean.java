/*
 * Carries the heart-rate monitoring settings: a mode, a measuring frequency, and a warning switch
 * with its threshold. The object is filled from a SettingMenuProtos.SEHeartRateMonitor message,
 * from four given values, or left empty.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * <pre>
 *     @description: 将"心率监测"封装成对象
 * </pre>
 */
public class HeartRateMonitorBean implements Serializable {

    /**
     * 模式
     */
    public int mode;
    /**
     * 频率
     */
    public int frequency;
    /**
     * 预警 true:打开 false:关闭
     */
    public boolean isWarning;
    /**
     * 预警值
     */
    public int warningValue;

    public HeartRateMonitorBean() {
    }

    /**
     * Stores the values exactly as given, with no range check on frequency or warningValue.
     */
    public HeartRateMonitorBean(int mode, int frequency, boolean isWarning, int warningValue) {
        this.mode = mode;
        this.frequency = frequency;
        this.isWarning = isWarning;
        this.warningValue = warningValue;
    }

    public HeartRateMonitorBean(SettingMenuProtos.SEHeartRateMonitor seHeartRateMonitor) {
        // The message's mode is an enum, so getNumber stores its wire number. Turning this field
        // back into the enum needs that same number.
        mode = seHeartRateMonitor.getMode().getNumber();
        frequency = seHeartRateMonitor.getFrequency();
        isWarning = seHeartRateMonitor.getWarning();
        warningValue = seHeartRateMonitor.getWarningValue();
    }

    @Override
    public String toString() {
        return "HeartRateMonitorBean{" + "\n" +
                "mode=" + mode + ",\n" +
                "frequency=" + frequency + ",\n" +
                "isWarning=" + isWarning + ",\n" +
                "warningValue=" + warningValue + "\n" +
                '}';
    }
}
