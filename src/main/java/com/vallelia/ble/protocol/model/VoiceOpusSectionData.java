/*
 * Holds one chunk of Opus-encoded audio with its declared length; nothing ties encode_data_len to
 * the array length.
 */
package com.vallelia.ble.protocol.model;

import java.util.Arrays;

public class VoiceOpusSectionData {
    public int encode_data_len;
    public byte[] opus_voice_data;

    @Override
    public String toString() {
        return "VoiceSectionData{" +
                "encode_data_len=" + encode_data_len +
                ", opus_voice_data=" + Arrays.toString(opus_voice_data) +
                '}';
    }
}
