/*
 * Removes the local weight data of one user id in two passes. The first pass queries every item
 * whose uid equals the given uid or the empty string, maps the rows into WeightingItem objects,
 * and deletes the upload/download flag rows (by wId) only for items whose uid exactly equals the
 * given one. The second pass runs the item DAO's shared delete-by-uid statement inside a
 * transaction, logs, and posts true to the callback on the main thread. With no db helper, nothing
 * runs and the callback never fires.
 */
package app.health.weight.task;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.db.weighting.ScaleDaoMarker;
import app.db.weighting.WeightDownloadDaoBase;
import app.db.weighting.WeightDownloadDaoImpl;
import app.db.weighting.WeightingItemDaoImpl;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

import java.util.ArrayList;

public class DeleteWeightItemsAction implements ActionTask {
    public final WeightTaskSingleton provider;
    public final String uid;
    public final ResultCallback callback;

    /**
     * The slaveUid argument becomes the uid field used by both the query and the final delete.
     */
    public DeleteWeightItemsAction(WeightTaskSingleton provider, String slaveUid, ResultCallback callback) {
        this.provider = provider;
        this.uid = slaveUid;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (this.provider.getDbHelper() != null) {
            ScaleDaoMarker itemDao = this.provider.getDbHelper().getScaleDataDao();
            String uid = this.uid;
            WeightingItemDaoImpl itemDaoImpl = (WeightingItemDaoImpl) itemDao;
            // Items of this user and items without a user
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from HbHealthWeightingItem where (uid = ? or uid = ?) ", 2);
            // With a null uid the first condition becomes "uid = NULL", which SQL never treats as
            // true, so only empty-uid rows come back; the loop below then skips all of them.
            if (uid == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, uid);
            }
            // The second placeholder is always bound to the empty string, independent of the given
            // uid.
            query.bindString(2, "");
            itemDaoImpl.database.assertNotSuspendingTransaction();
            // The query runs without a cancellation signal; the finally block closes the cursor
            // and releases the pooled RoomSQLiteQuery even if a column lookup or row read throws.
            Cursor cursor = DBUtil.query(itemDaoImpl.database, query, false, null);
            ArrayList list;
            try {
                // Each lookup throws if the table lacks that column, before any row is read; the
                // finally block still releases the cursor and query.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_name");
                int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_type");
                int macColumn = CursorUtil.getColumnIndexOrThrow(cursor, "d_mac");
                int weightColumn = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int wIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wId");
                int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int assignDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "assignDate");
                int bmiColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bmi");
                int resistivityColumn = CursorUtil.getColumnIndexOrThrow(cursor, "resistivity");
                int pbfColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pbf");
                int muscleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "muscle");
                int basalMetabolismColumn = CursorUtil.getColumnIndexOrThrow(cursor, "basal_metabolism");
                int ffmColumn = CursorUtil.getColumnIndexOrThrow(cursor, "ffm");
                int waterColumn = CursorUtil.getColumnIndexOrThrow(cursor, "water");
                int boneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "bone");
                int proteinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "protein");
                // Sizing the list to the cursor count avoids regrowth; zero rows give an empty
                // list, and the flag pass then does nothing.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    WeightingItem item = new WeightingItem();
                    // Only id is stored as a nullable value; every other column is copied straight
                    // from the cursor getters.
                    if (cursor.isNull(idColumn)) {
                        item.id = null;
                    } else {
                        item.id = cursor.getLong(idColumn);
                    }
                    item.d_name = cursor.getString(nameColumn);
                    item.d_type = cursor.getString(typeColumn);
                    item.d_mac = cursor.getString(macColumn);
                    item.weight = cursor.getDouble(weightColumn);
                    item.wId = cursor.getString(wIdColumn);
                    item.uid = cursor.getString(uidColumn);
                    item.date = cursor.getString(dateColumn);
                    item.assignDate = cursor.getString(assignDateColumn);
                    item.bmi = cursor.getDouble(bmiColumn);
                    item.resistivity = cursor.getDouble(resistivityColumn);
                    item.pbf = cursor.getDouble(pbfColumn);
                    item.muscle = cursor.getDouble(muscleColumn);
                    item.basal_metabolism = cursor.getDouble(basalMetabolismColumn);
                    item.ffm = cursor.getDouble(ffmColumn);
                    item.water = cursor.getDouble(waterColumn);
                    item.bone = cursor.getDouble(boneColumn);
                    item.protein = cursor.getDouble(proteinColumn);
                    list.add(item);
                }
            } finally {
                cursor.close();
                query.release();
            }
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    WeightingItem item = (WeightingItem) list.get(i);
                    // Rows that matched only through the empty-string condition are skipped, so
                    // their flag rows survive. Example: for uid "u1" with rows of uid "u1" and "",
                    // only the "u1" row's wId reaches deleteByWId.
                    if (uid == null || !uid.equals(item.uid)) {
                        continue;
                    }
                    // The weight DAO is fetched again for each matching item; the wId may be null
                    // if the column held NULL.
                    WeightDownloadDaoBase downloadDao = this.provider.getDbHelper().getWeightDao();
                    String wId = item.wId;
                    ((WeightDownloadDaoImpl) downloadDao).deleteByWId(wId);
                }
            }
            // The item delete uses only the given uid, so flags are removed only for items of that
            // uid.
            WeightingItemDaoImpl deleteDao = (WeightingItemDaoImpl) this.provider.getDbHelper().getScaleDataDao();
            String deleteUid = this.uid;
            deleteDao.database.assertNotSuspendingTransaction();
            // The shared delete-by-uid statement must go back to the DAO on both paths, which the
            // catch block and the code after the transaction each do.
            SupportSQLiteStatement statement = deleteDao.deleteByUidStatement.acquire();
            if (deleteUid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, deleteUid);
            }
            deleteDao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                deleteDao.database.setTransactionSuccessful();
            } catch (Throwable e) {
                deleteDao.database.endTransaction();
                deleteDao.deleteByUidStatement.release(statement);
                throw e;
            }
            deleteDao.database.endTransaction();
            // Hand the shared statement back for reuse
            SharedSQLiteStatement sharedStatement = deleteDao.deleteByUidStatement;
            sharedStatement.release(statement);
            DeviceHelper.logObject("删除数据库体重记录---完成---> ", this.uid, false);
            // The callback receives true whenever the delete did not throw, even if no rows were
            // removed.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (DeleteWeightItemsAction.this.callback != null) {
                        DeleteWeightItemsAction.this.callback.onResult(true);
                    }
                }
            });
        }
    }
}
