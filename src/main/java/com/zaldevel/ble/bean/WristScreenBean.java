/*
 * Holds wrist-raise screen settings: a timing mode, a start and end time, and a sensitivity mode.
 * Modes are stored as ints, so the protobuf constructor turns its enum values into their wire
 * numbers and wraps both times in SettingTimeBean.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

public class WristScreenBean implements Serializable {
    public int timingMode;      // 定时模式
    
    public SettingTimeBean startTime;// 开始时间
    
    public SettingTimeBean endTime; //结束时间
    
    public int sensitivityMode;    // 灵敏度模式
    
    public WristScreenBean() {
    }
    
    /**
     * Keeps the passed time objects by reference, so later changes to them show through this bean.
     */
    public WristScreenBean(int timingMode, SettingTimeBean startTime, SettingTimeBean endTime, int sensitivityMode) {
        this.timingMode = timingMode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sensitivityMode = sensitivityMode;
    }
    
    public WristScreenBean(SettingMenuProtos.SEWristScreen wristScreen) {
        this.timingMode = wristScreen.getTimingMode().getNumber();
        this.startTime = new SettingTimeBean(wristScreen.getStartTime());
        this.endTime = new SettingTimeBean(wristScreen.getEndTime());
        this.sensitivityMode = wristScreen.getSensitivityMode().getNumber();
    }
    
    @Override
    public String toString() {
        // Puts each field on its own line, so log output for this bean spans several lines.
        return "WristScreenBean{" +
                "\ntimingMode=" + timingMode +
                ",\nstartTime=" + startTime +
                ",\nendTime=" + endTime +
                ",\nsensitivityMode=" + sensitivityMode +
                "\n}";
    }
}
