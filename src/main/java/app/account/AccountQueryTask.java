package app.account;

import android.database.Cursor;

import com.brirenia.account.db.AccountDatabase;
import com.brirenia.common.net.request.AccountBean;

import app.account.dao.AccountDaoImpl;
import d.y.RoomSQLiteQuery;
import d.y.n.DBUtil;
import q.b.ObservableEmitter;
import q.b.ObservableOnSubscribe;

/**
 * Loads the first account with status -1, emitting null when none exists.
 */
public class AccountQueryTask implements ObservableOnSubscribe<AccountBean>{

    @Override
    public void subscribe(ObservableEmitter<AccountBean> s) throws Exception {
        AccountDatabase database = AccountDaoUtil.database;
        if (database != null){
            AccountDaoImpl accountDao = (AccountDaoImpl) database.getAccountDao();
            // With several status -1 rows only the first the cursor returns is used.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from accountbean where status = -1", 0);
            accountDao.roomDatabase.b();
            Cursor cursor = DBUtil.query(accountDao.roomDatabase, query, false, null);
            AccountBean account;
            try {
                // Column indexes are looked up by name once, before rows are read.
                int idIndex = d.n.p.a.a.Z(cursor, "id");
                int emailIndex = d.n.p.a.a.Z(cursor, "email");
                int passwordIndex = d.n.p.a.a.Z(cursor, "password");
                int nickNameIndex = d.n.p.a.a.Z(cursor, "nickName");
                int weightIndex = d.n.p.a.a.Z(cursor, "weight");
                // The column name "targe_weight" must stay as spelled to match the stored schema.
                int targetWeightIndex = d.n.p.a.a.Z(cursor, "targe_weight");
                int isUpdateIndex = d.n.p.a.a.Z(cursor, "isUpdate");
                int heightIndex = d.n.p.a.a.Z(cursor, "height");
                int genderIndex = d.n.p.a.a.Z(cursor, "gender");
                int countryIndex = d.n.p.a.a.Z(cursor, "country");
                int birthdayIndex = d.n.p.a.a.Z(cursor, "birthday");
                int statusIndex = d.n.p.a.a.Z(cursor, "status");
                int uidIndex = d.n.p.a.a.Z(cursor, "uid");
                int activitiesIndex = d.n.p.a.a.Z(cursor, "shouldGetActivities");
                int trainingsIndex = d.n.p.a.a.Z(cursor, "shouldGetTrainings");
                int subscribeIndex = d.n.p.a.a.Z(cursor, "subscribe");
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
                    // Boolean columns are stored as integers; any non-zero value reads as true.
                    account.shouldGetActivities = cursor.getInt(activitiesIndex) != 0;
                    account.shouldGetTrainings = cursor.getInt(trainingsIndex) != 0;
                    account.subscribe = cursor.getInt(subscribeIndex);
                } else {
                    // No matching row gives null, which onNext receives directly.
                    account = null;
                }
            } finally {
                // Closed in finally so the cursor and pooled query are freed even if a column read
                // throws.
                cursor.close();
                query.release();
            }
            // Emits only when a database exists; otherwise the stream just completes with no item.
            s.onNext(account);
        }
        s.onComplete();
    }
}
