package com.calrovia.ble.packet.codec;

/**
 * Marker parameter that tells the package-visible constructors of the messages and builders apart
 * from their private ones; callers always pass null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
