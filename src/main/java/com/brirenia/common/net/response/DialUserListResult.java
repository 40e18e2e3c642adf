/*
 * Holds a sort array of strings, a count and an array of DialCloudBean entries under data, with a
 * brace-wrapped toString.
 */
package com.brirenia.common.net.response;

public class DialUserListResult {
    @Override
    public String toString() {
        return "{" +
                "\"sort\":" + sort +
                "\"count\":" + count +
                "\"data\":" + data +
                '}';
    }

    public String[] sort;
    public int count;
    public DialCloudBean[] data;
}
