/*
 * Holds the body data a device needs: weight, height and gender, which defaults to MALE (0).
 */
package com.hb.devices.bo;

import app.account2.UserProfile;

public class DeviceUseInfo {
    public static final int MALE = 0;  // MALE male
    public static final int FEMALE = 1; // FEMALE female

    public float weight;
    public float height;
    public int gender = MALE;

    public int birthDayMonth; //废弃
    public int birthDayYear; //废弃

    /**
     * The age comes from UserProfile, not from the birth-day fields above.
     */
    public int getAge() {
        return UserProfile.getAge();
    }
}
