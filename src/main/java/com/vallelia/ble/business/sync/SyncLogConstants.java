/*
 * Holds the log tag shared by the sync classes so their lines can be filtered together.
 */
package com.vallelia.ble.business.sync;

public class SyncLogConstants {

    public static final String TAG = "SYNC_ALL_PROGRESS_LOG";
}
