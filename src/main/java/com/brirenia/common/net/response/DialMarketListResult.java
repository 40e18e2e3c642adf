/*
 * Serializable group of dials that carries a typeId, a typeName, a count and an array of
 * DialCloudBean entries in list, with a brace-wrapped toString.
 */
package com.brirenia.common.net.response;

import java.io.Serializable;

public class DialMarketListResult implements Serializable {

    @Override
    public String toString() {
        return "{" +
                "\"typeId\":" +  typeId +
                "\"typeName\":" + typeName +
                "\"count\":" + count +
                "\"count\":" + count +
                "\"list\":" + list +
                '}';
    }

    public int typeId;
    public String typeName;
    public int count;
    public DialCloudBean[] list;

}
