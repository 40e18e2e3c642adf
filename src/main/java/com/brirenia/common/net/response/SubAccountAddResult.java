/*
 * Holds one public uid value, which reads 0 until something assigns it.
 */
package com.brirenia.common.net.response;

public class SubAccountAddResult {
    public int uid;
}
