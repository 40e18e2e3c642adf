/*
 * Frames a version record and an OTA configuration record, both given as raw bytes, behind the
 * SubBinDesc tag and a 16-bit length of their combined size.
 */
package com.calrovia.plugin.ble.device.proto.A5.tlv;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class TlvSubBinDesc extends TlvBlock {

    private byte[] binVersion;
    private byte[] otaConfig;

    public TlvSubBinDesc() {
        this.tag = TlvTagType.SubBinDesc.getCode();
    }

    public byte[] toBytes() {
        byte[] binVersion = this.binVersion;
        byte[] binCfg = this.otaConfig;

        // Either part missing or empty makes the result null.
        if (null == binVersion || binVersion.length == 0 || null == binCfg || binCfg.length == 0) {
            return null;
        }

        int length = binVersion.length + binCfg.length;
        // Sized exactly: a 36-byte config and a 20-byte version give 3 + 56 = 59 bytes with length
        // 56.
        ByteBuffer byteBuffer = ByteBuffer.allocate(3 + length).order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.put((byte) tag);
        byteBuffer.putShort((short) length);
        byteBuffer.put(binVersion);
        byteBuffer.put(binCfg);

        return byteBuffer.array();
    }

    public void setBinVersion(byte[] binVersion) {
        this.binVersion = binVersion;
    }

    public void setOtaConfig(byte[] otaConfig) {
        this.otaConfig = otaConfig;
    }

    @Override
    public String toString() {
        return "LSTlvOtagSubBinDesc{" + "tlvBinVersion=" + Arrays.toString(binVersion) + ", tlvOtaConfig=" + Arrays.toString(otaConfig) + '}';
    }
}
