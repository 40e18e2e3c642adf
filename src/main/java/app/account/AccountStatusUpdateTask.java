package app.account;

import com.brirenia.account.db.AccountDatabase;

import app.account.dao.AccountDaoImpl;
import d.a0.a.f.FrameworkSQLiteStatement;
import d.y.SharedSQLiteStatement;
import q.b.ObservableEmitter;
import q.b.ObservableOnSubscribe;

/**
 * Sets the status column on every account row with the given email, inside a transaction.
 */
public class AccountStatusUpdateTask implements ObservableOnSubscribe<Object>{

    public final String email;
    public final int status;

    public AccountStatusUpdateTask(String email, int status) {
        this.email = email;
        this.status = status;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> s) throws Exception {
        AccountDatabase database = AccountDaoUtil.database;
        if (database != null){
            AccountDaoImpl accountDao = (AccountDaoImpl) database.getAccountDao();
            String email = this.email;
            int status = this.status;
            accountDao.roomDatabase.b();
            FrameworkSQLiteStatement statement = accountDao.statusStatement.a();
            // Parameter 1 is the status, parameter 2 the email; the order must follow the SQL of
            // statusStatement.
            statement.a.bindLong(1, status);
            if (email == null) {
                statement.a.bindNull(2);
            } else {
                statement.a.bindString(2, email);
            }
            // The transaction is begun after binding; it is marked successful only when the update
            // runs without error.
            accountDao.roomDatabase.c();
            try {
                statement.d();
                accountDao.roomDatabase.m();
            } finally {
                // The transaction is always ended, and a failed update is rolled back.
                accountDao.roomDatabase.h();
                SharedSQLiteStatement statusStatement = accountDao.statusStatement;
                // release the shared statement only if it is the one acquired above
                if (statement == statusStatement.c) {
                    statusStatement.a.set(false);
                }
            }
        }
        // Completes even when no database exists.
        s.onComplete();
    }
}
