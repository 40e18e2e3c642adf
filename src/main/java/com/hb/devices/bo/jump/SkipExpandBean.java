/*
 * Adds a most count, an interrupt count and a list of per-segment JumpItemBean entries to the
 * inherited frequencies. All of them are parcelled in one fixed order.
 */
package com.hb.devices.bo.jump;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SkipExpandBean extends SkipExpandBaseBean implements Parcelable {

    //最多数
    public int mostCount;
    //中断数
    public int interruptCount;

    /**
     * 每小段跳数
     */
    public List<JumpItemBean> skipItemList;

    public SkipExpandBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two inherited fields are written here too, between interruptCount and the list. The
        // Parcel constructor reads them back in the same order.
        dest.writeInt(mostCount);
        dest.writeInt(interruptCount);
        dest.writeInt(avgFreq);
        dest.writeInt(fastestFreq);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(skipItemList);
    }

    public SkipExpandBean(Parcel in) {
        this.mostCount = in.readInt();
        this.interruptCount = in.readInt();
        this.avgFreq = in.readInt();
        this.fastestFreq = in.readInt();
        this.skipItemList = in.createTypedArrayList(JumpItemBean.CREATOR);
    }

    public static final Creator<SkipExpandBean> CREATOR = new Creator<SkipExpandBean>() {
        @Override
        public SkipExpandBean createFromParcel(Parcel source) {
            return new SkipExpandBean(source);
        }

        @Override
        public SkipExpandBean[] newArray(int size) {
            return new SkipExpandBean[size];
        }
    };
}
