/*
 * An ActionTask that reads the SleepFeel rows of the signed-in account whose isUpload is 0 and
 * hands them, as SleepRecord objects, to a callback. It takes the database from its
 * SleepRecordHelper and runs its own raw query through the DAO's database field instead of calling
 * a DAO method. The finished list goes through the ActionSource as a MainThreadCallback, so the
 * result is delivered by that callback path rather than on the thread that ran the query. When the
 * helper has no database, nothing is queried and the callback is never called.
 */
package app.account.sleep;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.account.AccountManager;
import app.account.dao.SleepFeelDaoImpl;
import app.health.module.entity.SleepRecord;
import app.account2.UserProfile;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SleepFeelUploadAction implements ActionTask {
    public final SleepRecordHelper manager;
    public final ResultCallback<List<SleepRecord>> callback;

    public SleepFeelUploadAction(SleepRecordHelper manager, ResultCallback<List<SleepRecord>> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {
        if (manager.getDatabase() != null) {
            // The cast assumes the DAO is SleepFeelDaoImpl, because its database field is needed
            // below; any other implementation would throw ClassCastException.
            SleepFeelDaoImpl dao = (SleepFeelDaoImpl) manager.getDatabase().getSleepFeelElementDao();
            // Throws NullPointerException if no AccountManager exists. The uid itself comes from
            // the static UserProfile.accountInfo, and a null uid binds NULL, which matches no row.
            Objects.requireNonNull(AccountManager.getInstance());
            String uid = UserProfile.accountInfo.uid;
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from SleepFeel where uid = ? and isUpload=0", 1);
            if (uid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, uid);
            }
            // The same suspending-transaction guard the DAOs use, applied to the DAO's own
            // database.
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, statement, false, null);
            final List<SleepRecord> records;
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int elementsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elements");
                int feelingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "feeling");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                int isUploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpload");
                // Declared final outside the try so the anonymous callback below can capture the
                // finished list. No matching rows give an empty list.
                records = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    SleepRecord record = new SleepRecord();
                    // Column names map onto differently named fields: id becomes recordId, uid
                    // becomes userId and isUpload becomes syncStatus.
                    record.recordId = cursor.getLong(idIndex);
                    record.userId = cursor.getString(uidIndex);
                    record.elements = cursor.getString(elementsIndex);
                    record.feeling = cursor.getString(feelingIndex);
                    record.date = cursor.getInt(dateIndex);
                    record.syncStatus = cursor.getInt(isUploadIndex);
                    records.add(record);
                }
            } finally {
                cursor.close();
                statement.release();
            }
            DeviceHelper.logObject("获取需要更新的睡眠日记---> ", records, false);
            // The list is handed on only after the cursor is closed and the query released. The
            // null check lets the task run without a listener.
            source.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    if (callback != null) {
                        callback.onResult(records);
                    }
                }
            });
        }
    }
}
