/*
 * Holds a single String field, data, which stays null until assigned.
 */
package com.brirenia.common.net.response;

public class TrendViewResult {

    public String data;
}
