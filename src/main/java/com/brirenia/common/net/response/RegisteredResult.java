/*
 * Carries one integer, isRegistered, from a registration-status reply, with no logic of its own.
 */
package com.brirenia.common.net.response;

public class RegisteredResult {
    public int isRegistered;
}
