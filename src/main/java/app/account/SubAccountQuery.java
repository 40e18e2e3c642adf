/*
 * Loads the accounts stored under one email whose uid, read as a number, is at most -3, and emits
 * them wrapped in a single SubAccountBean. The SQL runs directly on the DAO implementation's Room
 * database, mapping columns by name, and the stream then completes. When the account database is
 * not set, nothing is emitted and the stream only completes, so a subscriber's callback is never
 * reached.
 */
package app.account;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import app.account.dao.AccountDao;
import app.account.dao.AccountDaoImpl;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.SubAccountBean;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Objects;

public class SubAccountQuery implements ObservableOnSubscribe<SubAccountBean> {

    public final String email;

    public SubAccountQuery(String str) {
        this.email = str;
    }

    @Override
    public void subscribe(ObservableEmitter<SubAccountBean> emitter) throws Exception {
        if (AccountDaoUtil.database != null) {
            SubAccountBean subAccountBean = new SubAccountBean();
            AccountDao accountDao = AccountDaoUtil.database.getAccountDao();
            String email = this.email;
            AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDao;
            Objects.requireNonNull(accountDaoImpl);
            // There are two bind arguments: the uid bound at index 1 and the email at index 2,
            // since indices start at 1.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from accountbean where cast(uid as long) <= ? and email =?", 2);
            // With the bound -3, a uid of "-5" matches, while "-2" or "7" do not.
            query.bindLong(1, -3);
            // A null email binds SQL NULL. Because email = NULL is never true in SQL, the result
            // is then an empty list rather than an error.
            if (email == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, email);
            }
            // Room throws if this thread is inside a suspending transaction, so the blocking query
            // must run outside one.
            accountDaoImpl.__db.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(accountDaoImpl.__db, query, false, null);
            ArrayList<AccountBean> arrayList;
            try {
                // Column indices are resolved by name and throw if a column is absent, so a schema
                // change fails the query instead of misreading fields.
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
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {

                    AccountBean accountBean = new AccountBean();
                    boolean shouldGetActivities;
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

                    // shouldGetTrainings starts true and is cleared only for a stored 0. This
                    // gives the same result as the explicit branch for shouldGetActivities: any
                    // non-zero value is true.
                    boolean shouldGetTrainings = true;
                    if (cursor.getInt(shouldGetActivitiesIndex) != 0) {
                        shouldGetActivities = true;
                    } else {
                        shouldGetActivities = false;
                    }
                    accountBean.shouldGetActivities = shouldGetActivities;
                    if (cursor.getInt(shouldGetTrainingsIndex) == 0) {
                        shouldGetTrainings = false;
                    }
                    accountBean.shouldGetTrainings = shouldGetTrainings;
                    accountBean.subscribe = cursor.getInt(subscribeIndex);
                    arrayList.add(accountBean);
                }
            } finally {
                // The cursor and pooled query are freed in finally, so a failed read still
                // releases them; the exception then leaves subscribe before anything is emitted.
                cursor.close();
                query.release();
            }
            // Exactly one bean is emitted per run, even when no row matches, in which case its
            // list is empty.
            subAccountBean.subAccounts.addAll(arrayList);
            emitter.onNext(subAccountBean);
        }
        emitter.onComplete();
    }
}
