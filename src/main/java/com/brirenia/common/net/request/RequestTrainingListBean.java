/*
 * Wraps training entries. toString yields only the bracketed array text, or "null" when the array
 * is null.
 */
package com.brirenia.common.net.request;

import java.util.Arrays;

public class RequestTrainingListBean {
    public RequestTrainingBean[] data;// 运动数据

    @Override
    public String toString() {
        return "" + Arrays.toString(data);
    }
}
