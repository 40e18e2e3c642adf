package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): the user's body data as the band takes it.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public int year;
    public int month;
    public int day;
    public int gender;
    public int height;
    public int weight;

    @Override
    public String toString() {
        return "UserInfo{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", gender=" + gender +
                ", height=" + height +
                ", weight=" + weight +
                '}';
    }
}
