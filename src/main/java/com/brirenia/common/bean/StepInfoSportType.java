package com.brirenia.common.bean;

/**
 * 计步 - 运动类型
 */
public interface StepInfoSportType {
    /**
     * none
     **/
    int NONE = -1;
    /**
     * 跑步
     **/
    int RUN = 2;
    /**
     * 走路
     **/
    int WALK = 1;
}
