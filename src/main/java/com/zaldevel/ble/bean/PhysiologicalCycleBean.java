/*
 * Carries the menstrual-cycle reminder settings: a reminder switch, a preset flag, how many days
 * ahead to remind, the total cycle length, the period length, and a start date held in the nested
 * DateBean. The settings come from a SettingMenuProtos.SEPhysiologicalCycle message, from six
 * given values, or are set field by field after the empty constructor. DateBean itself is built
 * from a CommonProtos.SETimeDate message or from plain year, month and day.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.SettingMenuProtos;

import java.io.Serializable;

/**
 * <pre>
 *     @description: 将"生理周期"封装成对象
 * </pre>
 */
public class PhysiologicalCycleBean implements Serializable {

    /**
     * 提醒开关:true:打开 false:关闭
     */
    public boolean remindSwitch;
    /**
     * 是否是预设值 true:预设值 false:不是预设值
     */
    public boolean preset;
    /**
     * 提前几天提醒
     */
    public int advanceDay;
    /**
     * (周期)总天数
     */
    public int totalCycleDay;
    /**
     * (周期)经期
     */
    public int physiologicalCycleDay;
    /**
     * 月经起始日期
     */
    public DateBean physiologicalStartDate;

    public PhysiologicalCycleBean() {
    }

    /**
     * Fields are copied in a different order from their declaration. This does not matter, because
     * each getter reads on its own. The start date goes through DateBean's message constructor, so
     * it is never null on this path.
     */
    public PhysiologicalCycleBean(SettingMenuProtos.SEPhysiologicalCycle sePhysiologicalCycle) {
        remindSwitch = sePhysiologicalCycle.getRemindSwitch();
        advanceDay = sePhysiologicalCycle.getAdvanceDay();
        totalCycleDay = sePhysiologicalCycle.getTotalCycleDay();
        physiologicalCycleDay = sePhysiologicalCycle.getPhysiologicalCycleDay();
        physiologicalStartDate = new DateBean(sePhysiologicalCycle.getPhysiologicalStartDate());
        preset = sePhysiologicalCycle.getPreset();
    }

    /**
     * Arguments follow the declaration order, so preset is the second argument. The given DateBean
     * is stored as a reference, so later changes to that object show up here too.
     */
    public PhysiologicalCycleBean(boolean remindSwitch, boolean preset, int advanceDay, int totalCycleDay, int physiologicalCycleDay, DateBean physiologicalStartDate) {
        this.remindSwitch = remindSwitch;
        this.preset = preset;
        this.advanceDay = advanceDay;
        this.totalCycleDay = totalCycleDay;
        this.physiologicalCycleDay = physiologicalCycleDay;
        this.physiologicalStartDate = physiologicalStartDate;
    }

    @Override
    public String toString() {
        return "PhysiologicalCycleBean{" +
                "remindSwitch=" + remindSwitch +
                ", preset=" + preset +
                ", advanceDay=" + advanceDay +
                ", totalCycleDay=" + totalCycleDay +
                ", physiologicalCycleDay=" + physiologicalCycleDay +
                ", physiologicalStartDate=" + physiologicalStartDate +
                '}';
    }

    /**
     * A plain calendar date. The values are stored without validation, so a month of 13 or a day
     * of 0 is kept as it is.
     */
    public static class DateBean implements Serializable {
        /**
         * 年
         */
        public int year;
        /**
         * 月
         */
        public int month;
        /**
         * 日
         */
        public int day;

        public DateBean() {
        }

        public DateBean(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Copies only the year, month and day fields from the message.
         */
        public DateBean(CommonProtos.SETimeDate seTimeDate) {
            this.year = seTimeDate.getYear();
            this.month = seTimeDate.getMonth();
            this.day = seTimeDate.getDay();
        }

        @Override
        public String toString() {
            return "DateBean{" +
                    "year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    '}';
        }
    }
}
