/*
 * Merges each cloud dial user in the given list into stored data through
 * CloudDialManager.mergeDialUser, passing true every time. It then logs the list and reports true
 * through the callback. With no database, nothing is merged and false is reported. Both outcomes
 * reach the callback through a MainThreadCallback subscribed on the ActionSource.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import com.hb.devices.po.dial.HbCloudDialUser;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 更新表盘下载状态
 */
public class DialUserStatusUpdateAction implements ActionTask {
    public final ResultCallback callback;
    public final CloudDialManager deviceManager;
    /**
     * This is a raw list, and every element is cast to HbCloudDialUser in doAction, so any other
     * element type throws ClassCastException there.
     */
    public final List users;

    public DialUserStatusUpdateAction(CloudDialManager deviceManager, List users, ResultCallback callback) {
        this.deviceManager = deviceManager;
        this.users = users;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        if (deviceManager.getDeviceDb() != null) {
            // Merges run one at a time in list order. An empty list goes straight to reporting
            // true.
            for (int i = 0; i < users.size(); i++) {
                HbCloudDialUser dialUser = (HbCloudDialUser) users.get(i);
                CloudDialManager.mergeDialUser(deviceManager, dialUser, true);
            }
            DeviceHelper.logObject("云表盘 更新下载状态",users,false);
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else {
            actionSource.subscribe(new MainThreadCallback() {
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
