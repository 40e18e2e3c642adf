package app.feedback.task;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import android.database.Cursor;

import com.brirenia.common.feedback.db.FeedBackDbHelp;
import com.brirenia.common.net.response.FeedbackTypeBean;

import androidx.room.RoomSQLiteQuery;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.feedback.callback.ResultCallback;
import app.feedback.dao.FeedbackTypeDao;
import app.feedback.dao.FeedbackTypeDaoImpl;
import app.log.AppLogger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every type row for one language and hands the list to the callback.
 */
public class FeedbackTypeQueryTask implements ActionTask {
    public final ResultCallback callback;
    public final String language;
    public final FeedbackTypeDbHolder holder;

    public FeedbackTypeQueryTask(FeedbackTypeDbHolder feedbackTypeDbHolder, String str, ResultCallback resultCallback) {
        this.holder = feedbackTypeDbHolder;
        this.language = str;
        this.callback = resultCallback;
    }

    @Override
    public void doAction(ActionSource actionSource) {
        FeedBackDbHelp feedBackDbHelp = this.holder.database;
        if (feedBackDbHelp != null) {
            FeedbackTypeDao typeDao = feedBackDbHelp.feedbackTypeDao();
            String str = this.language;
            FeedbackTypeDaoImpl feedbackTypeDaoImpl = (FeedbackTypeDaoImpl) typeDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from FeedbackTypeBean where language = ?", 1);
            // A null language binds NULL, and "= NULL" matches nothing, so the list comes back
            // empty.
            if (str == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, str);
            }
            feedbackTypeDaoImpl.database.assertNotSuspendingTransaction();
            // Runs the query without cancellation; the cursor is closed in the finally block.
            Cursor cursor = DBUtil.query(feedbackTypeDaoImpl.database, query, false, null);
            ArrayList arrayList;
            try {
                int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                int channelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "channel");
                int orderSortIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_sort");
                // Presized to the row count, so a result with no rows gives an empty list, not
                // null.
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    FeedbackTypeBean feedbackTypeBean = new FeedbackTypeBean();
                    feedbackTypeBean.uid = cursor.getLong(uidIndex);
                    feedbackTypeBean.id = cursor.getLong(idIndex);
                    feedbackTypeBean.category_id = cursor.getInt(categoryIdIndex);
                    feedbackTypeBean.type = cursor.getInt(typeIndex);
                    feedbackTypeBean.name = cursor.getString(nameIndex);
                    feedbackTypeBean.language = cursor.getString(languageIndex);
                    feedbackTypeBean.channel = cursor.getString(channelIndex);
                    feedbackTypeBean.order_sort = cursor.getInt(orderSortIndex);
                    arrayList.add(feedbackTypeBean);
                }
            } finally {
                // Closing the cursor and releasing the query run even if reading throws.
                cursor.close();
                query.release();
            }
            final List list = arrayList;
            AppLogger.logInfo("用户反馈根据语言获取类型列表 " + new Gson().toJson(arrayList), false);
            actionSource.subscribe(new MainThreadCallback() {
                @Override
                public void runMainThread() {
                    ResultCallback resultCallback = FeedbackTypeQueryTask.this.callback;
                    if (resultCallback != null) {
                        resultCallback.onResult(list);
                    }
                }
            });
            return;
        }
        // Without a database the callback receives null, unlike the empty list above.
        actionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                ResultCallback resultCallback = FeedbackTypeQueryTask.this.callback;
                if (resultCallback != null) {
                    resultCallback.onResult(null);
                }
            }
        });
    }
}
