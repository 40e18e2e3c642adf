/*
 * Holds one dated activity entry and renders it as JSON object text, passing data through
 * StringUtils.appendEscape first.
 */
package com.brirenia.common.net.request;

import app.device6.StringUtils;

public class RequestActivityBean {
    public String data;
    public int date;

    @Override
    public String toString() {
        return "{\"date\":" + this.date + ",\"data\":\"" + StringUtils.appendEscape(this.data) + '\"' + '}';
    }
}
