/*
 * Wraps a single DialCloudBean under data; toString nests that bean's own toString output.
 */
package com.brirenia.common.net.response;

public class DialSkinDetailResult {
    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data +
                '}';
    }

    public DialCloudBean data;
}
