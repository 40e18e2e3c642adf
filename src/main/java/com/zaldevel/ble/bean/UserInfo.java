/*
 * Holds a user's profile and daily goals as public fields, serializable for passing between
 * components. Numeric fields start at -1 and the name at an empty string, so a consumer can tell
 * an unset value from a real 0. The four on/off switches are Boolean objects that start null,
 * which gives them their own unset state as well.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;

/**
 * 用户个人信息
 */
public class UserInfo implements Serializable {
    public String userName = "";
    /**
     * -1 marks unset for every numeric field from here to activityDurationGoal; check for it
     * before using a value in arithmetic, or a height of -1 passes through as a negative
     * measurement.
     */
    public int height = -1;
    public float weight = -1;
    public int birthday = -1;
    public int sex = -1;
    public int age = -1;
    public int maxHr = -1;  //最大心率
    public int calGoal = -1;  //卡路里目标
    public int stepGoal = -1;
    public int distanceGoal = -1;  //距离目标
    public int standingTimesGoal = -1;
    public int goalSleepMinute = -1;
    public int activityDurationGoal = -1;  //活动时长目标
    /**
     * Boxed Boolean, so it is null until set; unboxing it into a boolean while still null throws
     * NullPointerException.
     */
    public Boolean stepGoalOnOff;  //步数目标开关
    public Boolean calGoalOnOff;  //卡路里开关
    public Boolean activityDurationOnOff;  //活动时长 开关
    public Boolean appWeatherSwitch;  //天气开关

    @Override
    public String toString() {
        return "UserInfo{" +
                "userName='" + userName + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", birthday=" + birthday +
                ", sex=" + sex +
                ", age=" + age +
                ", maxHr=" + maxHr +
                ", calGoal=" + calGoal +
                ", stepGoal=" + stepGoal +
                ", distanceGoal=" + distanceGoal +
                ", standingTimesGoal=" + standingTimesGoal +
                ", goalSleepMinute=" + goalSleepMinute +
                ", activityDurationGoal=" + activityDurationGoal +
                ", stepGoalOnOff=" + stepGoalOnOff +
                ", calGoalOnOff=" + calGoalOnOff +
                ", activityDurationOnOff=" + activityDurationOnOff +
                ", appWeatherSwitch=" + appWeatherSwitch +
                '}';
    }
}
