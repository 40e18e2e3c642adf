/*
 * Clears the stored dial order for one device, identified by mac and device type, by blanking the
 * sort field of its saved record and writing it back inside a transaction. The callback then
 * receives TRUE on the main thread, whether or not a record existed or a database was open.
 */
package app.activity.sync;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.dao.HbCloudDialSortDaoImpl;
import app.log.AppLogger;
import com.hb.devices.po.dial.HbCloudDialSort;
import device.callback.ResultCallback;

public class DeleteDialSortTask implements ActionTask {
    public final String mac;
    public final String deviceType;
    public final ResultCallback callback;
    public final DialSortManager manager;

    public DeleteDialSortTask(DialSortManager manager, String mac, String deviceType, ResultCallback callback) {
        this.manager = manager;
        this.mac = mac;
        this.deviceType = deviceType;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (manager.getDeviceDb() != null) {
            HbCloudDialSort sort = ((HbCloudDialSortDaoImpl) manager.getDeviceDb().cloudDialSortDao()).findSort(mac, deviceType);
            if (sort != null) {
                // Blanking the field instead of deleting the row keeps the row, with its id, mac
                // and device type, in place.
                sort.sort = "";
            }

            // 更新数据库
            HbCloudDialSortDaoImpl dao = (HbCloudDialSortDaoImpl) manager.getDeviceDb().cloudDialSortDao();
            // Room rejects a blocking transaction while inside a suspending one. Because
            // endTransaction sits in the finally block, it commits only if
            // setTransactionSuccessful was reached, so an exception from the update rolls the
            // change back.
            dao.database.assertNotSuspendingTransaction();
            dao.database.beginTransaction();
            try {
                // With no matching record, the transaction is still opened and committed with no
                // change.
                if (sort != null) {
                    dao.__updateAdapterOfHbCloudDialSort.handle(sort);
                }
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
            AppLogger.logInfo("删除表盘的排序 d_mac=" + mac + ";deviceType=" + deviceType, false);
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(Boolean.TRUE);
                    }
                }
            });
        } else {

            // Without a database nothing is read or written, yet the same TRUE result is
            // delivered.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(Boolean.TRUE);
                    }
                }
            });
        }
    }
}
