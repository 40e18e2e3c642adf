/*
 * Represents one alarm as an id plus a DataBean holding its time, enabled flag, name, label and
 * repeat days. DataBean keeps the repeat days twice: as the packed weekDays bit field and as seven
 * booleans. The two stay in step only through the constructors, analysisWeekDays, which unpacks
 * the bits into the booleans, and calculateWeekDays, which packs the booleans back. Code that
 * edits the booleans directly has to call calculateWeekDays afterwards.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zaldevel.ble.utils.BleUtils;

import java.io.Serializable;

/**
 * 功能：闹钟信息
 */
public class ClockInfoBean implements Serializable {
    /**
     * The no-arg constructor keeps -1 here; the other two constructors overwrite it.
     */
    public int id = -1;
    public DataBean data;

    public ClockInfoBean(SettingMenuProtos.SEClockInfo seClockInfo) {
        this.id = seClockInfo.getId();
        this.data = new DataBean(seClockInfo.getData());
    }

    public ClockInfoBean() {

    }

    public ClockInfoBean(int id, DataBean data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public String toString() {
        return "ClockInfoBean{\n" +
                "id=" + id + ",\n" +
                "data=" + data + "\n" +
                '}';
    }


    public static class DataBean implements Serializable {

        public SettingTimeBean time;

        /**
         * 字段：星期几 低字节开始 0=周一,1=周二,2=周三,3=周四,4=周五,5=周六,6=周日,高位保留
         */
        public int weekDays;

        /**
         * 字段：是否开启
         */
        public boolean isEnable;

        /**
         * 字段：闹钟名称
         */
        public String clockName;

        /**
         * 字段：标签或类型
         */
        public int clockLabel;

        /**
         * 星期一
         */
        public boolean isMonday;
        /**
         * 星期二
         */
        public boolean isTuesday;
        /**
         * 星期三
         */
        public boolean isWednesday;
        /**
         * 星期四
         */
        public boolean isThursday;
        /**
         * 星期五
         */
        public boolean isFriday;
        /**
         * 星期六
         */
        public boolean isSaturday;
        /**
         * 星期日
         */
        public boolean isSunday;

        /**
         * Packs weekDays from the flags right away, passing a leading false for the reserved bit
         * and then Sunday down to Monday, the reverse of the indices analysisWeekDays reads.
         * clockLabel is not a parameter and stays 0.
         */
        public DataBean(SettingTimeBean time, boolean isMonday, boolean isTuesday, boolean isWednesday, boolean isThursday, boolean isFriday, boolean isSaturday, boolean isSunday, boolean isEnable, String clockName) {
            this.time = time;
            this.isMonday = isMonday;
            this.isTuesday = isTuesday;
            this.isWednesday = isWednesday;
            this.isThursday = isThursday;
            this.isFriday = isFriday;
            this.isSaturday = isSaturday;
            this.isSunday = isSunday;
            this.isEnable = isEnable;
            this.clockName = clockName;
            weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday,
                    isWednesday, isTuesday, isMonday);
        }

        /**
         * Unpacks the repeat field through analysisWeekDays, so weekDays and the seven booleans
         * agree right after construction; the label is kept as the enum's number.
         */
        public DataBean(SettingMenuProtos.SEClockInfo.SEData seData) {
            this.time = new SettingTimeBean(seData.getTime());
            analysisWeekDays(seData.getWeekDays());
            this.isEnable = seData.getEnable();
            this.clockName = seData.getClockName();
            this.clockLabel = seData.getClockLabel().getNumber();
        }

        /**
         * Leaves time and clockName null, weekDays and clockLabel 0 and every flag false.
         */
        public DataBean() {
        }

        /**
         * 解析重复的星期位
         */
        public void analysisWeekDays(int weekDays) {
            this.weekDays = weekDays;
            isMonday = BleUtils.getBinaryBit(weekDays, 0);
            isTuesday = BleUtils.getBinaryBit(weekDays, 1);
            isWednesday = BleUtils.getBinaryBit(weekDays, 2);
            isThursday = BleUtils.getBinaryBit(weekDays, 3);
            isFriday = BleUtils.getBinaryBit(weekDays, 4);
            isSaturday = BleUtils.getBinaryBit(weekDays, 5);
            isSunday = BleUtils.getBinaryBit(weekDays, 6);
        }

        /**
         * 计算重复的星期位
         */
        public void calculateWeekDays() {
            weekDays = BleUtils.getBinaryValue(false, isSunday, isSaturday, isFriday, isThursday,
                    isWednesday, isTuesday, isMonday);
        }

        @Override
        public String toString() {
            // Spreads the fields over several lines; clockLabel is not printed.
            final StringBuilder sb = new StringBuilder("DataBean{\n");
            sb.append("time=").append(time);
            sb.append(",\nweekDays=").append(weekDays);
            sb.append(",\nisEnable=").append(isEnable);
            sb.append(",\nclockName='").append(clockName).append('\'');
            sb.append(",\nisMonday=").append(isMonday);
            sb.append(",\nisTuesday=").append(isTuesday);
            sb.append(",\nisWednesday=").append(isWednesday);
            sb.append(",\nisThursday=").append(isThursday);
            sb.append(",\nisFriday=").append(isFriday);
            sb.append(",\nisSaturday=").append(isSaturday);
            sb.append(",\nisSunday=").append(isSunday);
            sb.append('}');
            return sb.toString();
        }
    }
}
