/*
 * Saves a batch of cloud dial sort records into the device database and then reports the outcome
 * to the caller on the main thread. For each record it looks up the stored row with the same MAC
 * and device type. It replaces that row by deleting it and inserting the new one, unless the
 * replacement is blocked by the overwrite rule. Without a database nothing is written and the
 * callback receives false.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.dao.HbCloudDialSortDaoImpl;
import com.hb.devices.po.dial.HbCloudDialSort;
import device.callback.ResultCallback;

import java.util.List;

public class DialSortUploadTask implements ActionTask {
    public final DialSortManager session;
    public final List sorts;
    public final boolean overwrite;
    public final ResultCallback callback;

    public DialSortUploadTask(DialSortManager session, List sorts, boolean overwrite, ResultCallback callback) {
        this.session = session;
        this.sorts = sorts;
        this.overwrite = overwrite;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource ref) {
        if (session.getDeviceDb() != null) {
            DeviceHelper.logObject("表盘排序数据插入", sorts, false);

            for (int i = 0; i < sorts.size(); i++) {
                HbCloudDialSort e = (HbCloudDialSort)sorts.get(i);
                //本地有数据
                boolean isOverwrite = true;
                HbCloudDialSort dialSort = ((HbCloudDialSortDaoImpl)session.getDeviceDb().cloudDialSortDao()).findSort(e.d_mac,
                        e.deviceType);
                if (dialSort != null) {
                    // The only case that keeps the stored row: it is not uploaded (0), the
                    // incoming one is uploaded (1), and overwrite is false. With stored 0,
                    // incoming 1 and overwrite true, the row is replaced.
                    if (dialSort.isUpload == 0 && e.isUpload == 1) {
                        if (!overwrite) {
                            isOverwrite = false;
                        }
                    }
                }
                if (isOverwrite) {
                    // Deleting by MAC and device type before inserting replaces whatever was
                    // stored under that key rather than adding beside it.
                    DeviceHelper.logObject("云表盘排序数据更新", e, false);
                    ((HbCloudDialSortDaoImpl)session.getDeviceDb().cloudDialSortDao()).deleteSort(e.d_mac, e.deviceType);
                    ((HbCloudDialSortDaoImpl)session.getDeviceDb().cloudDialSortDao()).insertSort(e);
                }
            }
            // True is reported even when some records were skipped by the overwrite rule.
            ref.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            });
        } else {

            ref.subscribe(new MainThreadCallback() {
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
