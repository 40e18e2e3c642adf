/*
 * Arrays.toString joins elements with ", ", so ids a and b give {"wids":[{"id":"a"}, {"id":"b"}]},
 * and a null array gives {"wids":null}.
 */
package com.brirenia.common.net.request;

import java.util.Arrays;

public class RequestDeleteWeightListBean {
    public RequestDeleteWeightBean[] wids;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"wids\":");
        sb.append(Arrays.toString(this.wids));
        sb.append('}');
        return sb.toString();
    }
}
