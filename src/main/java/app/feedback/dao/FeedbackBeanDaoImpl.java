package app.feedback.dao;

import com.brirenia.common.feedback.db.FeedBackBean;

import d.a0.a.f.f_2;
import d.y.c_2;
import d.y.h_2;
import d.y.l_2;

/**
 * Holds the insert and delete statements for FeedBackBean rows.
 */
public final class FeedbackBeanDaoImpl implements FeedbackBeanDao {
    public final h_2 database;
    public final c_2<FeedBackBean> insertAdapter;
    public final l_2 deleteAdapter;

    public FeedbackBeanDaoImpl(h_2 database) {
        this.database = database;
        this.insertAdapter = new c_2<FeedBackBean>(database) {
            @Override
            public void d(f_2 statement, FeedBackBean bean) {
                // Binding id 0 lets nullif turn it into NULL, so SQLite assigns a new row id.
                statement.a.bindLong(1, bean.id);
                // Each nullable string column binds SQL NULL instead of failing on a null value.
                if (bean.feedback_cate_id == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, bean.feedback_cate_id);
                }
                if (bean.content == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, bean.content);
                }
                if (bean.imgUrls == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, bean.imgUrls);
                }
                if (bean.email == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, bean.email);
                }
                if (bean.logFile == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, bean.logFile);
                }
                if (bean.deviceType == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, bean.deviceType);
                }
                statement.a.bindLong(8, bean.isUpLoad);
                if (bean.extend == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, bean.extend);
                }
            }

            @Override
            public String b() {
                // The nine placeholders follow the bind positions 1 to 9; reordering either breaks
                // the mapping.
                return "INSERT OR ABORT INTO `FeedBackBean` (`id`,`feedback_cate_id`,`content`,`imgUrls`,`email`,`logFile`,`deviceType`,`isUpLoad`,`extend`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new l_2(database) {
            @Override
            public String b() {
                // Parameter 1 is logFile and parameter 2 is content; with NULL bound, "=" matches
                // no rows.
                return "delete from FeedBackBean where logFile = ? and content=?";
            }
        };
    }
}
