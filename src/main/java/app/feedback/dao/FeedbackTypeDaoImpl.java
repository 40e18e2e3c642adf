package app.feedback.dao;

import com.brirenia.common.net.response.FeedbackTypeBean;

import d.a0.a.f.f_2;
import d.y.c_2;
import d.y.h_2;
import d.y.l_2;

/**
 * Holds the insert and delete statements for FeedbackTypeBean rows.
 */
public final class FeedbackTypeDaoImpl implements FeedbackTypeDao {
    public final h_2 database;
    public final c_2<FeedbackTypeBean> insertAdapter;
    public final l_2 deleteAdapter;

    public FeedbackTypeDaoImpl(h_2 database) {
        this.database = database;
        this.insertAdapter = new c_2<FeedbackTypeBean>(database) {
            @Override
            public void d(f_2 statement, FeedbackTypeBean feedbackTypeBean) {
                // A uid of 0 becomes NULL through nullif, so the database picks the key.
                statement.a.bindLong(1, feedbackTypeBean.uid);
                statement.a.bindLong(2, feedbackTypeBean.id);
                statement.a.bindLong(3, feedbackTypeBean.category_id);
                statement.a.bindLong(4, feedbackTypeBean.type);
                if (feedbackTypeBean.name == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, feedbackTypeBean.name);
                }
                if (feedbackTypeBean.language == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, feedbackTypeBean.language);
                }
                if (feedbackTypeBean.channel == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, feedbackTypeBean.channel);
                }
                statement.a.bindLong(8, feedbackTypeBean.order_sort);
            }

            @Override
            public String b() {
                // The eight placeholders follow bind positions 1 to 8 in this column order.
                return "INSERT OR ABORT INTO `FeedbackTypeBean` (`uid`,`id`,`category_id`,`type`,`name`,`language`,`channel`,`order_sort`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new l_2(database) {
            @Override
            public String b() {
                // Deletes every type row of one language, so it is meant to run before a refill.
                return "delete from FeedbackTypeBean where language = ? ";
            }
        };
    }
}
