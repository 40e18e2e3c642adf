/*
 * Loads every cloud dial user returned by the DAO's getAllUnUpload query and copies onto each the
 * typeId of the dial record CloudDialRecordManager finds for it. It then logs the list and passes
 * it to the callback. With no database, the callback receives null instead of a list. Both results
 * go through a MainThreadCallback subscribed on the ActionSource, so the callback runs after the
 * loop has finished updating the objects.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import com.hb.devices.po.dial.HbCloudDial;
import com.hb.devices.po.dial.HbCloudDialUser;
import device.callback.ResultCallback;

import java.util.List;

public class PendingUploadDialLoadAction implements ActionTask {
    public final ResultCallback callback;
    public final CloudDialManager deviceManager;

    public PendingUploadDialLoadAction(CloudDialManager deviceManager, ResultCallback callback) {
        this.deviceManager = deviceManager;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if (deviceManager.getDeviceDb() != null) {
            // The list is used without a null check, so the DAO must return a list, possibly an
            // empty one.
            List<HbCloudDialUser> allUnUpload = deviceManager.getDeviceDb().cloudDialUserDao().getAllUnUpload();
            for (int i = 0; i < allUnUpload.size(); i++) {
                HbCloudDialUser dialUser = allUnUpload.get(i);
                // Users with no matching dial keep their existing typeId and still stay in the
                // list.
                HbCloudDial dialInfo = CloudDialRecordManager.getInstance().findDial(dialUser);
                if(dialInfo!=null){
                    dialUser.typeId=dialInfo.typeId;
                }
            }
            DeviceHelper.logObject("云表盘需要更新上报状态:",allUnUpload,false);
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(allUnUpload);
                    }
                }
            });

        }else{
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            });
        }
    }
}
