/*
 * Aggregates one real-time snapshot of exercise and health readings, with each measurement stored
 * as a string. It also holds a PhysiologicalCycleBean, a nested battery-info object, and the date
 * from BaseBean. No constructor is declared, so every field starts null and callers fill only the
 * ones they have.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;

/**
 * <pre>
 *     @description: 将"实时运动锻炼信息"封装成对象
 * </pre>
 */
public class RealTimeBean extends BaseBean implements Serializable {

    /**
     * These readings are strings, not numbers, so any arithmetic on them needs parsing first.
     */
    public String steps;
    public String calories;
    public String distance;
    public String heartRate;
    public String bloodOxygen;
    public String effectiveStanding;
    public String effectiveStandingHour;
    public String sleepDuration;
    public PhysiologicalCycleBean physiologicalCycle;
    public DeviceBatteryInfo batteryInfo;//设备电池信息
    public String HBAData;//心率跑转百分比
    public String activityDuration;//活动时长

    @Override
    public String toString() {
        // Nested beans print through their own toString. A null field prints as the text null
        // instead of throwing, so partly filled snapshots can still be logged.
        return "RealTimeBean{" +
                "steps='" + steps + '\'' +
                ", calories='" + calories + '\'' +
                ", distance='" + distance + '\'' +
                ", heartRate='" + heartRate + '\'' +
                ", bloodOxygen='" + bloodOxygen + '\'' +
                ", effectiveStanding='" + effectiveStanding + '\'' +
                ", effectiveStandingHour='" + effectiveStandingHour + '\'' +
                ", sleepDuration='" + sleepDuration + '\'' +
                ", physiologicalCycle=" + physiologicalCycle +
                ", batteryInfo=" + batteryInfo +
                ", HBAData='" + HBAData + '\'' +
                ", activityDuration='" + activityDuration + '\'' +
                '}';
    }

    /**
     * This nested class implements Serializable so that a RealTimeBean whose
     * batteryInfo is non-null can be serialized.
     */
    public static class DeviceBatteryInfo implements Serializable {
        /**
         * 充电状态
         */
        public String chargeStatus;
        /**
         * 电池电量
         */
        public String capacity;

        /**
         * Prints capacity before chargeStatus, the reverse of the declaration order.
         */
        @Override
        public String toString() {
            return "DeviceBatteryInfo{" +
                    "capacity='" + capacity + '\'' +
                    ", chargeStatus='" + chargeStatus + '\'' +
                    '}';
        }
    }
}
