/*
 * Writes one disconnect reason through DisReasonUtils's singleton, flushes it and checks the
 * format of the last stored line.
 */
package com.zaldevel.ble.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's own logs: each line is stamped with the time it was written. */
@RunWith(RobolectricTestRunner.class)
public class SaveLogTest {

    @Test
    public void aDisconnectReasonIsStampedWithTheTime() {
        DisReasonUtils.getInstance().appendReason("BluetoothService", "GATT ERROR : 133");
        DisReasonUtils.getInstance().flush();

        // Entries end in CRLF, and after the flush the newest is the last line.
        String[] lines = DisReasonUtils.getInstance().getLog().split("\r\n");
        String last = lines[lines.length - 1];
        // The stamp is a date and time to the second, the tag comes back in lower case after an
        // arrow, then dashes and the message as given.
        assertTrue(last, last.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2} ----> bluetoothservice -+> GATT ERROR : 133"));
    }
}
