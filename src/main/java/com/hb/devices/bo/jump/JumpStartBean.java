/*
 * Carries the values of a jump-rope session start as a Serializable object: target, calories,
 * elapsed seconds, type, count, fat burn efficiency, start flag and mac.
 */
package com.hb.devices.bo.jump;

import java.io.Serializable;

public class JumpStartBean implements Serializable {

    /**
     * 目标
     */
    public int target;
    /**
     * 卡路里
     */
    public int calories_burned;

    /**
     * 已用时间,秒
     */
    public int elapsed_time;

    /**
     * 跳绳类型
     */
    public int sportType;

    //圈数
    public int skip_count;

    //燃脂效率
    public int fat_burn_efficiency;

    //是否是主动点击开始

    public boolean isStart;

    //保存数据用
    public String mac;

}
