/*
 * Wraps an array of DialBannerBean under data, with a brace-wrapped toString.
 */
package com.brirenia.common.net.response;

public class DialBannerListResult {

    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data +
                '}';
    }

    public DialBannerBean[] data;
}
