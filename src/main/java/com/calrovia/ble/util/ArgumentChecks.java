/*
 * Precondition helpers that throw IllegalArgumentException with the given message when a reference
 * is null or a condition is false, and return quietly otherwise.
 */
package com.calrovia.ble.util;

public class ArgumentChecks {

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
