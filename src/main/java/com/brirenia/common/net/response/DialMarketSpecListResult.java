/*
 * Holds a count and an array of DialCloudBean entries under data, with a brace-wrapped toString.
 */
package com.brirenia.common.net.response;

public class DialMarketSpecListResult {
    @Override
    public String toString() {
        return "{" +
                "\"count\":" + count +

                "\"data\":" + data +
                '}';
    }

    public int count;
    public DialCloudBean[] data;
}
