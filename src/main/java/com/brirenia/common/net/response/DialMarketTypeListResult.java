/*
 * Holds an array of DialMarketListResult groups under data, each group carrying its own typeId,
 * typeName and dial list.
 */
package com.brirenia.common.net.response;

public class DialMarketTypeListResult {
    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data +
                '}';
    }

    public DialMarketListResult[] data;
}
