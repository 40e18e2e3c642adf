/*
 * Holds medal-list data: two score totals, a last date string and the medal records.
 */
package com.brirenia.common.net.request;

/**
 * 获取勋章列表集合实体类
 */

public class RequestMedalViewBean {

    public double totalFitnessScore = 0;//可用积分
    public double lastFitnessScore = 0;//点亮的徽章获取的积分之和
    public String lastDate = "";
    public RequestMedalViewBeanItem[] medalRecords;//集合实体类
}
