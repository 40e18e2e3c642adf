/*
 * Parcelable record of one family membership: member and family ids, role, guardian role, activity
 * and health status, join time, a status code and free-form extension data. The fields are written
 * and read in one fixed sequence: a long, seven ints, a String, an int, then a String.
 */
package com.brirenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyMemberBean implements Parcelable {

    public long id;
    public int memberId;
    public int familyId;//家庭ID
    public int uid;//成员ID
    public int role;//家庭中成员角色
    public int chaperone;//家庭监护者角色
    public int active_status;//是否活跃
    public int health_status;//健康分类
    public String join_time;//加入家庭时间
    public int status;
    public String extend_data;//扩展数据

    public FamilyMemberBean() {
    }

    public FamilyMemberBean(Parcel in) {
        id = in.readLong();
        memberId = in.readInt();
        familyId = in.readInt();
        uid = in.readInt();
        role = in.readInt();
        chaperone = in.readInt();
        active_status = in.readInt();
        health_status = in.readInt();
        join_time = in.readString();
        status = in.readInt();
        extend_data = in.readString();
    }

    /**
     * Reuses an instance by overwriting every field from the Parcel. It must stay in step with the
     * constructor and writeToParcel, because Parcel data carries no field names.
     */
    public void readFromParcel(Parcel in) {
        id = in.readLong();
        memberId = in.readInt();
        familyId = in.readInt();
        uid = in.readInt();
        role = in.readInt();
        chaperone = in.readInt();
        active_status = in.readInt();
        health_status = in.readInt();
        join_time = in.readString();
        status = in.readInt();
        extend_data = in.readString();
    }

    /**
     * The write order here defines the layout; for example, join_time is the ninth value and must
     * be read after health_status.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(memberId);
        dest.writeInt(familyId);
        dest.writeInt(uid);
        dest.writeInt(role);
        dest.writeInt(chaperone);
        dest.writeInt(active_status);
        dest.writeInt(health_status);
        dest.writeString(join_time);
        dest.writeInt(status);
        dest.writeString(extend_data);
    }

    @Override
    public int describeContents() {
        // Returning 0 marks that no file descriptors are flattened into the Parcel.
        return 0;
    }

    public static final Creator<FamilyMemberBean> CREATOR = new Creator<FamilyMemberBean>() {
        @Override
        public FamilyMemberBean createFromParcel(Parcel in) {
            return new FamilyMemberBean(in);
        }

        @Override
        public FamilyMemberBean[] newArray(int size) {
            return new FamilyMemberBean[size];
        }
    };
}
