/*
 * Reads every account row whose isUpdate column is 0, maps each row to an AccountBean, and hands
 * the list to the callback through a MainThreadCallback given to the action source. The SQL runs
 * directly on the DAO implementation's Room database, so the column names here must match the
 * accountbean table. When the account database has not been set, neither the query nor the
 * callback runs.
 */
package app.account;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.account.dao.AccountDaoImpl;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.sync.callback.RequestCallback;
import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;

import java.util.ArrayList;
import java.util.Objects;

public class LoadUnupdatedAccountsAction implements ActionTask {

    /**
     * May be null, in which case the query still runs but its result is dropped.
     */
    public final RequestCallback callback;

    public LoadUnupdatedAccountsAction(RequestCallback requestCallback) {
        this.callback = requestCallback;
    }

    @Override
    public void doAction(ActionSource action) {
        AccountDatabase accountDatabase = AccountDaoUtil.database;
        if (accountDatabase != null) {
            AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDatabase.getAccountDao();
            Objects.requireNonNull(accountDaoImpl);
            // Acquires a pooled query with no bind arguments. It must be released once the cursor
            // is done, which the finally block does.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from accountbean where isUpdate =0", 0);
            // Room throws if this thread is inside a suspending transaction, so this blocking
            // query must run outside one.
            accountDaoImpl.__db.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(accountDaoImpl.__db, query, false, null);
            ArrayList<AccountBean> arrayList;
            try {
                // Each column index is looked up by name, and the lookup throws if the column is
                // missing. A renamed column therefore fails the whole load instead of mapping
                // wrong data.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "password");
                int nickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickName");
                int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                int targetWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targe_weight");
                int isUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdate");
                int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int shouldGetActivitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shouldGetActivities");
                int shouldGetTrainingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shouldGetTrainings");
                int subscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribe");
                // The list is sized to the row count up front. With no matching rows it stays
                // empty, and an empty list, not null, reaches the callback.
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {

                    AccountBean accountBean = new AccountBean();
                    boolean shouldGetActivities;
                    boolean shouldGetTrainings;
                    accountBean.id = cursor.getLong(idIndex);
                    accountBean.email = cursor.getString(emailIndex);
                    accountBean.password = cursor.getString(passwordIndex);
                    accountBean.nickName = cursor.getString(nickNameIndex);
                    accountBean.weight = cursor.getFloat(weightIndex);
                    accountBean.targe_weight = cursor.getFloat(targetWeightIndex);
                    accountBean.isUpdate = cursor.getInt(isUpdateIndex);
                    accountBean.height = cursor.getFloat(heightIndex);
                    accountBean.gender = cursor.getInt(genderIndex);
                    accountBean.country = cursor.getString(countryIndex);
                    accountBean.birthday = cursor.getString(birthdayIndex);
                    accountBean.status = cursor.getInt(statusIndex);
                    accountBean.uid = cursor.getString(uidIndex);
                    // Booleans are stored as integers: any non-zero value, such as 1 or -1, reads
                    // as true, and only 0 reads as false.
                    if (cursor.getInt(shouldGetActivitiesIndex) != 0) {
                        shouldGetActivities = true;
                    } else {
                        shouldGetActivities = false;
                    }
                    accountBean.shouldGetActivities = shouldGetActivities;
                    if (cursor.getInt(shouldGetTrainingsIndex) != 0) {
                        shouldGetTrainings = true;
                    } else {
                        shouldGetTrainings = false;
                    }
                    accountBean.shouldGetTrainings = shouldGetTrainings;
                    accountBean.subscribe = cursor.getInt(subscribeIndex);
                    arrayList.add(accountBean);
                }
            } finally {
                // Closing the cursor and releasing the query happen in finally, so both are done
                // even when a lookup or read throws. In that case the callback is never reached.
                cursor.close();
                query.release();
            }

            // Only delivery is handed to the action source as a MainThreadCallback; the list is
            // fully built before this point.
            action.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    RequestCallback requestCallback = LoadUnupdatedAccountsAction.this.callback;
                    if (requestCallback != null) {
                        requestCallback.onSuccess(arrayList);
                    }
                }
            });
        }
    }
}
