package com.calrovia.ble.util;

import java.util.Locale;
import java.util.UUID;

/**
 * MAC address and UUID text helpers shared by the device SDKs. A normalised MAC address is six
 * upper-case hex pairs joined by colons; a broadcast id is the same twelve digits without colons.
 */
public final class AddressUtils {

    private static final String BASE_UUID_SUFFIX = "-0000-1000-8000-00805f9b34fb";

    private AddressUtils() {
    }

    /**
     * The address in "AA:BB:CC:DD:EE:FF" form, from either that form (any case), twelve hex digits
     * or a sync device key (the device type's hex digits, then the twelve); null when it is none.
     */
    public static String normalizeAddress(String address) {
        if (address == null) {
            return null;
        }
        String digits = address.trim().replace(":", "").replace("-", "").toUpperCase(Locale.US);
        if (digits.matches("[0-9A-F]{13,}")) {
            digits = digits.substring(digits.length() - 12);
        }
        if (!digits.matches("[0-9A-F]{12}")) {
            return null;
        }
        StringBuilder text = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                text.append(':');
            }
            text.append(digits, i, i + 2);
        }
        return text.toString();
    }

    public static String normalizeMac(String address) {
        return normalizeAddress(address);
    }

    public static String normalize(String address) {
        return normalizeAddress(address);
    }

    public static String formatMacAddress(String address) {
        return normalizeAddress(address);
    }

    public static String toMacAddress(String broadcastId) {
        return normalizeAddress(broadcastId);
    }

    /**
     * The normalised address, or the text itself when it is no address.
     */
    public static String formatMac(String address) {
        String mac = normalizeAddress(address);
        return mac == null ? address : mac;
    }

    /**
     * A map key for a device: upper case without colons; null stays null.
     */
    public static String formatKey(String key) {
        return key == null ? null : key.replace(":", "").toUpperCase(Locale.US);
    }

    /**
     * A UUID for logs: the four hex digits of a Bluetooth base UUID, the whole UUID otherwise.
     */
    public static String formatUuid(UUID uuid) {
        if (uuid == null) {
            return "null";
        }
        String text = uuid.toString();
        if (text.startsWith("0000") && text.endsWith(BASE_UUID_SUFFIX)) {
            return text.substring(4, 8).toUpperCase(Locale.US);
        }
        return text;
    }

    public static String uuidToString(UUID uuid) {
        return formatUuid(uuid);
    }

    public static String toAddressString(UUID uuid) {
        return formatUuid(uuid);
    }

    public static String format(UUID uuid) {
        return formatUuid(uuid);
    }

    /**
     * The phone's offset from UTC in whole hours.
     */
    public static int getTimeZoneOffset() {
        return java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }
}
