/*
 * Runs a hand-written Room query on the account table and maps the first row into an AccountBean,
 * reading each column by name. The cursor and the pooled query are released in the finally block
 * whether mapping succeeds or throws. An exception from the lookup or mapping propagates out of
 * subscribe, so it reaches the subscriber as an error instead of completion.
 */
package app.account;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;

import app.account.dao.AccountDaoImpl;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loads the first account with status -1, emitting no item when none exists.
 */
public class AccountQueryTask implements ObservableOnSubscribe<AccountBean>{

    @Override
    public void subscribe(ObservableEmitter<AccountBean> s) throws Exception {
        AccountDatabase database = AccountDaoUtil.database;
        if (database != null){
            // The cast to the generated implementation is needed to reach its __db field for the
            // raw query; it throws ClassCastException if getAccountDao returns any other
            // implementation.
            AccountDaoImpl accountDao = (AccountDaoImpl) database.getAccountDao();
            // acquire takes a query object from Room's shared pool with zero bind arguments, since
            // -1 is written into the SQL; it must be released, which the finally block does.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from accountbean where status = -1", 0);
            // Room throws here if this thread is inside a suspending transaction, the same check
            // generated DAO methods make before a blocking query.
            accountDao.__db.assertNotSuspendingTransaction();
            // false asks Room not to copy the cursor into memory, and null passes no cancellation
            // signal.
            Cursor cursor = DBUtil.query(accountDao.__db, query, false, null);
            AccountBean account;
            try {
                // Each lookup throws IllegalArgumentException if its column is missing, so
                // renaming any of these columns, including the exact spelling "targe_weight",
                // fails the whole query instead of giving partial data.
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
                int activitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shouldGetActivities");
                int trainingsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shouldGetTrainings");
                int subscribeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribe");
                // Only the first matching row is read; any further rows with status -1 are
                // ignored.
                if (cursor.moveToFirst()) {
                    account = new AccountBean();
                    account.id = cursor.getLong(idIndex);
                    account.email = cursor.getString(emailIndex);
                    account.password = cursor.getString(passwordIndex);
                    account.nickName = cursor.getString(nickNameIndex);
                    account.weight = cursor.getFloat(weightIndex);
                    account.targe_weight = cursor.getFloat(targetWeightIndex);
                    account.isUpdate = cursor.getInt(isUpdateIndex);
                    account.height = cursor.getFloat(heightIndex);
                    account.gender = cursor.getInt(genderIndex);
                    account.country = cursor.getString(countryIndex);
                    account.birthday = cursor.getString(birthdayIndex);
                    account.status = cursor.getInt(statusIndex);
                    account.uid = cursor.getString(uidIndex);
                    // SQLite has no boolean type, so these flags are stored as integers, and any
                    // nonzero value maps to true.
                    account.shouldGetActivities = cursor.getInt(activitiesIndex) != 0;
                    account.shouldGetTrainings = cursor.getInt(trainingsIndex) != 0;
                    account.subscribe = cursor.getInt(subscribeIndex);
                } else {
                    // No matching row gives null, which is not passed to onNext.
                    account = null;
                }
            } finally {
                cursor.close();
                query.release();
            }
            // Emits only when a database and a matching row exist; otherwise the stream just completes with no item.
            if (account != null) {
                s.onNext(account);
            }
        }
        s.onComplete();
    }
}
