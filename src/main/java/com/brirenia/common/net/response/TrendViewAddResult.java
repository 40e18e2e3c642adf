/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.brirenia.common.net.response;

public class TrendViewAddResult {
}
