/*
 * Carries one incoming call or message: its time, type, caller name and number, content, title,
 * summary text and package name. toString prints it as a JSON-like string with keys in declaration
 * order.
 */
package com.hb.devices.bo;

import app.util.AppUtils;

public class NotifyMessageInfo{
    /*
     * 来电时间 | 消息时间
     */
    public long date;
    /*
     * 消息类型
     */
    public int type;
    /*
     * 来电名称 | 消息名称
     */
    public String callingName;
    /*
     * 来电号码 | 消息号码
     */
    public String callingNumber;
    /*
     * 消息内容 | 来电内容
     */
    public String content;
    /*
     * 消息标题
     */
    public String title;
    /*
     * 消息摘要 | 来电摘要
     */
    public String tickerText;

    public String packageName = "";


    @Override
    public String toString(){
        // The date and the type go in as bare numbers, and every later field goes in as a quoted
        // string.
        StringBuilder sb = new StringBuilder("{").append("\"date\":");
        sb.append(date).append(',');
        sb.append("\"type\":").append(type).append(',');
        sb.append("\"callingName\":\"");
        // Each call gets a field value, a quote and the opening of the next key, so each call's
        // last argument starts the next field and the calls must stay in this order.
        AppUtils.appendStringCharString(sb, callingName, '"', ",\"callingNumber\":\"");
        AppUtils.appendStringCharString(sb, callingNumber, '"', ",\"content\":\"");
        AppUtils.appendStringCharString(sb, content, '"', ",\"title\":\"");
        AppUtils.appendStringCharString(sb, title, '"', ",\"tickerText\":\"");
        AppUtils.appendStringCharString(sb, tickerText, '"', ",\"packageName\":\"");
        // packageName is last; it gets a closing quote and the final brace, and this call returns
        // the finished string.
        return AppUtils.appendStringTwoChars(sb, packageName, '"', '}');
    }

}
