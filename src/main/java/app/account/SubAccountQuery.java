package app.account;

import android.database.Cursor;

import app.account.dao.AccountDao;
import app.account.dao.AccountDaoImpl;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.request.SubAccountBean;
import q.b.e_2;
import q.b.f_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Emits the sub-accounts stored under one email; a sub-account is a row whose uid, cast to a
 * number, is at most -3.
 */
public class SubAccountQuery implements f_2<SubAccountBean> {

    public final String email;

    public SubAccountQuery(String str) {
        this.email = str;
    }

    @Override
    public void a(e_2<SubAccountBean> emitter) throws Exception {
        // With no database nothing is emitted, but the stream still completes, so subscribers see
        // an empty result.
        if (AccountDaoUtil.database != null) {
            SubAccountBean subAccountBean = new SubAccountBean();
            AccountDao accountDao = AccountDaoUtil.database.getAccountDao();
            String email = this.email;
            AccountDaoImpl accountDaoImpl = (AccountDaoImpl) accountDao;
            Objects.requireNonNull(accountDaoImpl);
            // Binding 1 is the uid bound of -3; binding 2 is the email. A null email binds SQL
            // NULL, and "email = NULL" never matches.
            d.y.j_2 query = d.y.j_2.e("select * from accountbean where cast(uid as long) <= ? and email =?", 2);
            query.h(1, -3);
            if (email == null) {
                query.j(2);
            } else {
                query.k(2, email);
            }
            // Checks the database before the query runs.
            accountDaoImpl.database.b();
            Cursor cursor = d.y.n.b.b(accountDaoImpl.database, query, false, null);
            ArrayList<AccountBean> arrayList;
            try {
                int idIndex = d.n.p.a.a.Z(cursor, "id");
                int emailIndex = d.n.p.a.a.Z(cursor, "email");
                int passwordIndex = d.n.p.a.a.Z(cursor, "password");
                int nickNameIndex = d.n.p.a.a.Z(cursor, "nickName");
                int weightIndex = d.n.p.a.a.Z(cursor, "weight");
                int targetWeightIndex = d.n.p.a.a.Z(cursor, "targe_weight");
                int isUpdateIndex = d.n.p.a.a.Z(cursor, "isUpdate");
                int heightIndex = d.n.p.a.a.Z(cursor, "height");
                int genderIndex = d.n.p.a.a.Z(cursor, "gender");
                int countryIndex = d.n.p.a.a.Z(cursor, "country");
                int birthdayIndex = d.n.p.a.a.Z(cursor, "birthday");
                int statusIndex = d.n.p.a.a.Z(cursor, "status");
                int uidIndex = d.n.p.a.a.Z(cursor, "uid");
                int shouldGetActivitiesIndex = d.n.p.a.a.Z(cursor, "shouldGetActivities");
                int shouldGetTrainingsIndex = d.n.p.a.a.Z(cursor, "shouldGetTrainings");
                int subscribeIndex = d.n.p.a.a.Z(cursor, "subscribe");
                arrayList = new ArrayList<>(cursor.getCount());
                // Integer flag columns become booleans: any nonzero value means true, and 0 means
                // false.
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
                cursor.close();
                query.release();
            }
            subAccountBean.subAccounts.addAll(arrayList);
            // Exactly one bean is emitted, even if no rows matched.
            emitter.onNext(subAccountBean);
        }
        emitter.onComplete();
    }
}
