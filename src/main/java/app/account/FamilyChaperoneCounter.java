/*
 * Counts family member rows for one familyId whose chaperone column is 1, using a raw Room query
 * on the family DAO's database. The number is delivered through a MainThreadCallback posted to the
 * ActionSource. The cursor and the pooled query are released before the result is posted. When
 * FamilyAccountDaoUtil.database is null, nothing is posted and the callback is never called.
 */
package app.account;

import android.database.Cursor;

import com.brirenia.account.db.AccountDatabase;

import app.account.dao.FamilyDaoImpl;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import device.callback.ResultCallback;

public class FamilyChaperoneCounter implements ActionTask {

    public final String familyId;
    public final ResultCallback callback;

    public FamilyChaperoneCounter(String familyId, ResultCallback callback) {
        this.familyId = familyId;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        AccountDatabase database = FamilyAccountDaoUtil.database;
        if (database != null){
            FamilyDaoImpl familyDao = (FamilyDaoImpl) database.getAccountTargetDao();
            String familyId = this.familyId;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from familymemberbean where familyId =? and chaperone = 1", 1);
            // A null familyId binds SQL NULL, and since "= NULL" matches no row, the count comes
            // out 0.
            if (familyId == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, familyId);
            }
            familyDao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(familyDao.database, query, false, null);
            int count;
            try {
                // count(*) yields exactly one row, so column 0 holds the total; the 0 fallback
                // only covers an empty cursor.
                count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }
            final int result = count;
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ResultCallback callback1 = FamilyChaperoneCounter.this.callback;
                    if (callback1 != null){
                        callback1.onResult(result);
                    }
                }
            });
        }
    }
}
