/*
 * Wraps several weight upload bodies under "data", each nested object built by
 * RequestWeightBean.toString. A null array is written as null.
 */
package com.brirenia.common.net.request;

import java.util.Arrays;

public class RequestWeightListBean {
    public RequestWeightBean[] data;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"data\":").append(Arrays.toString(data));
        sb.append('}');
        return sb.toString();
    }
}
