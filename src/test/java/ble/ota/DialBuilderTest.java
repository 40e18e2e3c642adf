/*
 * Writes a two-colour 60x40 PNG, has BleManager turn it into a dial file for resolution 2, and
 * takes that file apart. The file is a 64-byte little-endian header guarded by its own CRC32, then
 * length-prefixed FastLZ chunks. Decompressed by the helper here, the chunks must rebuild the
 * payload whose length and CRC32 the header holds, and whose size matches the expected bitmap
 * layout.
 */
package ble.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A photo dial: the file the watch receives (header, then FastLZ chunks of the dial data). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialBuilderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void buildsDialFileWhoseLengthAndCrcsMatchItsContent() throws Exception {
        File picture = folder.newFile("photo.png");
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                image.setRGB(x, y, x < 30 ? 0x3366CC : 0xFFCC00);
            }
        }
        ImageIO.write(image, "png", picture);
        Context context = RuntimeEnvironment.getApplication();
        BleManager.init(context);

        // Resolution 2: a 240x240 watch whose scaled copy is 120x120.
        String path = BleManager.compressImage(context, picture.getPath(), null, 2);

        File dial = new File(path);
        assertEquals(picture.getParent(), dial.getParent());
        assertTrue(dial.getName().startsWith("dial_"));
        ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(dial.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The header's last 4 bytes are the CRC of its first 60.
        assertEquals(crc(file.array(), 0, 60), file.getInt(60));
        // After the header: chunks of up to 1024 bytes, each FastLZ-compressed behind its length.
        int payloadLength = file.getInt(10);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        int at = 64;
        while (at < file.capacity()) {
            int chunk = file.getInt(at);
            payload.write(fastLzDecompress(file.array(), at + 4, chunk,
                    Math.min(1024, payloadLength - payload.size())));
            at += 4 + chunk;
        }
        byte[] data = payload.toByteArray();
        assertEquals(payloadLength, data.length);
        assertEquals(crc(data, 0, data.length), file.getInt(14));
        // Bitmap info (716 bytes), the picture at full size (2 bytes a pixel), tail (48), the scaled copy.
        assertEquals(716 + 240 * 240 * 2 + 48 + 120 * 120 * 2, data.length);
        ByteBuffer info = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(240, info.getShort(712));
        assertEquals(240, info.getShort(714));
        assertEquals(240 * 240 * 2 + 56, info.getInt(704));
    }

    private static int crc(byte[] bytes, int from, int length) {
        CRC32 crc = new CRC32();
        crc.update(bytes, from, length);
        // getValue is unsigned in a long; the cast keeps its low 32 bits, matching getInt.
        return (int) crc.getValue();
    }

    /** The public FastLZ block format (levels 1 and 2), for blocks shorter than 8 KB. */
    private static byte[] fastLzDecompress(byte[] in, int from, int length, int outLength) {
        byte[] out = new byte[outLength];
        int ip = from;
        int end = from + length;
        int op = 0;
        // The top three bits of the first byte give the level: 1 means level 2, whose long match
        // lengths may run over several bytes.
        boolean level2 = ((in[ip] >> 5) & 7) == 1;
        // The first instruction is always a literal run, so only its low five bits count.
        int ctrl = in[ip++] & 31;
        while (true) {
            if (ctrl >= 32) {
                // A match copies (ctrl >> 5) + 2 bytes from distance ((ctrl & 31) << 8) + next
                // byte + 1. For example, ctrl 0x40 followed by 0 copies 4 bytes from 1 back.
                int len = (ctrl >> 5) - 1;
                int ref = op - ((ctrl & 31) << 8) - 1;
                if (len == 6) {
                    int code;
                    do {
                        code = in[ip++] & 255;
                        // Top bits of 7 mean the length continues in the next byte; level 2 keeps
                        // adding while a byte is 255.
                        len += code;
                    } while (level2 && code == 255);
                }
                ref -= in[ip++] & 255;
                len += 3;
                for (int k = 0; k < len; k++) {
                    // The copy goes byte by byte, so a match overlapping its own output repeats
                    // recent bytes, as distance 1 repeats one byte.
                    out[op++] = out[ref++];
                }
            } else {
                // A literal run copies ctrl + 1 bytes.
                for (int k = 0; k <= ctrl; k++) {
                    out[op++] = in[ip++];
                }
            }
            if (ip >= end) {
                break;
            }
            ctrl = in[ip++] & 255;
        }
        // The chunk must fill exactly the size the payload length leaves for it.
        assertEquals(outLength, op);
        return out;
    }
}
