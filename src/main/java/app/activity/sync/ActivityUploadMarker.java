/*
 * Marks the activity download records for the given dates as uploaded in the device database, then
 * reports true to the optional callback through the action source's main-thread callback.
 */
package app.activity.sync;

import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.dao.HealthDownLoadDaoImpl;
import device.callback.ResultCallback;

public class ActivityUploadMarker implements ActionTask {
    public final ActivityDataManager uploadSession;
    public final List dates;
    public final ResultCallback callback;

    public ActivityUploadMarker(ActivityDataManager uploadSession, List dates, ResultCallback callback) {
        this.uploadSession = uploadSession;
        this.dates = dates;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // With no device database nothing is marked, yet the callback below still receives true.
        if (uploadSession.getDeviceDb() != null) {
            ((HealthDownLoadDaoImpl) uploadSession.getDeviceDb().healthDownLoadDao()).setIsUploadByDates(dates);
            DeviceHelper.logObject("将【活动】记录设置为已上传--->", dates, false);
        }
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }
}
