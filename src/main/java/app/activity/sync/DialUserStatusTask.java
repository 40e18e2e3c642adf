/*
 * Applies a status change for one cloud dial user by merging it into the stored data through
 * CloudDialManager. It then posts the result to the main thread. True means the merge ran. False
 * means there was no device database and nothing was merged. A null callback is allowed and simply
 * receives nothing.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import com.hb.devices.po.dial.HbCloudDialUser;
import device.callback.ResultCallback;

public class DialUserStatusTask implements ActionTask {
    public final CloudDialManager manager;
    public final HbCloudDialUser user;
    public final ResultCallback callback;

    public DialUserStatusTask(CloudDialManager manager, HbCloudDialUser user, ResultCallback callback) {
        this.manager = manager;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (manager.getDeviceDb() != null) {
            // The true flag is passed through to the merge, and the log line comes after it, so it
            // records the user after merging.
            CloudDialManager.mergeDialUser(manager, user, true);
            DeviceHelper.logObject("云表盘更新status状态", user, false);

            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else {

            // Reached only when the database is absent, and no merge is attempted.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        }
    }
}
