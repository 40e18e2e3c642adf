/*
 * One-byte tag codes for the OTA TLV blocks; each block constructor copies its code into tag.
 */
package com.calrovia.plugin.ble.device.proto.A5.tlv;

public enum TlvTagType {

    Unknown(0x00),

    Hdr(0x20),
    FileDesc(0x01),

    SubBinDesc(0x22),
    BinCfg(0x03),
    CodeBinVer(0x04),
    ResBinVer(0x05);

    private int code;

    TlvTagType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
