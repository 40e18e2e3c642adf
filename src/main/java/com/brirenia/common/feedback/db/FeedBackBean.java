/*
 * Holds one feedback submission as public fields: email, category, text, uploaded image URLs, log
 * file, device model, an upload flag and extra text. Android can pass it between components as a
 * Parcel. The write and read sides must use the same order: the long id, then seven strings ending
 * with extend, then the int isUpLoad, even though isUpLoad is declared before extend.
 */
package com.brirenia.common.feedback.db;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * 反馈数据存储
 */
public class FeedBackBean implements Parcelable {

    public long feedbackId;//主键

    public String email;//邮箱

    public String feedbackCateId;//分类

    public String content;//内容

    public String imgUrls;//反馈上传的图

    public String logFile;

    /**
     * 机身型号
     */
    public String deviceType;

    //是否反馈成功
    public int isUpLoad;

    public String extend;

    public FeedBackBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The raw Creator type makes both methods return Object. Android calls createFromParcel to
     * rebuild the bean through the Parcel constructor below.
     */
    public static final Creator<FeedBackBean> CREATOR = new Creator() {
        public Object createFromParcel(Parcel in) {
            return new FeedBackBean(in);
        }

        public Object[] newArray(int size) {
            return new FeedBackBean[size];
        }
    };

    @Override
    public String toString() {
        // Most keys follow the table's column names, so feedbackId prints as "id". A null string
        // field prints as the text null inside quotes.
        StringBuilder builder = new StringBuilder("{").append("\"id\":");
        builder.append(feedbackId);
        builder.append(",\"email\":\"");
        builder.append(email).append('"').append(",\"feedback_cate_id\":\"");
        builder.append(feedbackCateId).append('"').append(",\"content\":\"");
        builder.append(content).append('"').append(",\"imgUrls\":\"");
        builder.append(imgUrls).append('"').append(",\"logFile\":\"");
        builder.append(logFile).append('"').append(",\"deviceType\":\"");
        builder.append(deviceType).append('"').append(",\"isUpLoad\":\"");
        builder.append(isUpLoad);
        builder.append('"');
        builder.append(",\"extend\":\"");
        return builder.append(extend).append('"').append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read back at the same position in the Parcel constructor,
        // or every later field is read shifted.
        dest.writeLong(feedbackId);
        dest.writeString(email);
        dest.writeString(feedbackCateId);
        dest.writeString(content);
        dest.writeString(imgUrls);
        dest.writeString(logFile);
        dest.writeString(deviceType);
        // extend goes before isUpLoad, unlike the declaration order; the constructor reads it in
        // this same order.
        dest.writeString(extend);
        dest.writeInt(isUpLoad);
    }

    public FeedBackBean(Parcel parcel) {
        // The reads mirror writeToParcel step by step: the long first, seven strings, then the
        // int.
        this.feedbackId = parcel.readLong();
        this.email = parcel.readString();
        this.feedbackCateId = parcel.readString();
        this.content = parcel.readString();
        this.imgUrls = parcel.readString();
        this.logFile = parcel.readString();
        this.deviceType = parcel.readString();
        this.extend = parcel.readString();
        this.isUpLoad = parcel.readInt();
    }

}
