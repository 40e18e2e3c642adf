/*
 * Holds an array of WeightInfoResult entries plus a total_num count, and prints both as
 * JSON-shaped text.
 */
package com.brirenia.common.net.response;

import java.util.Arrays;

public class WeightInfosResult {

    public WeightInfoResult[] data;

    public int total_num;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // total_num is printed as stored; nothing ties it to the length of data, which prints as
        // null when unset.
        builder.append("{").append("\"data\":")
                .append(Arrays.toString(data))
                .append(",\"total_num\":").append(total_num).append('}');
        return builder.toString();
    }
}
