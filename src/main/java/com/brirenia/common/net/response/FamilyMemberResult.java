/*
 * Carries one family member record that can be written to and rebuilt from an Android Parcel, or
 * converted to the local FamilyMemberBean. writeToParcel, readFromParcel and the Parcel
 * constructor each walk the same ten fields in the same order: eight ints with the join_time and
 * extend_data strings at fixed positions. A field that is added, removed or moved must change all
 * three together, or every later read picks up the wrong value.
 */
package com.brirenia.common.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirenia.common.bean.FamilyMemberBean;

public class FamilyMemberResult implements Parcelable {

    /**
     * Leaves every int at 0 and both strings null until fields are assigned.
     */
    public FamilyMemberResult() {
    }

    /**
     * Copies all ten fields one to one: id becomes memberId and family_id becomes familyId, and
     * the other eight keep their names.
     */
    public FamilyMemberBean toLocalBean() {
        FamilyMemberBean bean = new FamilyMemberBean();
        bean.memberId = id;
        bean.familyId = family_id;
        bean.uid = uid;
        bean.role = role;
        bean.chaperone = chaperone;
        bean.active_status = active_status;
        bean.health_status = health_status;
        bean.join_time = join_time;
        bean.status = status;
        bean.extend_data = extend_data;
        return bean;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(family_id);
        dest.writeInt(uid);
        dest.writeInt(role);
        dest.writeInt(chaperone);
        dest.writeInt(active_status);
        dest.writeInt(health_status);
        // join_time sits between health_status and status, so each reader must read a string at
        // this same position.
        dest.writeString(join_time);
        dest.writeInt(status);
        dest.writeString(extend_data);
    }

    /**
     * Refills this existing instance instead of creating a new one, reading in exactly the order
     * of writeToParcel.
     */
    public void readFromParcel(Parcel parcel) {
        id = parcel.readInt();
        family_id = parcel.readInt();
        uid = parcel.readInt();
        role = parcel.readInt();
        chaperone = parcel.readInt();
        active_status = parcel.readInt();
        health_status = parcel.readInt();
        join_time = parcel.readString();
        status = parcel.readInt();
        extend_data = parcel.readString();
    }

    /**
     * Used by CREATOR; it repeats the read order of readFromParcel instead of calling it, so both
     * must be kept in step.
     */
    public FamilyMemberResult(Parcel parcel) {
        id = parcel.readInt();
        family_id = parcel.readInt();
        uid = parcel.readInt();
        role = parcel.readInt();
        chaperone = parcel.readInt();
        active_status = parcel.readInt();
        health_status = parcel.readInt();
        join_time = parcel.readString();
        status = parcel.readInt();
        extend_data = parcel.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when unparceling; newArray only
     * allocates an array of nulls of the requested length.
     */
    public static final Creator<FamilyMemberResult> CREATOR = new Creator<FamilyMemberResult>() {
        @Override
        public FamilyMemberResult createFromParcel(Parcel parcel) {
            return new FamilyMemberResult(parcel);
        }

        @Override
        public FamilyMemberResult[] newArray(int i) {
            return new FamilyMemberResult[i];
        }
    };

    public int id;
    public int family_id;
    public int uid;
    public int role;
    public int chaperone;
    public int active_status;
    public int health_status;
    public String join_time;
    public int status;
    public String extend_data;
}
