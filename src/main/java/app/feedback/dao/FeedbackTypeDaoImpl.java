package app.feedback.dao;

import com.brirenia.common.net.response.FeedbackTypeBean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Holds the insert and delete statements for FeedbackTypeBean rows.
 */
public final class FeedbackTypeDaoImpl implements FeedbackTypeDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FeedbackTypeBean> insertAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public FeedbackTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FeedbackTypeBean>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, FeedbackTypeBean feedbackTypeBean) {
                // A uid of 0 becomes NULL through nullif, so the database picks the key.
                statement.bindLong(1, feedbackTypeBean.uid);
                statement.bindLong(2, feedbackTypeBean.id);
                statement.bindLong(3, feedbackTypeBean.category_id);
                statement.bindLong(4, feedbackTypeBean.type);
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
                // The eight placeholders follow bind positions 1 to 8 in this column order.
                return "INSERT OR ABORT INTO `FeedbackTypeBean` (`uid`,`id`,`category_id`,`type`,`name`,`language`,`channel`,`order_sort`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes every type row of one language, so it is meant to run before a refill.
                return "delete from FeedbackTypeBean where language = ? ";
            }
        };
    }
}
