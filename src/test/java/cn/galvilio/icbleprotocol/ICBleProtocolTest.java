/*
 * Checks the jump-rope protocol of ICBleProtocol end to end. Frames are built with
 * ICBleProtocol.frame, fed to addData in pieces as notifications would arrive, and the completed
 * payload is handed to decodeData, which returns maps of fields. One protocol instance holds a
 * partial frame between addData calls, so a frame split in two reports Imperfect and then Perfect.
 * Other tests check that damaged input is reported without spoiling the next frame, and that
 * encodeData builds an acknowledgement frame.
 */
package cn.galvilio.icbleprotocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The skipping rope's frames: built, split over notifications, checked and decoded. */
public class ICBleProtocolTest {

    /**
     * Keeps only the low eight bits of each int, so 0x78 gives the byte 0x78 and 160 gives -96;
     * callers write multi-byte fields low byte first.
     */
    private static byte[] le(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void aRoundResultArrivingInTwoNotificationsDecodes() {
        // mode 2 (timing), setting 60 s, 58 s skipped, at time 0x12345678, 120 skips, avg 130, fastest 160,
        // two segments: 30 s / 70 skips, 28 s / 50 skips
        byte[] payload = le(2, 60, 0, 58, 0, 0x78, 0x56, 0x34, 0x12, 120, 0, 130, 0, 160, 0, 4, 30, 0, 70, 0, 28, 0, 50, 0);
        // 0xA3 is the frame type that decodeData reports back as package_type.
        byte[] frame = ICBleProtocol.frame(0xA3, payload);
        ICBleProtocol protocol = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerJumpRope);

        // The first 10 bytes are not a whole frame, so addData holds them and reports Imperfect;
        // the remaining bytes complete it.
        ICBleProtocolPacketData first = protocol.addData(Arrays.copyOfRange(frame, 0, 10));
        assertEquals(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusImperfect, first.status);
        ICBleProtocolPacketData whole = protocol.addData(Arrays.copyOfRange(frame, 10, frame.length));
        assertEquals(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusPerfect, whole.status);

        List<Map<String, Object>> decoded = protocol.decodeData(whole.data, 0);
        assertEquals(1, decoded.size());
        Map<String, Object> round = decoded.get(0);
        assertEquals(0xA3, round.get("package_type"));
        assertEquals(2, round.get("mode"));
        assertEquals(60, round.get("setting"));
        assertEquals(58, round.get("jumptime"));
        // Written as 0x78, 0x56, 0x34, 0x12, so reading low byte first gives 0x12345678.
        assertEquals(0x12345678, round.get("time"));
        assertEquals(120, round.get("jump"));
        // After the count byte 4 come four 16-bit values, decoded as one flat list in the order
        // they were sent.
        assertEquals(Arrays.asList(30, 70, 28, 50), round.get("durations"));
    }

    @Test
    public void aDamagedFrameIsReportedAndTheNextOneStillDecodes() {
        ICBleProtocol protocol = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerJumpRope);
        byte[] bad = ICBleProtocol.frame(0xA2, le(80));
        // Alters byte 3 after framing, so the frame no longer passes its check and addData reports
        // VerifyError.
        bad[3] = 81;
        assertEquals(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusVerifyError, protocol.addData(bad).status);
        assertEquals(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusError, protocol.addData(le(0x55, 1, 2)).status);

        // A correct frame right after the two failures still comes back Perfect, so neither
        // failure left data behind that corrupts it.
        ICBleProtocolPacketData good = protocol.addData(ICBleProtocol.frame(0xA2, le(80)));
        assertEquals(ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusPerfect, good.status);
        assertEquals(80, protocol.decodeData(good.data, 0).get(0).get("battery"));
        // a live-data frame cut short decodes to nothing rather than to made-up numbers
        assertTrue(protocol.decodeData(ICBleProtocol.frame(0xA0, le(1, 0)), 0).isEmpty());
    }

    /**
     * encodeData with type 0xC2 builds a single frame whose payload is device_type, type and cmd
     * in that order: 0x60, 0, 0xA3.
     */
    @Test
    public void theAcknowledgementCarriesTheAcknowledgedFrameType() {
        ICBleProtocol protocol = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerJumpRope);
        Map<String, Object> dict = new HashMap<>();
        dict.put("device_type", 0x60);
        dict.put("type", 0);
        dict.put("cmd", 0xA3);
        List<byte[]> frames = protocol.encodeData(dict, 0xC2);
        assertEquals(1, frames.size());
        assertEquals(Arrays.toString(ICBleProtocol.frame(0xC2, le(0x60, 0, 0xA3))), Arrays.toString(frames.get(0)));
    }
}
