/*
 * Holds one quick-reply text with its id and a removal flag, and passes through an Android Parcel.
 * Fields go into the parcel as id, then content, then one byte for isRemove. Both readers take
 * them back in that same order.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

public class QuickReplyBean implements Parcelable {

    public int id = -1;
    public String content = "";
    public boolean isRemove = false;

    public QuickReplyBean() {

    }


    /**
     * Refills this existing object rather than making a new one, in the same order the Parcel
     * constructor reads.
     */
    public void readFromParcel(Parcel _reply) {
        id = _reply.readInt();
        content = _reply.readString();
        isRemove = _reply.readByte() != 0;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder("{").append("\"id\":");
        sb.append(id).append(',');
        sb.append("\"content\":\"");
        // The content call ends with the opening of the isRemove key, whose value then goes in
        // unquoted before the closing brace.
        AppUtils.appendStringCharString(sb, content, '"', ",\"isRemove\":");
        return AppUtils.appendBoolChar(sb, isRemove, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        // The boolean is stored as one byte, 1 or 0; readers treat any nonzero byte as true.
        dest.writeByte((byte) (isRemove ? 1 : 0));
    }

    public static final Creator<QuickReplyBean> CREATOR = new Creator<QuickReplyBean>() {
        @Override
        public QuickReplyBean createFromParcel(Parcel source) {
            return new QuickReplyBean(source);
        }

        @Override
        public QuickReplyBean[] newArray(int size) {
            return new QuickReplyBean[size];
        }
    };

    public QuickReplyBean(Parcel in) {
        id = in.readInt();
        content = in.readString();
        isRemove = in.readByte() != 0;
    }

}
