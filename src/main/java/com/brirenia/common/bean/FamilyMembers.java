/*
 * Bundles a family's member list, the family record, the logged-in member and two counters into
 * one Parcelable. The no-arg constructor gives non-null empty defaults, while unparcelling can
 * yield nulls. The counters are stored fields rather than values computed from members in this
 * class, so whoever fills the object must keep them consistent.
 */
package com.brirenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FamilyMembers implements Parcelable {
    public List<FamilyMemberAccountBean> members;
    public FamilyBean familyBean;
    public FamilyMemberAccountBean currentMember;//当前登录成员
    public int membersCount;//家庭成员总数
    public int chaperoneCount;//监护人数量

    public FamilyMembers() {
        members = new ArrayList<>();
        familyBean = new FamilyBean();
        currentMember = new FamilyMemberAccountBean();
        membersCount = 0;
        chaperoneCount = 0;
    }

    public FamilyMembers(Parcel in) {
        // createTypedArrayList rebuilds each element through FamilyMemberAccountBean.CREATOR and
        // returns null when a null list was written.
        members = in.createTypedArrayList(FamilyMemberAccountBean.CREATOR);
        familyBean = in.readParcelable(FamilyBean.class.getClassLoader());
        currentMember = in.readParcelable(FamilyMemberAccountBean.class.getClassLoader());
        membersCount = in.readInt();
        chaperoneCount = in.readInt();
    }

    public void readFromParcel(Parcel in) {
        members = in.createTypedArrayList(FamilyMemberAccountBean.CREATOR);
        familyBean = in.readParcelable(FamilyBean.class.getClassLoader());
        currentMember = in.readParcelable(FamilyMemberAccountBean.class.getClassLoader());
        membersCount = in.readInt();
        chaperoneCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(members);
        // writeParcelable records the class name before the data, which is why the readers pass a
        // class loader to readParcelable. The order (list, family, current member, counts) must
        // match both readers.
        dest.writeParcelable(familyBean, flags);
        dest.writeParcelable(currentMember, flags);
        dest.writeInt(membersCount);
        dest.writeInt(chaperoneCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FamilyMembers> CREATOR = new Creator<FamilyMembers>() {
        @Override
        public FamilyMembers createFromParcel(Parcel in) {
            return new FamilyMembers(in);
        }

        @Override
        public FamilyMembers[] newArray(int size) {
            return new FamilyMembers[size];
        }
    };
}
