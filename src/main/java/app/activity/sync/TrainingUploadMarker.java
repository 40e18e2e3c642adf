/*
 * Sets isUpLoad to 1 on every HbTrainDownLoad row whose tId is in the given list, using a
 * hand-built statement run in a transaction. It then reports true to the callback through
 * target.subscribe as a MainThreadCallback. The report is made even when there is no database, so
 * true does not show that any row changed.
 */
package app.activity.sync;

import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.db.dao.TrainDownLoadDaoImpl;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

/**
 * 将【训练】记录设置为已上传
 */
public class TrainingUploadMarker implements ActionTask {

    private final SyncRepository dataSource;
    private final List<String> trainIds;
    private final ResultCallback<Boolean> callback;

    public TrainingUploadMarker(
            SyncRepository dataSource, List<String> trainIds,
            ResultCallback<Boolean> callback
    ) {
        this.dataSource = dataSource;
        this.trainIds = trainIds;
        this.callback = callback;
    }

    @Override
    public void doAction(final ActionSource target) {
        if (dataSource.getDeviceDb() != null) {
            TrainDownLoadDaoImpl downLoadDao = (TrainDownLoadDaoImpl) dataSource.getDeviceDb().trainDownLoadDao();
            downLoadDao.database.assertNotSuspendingTransaction();
            StringBuilder builder = new StringBuilder();
            builder.append("UPDATE HbTrainDownLoad SET isUpLoad = 1 WHERE tId IN (");
            // 追加与 id 数量相同的占位符
            StringUtil.appendPlaceholders(builder, this.trainIds.size());
            String sql = builder.append(")").toString();
            SupportSQLiteStatement statement = downLoadDao.database.compileStatement(sql);
            // SQLite bind indexes start at 1. A null id is bound as NULL, which never matches
            // under IN, so that entry updates no row.
            int index = 1;
            for (String trainId : this.trainIds) {
                if (trainId == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, trainId);
                }
                index++;
            }
            downLoadDao.database.beginTransaction();
            try {
                // The update commits only if executeUpdateDelete returns normally; otherwise
                // endTransaction in the finally block rolls it back.
                statement.executeUpdateDelete();
                downLoadDao.database.setTransactionSuccessful();
            } finally {
                downLoadDao.database.endTransaction();
            }
            DeviceHelper.logObject("将【训练】记录设置为已上传--->", this.trainIds, false);
        }
        target.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }
}
