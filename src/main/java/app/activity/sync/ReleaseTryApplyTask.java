package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.log.AppLogger;
import device.callback.ResultCallback;

/**
 * Releases the cloud dials applied to one device type when that device is unbound: its rows of
 * HbCloudDialUser are deleted. The callback (may be null) gets true, or false without a database.
 */
public class ReleaseTryApplyTask implements ActionTask {
    public final CloudDialManager manager;
    public final String deviceType;
    public final ResultCallback callback;

    public ReleaseTryApplyTask(CloudDialManager manager, String deviceType, ResultCallback callback) {
        this.manager = manager;
        this.deviceType = deviceType;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        final boolean done = manager.getDeviceDb() != null;
        if (done) {
            manager.getDeviceDb().cloudDialUserDao().deleteByDeviceType(deviceType);
            AppLogger.logInfo("云表盘释放设备类型:" + deviceType, false);
        }
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    callback.onResult(done);
                }
            }
        });
    }
}
