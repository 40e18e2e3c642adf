/*
 * Stand-in for com.realsil.sdk.dfu.model.DfuProgressInfo (Realtek DFU SDK, not served): how far the
 * upload is (bytes sent of the total, image index of the count), as a Parcelable.
 */
package com.realsil.sdk.dfu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DfuProgressInfo implements Parcelable {
    private int currentFileIndex;
    private int maxFileCount = 1;
    private int bytesSent;
    private int imageSizeInBytes;

    public DfuProgressInfo() {
    }

    protected DfuProgressInfo(Parcel in) {
        currentFileIndex = in.readInt();
        maxFileCount = in.readInt();
        bytesSent = in.readInt();
        imageSizeInBytes = in.readInt();
    }

    public static final Creator<DfuProgressInfo> CREATOR = new Creator<DfuProgressInfo>() {
        @Override
        public DfuProgressInfo createFromParcel(Parcel in) {
            return new DfuProgressInfo(in);
        }

        @Override
        public DfuProgressInfo[] newArray(int size) {
            return new DfuProgressInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentFileIndex);
        dest.writeInt(maxFileCount);
        dest.writeInt(bytesSent);
        dest.writeInt(imageSizeInBytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void start(int fileIndex, int fileCount, int imageSize) {
        currentFileIndex = fileIndex;
        maxFileCount = fileCount;
        imageSizeInBytes = imageSize;
        bytesSent = 0;
    }

    public void addBytesSent(int count) {
        bytesSent += count;
    }

    public int getBytesSent() {
        return bytesSent;
    }

    public int getImageSizeInBytes() {
        return imageSizeInBytes;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    /** Percent of the current image sent, 0 to 100. */
    public int getProgress() {
        return imageSizeInBytes <= 0 ? 0 : (int) Math.min(100L, bytesSent * 100L / imageSizeInBytes);
    }
}
