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
        byte[] frame = {
                (byte) ATDataProfile.CMD_HEART_RATE,
                0x60, 0x00, 0x00, 0x10, // start, seconds since 1970
                0x00, 0x3C,             // 60 s between samples
                0x03,                   // three samples
                72, 80, (byte) 180};

        ATDeviceData data = ATDataProfile.parseData(frame, "AA:BB:CC:DD:EE:FF");

        assertTrue(data instanceof ATHeartRateData);
        ATHeartRateData heartRate = (ATHeartRateData) data;
        assertEquals(0x60000010L, heartRate.getUtc());
        assertEquals(60, heartRate.getOffset());
        assertEquals(Arrays.asList(72, 80, 180), heartRate.getHeartRates());
        assertEquals("AA:BB:CC:DD:EE:FF", heartRate.getBroadcastId());
    }

    @Test
    public void unknownCommandAndEmptyFrame() {
        assertTrue(ATDataProfile.parseData(new byte[]{(byte) 0xEF, 1, 2}, "m") instanceof ATUndefinedData);
        assertNull(ATDataProfile.parseData(new byte[0], "m"));
    }
}
