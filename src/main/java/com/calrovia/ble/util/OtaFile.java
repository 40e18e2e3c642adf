/*
 * Mutable holder for one firmware image section parsed from an OTA file: its payload, size, frame
 * count, CRC value, target device model, upgrade type and Bluetooth version bytes. OtaFileParser
 * fills it through the setters, and toString prints every field.
 */
package com.calrovia.ble.util;


import java.util.Arrays;

public class OtaFile {
    /**
     * As OtaFileParser sets it, this holds the section payload followed by four CRC bytes, so its
     * length is fileSize + 4.
     */
    private byte[] fileData;

    private byte[] fileCrc;


    /**
     * Number of 20-byte frames needed for fileData; for example, fileSize 100 gives ceil(104 / 20)
     * = 6.
     */
    private int framesNumber;

    /**
     * Payload length only, not counting the four CRC bytes appended in fileData.
     */
    private int fileSize;

    private String deviceModel;

    private String fileName;

    private String firmwareVersion;

    private byte[] fileHeader;

    private boolean filePermission;

    private boolean isSupportedUpgrade;

    private boolean isBlockConfirm;

    private FirmwareType upgradeType;

    private int crc32;

    /**
     * Read from the section header as a full 4-byte big-endian int and appended to fileData in the
     * same form.
     */
    private int crc16;

    /**
     * Four raw bytes copied from the section header.
     */
    private byte[] btVersion;

    public void setFramesNumber(int framesNumber) {
        this.framesNumber = framesNumber;
    }

    public void setUpgradeType(FirmwareType upgradeType) {
        this.upgradeType = upgradeType;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setBtVersion(byte[] btVersion) {
        this.btVersion = btVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setCrc16(int crc16) {
        this.crc16 = crc16;
    }

    public FirmwareType getUpgradeType() {
        return upgradeType;
    }

    public int getCrc16() {
        return crc16;
    }

    public byte[] getBtVersion() {
        return btVersion;
    }

    @Override
    public String toString() {
        // Prints the whole payload byte by byte through Arrays.toString, so the string grows with
        // the file size.
        StringBuilder builder = new StringBuilder().append("A5OtaFile{fileData=");
        builder.append(java.util.Arrays.toString(fileData)).append(", fileCrc=");
        builder.append(java.util.Arrays.toString(fileCrc)).append(", framesNumber=");
        builder
                .append(framesNumber)
                .append(", fileSize=")
                .append(fileSize)
                .append(", deviceModel='");
        builder.append(deviceModel).append('\'').append(", fileName='");
        builder.append(fileName).append('\'').append(", firmwareVersion='");
        builder.append(firmwareVersion).append('\'').append(", fileHeader=");
        builder.append(java.util.Arrays.toString(fileHeader)).append(", filePermission=");
        return builder
                .append(filePermission)
                .append(", isSupportedUpgrade=")
                .append(isSupportedUpgrade)
                .append(", isBlockConfirm=")
                .append(isBlockConfirm)
                .append(", upgradeType=")
                .append(upgradeType)
                .append(", crc32=")
                .append(crc32)
                .append(", crc16=")
                .append(crc16)
                .append(", btVersion=")
                .append(Arrays.toString(btVersion))
                .append('}')
                .toString();
    }
}
