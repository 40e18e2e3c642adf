/*
 * Wraps activity beans; toString gives {"data":[a, b]} using each element's toString, and a null
 * array gives {"data":null}.
 */
package com.brirenia.common.net.request;

import java.util.Arrays;

public class RequestActivityListBean {
    public RequestActivityBean[] data;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"data\":");
        sb.append(Arrays.toString(this.data));
        sb.append('}');
        return sb.toString();
    }
}
