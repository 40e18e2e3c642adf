/*
 * Decodes a tracker's device information frame into its address, bond flag, model and versions.
 * parse reads the fields in frame order after open consumes the command byte; a frame that ends
 * early leaves the later fields null or false.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Device information frame: MAC address (6 bytes), bond state (1 byte, 1 = bonded), then model, hardware and firmware version as length-prefixed text.
 */
public class ATDeviceInfo extends ATDeviceData {
    private String deviceMac;
    private boolean stateOfBond;
    private String model;
    private String hardwareVersion;
    private String firmwareVersion;

    public ATDeviceInfo(byte[] srcData) {
        super(srcData);
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public boolean isStateOfBond() {
        return stateOfBond;
    }

    public String getModel() {
        return model;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            // open stores the first byte as cmd, so the address starts at the second byte.
            ByteBuffer buffer = open(srcData);
            byte[] mac = new byte[6];
            buffer.get(mac);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                // Each byte prints as two upper-case hex digits, with a colon before every byte
                // but the first: bytes 0x0A, 0xFF, ... give "0A:FF:...".
                text.append(i == 0 ? "" : ":").append(String.format("%02X", mac[i] & 0xFF));
            }
            this.deviceMac = text.toString();
            // Only a byte of exactly 1 counts as bonded; 0, 2 or 0xFF all read false.
            this.stateOfBond = buffer.get() == 1;
            // Each text takes its length from readString's length byte, so a wrong length shifts
            // every later field.
            this.model = readString(buffer);
            this.hardwareVersion = readString(buffer);
            this.firmwareVersion = readString(buffer);
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ATDeviceInfo{" + "deviceMac=" + deviceMac + ", stateOfBond=" + stateOfBond + ", model=" + model + ", hardwareVersion=" + hardwareVersion + ", firmwareVersion=" + firmwareVersion + '}';
    }
}
