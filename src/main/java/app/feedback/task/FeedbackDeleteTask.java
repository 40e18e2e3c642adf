/*
 * Deletes the stored feedback rows that match one bean's log file and content, then logs the bean
 * as JSON. It reports the outcome by handing a MainThreadCallback to actionSource.subscribe: true
 * after the delete ran, and false when the holder has no database. A null callback is skipped, and
 * if the delete throws, nothing is reported.
 */
package app.feedback.task;

import com.brirenia.common.feedback.db.FeedBackBean;
import com.brirenia.common.feedback.db.FeedBackDbHelp;


import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.feedback.callback.ResultCallback;
import app.log.AppLogger;

import com.google.gson.Gson;

public class FeedbackDeleteTask implements ActionTask {
    public final FeedBackBean bean;
    public final ResultCallback callback;
    public final FeedbackBeanDbHolder holder;

    public FeedbackDeleteTask(FeedbackBeanDbHolder feedbackBeanDbHolder, FeedBackBean feedBackBean, ResultCallback resultCallback) {
        this.holder = feedbackBeanDbHolder;
        this.bean = feedBackBean;
        this.callback = resultCallback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        FeedBackDbHelp feedBackDbHelp = this.holder.database;
        if (feedBackDbHelp != null) {
            // Rows must match both logFile and content. A null in either matches nothing, so true
            // means the delete ran, not that any row was removed.
            feedBackDbHelp.feedBackDao().deleteByLogFileAndContent(this.bean.logFile, this.bean.content);
            AppLogger.logInfo(new StringBuilder("用户反馈删除item =").append(new Gson().toJson(this.bean)).toString(), false);
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ResultCallback resultCallback = FeedbackDeleteTask.this.callback;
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
                ResultCallback resultCallback = FeedbackDeleteTask.this.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
            }
        });
    }
}
