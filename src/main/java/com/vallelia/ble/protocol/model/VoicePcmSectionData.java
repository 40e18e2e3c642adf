/*
 * Holds one chunk of PCM audio bytes with a separate length field that is not checked against the
 * array; toString prints every byte.
 */
package com.vallelia.ble.protocol.model;

import java.util.Arrays;

public class VoicePcmSectionData {
    public int pcm_data_len;
    public byte[] pcm_voice_data;

    @Override
    public String toString() {
        return "VoicePcmSectionData{" +
                "pcm_data_len=" + pcm_data_len +
                ", pcm_voice_data=" + Arrays.toString(pcm_voice_data) +
                '}';
    }
}
