/*
 * Gives every subclass the one process-wide Room database stored in feedback.db. The first
 * constructor to run builds it on the application context while holding a lock on
 * FeedBackDbHelp.class, and later constructors reuse that instance.
 */
package app.feedback.task;

import com.brirenia.common.feedback.db.FeedBackDbHelp;

import app.common.CommonUtil;
import app.log.AppLogger;

public abstract class FeedbackDbBase {
    public FeedBackDbHelp database;

    public FeedbackDbBase() {
        synchronized (FeedBackDbHelp.class) {
            if (FeedBackDbHelp.instance == null) {
                AppLogger.logInfo("........................device数据库 切换了，名称为： feedback.db", false);
                FeedBackDbHelp.instance = androidx.room.Room.databaseBuilder(CommonUtil.application, FeedBackDbHelp.class, "feedback.db").build();
            }
            this.database = FeedBackDbHelp.instance;
        }
    }
}
