/*
 * Holds one training upload (an id, data and detail strings, and an int date) and renders it as a
 * JSON object.
 */
package com.brirenia.common.net.request;

import app.device6.StringUtils;

public class RequestTrainingBean {
    public String tid;
    public String data; // 运动数据
    public String detail; // 运动配置
    public int date;  // 时间戳未经修改的秒

    @Override
    public String toString() {
        // data and detail go through StringUtils.escapeJson, but tid is appended as it is. date is
        // written bare, so 42 gives "date":42.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"tid\":\"").append(tid).append('"');
        sb.append(",\"data\":\"").append(StringUtils.escapeJson(data)).append('"');
        sb.append(",\"detail\":\"").append(StringUtils.escapeJson(detail)).append('"');
        sb.append(",\"date\":").append(date).append('}');
        return sb.toString();
    }
}
