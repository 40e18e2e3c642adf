/*
 * Parses raw BLE advertising records, a run of fields laid out as a length byte, a type byte and
 * data, where the length counts the type byte plus the data. It extracts the first name field,
 * copies the payload of the first manufacturer-specific field, and decides whether a record both
 * carries a discoverable flag and lists a 16-bit service id taken from the configured service
 * UUIDs. The walkers step from field to field the same way, stop at a zero length byte or the end
 * of the array, and log any exception they catch.
 */
package com.vallelia.ble.bluetooth.scan;

import com.vallelia.ble.bluetooth.config.Logger;
import com.vallelia.ble.common.ByteUtil;
import com.vallelia.ble.logs.LogTool;

import java.io.UnsupportedEncodingException;

public class ScanDataParser {
    private static final String TAG = "ScannerServiceParser";

    // AD types
    private static final int AD_TYPE_FLAGS = 0x01;
    private static final int AD_TYPE_UUID16_INCOMPLETE = 0x02;
    private static final int AD_TYPE_UUID16_COMPLETE = 0x03;
    private static final int AD_TYPE_UUID32_INCOMPLETE = 0x04;
    private static final int AD_TYPE_UUID32_COMPLETE = 0x05;
    private static final int AD_TYPE_UUID128_INCOMPLETE = 0x06;
    private static final int AD_TYPE_UUID128_COMPLETE = 0x07;
    private static final int AD_TYPE_SHORT_NAME = 0x08;
    private static final int AD_TYPE_COMPLETE_NAME = 0x09;

    // Flag values
    private static final byte FLAG_LIMITED_DISCOVERABLE = 0x01;
    private static final byte FLAG_GENERAL_DISCOVERABLE = 0x02;

