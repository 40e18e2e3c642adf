/*
 * Room-style data access for feedback categories cached per language. The constructor prepares an
 * insert adapter that binds eight columns and a shared delete statement keyed on language.
 * findByLanguage instead builds a pooled query and maps each cursor row back into a
 * FeedbackTypeBean by column name. Every method asserts it is not in a suspending transaction
 * before it touches the database. The two writes each run in a transaction of their own, so a
 * caller that deletes and then inserts gets two separate commits.
 */
package app.feedback.dao;

import com.brirenia.common.net.response.FeedbackTypeBean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackTypeDaoImpl implements FeedbackTypeDao {
    public final RoomDatabase database;
    /**
     * Compiled once per DAO; insertAll runs it for each list element.
     */
    public final EntityInsertionAdapter<FeedbackTypeBean> insertAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public FeedbackTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        // Binds one category per row; parameter n fills the nth column of createQuery, with uid
        // first so nullif can replace a 0 key.
        this.insertAdapter = new EntityInsertionAdapter<FeedbackTypeBean>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, FeedbackTypeBean feedbackTypeBean) {
                statement.bindLong(1, feedbackTypeBean.uid);
                statement.bindLong(2, feedbackTypeBean.id);
                statement.bindLong(3, feedbackTypeBean.category_id);
                statement.bindLong(4, feedbackTypeBean.type);
                // Text columns get SQL NULL when the field is null, since bindString does not take
                // null.
                if (feedbackTypeBean.name == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, feedbackTypeBean.name);
                }
                if (feedbackTypeBean.language == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, feedbackTypeBean.language);
                }
                if (feedbackTypeBean.channel == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, feedbackTypeBean.channel);
                }
                statement.bindLong(8, feedbackTypeBean.order_sort);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0): a uid of 0 becomes NULL and SQLite picks a new key. A uid of 4 is
                // inserted as 4, and OR ABORT throws if 4 already exists.
                return "INSERT OR ABORT INTO `FeedbackTypeBean` (`uid`,`id`,`category_id`,`type`,`name`,`language`,`channel`,`order_sort`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With a null argument, language = NULL is never true in SQL, so nothing is
                // deleted.
                return "delete from FeedbackTypeBean where language = ? ";
            }
        };
    }

    @Override
    public void insertAll(List<FeedbackTypeBean> types) {
        database.assertNotSuspendingTransaction();
        // The whole list shares one transaction, so an aborted row rolls back every row this call
        // inserted before it.
        database.beginTransaction();
        try {
            insertAdapter.insert(types);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByLanguage(String language) {
        database.assertNotSuspendingTransaction();
        // Borrowed statement, handed back in the finally block after the transaction ends.
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        if (language == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, language);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(statement);
        }
    }

    @Override
    public List<FeedbackTypeBean> findByLanguage(String language) {
        // Pooled query with one argument slot; the finally block releases it back to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from FeedbackTypeBean where language = ?", 1);
        if (language == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, language);
        }
        database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name, so a missing column throws before any row is read
            // instead of filling the wrong field.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
            int orderSortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_sort");
            // getCount sizes the list to the number of matching rows before the loop fills it.
            List<FeedbackTypeBean> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                FeedbackTypeBean bean = new FeedbackTypeBean();
                // uid and id are read as long; the other numeric columns are read as int.
                bean.uid = cursor.getLong(uidIndex);
                bean.id = cursor.getLong(idIndex);
                bean.category_id = cursor.getInt(categoryIdIndex);
                bean.type = cursor.getInt(typeIndex);
                // getString returns null for a NULL column, so fields that insertAll stored as
                // NULL come back as null.
                bean.name = cursor.getString(nameIndex);
                bean.language = cursor.getString(languageIndex);
                bean.channel = cursor.getString(channelIndex);
                bean.order_sort = cursor.getInt(orderSortIndex);
                result.add(bean);
            }
            return result;
        } finally {
            // The cursor is closed before the query is released, and both run even when the
            // mapping throws.
            cursor.close();
            query.release();
        }
    }
}
