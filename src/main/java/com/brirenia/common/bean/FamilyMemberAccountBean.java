/*
 * Holds one family group entry together with the member's account, targets and display data, and
 * passes it between Android components as a Parcelable. The parcel constructor must read the four
 * fields in the same order that writeToParcel writes them. compareTo sorts by ascending role
 * number and then by join time text, with a missing membership sorted after members that have one.
 */
package com.brirenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.AccountTargetBean;

/**
 * One member of a family group: the membership, the member's account, its targets and the extra
 * data the family list shows. Sorted by role (owner first), then by joining time.
 */
public class FamilyMemberAccountBean implements Parcelable, Comparable<FamilyMemberAccountBean> {
    public FamilyMemberBean family_member;
    public AccountBean user_info;
    public AccountTargetBean targetBean;
    public FamilyMemberExpandData expandData;

    public FamilyMemberAccountBean() {
    }

    public FamilyMemberAccountBean(Parcel in) {
        // The order and types here must match writeToParcel; reading in another order would give
        // each field the wrong object.
        family_member = in.readParcelable(FamilyMemberBean.class.getClassLoader());
        user_info = in.readParcelable(AccountBean.class.getClassLoader());
        targetBean = in.readParcelable(AccountTargetBean.class.getClassLoader());
        expandData = in.readParcelable(FamilyMemberExpandData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(family_member, flags);
        dest.writeParcelable(user_info, flags);
        dest.writeParcelable(targetBean, flags);
        dest.writeParcelable(expandData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(FamilyMemberAccountBean other) {
        // A missing membership counts as Integer.MAX_VALUE so it sorts last; comparing with <
        // rather than subtracting avoids a result that wraps when two roles are far apart.
        int role = family_member == null ? Integer.MAX_VALUE : family_member.role;
        int otherRole = other.family_member == null ? Integer.MAX_VALUE : other.family_member.role;
        if (role != otherRole) {
            return role < otherRole ? -1 : 1;
        }
        // Join times are compared as text, so a null time becomes "" and sorts first among equal
        // roles; text order matches time order only when both times use one fixed-width format.
        String time = family_member == null || family_member.join_time == null ? "" : family_member.join_time;
        String otherTime = other.family_member == null || other.family_member.join_time == null ? "" : other.family_member.join_time;
        return time.compareTo(otherTime);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the object, which it does through the parcel
     * constructor.
     */
    public static final Creator<FamilyMemberAccountBean> CREATOR = new Creator<FamilyMemberAccountBean>() {
        @Override
        public FamilyMemberAccountBean createFromParcel(Parcel in) {
            return new FamilyMemberAccountBean(in);
        }

        @Override
        public FamilyMemberAccountBean[] newArray(int size) {
            return new FamilyMemberAccountBean[size];
        }
    };
}
