package app.feedback.task;

import com.brirenia.common.net.response.FeedbackTypeBean;

import d.a0.a.f.f_2;
import d.y.l_2;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.feedback.callback.ResultCallback;
import app.feedback.dao.FeedbackTypeDao;
import app.feedback.dao.FeedbackTypeDaoImpl;
import app.log.AppLogger;

import i.i.d.k_2;

import java.util.List;

/**
 * Replaces all stored types of one language with the given list.
 */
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
            // A null or empty list reports false and leaves the table unchanged.
            if (list != null && list.size() > 0) {
                FeedbackTypeDao typeDao = this.holder.database.feedbackTypeDao();
                // Only the first item's language picks the rows to delete; the list is assumed to
                // share one language.
                String str = this.list.get(0).language;
                FeedbackTypeDaoImpl deleteDao = (FeedbackTypeDaoImpl) typeDao;
                deleteDao.database.b();
                f_2 statement = deleteDao.deleteAdapter.a();
                if (str == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindString(1, str);
                }
                // The delete and the insert commit in separate transactions, so a failed insert
                // leaves that language empty.
                deleteDao.database.c();
                try {
                    statement.d();
                    deleteDao.database.m();
                } catch (Throwable th) {
                    deleteDao.database.h();
                    deleteDao.deleteAdapter.c(statement);
                    throw th;
                }
                deleteDao.database.h();
                l_2 deleteAdapter = deleteDao.deleteAdapter;
                // hand the shared statement back so it can be reused
                if (statement == deleteAdapter.c) {
                    deleteAdapter.a.set(false);
                }
                FeedbackTypeDao insertTypeDao = this.holder.database.feedbackTypeDao();
                List<FeedbackTypeBean> insertList = this.list;
                FeedbackTypeDaoImpl insertDao = (FeedbackTypeDaoImpl) insertTypeDao;
                insertDao.database.b();
                insertDao.database.c();
                try {
                    // Inserts the whole list in one transaction; with INSERT OR ABORT, a conflict
                    // undoes the batch.
                    insertDao.insertAdapter.e(insertList);
                    insertDao.database.m();
                } finally {
                    insertDao.database.h();
                }
                AppLogger.logInfo("用户反馈插入数据库 " + new k_2().h(this.list), false);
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
