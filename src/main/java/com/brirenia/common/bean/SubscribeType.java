package com.brirenia.common.bean;

/**
 * 是否同意
 */

public interface SubscribeType {

    /***
     * 否
     */
    int NO = 0;

    /***
     * 是
     */
    int YES = 1;
}
