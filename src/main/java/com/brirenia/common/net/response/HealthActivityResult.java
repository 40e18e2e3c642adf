/*
 * Holds an int date and a data string that starts as an empty string rather than null; toString
 * quotes data.
 */
package com.brirenia.common.net.response;

public class HealthActivityResult {
    public int date;
    public String data = "";

    @Override
    public String toString() {
        return "{" +
                "\"date\":" + date +
                ",\"data\":\"" + data + '\"' +
                '}';
    }
}
