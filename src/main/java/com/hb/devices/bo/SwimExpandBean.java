/*
 * Holds swim workout extras: pool distance, stroke count, trips, swim posture, sWolf, average
 * speed per hundred meters, heart rate training effect and fitness points. It passes through an
 * Android Parcel as eight ints. It prints itself as a JSON-like string in a full form or a shorter
 * form.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

public class SwimExpandBean implements Parcelable {
    public int poolDistance;
    public int strokesNumber;
    public int trips;

    public int swimPosture;

    public int sWolf;
    /**平均游速，百米游速*/
    public int avgSpeed;
    /**心率训练效果*/
    public int heartWorkout;
    /**健身点数*/
    public int fitnessPoints;

    public SwimExpandBean() {

    }


    /**
     * Refills this existing object from a parcel, reading the eight ints in the order
     * writeToParcel writes them and the Parcel constructor reads them.
     */
    public void readFromParcel(Parcel _reply) {
        poolDistance = _reply.readInt();
        strokesNumber = _reply.readInt();
        trips = _reply.readInt();
        swimPosture = _reply.readInt();
        sWolf = _reply.readInt();
        avgSpeed = _reply.readInt();

        heartWorkout = _reply.readInt();
        fitnessPoints = _reply.readInt();
    }


    @Override
    public String toString(){
        // Writes all eight fields as bare numbers in declaration order; fitnessPoints goes to the
        // last call together with the closing brace.
        StringBuilder sb = new StringBuilder("{").append("\"poolDistance\":");
        sb.append(poolDistance).append(',');
        sb.append("\"strokesNumber\":").append(strokesNumber).append(',');
        sb.append("\"trips\":").append(trips).append(',');
        sb.append("\"swimPosture\":").append(swimPosture).append(',');
        sb.append("\"sWolf\":").append(sWolf).append(',');
        sb.append("\"avgSpeed\":").append(avgSpeed).append(',');
        sb.append("\"heartWorkout\":").append(heartWorkout).append(',');
        sb.append("\"fitnessPoints\":");
        return AppUtils.appendIntChar(sb, fitnessPoints, '}');
    }


    /**
     * heartWorkout and fitnessPoints always come first. With those fields at 2 and 5,
     * toString(true) yields {"heartWorkout":2,"fitnessPoints":5}, while toString(false) also
     * appends the six swim fields.
     */
    public String toString(boolean details) {
        StringBuilder sb = new StringBuilder("{").append("\"heartWorkout\":");
        sb.append(heartWorkout).append(',');
        sb.append("\"fitnessPoints\":").append(fitnessPoints);
        // the swim fields are only written when the flag is false
        if (!details) {
            // The comma goes in only when swim fields follow, so the short form has no trailing
            // comma before its brace.
            sb.append(',');
            sb.append("\"poolDistance\":").append(poolDistance).append(',');
            sb.append("\"strokesNumber\":").append(strokesNumber).append(',');
            sb.append("\"trips\":").append(trips).append(',');
            sb.append("\"swimPosture\":").append(swimPosture).append(',');
            sb.append("\"sWolf\":").append(sWolf).append(',');
            sb.append("\"avgSpeed\":").append(avgSpeed);
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format; a new field must go in at the same place here, in
        // readFromParcel and in the Parcel constructor.
        dest.writeInt(this.poolDistance);
        dest.writeInt(this.strokesNumber);
        dest.writeInt(this.trips);
        dest.writeInt(this.swimPosture);
        dest.writeInt(this.sWolf);
        dest.writeInt(this.avgSpeed);
        dest.writeInt(this.heartWorkout);
        dest.writeInt(this.fitnessPoints);
    }

    public SwimExpandBean(Parcel in) {
        this.poolDistance = in.readInt();
        this.strokesNumber = in.readInt();
        this.trips = in.readInt();
        this.swimPosture = in.readInt();
        this.sWolf = in.readInt();
        this.avgSpeed = in.readInt();
        this.heartWorkout = in.readInt();
        this.fitnessPoints = in.readInt();
    }

    public static final Creator<SwimExpandBean> CREATOR = new Creator<SwimExpandBean>() {
        @Override
        public SwimExpandBean createFromParcel(Parcel source) {
            return new SwimExpandBean(source);
        }

        @Override
        public SwimExpandBean[] newArray(int size) {
            return new SwimExpandBean[size];
        }
    };
}
