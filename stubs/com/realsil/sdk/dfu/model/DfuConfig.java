/*
 * Stand-in for com.realsil.sdk.dfu.model.DfuConfig (Realtek DFU SDK, not served): what to upgrade
 * (device address, image file) and how (OTA work mode), passed between processes as a Parcelable.
 */
package com.realsil.sdk.dfu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DfuConfig implements Parcelable {
    private String address;
    private String filePath;
    private int otaWorkMode;
    private int fileIndicator = -1;
    private boolean automaticActiveEnabled = true;
    private int primaryMtuSize = 23;

    public DfuConfig() {
    }

    protected DfuConfig(Parcel in) {
        address = in.readString();
        filePath = in.readString();
        otaWorkMode = in.readInt();
        fileIndicator = in.readInt();
        automaticActiveEnabled = in.readByte() != 0;
        primaryMtuSize = in.readInt();
    }

    public static final Creator<DfuConfig> CREATOR = new Creator<DfuConfig>() {
        @Override
        public DfuConfig createFromParcel(Parcel in) {
            return new DfuConfig(in);
        }

        @Override
        public DfuConfig[] newArray(int size) {
            return new DfuConfig[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(filePath);
        dest.writeInt(otaWorkMode);
        dest.writeInt(fileIndicator);
        dest.writeByte((byte) (automaticActiveEnabled ? 1 : 0));
        dest.writeInt(primaryMtuSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public int getFileIndicator() {
        return fileIndicator;
    }

    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }

    public boolean isAutomaticActiveEnabled() {
        return automaticActiveEnabled;
    }

    public void setAutomaticActiveEnabled(boolean enabled) {
        this.automaticActiveEnabled = enabled;
    }

    public int getPrimaryMtuSize() {
        return primaryMtuSize;
    }

    public void setPrimaryMtuSize(int primaryMtuSize) {
        this.primaryMtuSize = primaryMtuSize;
    }
}
