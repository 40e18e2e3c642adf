package cn.galvilio.icbleprotocol;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备通讯协议 (skipping rope). A frame is
 * <pre>0xAC | package type | payload length | payload | checksum</pre>
 * where the checksum is the low byte of the sum of package type, length and payload bytes.
 * Numbers in the payload are little-endian.
 * <p>
 * App to rope: 0xC0 settings (device_type, time u32, mode u8, param u16, utc_offset s32),
 * 0xC1 OTA (device_type, ota_flag u8), 0xC2 stop/acknowledge (device_type, type u8, and for
 * type 0 the acknowledged package type cmd u8).
 * <p>
 * Rope to app: 0xA0 live data (mode u8, param u16, count_time u16, count u16, battery u8, type u8,
 * and realTime u16 when type is 1), 0xA2 battery (battery u8), and 0xA1/0xA3 (without) or
 * 0xA4/0xA5 (with realTime u16) a finished round: mode u8, setting u16, jumptime u16, time u32,
 * jump u16, avg u16, fast u16, [realTime u16], then a count u8 of u16 values alternating a
 * duration and the skips in it.
 */
public class ICBleProtocol {
    public static final int HEAD = 0xAC;

    public enum ICBleProtocolVer {
        ICBleProtocolVerJumpRope,
        // Nordic's legacy DFU, through which the rope's firmware is upgraded (see OtaCodec)
        ICBleProtocolVerWeightScaleOTA
    }

    private final ICBleProtocolVer ver;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final OtaCodec ota = new OtaCodec();

    private ICBleProtocol(ICBleProtocolVer ver) {
        this.ver = ver;
    }

    public static ICBleProtocol create(ICBleProtocolVer ver) {
        return new ICBleProtocol(ver);
    }

    /**
     * Adds bytes as they arrive; a frame may come in several notifications.
     */
    public synchronized ICBleProtocolPacketData addData(byte[] data) {
        if (data != null) {
            pending.write(data, 0, data.length);
        }
        byte[] buf = pending.toByteArray();
        if (buf.length == 0) {
            return new ICBleProtocolPacketData(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusImperfect, null);
        }
        if ((buf[0] & 0xFF) != HEAD) {
            pending.reset();
            return new ICBleProtocolPacketData(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusError, buf);
        }
        if (buf.length < 3 || buf.length < 3 + (buf[2] & 0xFF) + 1) {
            return new ICBleProtocolPacketData(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusImperfect, null);
        }
        int frameLength = 3 + (buf[2] & 0xFF) + 1;
        byte[] frame = new byte[frameLength];
        System.arraycopy(buf, 0, frame, 0, frameLength);
        pending.reset();
        pending.write(buf, frameLength, buf.length - frameLength);
        if (checksum(frame, 1, frameLength - 1) != (frame[frameLength - 1] & 0xFF)) {
            return new ICBleProtocolPacketData(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusVerifyError, frame);
        }
        return new ICBleProtocolPacketData(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusPerfect, frame);
    }

    /**
     * One frame as a map of its fields, with its type under "package_type"; an unknown or short
     * frame gives an empty list.
     */
    public List<Map<String, Object>> decodeData(byte[] frame, int flag) {
        if (ver == ICBleProtocolVer.ICBleProtocolVerWeightScaleOTA) {
            return ota.decode(frame, flag, null);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        if (frame == null || frame.length < 4 || (frame[0] & 0xFF) != HEAD) {
            return result;
        }
        int type = frame[1] & 0xFF;
        Reader r = new Reader(frame, 3, 3 + (frame[2] & 0xFF));
        Map<String, Object> map = new HashMap<>();
        map.put("package_type", type);
        try {
            if (type == 0xA0) {
                map.put("mode", r.u8());
                map.put("param", r.u16());
                map.put("count_time", r.u16());
                map.put("count", r.u16());
                map.put("battery", r.u8());
                int calc = r.u8();
                map.put("type", calc);
                if (calc == 1) {
                    map.put("realTime", r.u16());
                }
            } else if (type == 0xA1 || type == 0xA3 || type == 0xA4 || type == 0xA5) {
                map.put("mode", r.u8());
                map.put("setting", r.u16());
                map.put("jumptime", r.u16());
                map.put("time", (int) r.u32());
                map.put("jump", r.u16());
                map.put("avg", r.u16());
                map.put("fast", r.u16());
                if (type == 0xA4 || type == 0xA5) {
                    map.put("realTime", r.u16());
                }
                int count = r.u8();
                List<Integer> durations = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    durations.add(r.u16());
                }
                map.put("durations", durations);
            } else if (type == 0xA2) {
                map.put("battery", r.u8());
            } else {
                return result;
            }
        } catch (IndexOutOfBoundsException e) {
            return result;
        }
        result.add(map);
        return result;
    }

    /**
     * For the upgrade: flag 1 loads the firmware files named in {@code params} (filepath, datpath).
     */
    public List<Map<String, Object>> decodeData(byte[] data, int flag, Map<String, Object> params) {
        if (ver == ICBleProtocolVer.ICBleProtocolVerWeightScaleOTA) {
            return ota.decode(data, flag, params);
        }
        return decodeData(data, flag);
    }

    /**
     * The frames of one command; null for a command this protocol has not.
     */
    public List<byte[]> encodeData(Map<String, Object> dict, int cmd) {
        if (ver == ICBleProtocolVer.ICBleProtocolVerWeightScaleOTA) {
            return ota.encode(dict, cmd);
        }
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writeLe(payload, intOf(dict, "device_type"), 1);
        if (cmd == 0xC0) {
            writeLe(payload, intOf(dict, "time"), 4);
            writeLe(payload, intOf(dict, "mode"), 1);
            writeLe(payload, intOf(dict, "param"), 2);
            writeLe(payload, intOf(dict, "utc_offset"), 4);
        } else if (cmd == 0xC1) {
            writeLe(payload, intOf(dict, "ota_flag"), 1);
        } else if (cmd == 0xC2) {
            int type = intOf(dict, "type");
            writeLe(payload, type, 1);
            if (type == 0) {
                writeLe(payload, intOf(dict, "cmd"), 1);
            }
        } else {
            return null;
        }
        List<byte[]> frames = new ArrayList<>();
        frames.add(frame(cmd, payload.toByteArray()));
        return frames;
    }

    public static byte[] frame(int type, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) HEAD;
        frame[1] = (byte) type;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = (byte) checksum(frame, 1, frame.length - 1);
        return frame;
    }

    private static int checksum(byte[] data, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += data[i] & 0xFF;
        }
        return sum & 0xFF;
    }

    private static int intOf(Map<String, Object> dict, String key) {
        Object value = dict.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static void writeLe(ByteArrayOutputStream out, int value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((value >> (8 * i)) & 0xFF);
        }
    }

    private static class Reader {
        private final byte[] data;
        private int pos;
        private final int end;

        Reader(byte[] data, int pos, int end) {
            this.data = data;
            this.pos = pos;
            this.end = Math.min(end, data.length - 1);
        }

        int u8() {
            if (pos >= end) {
                throw new IndexOutOfBoundsException();
            }
            return data[pos++] & 0xFF;
        }

        int u16() {
            return u8() | (u8() << 8);
        }

        long u32() {
            return (u16() & 0xFFFFL) | ((long) u16() << 16);
        }
    }
}
