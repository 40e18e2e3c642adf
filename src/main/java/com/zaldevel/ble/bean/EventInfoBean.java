/*
 * Wraps a schedule reminder as a description and a TimeBean. It is built from a
 * SettingMenuProtos.SEEventInfo message, from two given values, or empty for later assignment.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * <pre>
 *     @description: 将"日程提醒"封装成对象
 * </pre>
 */
public class EventInfoBean implements Serializable {

    /**
     * 描述信息
     */
    public String description;
    /**
     * 提醒时间
     */
    public TimeBean time;

    public EventInfoBean() {
    }

    public EventInfoBean(SettingMenuProtos.SEEventInfo seEventInfo) {
        // The reminder time is converted through TimeBean's message constructor, so time is never
        // null on this path.
        this.description = seEventInfo.getDescription();
        this.time = new TimeBean(seEventInfo.getTime());
    }

    public EventInfoBean(String description, TimeBean time) {
        this.description = description;
        this.time = time;
    }

    @Override
    public String toString() {
        return "EventInfoBean{" + "\n" +
                "description='" + description + '\'' + "," + "\n" +
                "time=" + time + "\n" +
                '}';
    }
}
