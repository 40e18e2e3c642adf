package app.feedback.task;

import com.brirenia.common.net.response.FeedbackTypeBean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.feedback.callback.ResultCallback;
import app.feedback.dao.FeedbackTypeDao;
import app.feedback.dao.FeedbackTypeDaoImpl;
import app.log.AppLogger;

import com.google.gson.Gson;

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
                deleteDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = deleteDao.deleteAdapter.acquire();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                // The delete and the insert commit in separate transactions, so a failed insert
                // leaves that language empty.
                deleteDao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    deleteDao.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    deleteDao.database.endTransaction();
                    deleteDao.deleteAdapter.release(statement);
                    throw th;
                }
                deleteDao.database.endTransaction();
                SharedSQLiteStatement deleteAdapter = deleteDao.deleteAdapter;
                deleteAdapter.release(statement);
                FeedbackTypeDao insertTypeDao = this.holder.database.feedbackTypeDao();
                List<FeedbackTypeBean> insertList = this.list;
                FeedbackTypeDaoImpl insertDao = (FeedbackTypeDaoImpl) insertTypeDao;
                insertDao.database.assertNotSuspendingTransaction();
                insertDao.database.beginTransaction();
                try {
                    // Inserts the whole list in one transaction; with INSERT OR ABORT, a conflict
                    // undoes the batch.
                    insertDao.insertAdapter.insert(insertList);
                    insertDao.database.setTransactionSuccessful();
                } finally {
                    insertDao.database.endTransaction();
                }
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
