/*
 * Reads the cached feedback categories of one language and logs them as JSON. It passes the list
 * to a MainThreadCallback given to actionSource.subscribe, or passes null when the holder has no
 * database. A null callback is skipped, and a query failure throws before any report.
 */
package app.feedback.task;


import com.brirenia.common.feedback.db.FeedBackDbHelp;
import com.brirenia.common.net.response.FeedbackTypeBean;


import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.feedback.callback.ResultCallback;
import app.log.AppLogger;

import com.google.gson.Gson;

import java.util.List;

public class FeedbackTypeQueryTask implements ActionTask {
    public final ResultCallback callback;
    public final String language;
    public final FeedbackTypeDbHolder holder;

    /**
     * str is the language to match; a null language finds no rows.
     */
    public FeedbackTypeQueryTask(FeedbackTypeDbHolder feedbackTypeDbHolder, String str, ResultCallback resultCallback) {
        this.holder = feedbackTypeDbHolder;
        this.language = str;
        this.callback = resultCallback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        FeedBackDbHelp feedBackDbHelp = this.holder.database;
        if (feedBackDbHelp != null) {
            // Empty (not null) when the language has no rows.
            final List<FeedbackTypeBean> list = feedBackDbHelp.feedbackTypeDao().findByLanguage(this.language);
            AppLogger.logInfo("用户反馈根据语言获取类型列表 " + new Gson().toJson(list), false);
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ResultCallback resultCallback = FeedbackTypeQueryTask.this.callback;
                    if (resultCallback != null) {
                        // Each callback gets this same list instance that the query built.
                        resultCallback.onResult(list);
                    }
                }
            });
            return;
        }
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                ResultCallback resultCallback = FeedbackTypeQueryTask.this.callback;
                if (resultCallback != null) {
                    // Null, rather than an empty list, marks a missing database, so callers can
                    // tell it apart from a language with no rows.
                    resultCallback.onResult(null);
                }
            }
        });
    }
}
