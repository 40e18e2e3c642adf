/*
 * Holds the state shared by sync tasks: the result callback, a data listener, started and finished
 * flags, and progress. Subclasses supply start and stop.
 */
package com.vallelia.ble.business.sync.task;

import com.vallelia.ble.business.sync.ISyncDataListener;

public abstract class SyncTask {

    public ISyncDataListener dataListener;
    public SyncCallback callback;
    public boolean started;
    public boolean finished;

    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDataListener(ISyncDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setCallback(SyncCallback callback) {
        this.callback = callback;
    }

    public abstract void start();

    public abstract void stop();

    /**
     * Call this only after the final callback use, because afterwards callback is null.
     */
    public void release() {
        callback = null;
        dataListener = null;
    }
}
