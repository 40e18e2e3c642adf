package app.ble.parser;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ble.ota.ContextHolder;

import app.device.model.SensorData;

/** The watch's factory sensor report (command 6, type 4) read field by field. */
@RunWith(RobolectricTestRunner.class)
public class BatchParserTest {

    @After
    public void tearDown() {
        ContextHolder.INSTANCE.appContext = null;
    }

    @Test
    public void theCapacitiveReadingIsKeptApartFromItsState() {
        ContextHolder.INSTANCE.appContext = RuntimeEnvironment.getApplication(); // the parser's log folder
        byte[] packet = new byte[40];
        packet[1] = 6;
        packet[2] = 4;
        packet[15] = 0x01; // the two-byte capacitive reading, 300
        packet[16] = 0x2C;
        packet[17] = 1; // its state
        SensorData data = (SensorData) new BatchParser(null).parse(packet).data;

        assertEquals(300, data.dianrongValue);
        assertEquals(1, data.dianrongState);
    }
}
