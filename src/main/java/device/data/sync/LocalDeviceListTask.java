/*
 * Reads the stored device list for one user id from the local device database and delivers it to
 * the callback on the main thread through the ActionSource. The query runs in doAction, on
 * whichever thread calls it; only the delivery is posted.
 */
package device.data.sync;

import com.hb.devices.po.DeviceInfoEntry;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.activity.sync.DeviceInfoManager;
import device.callback.ResultCallback;

import java.util.List;

/**
 * 查询用户的设备列表（本地数据库：当前绑定的和以前绑定的），结果在主线程回调
 */
public class LocalDeviceListTask implements ActionTask {
    public final DeviceInfoManager session;
    public final String uId;
    public final ResultCallback<List<DeviceInfoEntry>> callback;

    public LocalDeviceListTask(DeviceInfoManager session, String uId, ResultCallback<List<DeviceInfoEntry>> callback) {
        this.session = session;
        this.uId = uId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no database, nothing is subscribed and the callback is never called, not even with
        // an empty list.
        if (session.getDeviceDb() != null) {
            final List<DeviceInfoEntry> result = session.getDeviceDb().deviceInfoDao().getDevices(uId);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }
            });
        }
    }
}
