/*
 * Encodes packets with PacketCodec.encodePackage, splits them into FRAME_SIZE frames and feeds
 * them back through decode, with a Recorder as the handler. The tests cover a multi-frame data
 * packet that reassembles and passes its CRC, and a flipped bit that leaves the packet delivered
 * but unverified. They also cover a login packet, which goes to the login callback while a stray
 * middle frame is reported as untreated.
 */
package com.calrovia.plugin.ble.device.proto.A5.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrovia.ble.packet.DataPacket;
import com.calrovia.plugin.ble.device.proto.ProtocolHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** Framing of the tracker protocol: what the app writes is what the codec reassembles. */
public class PacketCodecTest {

    /**
     * Keeps the last data packet, the last login packet and every untreated frame the codec
     * reports, so tests can check which path a packet took.
     */
    private static class Recorder extends ProtocolHandler {
        DataPacket data;
        DataPacket login;
        final List<String> untreated = new ArrayList<>();

        @Override
        public void onDataPacket(String device, DataPacket packet) {
            data = packet;
        }

        @Override
        public void onUntreatedPackets(String device, Collection frames) {
            untreated.addAll(frames);
        }

        @Override
        public void onLoginResponse(String device, DataPacket packet) {
            login = packet;
        }
    }

    /**
     * Cuts the encoded bytes into consecutive FRAME_SIZE pieces; the last piece keeps whatever
     * remains.
     */
    private static List<byte[]> frames(byte[] joined) {
        List<byte[]> list = new ArrayList<>();
        for (int i = 0; i < joined.length; i += PacketCodec.FRAME_SIZE) {
            list.add(Arrays.copyOfRange(joined, i, Math.min(joined.length, i + PacketCodec.FRAME_SIZE)));
        }
        return list;
    }

    private static byte[] payload(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            // Gives every byte a different value within a packet; the int wraps when cast, e.g. i
            // = 36 gives 255, stored as -1.
            data[i] = (byte) (i * 7 + 3);
        }
        return data;
    }

    @Test
    public void multiFramePacketIsReassembledAndVerified() {
        Recorder recorder = new Recorder();
        PacketCodec codec = new PacketCodec("AA:BB:CC:DD:EE:FF", recorder);
        byte[] data = payload(40);

        List<byte[]> frames = frames(codec.encodePackage(PacketCodec.CMD_DATA, data, "01"));
        assertEquals(3, frames.size()); // 40 data bytes + 4 CRC bytes, 15 per frame
        for (byte[] frame : frames) {
            codec.decode(frame);
        }

        // The reassembled packet carries both the command and the payload, and its CRC matches.
        assertTrue(recorder.data.isVerified());
        assertEquals("AA01", recorder.data.getPacketCommand().toUpperCase());
        assertArrayEquals(data, recorder.data.getContentData());
        assertNull(recorder.login);
        assertTrue(recorder.untreated.isEmpty());
    }

    @Test
    public void corruptedFrameFailsTheCrc() {
        Recorder recorder = new Recorder();
        PacketCodec codec = new PacketCodec("AA:BB:CC:DD:EE:FF", recorder);
        List<byte[]> frames = frames(codec.encodePackage(PacketCodec.CMD_DATA, payload(30), "01"));
        // Flips bit 0x40 of byte 7 in the second frame. The packet still reaches onDataPacket, but
        // isVerified reports false.
        frames.get(1)[7] ^= 0x40;
        for (byte[] frame : frames) {
            codec.decode(frame);
        }
        assertFalse(recorder.data.isVerified());
    }

    @Test
    public void loginGoesToTheLoginHandlerAndStrayFramesAreDropped() {
        Recorder recorder = new Recorder();
        PacketCodec codec = new PacketCodec("AA:BB:CC:DD:EE:FF", recorder);
        List<byte[]> frames = frames(codec.encodePackage(PacketCodec.CMD_LOGIN, payload(20), "01"));

        // Arrives with no start frame before it, so the codec reports it as untreated instead of
        // assembling it.
        codec.decode(frames.get(1)); // a middle frame without its start
        assertEquals(1, recorder.untreated.size());

        // The full sequence after the stray frame still reassembles, so the stray frame left
        // nothing behind in the codec.
        for (byte[] frame : frames) {
            codec.decode(frame);
        }
        // A login command is routed to onLoginResponse only; onDataPacket never fires.
        assertNull(recorder.data);
        assertArrayEquals(payload(20), recorder.login.getContentData());
    }
}
