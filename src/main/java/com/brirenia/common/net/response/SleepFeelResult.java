/*
 * One sleep-feel record: an integer date and a data string that starts as "" rather than null.
 */
package com.brirenia.common.net.response;


public class SleepFeelResult {
    @Override
    public String toString() {
        // date is written bare and data in quotes.
        StringBuilder builder = new StringBuilder("{").append("\"date\":");
        builder = builder.append(this.date);
        builder.append(",\"data\":\"");
        String string = builder.append(this.data).append('"').append('}').toString();
        return string;
    }

    public int date;
    public String data = "";
}
