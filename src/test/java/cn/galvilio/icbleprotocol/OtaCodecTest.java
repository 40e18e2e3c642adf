/*
 * Walks the OTA codec of ICBleProtocol through one firmware upgrade, using a 50-byte image and a
 * 3-byte .dat file written to temporary files. decodeData with type 1 loads both paths into the
 * protocol, and the later encodeData calls read from that loaded state, so the load must come
 * first. The test then checks the start command, the 12-byte size packet, the init data, packet
 * splitting for a given prn and sent size, and the decoding of response and receipt notifications.
 */
package cn.galvilio.icbleprotocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rope's firmware upgrade: files loaded, the image cut into 20-byte packets, notifications read. */
public class OtaCodecTest {

    @Test
    public void imageIsSentInPacketsAndNotificationsDecode() throws Exception {
        // Byte i holds i, so any packet byte shows which image position it came from; the last one
        // is 49.
        byte[] image = new byte[50];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        File bin = File.createTempFile("rope", ".bin");
        File dat = File.createTempFile("rope", ".dat");
        bin.deleteOnExit();
        dat.deleteOnExit();
        Files.write(bin.toPath(), image);
        Files.write(dat.toPath(), new byte[]{9, 8, 7});

        ICBleProtocol protocol = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerWeightScaleOTA);
        Map<String, Object> params = new HashMap<>();
        params.put("filepath", bin.getPath());
        params.put("datpath", dat.getPath());
        // Type 1 with null data loads the files named in params; code 0 and a file_size of 50 show
        // the image was read.
        List<Map<String, Object>> loaded = protocol.decodeData(null, 1, params);
        assertEquals(0, loaded.get(0).get("code"));
        assertEquals(50, loaded.get(0).get("file_size"));

        assertArrayEquals(new byte[]{0x01, 0x04}, protocol.encodeData(null, 1).get(0));
        byte[] sizes = protocol.encodeData(null, 2).get(0);
        assertEquals(12, sizes.length);
        // The image size 50 sits at index 8 of the size packet.
        assertEquals(50, sizes[8]);
        assertArrayEquals(new byte[]{9, 8, 7}, protocol.encodeData(null, 4).get(0));

        Map<String, Object> dict = new HashMap<>();
        dict.put("prn", 2);
        dict.put("sent_size", 20);
        // Starting 20 bytes in with prn 2, the codec gives two packets: image bytes 20 to 39, then
        // the last 10 bytes, 40 to 49, because only 30 remain.
        List<byte[]> packets = protocol.encodeData(dict, 8);
        assertEquals(2, packets.size());
        assertEquals(20, packets.get(0)[0]);
        assertEquals(20, packets.get(0).length);
        assertEquals(10, packets.get(1).length);
        assertEquals(49, packets.get(1)[9]);

        Map<String, Object> response = protocol.decodeData(new byte[]{0x10, 0x03, 0x01}, 2, null).get(0);
        assertEquals(0x03, response.get("requestOpCode"));
        assertEquals(0x01, response.get("status"));
        // A notification starting 0x11 decodes as a receipt; 40, 0, 0, 0 reads low byte first as
        // 40.
        Map<String, Object> receipt = protocol.decodeData(new byte[]{0x11, 40, 0, 0, 0}, 2, null).get(0);
        assertEquals(40, receipt.get("receivedSize"));
        // A notification with an unrecognised first byte decodes to an empty list.
        assertTrue(protocol.decodeData(new byte[]{0x42}, 2, null).isEmpty());
    }
}
