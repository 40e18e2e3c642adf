/*
 * Runnable that moves the given SyncManager's progress to 6; SyncStartTask posts it 800 ms after
 * starting the first command.
 */
package app.device.iw2;

public class SyncDelayTask implements Runnable {
    public final SyncManager manager;

    public SyncDelayTask(SyncManager syncManagement) {
        manager = syncManagement;
    }

    @Override
    public void run() {
        manager.updateProgress(6);
    }
}
