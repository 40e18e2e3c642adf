package com.brirenia.common.net.request;

import com.brirenia.common.net.response.HbSeriesBean;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description 用户配置实体类
 */
public class RequestUserConfigBean {
    /**
     * A value of -1 marks a unit that has not been set, as opposed to the 1/0 choices.
     */
    public int distance_unit = -1; // 距离 公里/英里 1/0
    public int weekStart_unit = -1; // 星期数据 日/一
    public int weight_unit = -1; // 体重 千克/磅 1/0
    public int height_unit = -1;//身高单位标识  米=1/英尺0
    /**
     * A LinkedList starting empty, so adding items never needs a null check.
     */
    public List<HbSeriesBean> up_device_type = new LinkedList<>(); // 已上传设备类型
    public int stepCount; // 目标步数
    public int activity; // 活动量目标 // 热量
    public int standing; // 起身次数目标 // 站立
    public int exercise;  //运动目标
    /**
     * A value of -1 means unset; valid days run from 0 to 6.
     */
    public int exerciseweek = -1; // 育网运动时间 星期几 值0-6 0=星期日
    public String expand = "";//扩展字段json

}
