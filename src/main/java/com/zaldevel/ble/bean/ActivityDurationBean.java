/*
 * Holds one record of activity-duration statistics as public fields with no constructor of its
 * own, so the code that builds it creates an instance and assigns the fields directly. Besides a
 * frequency and a list of values, it keeps a time and a percentage for daily activity and for each
 * of thirteen sport categories. The class only stores values: it computes nothing from them and
 * checks no ranges. It is Serializable and extends BaseBean.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：活动时长
 */
public class ActivityDurationBean extends BaseBean implements Serializable {
    /**
     * Frequency that goes with activityDurationData; it is kept as a raw int, and nothing here
     * relates it to the length of that list.
     */
    public int activityDurationFrequency;//频率
    /**
     * Stays null until a caller assigns it; toString then prints the text null instead of
     * throwing, because StringBuilder appends a null reference as that word.
     */
    public List<Integer> activityDurationData;//活动时长统计数据
    /**
     * From here on each category is a Time field followed by its Percentage field, both plain ints
     * defaulting to 0. Percentages are stored as given and are not derived from the times, so
     * nothing here makes them add up to 100.
     */
    public int activityDurationDailyTime;//日常
    public int activityDurationDailyPercentage;//日常占比
    public int activityDurationRunningSportTime;//跑步
    public int activityDurationRunningSportPercentage;// 占比
    public int activityDurationWalkingSportTime;//步行
    public int activityDurationWalkingSportPercentage;//占比
    public int activityDurationCyclingSportTime;//骑车
    public int activityDurationCyclingSportPercentage;//占比
    public int activityDurationSwimmingSportTime;//游泳
    public int activityDurationSwimmingSportPercentage;//占比
    public int activityDurationFitnessExerciseSportTime;//健身运动
    public int activityDurationFitnessExerciseSportPercentage;//占比
    public int activityDurationOutdoorSportTime;//户外运动
    public int activityDurationOutdoorSportPercentage;//占比
    public int activityDurationBallGameSportTime;//  球类运动
    public int activityDurationBallGameSportPercentage;//  占比
    public int activityDurationYogaSportTime;//  瑜伽运动
    public int activityDurationYogaSportPercentage;// 占比
    public int activityDurationWinterSportTime;//  冬季运动
    public int activityDurationWinterSportPercentage;//  占比
    public int activityDurationDanceMovementSportTime;//  舞蹈动作
    public int activityDurationDanceMovementSportPercentage;//  占比
    public int activityDurationAquaticSportsTime;//  水上运动
    public int activityDurationAquaticSportsPercentage;//  占比
    public int activityDurationLeisureSportsTime;//  休闲运动
    public int activityDurationLeisureSportsPercentage;//  占比
    /**
     * The Other pair closes the list. A new category needs its two fields added here and a
     * matching pair of appends in toString, or it will be missing from the printed text.
     */
    public int activityDurationOtherSportsTime;//  其他运动
    public int activityDurationOtherSportsPercentage;//  其他运动占比

    @Override
    public String toString() {
        // Appends every field of this class in declaration order as name=value pairs on a single
        // line; the date used by other beans that extend BaseBean is not part of this text.
        StringBuilder sb = new StringBuilder();
        sb.append("ActivityDurationBean{")
                .append("activityDurationFrequency=").append(activityDurationFrequency)
                .append(", activityDurationData=").append(activityDurationData)
                .append(", activityDurationDailyTime=").append(activityDurationDailyTime)
                .append(", activityDurationDailyPercentage=").append(activityDurationDailyPercentage)
                .append(", activityDurationRunningSportTime=").append(activityDurationRunningSportTime)
                .append(", activityDurationRunningSportPercentage=").append(activityDurationRunningSportPercentage)
                .append(", activityDurationWalkingSportTime=").append(activityDurationWalkingSportTime)
                .append(", activityDurationWalkingSportPercentage=").append(activityDurationWalkingSportPercentage)
                .append(", activityDurationCyclingSportTime=").append(activityDurationCyclingSportTime)
                .append(", activityDurationCyclingSportOercentage=").append(activityDurationCyclingSportPercentage)
                .append(", activityDurationSwimmingSportTime=").append(activityDurationSwimmingSportTime)
                .append(", activityDurationSwimmingSportPercentage=").append(activityDurationSwimmingSportPercentage)
                .append(", activityDurationFitnessExerciseSportTime=").append(activityDurationFitnessExerciseSportTime)
                .append(", activityDurationFitnessExerciseSportPercentage=").append(activityDurationFitnessExerciseSportPercentage)
                .append(", activityDurationOutdoorSportTime=").append(activityDurationOutdoorSportTime)
                .append(", activityDurationOutdoorSportPercentage=").append(activityDurationOutdoorSportPercentage)
                .append(", activityDurationBallGameSportTime=").append(activityDurationBallGameSportTime)
                .append(", activityDurationBallGameSportPercentage=").append(activityDurationBallGameSportPercentage)
                .append(", activityDurationYogaSportTime=").append(activityDurationYogaSportTime)
                .append(", activityDurationYogaSportPercentage=").append(activityDurationYogaSportPercentage)
                .append(", activityDurationWinterSportTime=").append(activityDurationWinterSportTime)
                .append(", activityDurationWinterSportPercentage=").append(activityDurationWinterSportPercentage)
                .append(", activityDurationDanceMovementSportTime=").append(activityDurationDanceMovementSportTime)
                .append(", activityDurationDanceMovementSportPercentage=").append(activityDurationDanceMovementSportPercentage)
                .append(", activityDurationAquaticSportsTime=").append(activityDurationAquaticSportsTime)
                .append(", activityDurationAquaticSportsPercentage=").append(activityDurationAquaticSportsPercentage)
                .append(", activityDurationLeisureSportsTime=").append(activityDurationLeisureSportsTime)
                .append(", activityDurationLeisureSportsPercentage=").append(activityDurationLeisureSportsPercentage)
                .append(", activityDurationOtherSportsTime=").append(activityDurationOtherSportsTime)
                .append(", activityDurationOtherSportsPercentage=").append(activityDurationOtherSportsPercentage)
                .append('}');
        return sb.toString();
    }
}
