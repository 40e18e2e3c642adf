/*
 * Holds one feedback submission: the chosen device type, a category id, the text, a contact email,
 * file paths to upload and firmware details for each device. The nested device record can travel
 * through an Android Parcel.
 */
package com.brirenia.common.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RequestFeedBackBean {
    public String selectDeviceType;
    public String feedback_cate_id;
    public String content;
    public String email;
    public boolean isUploadFile;
    public List<String> imgPaths;
    public List<String> logFilePaths;

    public List<FeedBackDeviceInfo> deviceInfos;

    public static class FeedBackDeviceInfo implements Parcelable {
        public String fwId;
        public String fwVer;
        public String deviceType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes fwId, fwVer and deviceType in this order, and the Parcel constructor reads
            // them back in the same order, so the two must change together.
            dest.writeString(fwId);
            dest.writeString(fwVer);
            dest.writeString(deviceType);
        }

        public FeedBackDeviceInfo() {
        }

        public FeedBackDeviceInfo(Parcel in) {
            fwId = in.readString();
            fwVer = in.readString();
            deviceType = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up to rebuild parcelled instances. newArray
         * only allocates an array of nulls.
         */
        public static final Parcelable.Creator<FeedBackDeviceInfo> CREATOR = new Parcelable.Creator<FeedBackDeviceInfo>() {
            @Override
            public FeedBackDeviceInfo createFromParcel(Parcel source) {
                return new FeedBackDeviceInfo(source);
            }

            @Override
            public FeedBackDeviceInfo[] newArray(int size) {
                return new FeedBackDeviceInfo[size];
            }
        };
    }

}
