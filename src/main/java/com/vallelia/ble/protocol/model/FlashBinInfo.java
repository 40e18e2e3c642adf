/*
 * Describes a flash binary image by its status, version, matching version and check code.
 */
package com.vallelia.ble.protocol.model;

public class FlashBinInfo {
    public int status;
    public int version;
    public int matchVersion;        // 检查适配版本
    /**
     * Declared as long, so check values outside the int range still fit without turning negative.
     */
    public long checkCode;          // 检验码

    @Override
    public String toString() {
        return "FlashBinInfo{" +
                "status=" + status +
                ", version=" + version +
                ", matchVersion=" + matchVersion +
                ", checkCode=" + checkCode +
                '}';
    }
}
