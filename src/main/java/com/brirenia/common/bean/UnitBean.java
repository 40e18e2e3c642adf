package com.brirenia.common.bean;

/**
 * 各种单位的状态
 */
public class UnitBean {

    /**
     * 周开始日期
     * 7：星期六、1：星期日、2：星期一
     */
    public int weekStart;
    /**
     * 距离单位
     * 0： 公里 、1： 英里（mile）
     */
    public int distance;
    /**
     * 体重单位
     * 0： 公斤 、1： 磅（lb）
     */
    public int weight;
    /**
     * 温度单位
     * 0： 摄氏度 、1： 华氏度
     */
    public int temp = 1;
    /**
     * 身高单位
     * 0： cm、1： ft/in
     */
    public int height;

    /**
     * 走路单步长度
     */
    public long strideWalk;

    /**
     * 跑步单步长度
     */
    public long strideRun;


    /**
     * 周开始日期
     */
    public interface UnitWeekStart {
        /**
         * These match java.util.Calendar day numbers: Sunday 1, Monday 2, Saturday 7.
         */
        int SUNDAY = 1;
        int MONDAY = 2;
        int SATURDAY = 7;
    }

    /**
     * 公英制
     */
    public interface UnitDistance {
        /**
         * 0 and 1 follow the distance field; a newly created UnitBean has distance 0, which is KM.
         */
        int KM = 0;
        int MI = 1;
    }

    /**
     * 公英制
     */
    public interface UnitWeight {
        //千克和磅
        int KG = 0;
        int LB = 1;
    }

    /**
     * 摄氏度华氏度
     */
    public interface UnitTemp {
        /**
         * A newly created UnitBean sets temp to 1, so it starts as FAHRENHEIT, while every other
         * unit starts at 0.
         */
        int CENTIGRADE = 0;
        int FAHRENHEIT = 1;
    }

    /**
     * ft公英制
     */
    public interface UnitHeight {
        /**
         * 0 and 1 follow the height field; the default 0 is CM.
         */
        int CM = 0;
        int FT = 1;
    }
}
