/*
 * Reports syncTimeOut to the static sync callback, if one is set, when the sport sync timer fires
 * without a refresh.
 */
package app.task;

import app.ble.log.Logger;

import app.listener.SyncCallback;

public  class SportTimeOutTask implements Runnable {
    @Override
    public void run() {
        Logger.debug("ble", " getProtoSportTimeOut");
        SyncCallback syncCallback = BraceletService.syncCallback;
        if (syncCallback != null) {
            syncCallback.syncTimeOut();
        }
    }
}
