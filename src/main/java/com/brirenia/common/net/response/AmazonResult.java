/*
 * Holds a response with a status code, an enable flag, a country, a notifyDate and a url.
 */
package com.brirenia.common.net.response;

public class AmazonResult {
    @Override
    public String toString() {
        // String fields are wrapped in double quotes and the int and boolean fields are not, so a
        // null country or url prints as null inside quotes.
        return "{" +
                "\"status\":" + status +
                ",\"enable\":" + enable +
                ",\"country\":\"" + country + '\"' +
                ",\"notifyDate\":" + notifyDate +
                ",\"url\":\"" + url + '\"' +
                '}';
    }

    public int status;
    public boolean enable;
    public String country;
    public int notifyDate;
    public String url;
}
