/*
 * Builds once, at class load, an ordinal-indexed table assigning the notification payload cases
 * the numbers 1 through 9, so branching on a case needs only an array read.
 */
package com.zh.ble.wear.protobuf;

public class NotificationProtosPayloadCaseMap {

    // Maps each payload case ordinal to its 1-based switch index.
    public static final int[] PAYLOAD_CASE_MAP;

    static {
        // Every constant gets a slot; one not listed below keeps 0.
        PAYLOAD_CASE_MAP = new int[NotificationProtos.SENotification.PayloadCase.values().length];
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.SYSTEM_NOTIFICATION.ordinal()] = 1;
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.APP_NOTIFICATION.ordinal()] = 2;
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.IOS_NOTIFICATION_LIST.ordinal()] = 3;
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.CALL_STATE.ordinal()] = 4;
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.QUICK_REPLY_LIST.ordinal()] = 5;
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.QUICK_REPLY_MESSAGE.ordinal()] = 6;
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.CONTACTS_LIST.ordinal()] = 7;
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.COLLECTION_CONTACTS_LIST.ordinal()] = 8;
        // The unset case takes 9, the last number, so a message carrying no payload still resolves
        // to a nonzero entry.
        PAYLOAD_CASE_MAP[NotificationProtos.SENotification.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 9;
    }

}
