/*
 * Parcelable holder for a feedback draft: title, content, contact, an anonymity flag, image paths
 * and attached device info. It can be written into a Parcel and rebuilt from one. writeToParcel
 * and the Parcel constructor must read and write the fields in exactly the same order. Adding a
 * field means inserting it at the same position in both.
 */
package com.brirenia.letsfit.settings.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirenia.common.net.request.RequestFeedBackBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTempEntity implements Parcelable {

    public long id;
    public String title;
    public ArrayList<String> imagePaths;
    public boolean anonymous;
    public String contact;
    public String content;

    public List<RequestFeedBackBean.FeedBackDeviceInfo> deviceInfoList;

    public FeedbackTempEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        // A null list is written as a marker; createStringArrayList then returns null instead of
        // an empty list.
        dest.writeStringList(this.imagePaths);
        // The boolean travels as one byte, 1 or 0. On reading, any non-zero byte gives true.
        dest.writeByte((byte) (this.anonymous ? 1 : 0));
        dest.writeString(this.contact);
        dest.writeString(this.content);
        dest.writeTypedList(this.deviceInfoList);
    }

    public FeedbackTempEntity(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.imagePaths = in.createStringArrayList();
        this.anonymous = in.readByte() != 0;
        this.contact = in.readString();
        this.content = in.readString();
        this.deviceInfoList = in.createTypedArrayList(RequestFeedBackBean.FeedBackDeviceInfo.CREATOR);
    }

    /**
     * The Parcel framework uses this CREATOR to rebuild instances and arrays.
     */
    public static final Creator<FeedbackTempEntity> CREATOR = new Creator<FeedbackTempEntity>() {
        @Override
        public FeedbackTempEntity createFromParcel(Parcel source) {
            return new FeedbackTempEntity(source);
        }

        @Override
        public FeedbackTempEntity[] newArray(int size) {
            return new FeedbackTempEntity[size];
        }
    };
}
