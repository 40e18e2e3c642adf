package com.brirenia.common.net.request;

/**
 * @Description 健身计划和轻松建议的子集封装实体类
 */

public class RequestTrendViewBeanItem {

    /**
     * Items are shown per plan type, and their lock and read state come from unLockStatus and
     * hasRead.
     */
    public int trendType;  //计划类型 1轻食指导 2轻松运动 3健身计划 4力量训练
    public String avgValue;  //平均值
    public String currentValue;  //当前值
    public String startTime;  //开始时间
    public String updateTime; //结束时间
    public int useDays;  //使用天数
    public String weekUnlockTime;   //周时间解锁时间
    public String monthUnlockTime;  //月时间解锁时间
    public int hasRead ; //0未读 1已读
    public int unLockStatus ; //0锁定 1解锁

}
