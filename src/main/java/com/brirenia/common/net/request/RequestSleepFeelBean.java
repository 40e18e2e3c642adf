/*
 * Pairs an int date with a data string and renders both as a JSON object, with data passed through
 * StringUtils.escapeJson.
 */
package com.brirenia.common.net.request;

import app.device6.StringUtils;

public class RequestSleepFeelBean {
    public int date;
    public String data;

    @Override
    public String toString() {
        return "{" +
                "\"date\":" + date +
                ",\"data\":\"" + StringUtils.escapeJson(data) + "\"" +
                '}';
    }
}
