/*
 * Builds command and extended frames from small payloads and checks fixed offsets in them. It also
 * turns a packed four-byte time stamp into date text.
 */
package app.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The 0xAB command frames the ZH bracelet protocol sends, and the band's packed time stamps. */
public class PacketUtilsTest {

    @Test
    public void commandFrameCarriesLengthsTypeAndOption() {
        byte[] frame = PacketUtils.buildCommandFrame(new byte[]{7, 8}, (byte) 1, 105);

        // The frame is 15 bytes: the 2-byte payload follows 13 bytes of header. The value 2
        // appears again in bytes 11 and 12, and the option 105 is in byte 10.
        assertEquals(15, frame.length);
        assertEquals((byte) 0xAB, frame[0]);
        assertEquals(7, (frame[2] << 8) | frame[3]);
        assertEquals(1, frame[8]);
        assertEquals(105, frame[10]);
        assertEquals(2, (frame[11] << 8) | frame[12]);
        assertArrayEquals(new byte[]{7, 8}, new byte[]{frame[13], frame[14]});
    }

    @Test
    public void extendedFramePutsTheOptionBeforeThePayload() {
        byte[] frame = PacketUtils.buildExtendedFrame(new byte[]{0}, (byte) 1, 9);

        assertEquals(15, frame.length);
        assertEquals(127, frame[10]);
        // Byte 12 counts the option byte together with the payload. It is 2 here, and 1 for the
        // null payload below, which adds only the option.
        assertEquals(2, frame[12]);
        assertEquals(9, frame[13]);
        assertEquals(0, frame[14]);

        byte[] empty = PacketUtils.buildExtendedFrame(null, (byte) 1, 36);
        assertEquals(14, empty.length);
        assertEquals(1, empty[12]);
        assertEquals(36, empty[13]);
    }

    @Test
    public void packedTimestampDecodesToText() {
        // 2024-03-05 10:20:30: year 24 (6 bits), month 3, day 5, hour 10, minute 20, second 30
        byte[] packed = {(byte) 0x60, (byte) 0xCA, (byte) 0xA5, (byte) 0x1E};
        assertEquals("2024-03-05 10:20:30", PacketUtils.bytesToDateString(packed));
    }
}
