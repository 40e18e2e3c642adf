/*
 * Builds a dial template in memory and parses it with ClockDialHandle, checking header fields, the
 * list of image entries, and the first entry's bytes read through DialImageHeader. The second test
 * checks that a template too short for its header, or one whose entry count points past its end,
 * throws IllegalArgumentException. An image header of the wrong length leaves its fields at zero
 * instead.
 */
package app.clockdial.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The custom dial upload (app.clockdial.CustomDialUploadTask) reads the dial template through
 * ClockDialHandle and each image entry's header through DialImageHeader.
 */
public class ClockDialHandleTest {

    /**
     * Writes value as length little-endian bytes, lowest first: putLe(data, 1, 95, 4) writes 95,
     * 0, 0, 0.
     */
    private static void putLe(byte[] data, int offset, int value, int length) {
        for (int i = 0; i < length; i++) {
            data[offset + i] = (byte) (value >> (8 * i));
        }
    }

    /** A 71-byte header, then two entries at offset 71: one with a 20-byte image header, one without. */
    private static byte[] template() {
        byte[] data = new byte[71 + 24];
        data[0] = 2;
        putLe(data, 1, data.length, 4);
        data[5] = (byte) 0xC0;
        // Entries start at 71 and take 24 bytes; offset 33 holds their count, 2, which the parsed
        // list size matches.
        putLe(data, 25, 71, 4);
        putLe(data, 29, 24, 4);
        putLe(data, 33, 2, 4);
        putLe(data, 37, 500, 4);
        putLe(data, 41, 1200, 4);
        putLe(data, 59, 240, 2);
        putLe(data, 61, 280, 2);
        // The first entry takes 22 bytes: two bytes, then a 20-byte image header of address 300, a
        // four-byte 1200, imgCount 3, and x, y, width and height as two-byte values. The second
        // entry takes only two bytes, so together they fill the declared 24.
        int e = 71;
        data[e] = 0;
        data[e + 1] = 5;
        putLe(data, e + 2, 300, 4);
        putLe(data, e + 6, 1200, 4);
        putLe(data, e + 10, 3, 4);
        putLe(data, e + 14, 10, 2);
        putLe(data, e + 16, 20, 2);
        putLe(data, e + 18, 30, 2);
        putLe(data, e + 20, 40, 2);
        data[e + 22] = 3;
        data[e + 23] = 1;
        return data;
    }

    @Test
    public void parsesHeaderFlagsAndImageEntries() {
        ClockDialHandle handle = new ClockDialHandle(template());

        assertEquals(2, handle.version);
        assertTrue(handle.hasIndexes);
        assertTrue(handle.hasData);
        assertFalse(handle.hasBgImg);
        assertFalse(handle.hasThumbnailImg);
        assertEquals(500, handle.dataWriteAddress);
        assertEquals(1200, handle.dataWriteSize);
        assertEquals(240, handle.bgImgWidth);
        assertEquals(280, handle.bgImgHeight);

        assertEquals(2, handle.dataList.size());
        ClockDialImageEntry first = handle.dataList.get(0);
        DialImageHeader header = new DialImageHeader(first.data);
        assertEquals(300, header.address);
        assertEquals(3, header.imgCount);
        assertEquals(10, header.coordinateX);
        assertEquals(20, header.coordinateY);
        assertEquals(30, header.imgWidth);
        assertEquals(40, header.imgHeight);
        ClockDialImageEntry second = handle.dataList.get(1);
        // The second entry's first byte, 3, is its address, and it carries no image header, so
        // data is null.
        assertEquals(3, second.address);
        assertNull(second.data);
    }

    @Test
    public void rejectsTemplatesWhoseRegionsLeaveTheFile() {
        byte[] shortData = new byte[70];
        // 70 bytes is one short of the 71-byte header.
        assertThrows(shortData);

        byte[] data = template();
        // A count of 3 asks for a third entry beyond the 95-byte file, so parsing must throw.
        putLe(data, 33, 3, 4);
        assertThrows(data);

        DialImageHeader wrongLength = new DialImageHeader(new byte[19]);
        assertEquals(0, wrongLength.imgWidth);
    }

    /**
     * Passes only on IllegalArgumentException; any other exception propagates, and none at all
     * fails with AssertionError.
     */
    private static void assertThrows(byte[] data) {
        try {
            new ClockDialHandle(data);
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("expected IllegalArgumentException");
    }
}
