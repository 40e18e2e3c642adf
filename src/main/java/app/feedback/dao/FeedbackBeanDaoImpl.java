/*
 * Room-style data access for stored feedback submissions. The constructor prepares two things: an
 * insert adapter that binds a bean's nine fields, and a shared delete statement keyed on log file
 * and content. Each public method first asserts that it is not inside a suspending transaction. It
 * then runs its statement in a transaction of its own, which commits only if the statement returns
 * normally.
 */
package app.feedback.dao;

import com.brirenia.common.feedback.db.FeedBackBean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FeedbackBeanDaoImpl implements FeedbackBeanDao {
    /**
     * Opens the transactions and compiles the statements used by both adapters.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FeedBackBean> insertAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public FeedbackBeanDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds one bean per row; parameter n fills the nth column listed in createQuery, with id
        // first so nullif can act on it.
        this.insertAdapter = new EntityInsertionAdapter<FeedBackBean>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, FeedBackBean bean) {
                statement.bindLong(1, bean.feedbackId);
                // Null strings go in as SQL NULL because bindString does not take null; every text
                // column below follows the same pattern.
                if (bean.feedbackCateId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, bean.feedbackCateId);
                }
                if (bean.content == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, bean.content);
                }
                if (bean.imgUrls == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, bean.imgUrls);
                }
                if (bean.email == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, bean.email);
                }
                if (bean.logFile == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, bean.logFile);
                }
                if (bean.deviceType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, bean.deviceType);
                }
                // isUpLoad is bound as a number, not as text.
                statement.bindLong(8, bean.isUpLoad);
                if (bean.extend == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, bean.extend);
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next key. For
                // example, id 0 gets a fresh id, while id 12 is stored as 12. OR ABORT makes a
                // clash with an existing id throw.
                return "INSERT OR ABORT INTO `FeedBackBean` (`id`,`feedback_cate_id`,`content`,`imgUrls`,`email`,`logFile`,`deviceType`,`isUpLoad`,`extend`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        // A single compiled delete statement reused across calls; deleteByLogFileAndContent
        // borrows it with acquire and hands it back with release.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from FeedBackBean where logFile = ? and content=?";
            }
        };
    }

    @Override
    public void insert(FeedBackBean... beans) {
        database.assertNotSuspendingTransaction();
        // All beans share one transaction. If any row aborts, endTransaction runs without
        // setTransactionSuccessful and rolls back the beans this call already inserted.
        database.beginTransaction();
        try {
            insertAdapter.insert(beans);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByLogFileAndContent(String logFile, String content) {
        database.assertNotSuspendingTransaction();
        // Borrows the shared statement; the finally block below returns it so the next call can
        // reuse it.
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        if (logFile == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, logFile);
        }
        if (content == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, content);
        }
        // The arguments are bound before the transaction opens, so the transaction covers only the
        // delete itself.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction in the finally block, so the statement goes back even
            // when the delete threw.
            deleteAdapter.release(statement);
        }
    }
}
