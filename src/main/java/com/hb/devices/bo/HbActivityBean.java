/*
 * Holds one day's activity totals (steps, distance, stand-ups, sleep, calories, active minutes)
 * together with heart-rate figures and optional rope-skipping data. date can be set through the
 * second constructor, and toString gives a JSON-style summary for logging.
 */
package com.hb.devices.bo;

import com.hb.devices.bo.jump.JumpDayBean;

public class HbActivityBean {
    public int configType = 1;// 设备配置信息
    public boolean isExecHeartRate;//是否执行断续心率(是否支持)
   @Deprecated
    public int dayHeartRate;//全天心率
    public int dayHeartRateMin;//最小心率
    public int dayHeartRateMax;//最大心率
    public int total_step_count;// 步数
    public int total_distance;// 距离
    public int stand_up_count;// 起立数
    public int total_sleep_time;// 睡眠时间
    public int total_calory;// 卡路里
    public String date = "";// 最近时间
    public int total_activity_time;// 累计运动分钟数
    public int silentHeartRate;//静息心率
   public String mixMaxHeartUpdateTime;
   public JumpDayBean jumpDayBean;//跳绳数据

    @Override
    public String toString() {
        // The JSON text leaves out mixMaxHeartUpdateTime and jumpDayBean. It also writes date
        // without escaping, so a date holding a quote would break the JSON.
        return "{" +
                "\"total_step_count\":" + total_step_count +
                ",\"total_distance\":" + total_distance +
                ",\"stand_up_count\":" + stand_up_count +
                ",\"total_sleep_time\":" + total_sleep_time +
                ",\"total_calory\":" + total_calory +
                ",\"total_activity_time\":" + total_activity_time +
                ",\"configType\":" + configType +
                ",\"date\":\"" + date + '\"' +
                ",\"isExecHeartRate\":" + isExecHeartRate +
                ",\"dayHeartRate\":"+dayHeartRate+
                ",\"dayHeartRateMin\":"+dayHeartRateMin+
                ",\"dayHeartRateMax\":"+dayHeartRateMax+
                ",\"silentHeartRate\":"+silentHeartRate+
                '}';
    }

    public HbActivityBean() {
    }

    /**
     * Fills in only date. Every counter stays at 0 and configType stays at 1.
     */
    public HbActivityBean(String date) {
        this.date = date;
    }

    /**
     * 是否支持数据部心率配置
     */
    public boolean isHeartRateOpen() {
        // Always returns true, whatever isExecHeartRate or configType hold.
        return true;
    }
}
