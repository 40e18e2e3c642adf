/*
 * Inserts a batch of GPS items into the device database and tells the callback whether a database
 * was available.
 */
package app.activity.sync;

import com.hb.devices.po.training.HbGpsItem;

import app.action.ActionSource;
import app.action.ActionTask;
import device.callback.ResultCallback;

/**
 * 保存 gps 数据
 *
 */
public class GpsUploadAction implements ActionTask {

    public final GpsDataManager deviceSource;
    public final HbGpsItem[] gpsItems;
    public final ResultCallback<Boolean> callback;

    public GpsUploadAction(GpsDataManager deviceSource, HbGpsItem[] gpsItems, ResultCallback<Boolean> callback) {
        this.deviceSource = deviceSource;
        this.gpsItems = gpsItems;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        // The callback runs on the thread executing the task rather than being posted through
        // source.subscribe. True means the insert call returned.
        if (deviceSource.getDeviceDb() != null) {
            deviceSource.getDeviceDb().gpsItemDao().insert(gpsItems);
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }
}
