/*
 * Feeds raw upload records to ATDataProfile.parseData, which picks the record class by the first
 * byte and fills it from the bytes after it. The tests cover a heart-rate record with its samples
 * and a buried-point record with two items. They also cover an unknown command byte, which gives
 * ATUndefinedData, and an empty array, which gives null.
 */
package com.calrovia.plugin.ble.data.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Records the band uploads are turned into their classes by command byte. */
@RunWith(RobolectricTestRunner.class)
public class ATDataProfileTest {

    @Test
    public void heartRateRecordIsParsed() {
        // Sample 180 is written as a cast byte, i.e. -76 signed; the expected list holds 180, so
        // samples are read unsigned.
        byte[] frame = {
                (byte) ATDataProfile.CMD_HEART_RATE,
                0x60, 0x00, 0x00, 0x10, // start, seconds since 1970
                0x00, 0x3C,             // 60 s between samples
                0x03,                   // three samples
                72, 80, (byte) 180};

        ATDeviceData data = ATDataProfile.parseData(frame, "AA:BB:CC:DD:EE:FF");

        assertTrue(data instanceof ATHeartRateData);
        ATHeartRateData heartRate = (ATHeartRateData) data;
        // The four start bytes are read big-endian: 0x60, 0x00, 0x00, 0x10 give 0x60000010.
        assertEquals(0x60000010L, heartRate.getUtc());
        // Bytes 0x00 0x3C give 60, the seconds between samples.
        assertEquals(60, heartRate.getOffset());
        assertEquals(Arrays.asList(72, 80, 180), heartRate.getHeartRates());
        assertEquals("AA:BB:CC:DD:EE:FF", heartRate.getBroadcastId());
    }

    @Test
    public void buriedPointRecordKeepsItsLastItem() {
        // The last header byte, 0x02, gives the item count. Each item then takes eight bytes: four
        // of UTC, two of menu code and two of event code.
        byte[] frame = {
                (byte) ATDataProfile.CMD_BURIED_POINT,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x02, // remaining, offset, size
                0x60, 0x00, 0x00, 0x10, 0x00, 0x01, 0x00, 0x02,  // utc, menu, event
                0x60, 0x00, 0x00, 0x20, 0x00, 0x03, 0x00, 0x04};

        ATBuriedPointData data = (ATBuriedPointData) ATDataProfile.parseData(frame, "m");

        assertEquals(2, data.getItems().size());
        // Item 1 is the second eight-byte group, so menu 0x0003 and event 0x0004.
        assertEquals(3, data.getItems().get(1).getMenuCode());
        assertEquals(4, data.getItems().get(1).getEventCode());
    }

    @Test
    public void unknownCommandAndEmptyFrame() {
        // 0xEF has no record class, so an ATUndefinedData comes back instead of null or an
        // exception.
        assertTrue(ATDataProfile.parseData(new byte[]{(byte) 0xEF, 1, 2}, "m") instanceof ATUndefinedData);
        assertNull(ATDataProfile.parseData(new byte[0], "m"));
    }
}
