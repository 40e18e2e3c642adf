package com.brirenia.common.bean;

/**
 * 计算 - 计步详细 数据来源 类型
 */
public interface StepInfoActionType {

    /**
     * 自动检测
     **/
    int AUTO_CHECK = 4;
    /**
     * 系统默认
     **/
    int SYSTEM_DEFAULT = 3;
    /**
     * 手动输入
     **/
    int HAND_INPUT = 2;
    /**
     * 测试检测
     **/
    int TEST_CHECK = 1;

}
