/*
 * Holds an activity's calories and exercise seconds; it is empty when neither value is positive,
 * and it converts seconds to minutes rounded up.
 */
package com.hb.devices.bo.activity;

public class ActivityExpandInfo {

    /**
     * 卡路里，单位大卡(kcal)
     */
    public int calorie;

    /**
     * 锻炼时间，单位(s)
     */
    public int execTime;

    public boolean isEmpty() {
        return calorie <= 0 && execTime <= 0;
    }

    /**
     * 根据逻辑将秒分成分钟
     * 小于60s依旧按1分钟
     * 大于1分钟，向上取整 如61s取2分钟
     */
    public int getExecMin() {
        int min = 0;
        if (execTime > 0 && execTime <= 60) {
            min = 1;
        } else if (execTime > 60) {
            // Above 60 s, any leftover seconds add one minute: 61 s gives 1 + 1 = 2, and 120 s
            // gives exactly 2. Zero or negative time gives 0.
            int s =  execTime % 60;
            min = execTime / 60;
            if (s != 0) {
                min += 1;
            }
        }
        return min;
    }
}
