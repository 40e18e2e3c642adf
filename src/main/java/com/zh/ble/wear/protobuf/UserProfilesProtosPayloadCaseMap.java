/*
 * Creates at class load an ordinal-indexed table that maps user-settings payload cases to the
 * numbers 1 through 7 for quick integer branching.
 */
package com.zh.ble.wear.protobuf;

public class UserProfilesProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        // Sized by values().length, so each ordinal is in range; the numbers come from the order
        // of the assignments, not from the ordinals themselves.
        PAYLOAD_CASE_MAP = new int[UserProfilesProtos.SEUserSettings.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[UserProfilesProtos.SEUserSettings.PayloadCase.LANGUAGE_ID.ordinal()] = 1;
        PAYLOAD_CASE_MAP[UserProfilesProtos.SEUserSettings.PayloadCase.LANGUAGE_DETAILED.ordinal()] = 2;
        PAYLOAD_CASE_MAP[UserProfilesProtos.SEUserSettings.PayloadCase.UNIT_TYPE.ordinal()] = 3;
        PAYLOAD_CASE_MAP[UserProfilesProtos.SEUserSettings.PayloadCase.TEMPERATURE_TYPE.ordinal()] = 4;
        PAYLOAD_CASE_MAP[UserProfilesProtos.SEUserSettings.PayloadCase.USER_PROFILE.ordinal()] = 5;
        PAYLOAD_CASE_MAP[UserProfilesProtos.SEUserSettings.PayloadCase.USER_INFORMATION.ordinal()] = 6;
        PAYLOAD_CASE_MAP[UserProfilesProtos.SEUserSettings.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 7;
    }
}
