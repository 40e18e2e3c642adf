package cn.galvilio.icbleprotocol;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nordic's legacy DFU, as the upgrade worker drives it. Steps (encodeData's cmd): 1 start DFU for an
 * application image, 2 the image sizes, 3/4/5 the init packet (start, the .dat file, complete),
 * 6 packet receipt notification every {@code prn} packets, 7 receive image, 8 the next packets of
 * the image from {@code sent_size}, 9 validate, 10 activate and reset. Packets carry 20 bytes.
 * decodeData flag 1 loads the files; flag 2 reads a control-point notification: a response
 * (0x10, request op code, status) or a packet receipt (0x11, bytes received, little-endian).
 */
class OtaCodec {
    static final int PACKET_SIZE = 20;
    private static final int IMAGE_TYPE_APPLICATION = 0x04;

    private byte[] image = new byte[0];
    private byte[] init = new byte[0];

    List<Map<String, Object>> decode(byte[] data, int flag, Map<String, Object> params) {
        List<Map<String, Object>> result = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        if (flag == 1) {
            try {
                image = Files.readAllBytes(new File((String) params.get("filepath")).toPath());
                String dat = (String) params.get("datpath");
                init = dat == null || dat.isEmpty() ? new byte[0] : Files.readAllBytes(new File(dat).toPath());
                map.put("code", image.length > 0 ? 0 : 1);
                map.put("file_size", image.length);
            } catch (IOException | RuntimeException e) {
                map.put("code", 1);
                map.put("file_size", 0);
            }
        } else if (data != null && data.length >= 3 && (data[0] & 0xFF) == 0x10) {
            map.put("opCode", 0x10);
            map.put("requestOpCode", data[1] & 0xFF);
            map.put("status", data[2] & 0xFF);
        } else if (data != null && data.length >= 5 && (data[0] & 0xFF) == 0x11) {
            map.put("opCode", 0x11);
            map.put("receivedSize", (data[1] & 0xFF) | (data[2] & 0xFF) << 8 | (data[3] & 0xFF) << 16 | (data[4] & 0xFF) << 24);
        } else {
            return result;
        }
        result.add(map);
        return result;
    }

    List<byte[]> encode(Map<String, Object> dict, int cmd) {
        List<byte[]> packets = new ArrayList<>();
        switch (cmd) {
            case 1:
                packets.add(new byte[]{0x01, IMAGE_TYPE_APPLICATION});
                break;
            case 2: {
                byte[] sizes = new byte[12];
                putLe(sizes, 8, image.length);
                packets.add(sizes);
                break;
            }
            case 3:
                packets.add(new byte[]{0x02, 0x00});
                break;
            case 4:
                split(init, 0, init.length, packets);
                break;
            case 5:
                packets.add(new byte[]{0x02, 0x01});
                break;
            case 6: {
                int prn = intOf(dict, "prn");
                packets.add(new byte[]{0x08, (byte) prn, (byte) (prn >> 8)});
                break;
            }
            case 7:
                packets.add(new byte[]{0x03});
                break;
            case 8: {
                int from = intOf(dict, "sent_size");
                int prn = Math.max(1, intOf(dict, "prn"));
                split(image, from, Math.min(image.length, from + prn * PACKET_SIZE), packets);
                break;
            }
            case 9:
                packets.add(new byte[]{0x04});
                break;
            case 10:
                packets.add(new byte[]{0x05});
                break;
            default:
                return null;
        }
        return packets;
    }

    private static void split(byte[] data, int from, int to, List<byte[]> packets) {
        for (int i = from; i < to; i += PACKET_SIZE) {
            packets.add(Arrays.copyOfRange(data, i, Math.min(to, i + PACKET_SIZE)));
        }
    }

    private static void putLe(byte[] out, int at, int value) {
        for (int i = 0; i < 4; i++) {
            out[at + i] = (byte) (value >> (8 * i));
        }
    }

    private static int intOf(Map<String, Object> dict, String key) {
        Object value = dict == null ? null : dict.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
