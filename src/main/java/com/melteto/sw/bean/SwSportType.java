/*
 * Maps tracker exercise type values from the ATExerciseType enum to the app's sport codes,
 * returning -1 for any value not listed.
 */
package com.melteto.sw.bean;

import com.calrovia.plugin.ble.data.tracker.ATExerciseType;

public class SwSportType {

    /**
     * 将手表的运动类型转为应用的运动类型
     */
    public static int swToAppType(int type) {
        // An if chain rather than a switch, because getValue() results are not compile-time
        // constants; if two constants shared a value, the first branch would win.
        int appType = -1;
        // Running maps to 2 while NewRunning maps to 201; the sports shared with the watch reuse
        // the codes of IW2SportType.iw2ToAppType, such as Walking 101, IndoorRunning 202, Yoga 6
        // and IndoorCycling 502.
        if (type == ATExerciseType.Running.getValue()) {
            //跑步
            appType = 2;
        } else if (type == ATExerciseType.NewRunning.getValue()) {
            //新户外跑
            appType = 201;
        } else if (type == ATExerciseType.IndoorRunning.getValue()) {
            //室内跑
            appType = 202;
        } else if (type == ATExerciseType.Elliptical.getValue()) {
            //椭圆机
            appType = 204;
        } else if (type == ATExerciseType.Boating.getValue()) {
            //赛艇
            appType = 205;
        } else if (type == ATExerciseType.Walking.getValue()) {
            //步行
            appType = 101;
        } else if (type == ATExerciseType.Cycling.getValue()) {
            //户外骑行
            appType = 501;
        } else if (type == ATExerciseType.IndoorCycling.getValue()) {
            //室内骑行
            appType = 502;
        } else if (type == ATExerciseType.SpinningBike.getValue()) {
            //动感单车
            appType = 503;
        } else if (type == ATExerciseType.Yoga.getValue()) {
            //瑜伽
            appType = 6;
        } else if (type == ATExerciseType.Swimming.getValue()) {
            //游泳
            appType = 7;
        } else if (type == ATExerciseType.BodyBuilding.getValue()) {
            //健身
            appType = 9;
        } else if (type == ATExerciseType.Basketball.getValue()) {
            //篮球
            appType = 1000;
        } else if (type == ATExerciseType.Football.getValue()) {
            //足球
            appType = 1001;
        } else if (type == ATExerciseType.Pingpong.getValue()) {
            //乒乓球
            appType = 1002;
        } else if (type == ATExerciseType.Badminton.getValue()) {
            //羽毛球
            appType = 1003;
        }
        // Example: Swimming gives 7, while a value no branch matches keeps the initial -1, marking
        // an unknown type.
        return appType;
    }

}
