package app.listener;

/**
 * Progress of a ZH band's fitness-data sync (BraceletService.syncCallback, also handed out as the
 * history listener).
 */
public interface SyncCallback extends OtaListener {
    void syncSuccess();

    void onProgress(int index, int total);

    void noData();

    void syncTimeOut();
}
