package app.listener;

import app.model3.SportModelInfo;

/**
 * Training-record history of a ZH band, reported while it is synced. Each method does nothing unless overridden.
 */
public interface OtaListener {
    default void onSyncData(SportModelInfo historySportData) {
    }

    default void onSyncCount(int position, int syncIndex) {
    }
}
