/*
 * Wraps sleep-feel entries. toString puts Arrays.toString of the array under "data", which gives
 * null for a null array.
 */
package com.brirenia.common.net.request;

import java.util.Arrays;

public class RequestSleepFeelListBean {
    public RequestSleepFeelBean[] data;

    @Override
    public String toString() {
        return "{" +
                "\"data\":" + Arrays.toString(data) +
                '}';
    }
}
