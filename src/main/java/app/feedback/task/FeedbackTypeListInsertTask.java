/*
 * Replaces the cached feedback categories of one language with a new list. It deletes that
 * language's rows, inserts the list and logs it as JSON, then reports true through a
 * MainThreadCallback given to actionSource.subscribe. A missing database, a null list or an empty
 * list each report false and change nothing. A null callback is skipped, and an exception from
 * either write escapes before any report.
 */
package app.feedback.task;

import com.brirenia.common.net.response.FeedbackTypeBean;


import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.feedback.callback.ResultCallback;
import app.feedback.dao.FeedbackTypeDao;
import app.log.AppLogger;

import com.google.gson.Gson;

import java.util.List;

public class FeedbackTypeListInsertTask implements ActionTask {
    public final ResultCallback callback;
    public final FeedbackTypeDbHolder holder;
    public final List<FeedbackTypeBean> list;

    public FeedbackTypeListInsertTask(FeedbackTypeDbHolder feedbackTypeDbHolder, List<FeedbackTypeBean> list, ResultCallback resultCallback) {
        this.holder = feedbackTypeDbHolder;
        this.list = list;
        this.callback = resultCallback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        FeedbackTypeDbHolder feedbackTypeDbHolder = this.holder;
        if (feedbackTypeDbHolder.database != null) {
            List<FeedbackTypeBean> list = this.list;
            // An empty list reports false instead of clearing the language, so the rows already
            // cached stay.
            if (list != null && list.size() > 0) {
                FeedbackTypeDao typeDao = this.holder.database.feedbackTypeDao();
                // Only the first item's language picks the rows to replace; the list is assumed
                // to share one language. The delete and the insert commit separately, so a failed
                // insert leaves that language empty.
                typeDao.deleteByLanguage(this.list.get(0).language);
                // Each uid of 0 gets a fresh key. A nonzero uid that is still stored aborts the
                // whole insert, for example uid 7 kept from another language's list.
                typeDao.insertAll(this.list);
                AppLogger.logInfo("用户反馈插入数据库 " + new Gson().toJson(this.list), false);
                actionSource.subscribe(new MainThreadCallback() {
                    @Override
                    public void runMainThread() {
                        ResultCallback resultCallback = FeedbackTypeListInsertTask.this.callback;
                        if (resultCallback != null) {
                            resultCallback.onResult(true);
                        }
                    }
                });
                return;
            }
        }
        // Reached when the database, the list or its contents are missing.
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                ResultCallback resultCallback = FeedbackTypeListInsertTask.this.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
            }
        });
    }
}
