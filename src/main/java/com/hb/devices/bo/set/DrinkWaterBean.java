/*
 * Stores drink-water reminder settings: an active window, a reminder interval and an on/off flag,
 * plus a do-not-disturb window with its own flag. Instances pass between Android components as a
 * Parcelable and can also be Java-serialized. writeToParcel, readFromParcel and the Parcel
 * constructor must share one field order: five ints, the two flag bytes, then four DND ints.
 */
package com.hb.devices.bo.set;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 喝水设置bean
 *
 */
public class DrinkWaterBean implements Serializable, Parcelable {
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public int interval;
    public boolean onOff;

    public int dndStartHour;
    public int dndStartMinute;
    public int dndEndHour;
    public int dndEndMinute;
    public boolean onOffDND;

    {
        // Defaults are reminders from 8:00 to 20:00 every 45, with DND from 12:00 to 14:00.
        // endMinute and both flags stay at 0 and false.
        startHour = 8;
        startMinute = 0;
        endHour = 20;
        interval = 45;

        dndStartHour = 12;
        dndStartMinute = 0;
        dndEndHour = 14;
        dndEndMinute = 0;
    }

    public DrinkWaterBean() {
    }

    /**
     * Refills an existing instance from a Parcel written by writeToParcel. Reading in any other
     * order would shift every later value.
     */
    public void readFromParcel(Parcel in) {
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        interval = in.readInt();
        onOff = in.readByte() != 0;
        onOffDND = in.readByte() != 0;
        dndStartHour = in.readInt();
        dndStartMinute = in.readInt();
        dndEndHour = in.readInt();
        dndEndMinute = in.readInt();
    }

    @Override
    public String toString() {
        return '{' +
                "\"startHour\":" + startHour +
                ",\"startMinute\":" + startMinute +
                ",\"endHour\":" + endHour +
                ",\"endMinute\":" + endMinute +
                ",\"interval\":" + interval +
                ",\"onOff\":" + onOff +
                ",\"onOffDND\":" + onOffDND +
                ",\"dndStartHour\":" + dndStartHour +
                ",\"dndStartMinute\":" + dndStartMinute +
                ",\"dndEndHour\":" + dndEndHour +
                ",\"dndEndMinute\":" + dndEndMinute +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // onOffDND is written right after onOff and before the DND times, which differs from the
        // field declaration order.
        parcel.writeInt(startHour);
        parcel.writeInt(startMinute);
        parcel.writeInt(endHour);
        parcel.writeInt(endMinute);
        parcel.writeInt(interval);
        // Each boolean goes out as one byte, 1 or 0, and is read back as true when the byte is
        // nonzero.
        parcel.writeByte((byte) (onOff ? 1 : 0));
        parcel.writeByte((byte) (onOffDND ? 1 : 0));
        parcel.writeInt(dndStartHour);
        parcel.writeInt(dndStartMinute);
        parcel.writeInt(dndEndHour);
        parcel.writeInt(dndEndMinute);
    }

    public static final Parcelable.Creator<DrinkWaterBean> CREATOR = new Parcelable.Creator<DrinkWaterBean>() {

        @Override
        public DrinkWaterBean createFromParcel(Parcel parcel) {
            return new DrinkWaterBean(parcel);
        }

        @Override
        public DrinkWaterBean[] newArray(int size) {
            return new DrinkWaterBean[size];
        }
    };

    /**
     * The instance initializer runs first, but every field is then overwritten from the Parcel, so
     * none of the defaults above survive.
     */
    public DrinkWaterBean(Parcel parcel) {
        /* This order must match the order in writeToParcel()*/
        startHour = parcel.readInt();
        startMinute = parcel.readInt();
        endHour = parcel.readInt();
        endMinute = parcel.readInt();
        interval = parcel.readInt();
        onOff = parcel.readByte() != 0;
        onOffDND = parcel.readByte() != 0;
        dndStartHour = parcel.readInt();
        dndStartMinute = parcel.readInt();
        dndEndHour = parcel.readInt();
        dndEndMinute = parcel.readInt();
    }

}
