/*
 * Deletes training records by uuid in one SQL statement, then removes each uuid's training items,
 * GPS points and heart-rate items by training id, and reports TRUE on the main thread. Nothing
 * runs and no callback fires when the manager has no device database.
 */
package app.activity.sync;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.dao.GpsItemDaoImpl;
import app.db.dao.HeartRateItemDaoImpl;
import app.db.dao.TrainingDaoImpl;
import app.db.dao.TrainingItemDaoImpl;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

import java.util.List;

public class DeleteTrainingTask implements ActionTask {

    public final TrainingRepository manager;
    public final List uuids;
    public final ResultCallback callback;

    public DeleteTrainingTask(TrainingRepository manager, List uuids, ResultCallback callback) {
        this.manager = manager;
        this.uuids = uuids;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (manager.getDeviceDb() != null) {
            TrainingDaoImpl trainingDao = (TrainingDaoImpl) manager.getDeviceDb().trainingDao();
            trainingDao.database.assertNotSuspendingTransaction();
            StringBuilder builder = new StringBuilder();
            // One placeholder is appended per uuid, so three uuids yield delete from
            // HbHealthTraining where uuid in (?,?,?).
            builder.append("delete from HbHealthTraining where uuid in (");
            StringUtil.appendPlaceholders(builder, uuids.size());
            String sql = builder.append(")").toString();
            SupportSQLiteStatement statement = trainingDao.database.compileStatement(sql);
            // SQLite bind indexes start at 1 and follow the list order, matching the placeholders
            // from left to right; a null uuid is bound as SQL NULL.
            int index = 1;
            for (String uuid : (List<String>) uuids) {
                if (uuid == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, uuid);
                }
                index++;
            }
            // Only the main-table delete runs inside this transaction. If executeUpdateDelete
            // throws, setTransactionSuccessful is skipped and the delete rolls back.
            trainingDao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                trainingDao.database.setTransactionSuccessful();
            } finally {
                trainingDao.database.endTransaction();
            }

            // Child rows are deleted per uuid through separate DAO calls after the main delete has
            // committed.
            for (String uuid : (List<String>) uuids) {
                ((TrainingItemDaoImpl) manager.getDeviceDb().trainingItemDao()).deleteByTid(uuid);
                ((GpsItemDaoImpl) manager.getDeviceDb().gpsItemDao()).deleteByTid(uuid);
                ((HeartRateItemDaoImpl) manager.getDeviceDb().heartRateItemDao()).deleteByTid(uuid);
            }
            DeviceHelper.logObject("删除数据库训练记录---完成---> ", uuids, false);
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
