/*
 * Inserts one feedback bean into the feedback database and logs it with its toString. It then
 * hands a MainThreadCallback to actionSource.subscribe that reports true, or false when the holder
 * has no database. A null callback is skipped, and a failed insert throws before any report is
 * made.
 */
package app.feedback.task;

import com.brirenia.common.feedback.db.FeedBackBean;
import com.brirenia.common.feedback.db.FeedBackDbHelp;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.feedback.callback.ResultCallback;
import app.log.AppLogger;

public class FeedbackInsertTask implements ActionTask {
    public final FeedBackBean bean;
    public final ResultCallback callback;
    public final FeedbackBeanDbHolder holder;

    public FeedbackInsertTask(FeedbackBeanDbHolder feedbackBeanDbHolder, FeedBackBean feedBackBean, ResultCallback resultCallback) {
        this.holder = feedbackBeanDbHolder;
        this.bean = feedBackBean;
        this.callback = resultCallback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        FeedBackDbHelp feedBackDbHelp = this.holder.database;
        if (feedBackDbHelp != null) {
            // A feedbackId of 0 makes the database assign a new id. The insert returns nothing, so
            // the bean's own field is not updated here.
            feedBackDbHelp.feedBackDao().insert(this.bean);
            AppLogger.logInfo("用户反馈插入数据库 " + this.bean.toString(), false);
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ResultCallback resultCallback = FeedbackInsertTask.this.callback;
                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                    }
                }
            });
            return;
        }
        // Reached only when the holder has no database.
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                ResultCallback resultCallback = FeedbackInsertTask.this.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
            }
        });
    }
}
