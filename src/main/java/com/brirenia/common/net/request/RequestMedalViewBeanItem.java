/*
 * Wraps one medal record as a single data string, which is not parsed here.
 */
package com.brirenia.common.net.request;

/**
 * 获取勋章列表集合实体类
 */

public class RequestMedalViewBeanItem {
    public String data;
}
