/*
 * Holds a user's full account profile and passes it between Android components through Parcelable.
 * writeToParcel and the Parcel constructor share one fixed field order. clone copies another
 * profile's fields into this instance, and equals compares most of them. getYear and getMonth read
 * parts out of the birthday string. The status field is a bit set whose low bit, tested by
 * isActivation, is the same bit AccountStatus.STATUS_BIT_ACTIVE names.
 */
package com.brirenia.common.net.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.device6.StringUtils;

/**
 * 完整个人信息
 */
public class AccountBean implements Parcelable {
    public long id;
    public String uid;
    public String email = "";
    public String password = "";
    public String nickName = "";
    public String birthday;              ///< 生日 yyyy-MM-dd
    public int gender;               ///< 性别
    public float weight;             ///< 体重
    public float height;             ///< 身高
    public float targe_weight;      ///目标体重
    public boolean shouldGetActivities;
    public boolean shouldGetTrainings;
    public String country;
    /**
     * Bit flags and codes described by AccountStatus; only bit 0x01 is read in this class.
     */
    public int status;
    public int isUpdate = 1;
    public int subscribe;
    /**
     * A gender of -1 marks it as not set yet; an instance built from a Parcel gets whatever gender
     * was written instead.
     */
    public AccountBean() {
        gender = -1;
        shouldGetActivities = false;
        shouldGetTrainings = false;
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls for the framework to fill.
     */
    public static final Creator<AccountBean> CREATOR = new Creator<AccountBean>() {
        @Override
        public AccountBean createFromParcel(Parcel in) {
            return new AccountBean(in);
        }

        @Override
        public AccountBean[] newArray(int size) {
            return new AccountBean[size];
        }
    };

    /**
     * Splits birthday on '-' and converts the middle part with StringUtils.toInt, so "1990-05-20"
     * gives the value of "05". A null or empty birthday, or one that does not split into exactly
     * three parts, gives 0.
     */
    public int getMonth() {
        if (!StringUtils.isEmpty(birthday)) {
            String[] split = birthday.split("-");
            if (split.length == 3) {
                return StringUtils.toInt(split[1]);
            }
        }
        return 0;
    }

    /**
     * Same parsing as getMonth but uses the first part, e.g. "1990" from "1990-05-20", or returns
     * 0 when the format does not match.
     */
    public int getYear() {
        if (!StringUtils.isEmpty(birthday)) {
            String[] split = birthday.split("-");
            if (split.length == 3) {
                return StringUtils.toInt(split[0]);
            }
        }
        return 0;
    }

    public AccountBean clone(AccountBean _second) {
        return clone(_second, false);
    }

    /**
     * Overwrites this instance's fields from _second and returns this, not a new object; a null
     * _second leaves everything unchanged. With isOverPassword true, the password and both
     * shouldGet flags come from _second. Otherwise the flags stay as they were, and the password
     * is copied only when this one is empty and _second's is not.
     */
    public AccountBean clone(AccountBean _second, boolean isOverPassword) {
        if (_second != null) {
            status = _second.status;
            id = _second.id;
            uid = _second.uid;
            email = _second.email;
            if (isOverPassword) {
                password = _second.password;
                shouldGetActivities = _second.shouldGetActivities;
                shouldGetTrainings = _second.shouldGetTrainings;
            } else {
                if (TextUtils.isEmpty(password) && !TextUtils.isEmpty(_second.password)) {
                    password = _second.password;
                }
            }
            birthday = _second.birthday;
            gender = _second.gender;
            weight = _second.weight;
            height = _second.height;
            nickName= _second.nickName;
            country = _second.country;
            targe_weight=_second.targe_weight;
            isUpdate = _second.isUpdate;
            subscribe = _second.subscribe;
        }
        return this;
    }

    /**
     * Takes an AccountBean and compares status, uid, email, both flags, birthday, gender, weight,
     * height, targe_weight, isUpdate, subscribe and country; id, password and nickName are not
     * compared. A string field that is null on this side is skipped, so swapping the two objects
     * can change the result. Floats are compared with !=, so 70.0f and 70.00001f count as
     * different.
     */
    public boolean equals(AccountBean _second) {
        if (_second != null) {
            boolean isBindEmail = status == _second.status;
            if (uid != null) {
                isBindEmail = isBindEmail && uid.equals(_second.uid);
            }
            if (email != null) {
                isBindEmail = isBindEmail && email.equals(_second.email);
            }
            if (isBindEmail && shouldGetActivities != _second.shouldGetActivities) {
                isBindEmail = false;
            }
            if (isBindEmail && shouldGetTrainings != _second.shouldGetTrainings) {
                isBindEmail = false;
            }
            if (birthday != null) {
                isBindEmail = isBindEmail && birthday.equals(_second.birthday);
            }
            if (isBindEmail && gender != _second.gender) {
                isBindEmail = false;
            }
            if (isBindEmail && weight != _second.weight) {
                isBindEmail = false;
            }
            if (isBindEmail && height != _second.height) {
                isBindEmail = false;
            }
            if (isBindEmail && targe_weight != _second.targe_weight) {
                isBindEmail = false;
            }
            if (isBindEmail && isUpdate != _second.isUpdate) {
                isBindEmail = false;
            }
            if (isBindEmail && subscribe !=_second.subscribe) {
                isBindEmail = false;
            }
            if (country != null) {
                isBindEmail = isBindEmail && country.equals(_second.country);
            }
            return isBindEmail;
        }
        return false;
    }

    /**
     * Tests bit 0x01 of status, e.g. 0x0101 is active and 0x0100 is not.
     */
    public boolean isActivation() {
        return (status & 0x01) == 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    public AccountBean(Parcel in) {
        id = in.readLong();
        email = in.readString();
        password = in.readString();
        nickName = in.readString();
        weight = in.readFloat();
        height = in.readFloat();
        gender = in.readInt();
        country = in.readString();
        birthday = in.readString();
        status = in.readInt();
        uid = in.readString();
        // Booleans travel as one byte each: 0 is false and any other value is true.
        shouldGetActivities = in.readByte() != 0;
        shouldGetTrainings = in.readByte() != 0;
        targe_weight = in.readFloat();
        isUpdate = in.readInt();
        subscribe = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(nickName);
        dest.writeFloat(weight);
        dest.writeFloat(height);
        dest.writeInt(gender);
        dest.writeString(country);
        dest.writeString(birthday);
        dest.writeInt(status);
        dest.writeString(uid);
        dest.writeByte((byte) (shouldGetActivities ? 1 : 0));
        dest.writeByte((byte) (shouldGetTrainings ? 1 : 0));
        dest.writeFloat(targe_weight);
        dest.writeInt(isUpdate);
        dest.writeInt(subscribe);
    }

    /**
     * Builds a JSON-like string for logging; password is left out and uid is written without
     * quotes.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"id\":");
        sb.append(id);
        sb.append(",\"email\":\"");
        sb.append(email).append('"').append(",\"name\":\"");
        sb.append(nickName).append('"').append(",\"weight\":");
        sb.append(weight);
        sb.append(",\"height\":");
        sb.append(height);
        sb.append(",\"gender\":");
        sb.append(gender);
        sb.append(",\"country\":\"");
        sb.append(country).append('"').append(",\"birthday\":\"");
        sb.append(birthday).append('"').append(",\"status\":");
        sb.append(status);
        sb.append(",\"uid\":");
        sb.append(uid);
        sb.append(",\"shouldGetActivities\":");
        sb.append(shouldGetActivities);
        sb.append(",\"shouldGetTrainings\":");
        sb.append(shouldGetTrainings);
        sb.append(",\"targe_weight\":");
        sb.append(targe_weight);
        sb.append(",\"isUpdate\":");
        sb.append(isUpdate);
        sb.append(",\"subscribe\":");
        return sb.append(subscribe).append('}').toString();
    }
}
