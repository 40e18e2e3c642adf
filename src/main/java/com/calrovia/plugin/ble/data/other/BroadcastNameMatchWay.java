package com.calrovia.plugin.ble.data.other;

/**
 * @ClassName: BroadcastNameMatchWay
 * @Description:
 * 广播名称的比对方式
 */
public enum BroadcastNameMatchWay {
    /**
     * 前缀匹配
     */
    PREFIX,
    /**
     * 前缀不区分大小写匹配
     */
    PREFIX_IGNORE_CASE,
    /**
     * 后缀匹配
     */
    SUFFIX,
    /**
     * 后缀不区分大小写匹配
     */
    SUFFIX_IGNORE_CASE,
    /**
     * 等于匹配
     */
    EQUALS,
    /**
     * 等于不区分大小写匹配
     */
    EQUALS_IGNORE_CASE;

}
