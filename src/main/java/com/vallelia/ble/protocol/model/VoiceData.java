/*
 * Pairs a size with a raw voiceFile byte array; toString prints only size, never the bytes.
 */
package com.vallelia.ble.protocol.model;

public class VoiceData {
    public int size;
    public byte[] voiceFile;

    @Override
    public String toString() {
        return "VoiceData{" +
                "size=" + size +
                '}';
    }
}
