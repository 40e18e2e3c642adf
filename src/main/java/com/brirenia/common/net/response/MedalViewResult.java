/*
 * Holds a single data string with no parsing or helper methods.
 */
package com.brirenia.common.net.response;

public class MedalViewResult {
    public String data;
}
