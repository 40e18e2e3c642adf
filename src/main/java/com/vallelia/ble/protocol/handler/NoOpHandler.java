/*
 * Two empty static methods, one with the event-handler signature and one with the data-handler
 * signature.
 */
package com.vallelia.ble.protocol.handler;

public final class NoOpHandler {

    @SuppressWarnings("unused")
    public static void ignoreEventA(int type, int result, int first_para) {
    }

    @SuppressWarnings("unused")
    public static void ignoreDataA(int type, byte[] data, int offset) {
    }
}
