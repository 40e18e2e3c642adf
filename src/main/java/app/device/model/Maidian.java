/*
 * Serializable tally of on-device interaction counters: swipes and long presses on the main page,
 * shortcuts reached from it, switches between pages, entries into settings screens and overall
 * click kinds, plus two integer lists. Each counter is a plain public int starting at 0, and
 * nothing here increments or bounds it, so whoever fills the object owns the values. toString
 * prints every field in declaration order, which makes its output long but complete for logs.
 */
package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录设备使用的点数据
 */
public class Maidian implements Serializable {
    //主界面上滑，下滑，左滑，右滑，长按
    public int mainPageUpCount;
    public int mainPageDownCount;
    public int mainPageLeftCount;
    public int mainPageRightCount;
    public int mainPageLongCount;

    //进入主界面上滑的次数
    public int scToNoDisturb;
    public int scToLight;
    public int scToUpHand;
    public int scToSet;

    //每个主界面在主界面中的切换次数
    public int sportCount;
    public int todayPageCount;
    public int hrPageCount;
    public int boPageCount;
    public int breathPageCount;
    public int timePageCount;
    public int alarmPageCount;
    public int secondPageCount;
    public int musicPageCount;
    public int setPageCount;

    //记录设置进入抬腕等的次数
    public int setToUpHandCount;
    public int setToNoDisturbCount;
    public int setToLightCount;
    public int setToLightTimeCount;
    public int setToDialplateCount;
    public int setToTurnOffCount;
    public int setToResetCount;
    public int setToFactoryCount;
    public int setToGuanCount;
    public int setToAboutCount;

    //整体点击单击双击长按的次数
    public int singClickCount;
    public int doubleClickCount;
    public int longClickCount;

    //每天当前的电量
    public List<Integer> powers=new ArrayList<>();
    /**
     * lastChargeDays sits beside powers as a second per-instance list; both start empty rather
     * than null, and nothing here keeps their lengths in step.
     */
    public List<Integer> lastChargeDays=new ArrayList<>();



    /**
     * Each field appears under its own name, so a new counter needs a matching line here or it
     * will be missing from the printed form.
     */
    @Override
    public String toString() {
        return "Maidian{" +
                "mainPageUpCount=" + mainPageUpCount +
                ", mainPageDownCount=" + mainPageDownCount +
                ", mainPageLeftCount=" + mainPageLeftCount +
                ", mainPageRightCount=" + mainPageRightCount +
                ", mainPageLongCount=" + mainPageLongCount +
                ", scToNoDisturb=" + scToNoDisturb +
                ", scToLight=" + scToLight +
                ", scToUpHand=" + scToUpHand +
                ", scToSet=" + scToSet +
                ", sportCount=" + sportCount +
                ", todayPageCount=" + todayPageCount +
                ", hrPageCount=" + hrPageCount +
                ", boPageCount=" + boPageCount +
                ", breathPageCount=" + breathPageCount +
                ", timePageCount=" + timePageCount +
                ", alarmPageCount=" + alarmPageCount +
                ", secondPageCount=" + secondPageCount +
                ", musicPageCount=" + musicPageCount +
                ", setPageCount=" + setPageCount +
                ", setToUpHandCount=" + setToUpHandCount +
                ", setToNoDisturbCount=" + setToNoDisturbCount +
                ", setToLightCount=" + setToLightCount +
                ", setToLightTimeCount=" + setToLightTimeCount +
                ", setToDialplateCount=" + setToDialplateCount +
                ", setToTurnOffCount=" + setToTurnOffCount +
                ", setToResetCount=" + setToResetCount +
                ", setToFactoryCount=" + setToFactoryCount +
                ", setToGuanCount=" + setToGuanCount +
                ", setToAboutCount=" + setToAboutCount +
                ", singClickCount=" + singClickCount +
                ", doubleClickCount=" + doubleClickCount +
                ", longClickCount=" + longClickCount +
                ", powers=" + powers +
                ", lastChargeDays=" + lastChargeDays +
                '}';
    }
}
