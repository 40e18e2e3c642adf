/*
 * Deletes the cloud dial user record whose UUID matches deviceId from the device database, then
 * reports through the callback. The callback gets true after the delete and false when no database
 * is available. Either result is delivered by subscribing a MainThreadCallback on the given
 * ActionSource, so it runs only after the delete call has returned.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.log.AppLogger;
import device.callback.ResultCallback;

/**
 * 云表盘解除绑定
 */
public class DialUnbindAction implements ActionTask {
    public final ResultCallback callback;
    public final CloudDialManager deviceManager;
    public final String deviceId;

    public DialUnbindAction(CloudDialManager deviceManager, String deviceId,ResultCallback callback) {
        this.deviceManager = deviceManager;
        this.deviceId = deviceId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if(deviceManager.getDeviceDb()!=null){
            // The delete's outcome is not inspected, so true is reported whenever a database
            // exists, whether or not a row matched.
            deviceManager.getDeviceDb().cloudDialUserDao().deleteByUUid(deviceId);
            AppLogger.logInfo("云表盘解除绑定"+deviceId,false);
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if(callback!=null){
                        callback.onResult(true);
                    }
                }
            });
        }else{
            // With no database, nothing is deleted.
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if(callback!=null){
                        callback.onResult(false);
                    }
                }
            });
        }
    }
}
