/*
 * Constant boolean helpers; alwaysFalse gets its result by negating alwaysTrue.
 */
package com.vallelia.ble;

public class BoolUtils {
    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean alwaysFalse() {
        return !alwaysTrue();
    }
}
