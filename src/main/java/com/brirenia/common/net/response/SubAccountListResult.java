/*
 * Wraps an array of SubAccountResult entries in user_family, null until assigned.
 */
package com.brirenia.common.net.response;

public class SubAccountListResult {

    public SubAccountResult[] user_family;
}