    /**
     * Little-endian: bytes 0x0D then 0x18 give 0x180D, always in the range 0 to 65535.
     */
    private static int readUInt16LE(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 0) | ((data[offset + 1] & 0xFF) << 8);
    }

    public static String parseDeviceName(byte[] scanRecord) {
        String localName = null;

        try {
            int i = 0;
            int dataLength = scanRecord.length;
            while (i < dataLength) {
                // Bytes are signed in Java, so the length byte is masked to read it as 0 to 255.
                int length = scanRecord[i++] & 0xFF;
                if (length == 0) {
                    break;
                }
                // The type byte is compared as a signed value; 0x08 and 0x09 are positive, so no
                // masking is needed.
                int type = scanRecord[i];
                if (type == AD_TYPE_COMPLETE_NAME || type == AD_TYPE_SHORT_NAME) {
                    // The name is length - 1 bytes after the type byte: a field of length 6 holds
                    // 5 name bytes; if they run past the array, decodeString returns null.
                    localName = decodeString(scanRecord, i + 1, length - 1);
                    break;
                }
                // i points at the type byte, so adding length lands on the next field's length
                // byte.
                i += length;
            }

        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
        }
        return localName;
    }

    /**
     * Returns null rather than throwing when offset and length reach outside data.
     */
    public static String decodeString(byte[] data, int offset, int length) {
        try {
            return new String(data, offset, length, "UTF-8");
        } catch (UnsupportedEncodingException | IndexOutOfBoundsException e) {
        }
        return null;
    }

    /**
     * True only when a flags field has the limited or general discoverable bit and some UUID field
     * holds a listed id; a later flags field overwrites the result of an earlier one.
     */
    private static boolean matchesUuidFilter(byte[] scanData, String[] requiredUuids) {
        if (scanData == null) {
            return false;
        }
        boolean isMatch = false;
        /**
         * uuidMatch用于多个UUID的过滤
         */
        boolean uuidMatch = false;
        try {
            int dataLen = scanData.length;
            int i = 0;
            while (i < dataLen) {
                // Masked to read the length as 0 to 255.
                int fieldLen = scanData[i] & 0xFF;
                if (fieldLen == 0) {
                    // A zero length ends the record early with the result gathered so far.
                    return isMatch && uuidMatch;
                }
                i++;
                // When the last length byte is the final array byte this index is out of range,
                // and the catch returns false.
                int fieldType = scanData[i];
                if (fieldType == AD_TYPE_UUID16_INCOMPLETE || fieldType == AD_TYPE_UUID16_COMPLETE) {
                    // Entries start after the type byte; with fieldLen 5, j takes i+1 and i+3 and
                    // stops at i+4, so both 2-byte ids are read within the field.
                    for (int j = i + 1; j < (i + fieldLen - 1); j += 2) {
                        uuidMatch = uuidMatch || matchUuid16(requiredUuids, scanData, j, 2);
                    }
                } else if (fieldType == AD_TYPE_UUID32_INCOMPLETE || fieldType == AD_TYPE_UUID32_COMPLETE) {
                    // Only the first two bytes of each 32-bit id are compared, the low 16 bits,
                    // since offset + 4 - 4 is offset.
                    for (int j = i + 1; j < (i + fieldLen - 1); j += 4) {
                        uuidMatch = uuidMatch || matchUuid32Suffix(requiredUuids, scanData, j, 4);
                    }
                } else if (fieldType == AD_TYPE_UUID128_INCOMPLETE || fieldType == AD_TYPE_UUID128_COMPLETE) {
                    // Each 128-bit entry is matched on its bytes 12 and 13, the 16-bit part of an
                    // id built on the Bluetooth base UUID.
                    for (int j = i + 1; j < (i + fieldLen - 1); j += 16) {
                        uuidMatch = uuidMatch || matchUuid128Suffix(requiredUuids, scanData, j, 16);
                    }
                }
                if (fieldType == AD_TYPE_FLAGS) {
                    // The byte is sign-extended, but the mask keeps only bits 0 and 1, so the test
                    // is unaffected.
                    int flags = scanData[i + 1];
                    isMatch = (flags & (FLAG_LIMITED_DISCOVERABLE | FLAG_GENERAL_DISCOVERABLE)) > 0;
                }

                // i points at the type byte here, so this reaches the next field's length byte.
                i += fieldLen;
            }
        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
            return false;
        }
        return isMatch && uuidMatch;
    }

    private static boolean containsUuid(String[] requiredUuids, String serviceUuid) {
        boolean bFound = false;
        for (String uuid : requiredUuids) {
            // Characters 4 to 7 of the canonical string are the xxxx in 0000xxxx-0000-1000-...;
            // serviceUuid is four lowercase hex digits, so case is ignored.
            if (serviceUuid.equalsIgnoreCase(uuid.substring(4, 8))) {
                bFound = true;
                break;
            }
        }
        return bFound;
    }

    private static boolean matchUuid32Suffix(String[] uuids, byte[] matchData, int offset, int UUID_BYTES) {
        String serviceUuid = String.format("%04x", readUInt16LE(matchData, offset + UUID_BYTES - 4));
        return containsUuid(uuids, serviceUuid);
    }

    private static boolean matchUuid128Suffix(String[] uuids, byte[] matchData, int offset, int UUID_BYTES) {
        // offset + 12 in a little-endian 128-bit UUID gives the xxxx in
        // 0000xxxx-0000-1000-8000-00805f9b34fb.
        String serviceUuid = String.format("%04x", readUInt16LE(matchData, offset + UUID_BYTES - 4));
        return containsUuid(uuids, serviceUuid);
    }

    private static boolean matchUuid16(String[] uuids, byte[] matchData, int offset, int UUID_BYTES) {
        String serviceUuid = String.format("%04x", readUInt16LE(matchData, offset));
        return containsUuid(uuids, serviceUuid);
    }
    public static byte[] parseManufacturerData(byte[] scanRecord) {
        byte[] manufacturerData = null;

        try {
            // Payload is copied through this fixed buffer before being trimmed to its exact size.
            int MANUFACTURER_MAX=62;
            byte[] manufacturerDataBuffer = new byte[MANUFACTURER_MAX];
            int i = 0;
            int dataLength = scanRecord.length;
            while (i < dataLength) {
                int length = scanRecord[i++] & 0xFF;
                if (length == 0) {
                    break;
                }
                int type = scanRecord[i];
                // (byte) 0xFF is -1, matching the signed type byte read from the array.
                if (type == (byte) 0xFF) {
                    ByteUtil.copyBytes(scanRecord, manufacturerDataBuffer, i + 1, length - 1);
                    // The result is the field minus its type byte, length - 1 bytes; only the
                    // first manufacturer field is returned.
                    manufacturerData = new byte[length - 1];
                    ByteUtil.copyBytes(manufacturerDataBuffer, manufacturerData, 0, length - 1);
                    break;
                }
                i += length;
            }

        } catch (Exception e) {
            LogTool.logError(TAG, e.getMessage());
        }
        return manufacturerData;
    }

    public static boolean matchesTargetUuids(byte[] scanRecord) {
        // Matches when either the primary or the secondary service id appears.
        String[] requiredUuids = new String[]{Logger.PRIMARY_SERVICE_UUID.toString(), Logger.SECONDARY_SERVICE_UUID.toString()};
        return matchesUuidFilter(scanRecord, requiredUuids);
    }

    public static boolean matchesDeviceUuid(byte[] scanRecord) {
        // Same filter as matchesTargetUuids, against the single device service id.
        String[] requiredUuids = new String[]{Logger.DEVICE_SERVICE_UUID.toString()};
        return matchesUuidFilter(scanRecord, requiredUuids);
    }
}
