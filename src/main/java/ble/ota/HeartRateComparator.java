/*
 * Holds one int constant, 0, which BleManager.init reads.
 */
package ble.ota;

public final class HeartRateComparator
{
    public static final int DEFAULT_VALUE = 0;
}
