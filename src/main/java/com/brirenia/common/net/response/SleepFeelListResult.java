/*
 * Wraps an array of SleepFeelResult records. toString relies on Arrays.toString, which calls each
 * element's toString and prints "null" when the array is null.
 */
package com.brirenia.common.net.response;

import app.util.AppUtils;

import java.util.Arrays;

public class SleepFeelListResult {
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{").append("\"data\":");
        builder.append(Arrays.toString(this.data));
        builder.append('}');
        return builder.toString();
    }

    public SleepFeelResult[] data;
}
