/*
 * Deletes the stored device rows that match one user id and one MAC, then reports success on the
 * main thread. It takes the device DAO from the provider's db helper and binds the user id and MAC
 * to the DAO's shared delete statement. The statement runs inside a transaction, and the statement
 * is handed back whether the delete succeeds or fails. The callback is then posted through the
 * ActionSource. When getDbHelper returns null, nothing runs and the callback is never called.
 */
package app.health.weight.task;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.weighting.DeviceInfoDaoImpl;
import app.db.weighting.ScaleDeviceDaoBase;
import device.callback.ResultCallback;

public class DeleteDeviceInfoAction implements ActionTask {
    public final DeviceDao provider;
    public final String userId;
    public final String mac;
    public final ResultCallback callback;

    public DeleteDeviceInfoAction(DeviceDao provider, String userId, String mac, ResultCallback callback) {
        this.provider = provider;
        this.userId = userId;
        this.mac = mac;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.provider.getDbHelper() != null) {
            ScaleDeviceDaoBase deviceDao = this.provider.getDbHelper().getDeviceDao();
            String userId = this.userId;
            String mac = this.mac;
            // The cast requires the device DAO to be a DeviceInfoDaoImpl, because the action
            // reaches into its database and deleteStatement fields directly; any other
            // implementation throws ClassCastException here.
            DeviceInfoDaoImpl daoImpl = (DeviceInfoDaoImpl) deviceDao;
            daoImpl.database.assertNotSuspendingTransaction();
            // The acquired statement is shared by the DAO, so every path below must release it:
            // the catch block releases it before rethrowing, and the normal path releases it after
            // the transaction ends.
            SupportSQLiteStatement statement = daoImpl.deleteStatement.acquire();
            // A null argument binds SQL NULL instead of a string; parameter 1 carries the user id
            // and parameter 2 the MAC, in the order the delete statement's placeholders expect.
            if (userId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, userId);
            }
            if (mac == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, mac);
            }
            daoImpl.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                daoImpl.database.setTransactionSuccessful();
            } catch (Throwable e) {
                daoImpl.database.endTransaction();
                daoImpl.deleteStatement.release(statement);
                throw e;
            }
            daoImpl.database.endTransaction();
            // Hand the shared statement back for reuse
            SharedSQLiteStatement sharedStatement = daoImpl.deleteStatement;
            sharedStatement.release(statement);
            // The callback always receives true, even when no row matched and zero rows were
            // deleted.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ResultCallback callback = DeleteDeviceInfoAction.this.callback;
                    if (callback != null) {
                        callback.onResult(Boolean.valueOf(true));
                    }
                }
            });
        }
    }
}
