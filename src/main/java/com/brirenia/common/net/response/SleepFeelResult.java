package com.brirenia.common.net.response;

import app.util.AppUtils;

public class SleepFeelResult {
    /**
     * The date is written unquoted as an int, and data is quoted.
     */
    @Override
    public String toString() {
        StringBuilder builder = AppUtils.concatBuilder("{", "\"date\":");
        builder = builder.append(this.date);
        builder.append(",\"data\":\"");
        String string = AppUtils.appendStringTwoChars(builder, this.data, '"', '}');
        return string;
    }

    public int date;
    /**
     * Defaults to an empty string rather than null.
     */
    public String data = "";
}
