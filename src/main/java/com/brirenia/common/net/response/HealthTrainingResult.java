/*
 * Holds a training record's tid, data, detail and int date; toString passes data and detail
 * through StringUtils.sanitize before quoting them, while tid is quoted as is.
 */
package com.brirenia.common.net.response;

import app.device6.StringUtils;

public class HealthTrainingResult {
    public String tid;
    public String data;
    public String detail;
    public int date;

    @Override
    public String toString() {
        return "{" +
                "\"tid\":\"" + tid + '\"' +
                ",\"data\":\"" + StringUtils.sanitize(data) + '\"' +
                ",\"detail\":\"" + StringUtils.sanitize(detail) + '\"' +
                ",\"date\":" + date +
                '}';
    }
}
