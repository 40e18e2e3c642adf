/*
 * Stand-in for com.realsil.sdk.dfu.model.OtaDeviceInfo (Realtek DFU SDK, not served): what the
 * device reports about itself for the upgrade, passed between processes as a Parcelable.
 */
package com.realsil.sdk.dfu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OtaDeviceInfo implements Parcelable {
    public int icType;
    public int protocolType;
    public int appVersion;
    public int patchVersion;
    public int mtuSize = 23;
    public byte[] deviceMac;

    public OtaDeviceInfo() {
    }

    protected OtaDeviceInfo(Parcel in) {
        icType = in.readInt();
        protocolType = in.readInt();
        appVersion = in.readInt();
        patchVersion = in.readInt();
        mtuSize = in.readInt();
        deviceMac = in.createByteArray();
    }

    public static final Creator<OtaDeviceInfo> CREATOR = new Creator<OtaDeviceInfo>() {
        @Override
        public OtaDeviceInfo createFromParcel(Parcel in) {
            return new OtaDeviceInfo(in);
        }

        @Override
        public OtaDeviceInfo[] newArray(int size) {
            return new OtaDeviceInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icType);
        dest.writeInt(protocolType);
        dest.writeInt(appVersion);
        dest.writeInt(patchVersion);
        dest.writeInt(mtuSize);
        dest.writeByteArray(deviceMac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIcType() {
        return icType;
    }

    public int getProtocolType() {
        return protocolType;
    }

    @Override
    public String toString() {
        return "OtaDeviceInfo{icType=" + icType + ", protocolType=" + protocolType + ", appVersion=" + appVersion
                + ", patchVersion=" + patchVersion + ", mtuSize=" + mtuSize + "}";
    }
}
