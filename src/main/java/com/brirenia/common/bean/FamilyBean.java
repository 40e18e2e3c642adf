/*
 * Carries one family record (ids, creation time, invitation code and its expiry) between Android
 * components as a Parcelable. writeToParcel and both read paths, the Parcel constructor and
 * readFromParcel, must walk the fields in the same order: long, int, int, String, int, String.
 * CREATOR builds instances through the constructor, and toString renders the fields as JSON-style
 * text.
 */
package com.brirenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyBean implements Parcelable {

    public long id;//家庭信息Id
    public int familyId;//家庭ID
    public int uid;
    public String create_time;//家庭创建时间
    public int invit_code;//邀请码
    public String invit_expire_time;//邀请码过期时间

    public FamilyBean(Parcel in) {
        id = in.readLong();
        familyId = in.readInt();
        uid = in.readInt();
        create_time = in.readString();
        invit_code = in.readInt();
        invit_expire_time = in.readString();
    }

    public FamilyBean() {
    }

    /**
     * Refills an existing instance from a Parcel. Any change to the field order must also be made
     * here, in the constructor and in writeToParcel, or later fields are read from the wrong
     * offsets.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        familyId = in.readInt();
        uid = in.readInt();
        create_time = in.readString();
        invit_code = in.readInt();
        invit_expire_time = in.readString();
    }

    public static final Creator<FamilyBean> CREATOR = new Creator<FamilyBean>() {
        @Override
        public FamilyBean createFromParcel(Parcel in) {
            return new FamilyBean(in);
        }

        @Override
        public FamilyBean[] newArray(int size) {
            return new FamilyBean[size];
        }
    };

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");

        builder.append("\"id\":");
        builder.append(id);

        builder.append(",\"familyId\":");
        builder.append(familyId);

        builder.append(",\"uid\":");
        builder.append(uid);

        builder.append(",\"create_time\":");

        // String values are wrapped in quotes without escaping, and a null string prints as the
        // quoted word null.
        builder.append('\"');
        builder.append(create_time);
        builder.append('\"');

        builder.append(",\"invit_code\":");
        builder.append(invit_code);

        builder.append(",\"invit_expire_time\":");

        builder.append('\"');
        builder.append(invit_expire_time);
        builder.append('\"');

        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(familyId);
        dest.writeInt(uid);
        dest.writeString(create_time);
        dest.writeInt(invit_code);
        dest.writeString(invit_expire_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
