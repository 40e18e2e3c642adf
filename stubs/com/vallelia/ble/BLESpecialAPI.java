package com.vallelia.ble;

/**
 * STAND-IN (band SDK core not in the tree): the SDK's special switches. The app tells it when its
 * own scan starts and stops; the stand-in keeps that state.
 */
public final class BLESpecialAPI {
    private static boolean scanning;

    private BLESpecialAPI() {
    }

    public static void statScanStatus(boolean isScanning) {
        scanning = isScanning;
    }

    public static boolean isScanning() {
        return scanning;
    }
}
