/*
 * Handles the server's feedback-type list. A non-empty reply is filtered and delivered to the
 * listener when its size differs from the cached list, and each non-empty reply is saved to the
 * type database in the background. An empty or missing reply is reported as failure code -1, and
 * request failures pass their own code through.
 */
package app.feedback;

import com.brirenia.common.net.response.FeedbackTypeResult;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.feedback.task.FeedbackBeanDbHolder;
import app.feedback.task.FeedbackTypeDbHolder;
import app.feedback.task.FeedbackTypeListInsertTask;
import app.callback2.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedbackTypeLoadCallback implements ResultCallback {
    public final ResultCallback listener;
    public final List oldTypes;
    public final int count;

    public FeedbackTypeLoadCallback(ResultCallback l, List oldTypes, int count) {
        this.listener = l;
        this.oldTypes = oldTypes;
        this.count = count;
    }

    @Override
    public void onFail(int code) {
        if (this.listener != null) {
            this.listener.onFail(code);
        }
    }

    @Override
    public void onSuccess(Object data) {
        FeedbackTypeResult result = (FeedbackTypeResult)data;
        if (result != null && result.feedback_tags != null && result.feedback_tags.length > 0) {
            // Copying into a new ArrayList gives a modifiable list that no longer depends on the
            // reply's array.
            List types = new ArrayList(Arrays.asList(result.feedback_tags));
            if (this.listener != null) {
                // Only the counts are compared. A server list with the same count as the cache but
                // different entries is not re-delivered, since the list callback already delivered
                // the cached list.
                if (this.oldTypes == null || this.oldTypes.size() != types.size()) {
                    List filteredTypes = AppHelper.filterFeedbackTypes(types, this.count);
                    this.listener.onSuccess(filteredTypes);
                }
            }

            FeedbackTypeDbHolder typeDbHolder = FeedbackTypeDbHolder.getInstance();
            FeedbackNoopCallback insertCallback = new FeedbackNoopCallback(this);
            // The save uses the same flow key as the feedback-record tasks, even though the type
            // holder does the work.
            CommonUtil.runAsyncFlow(FeedbackBeanDbHolder.class, new FeedbackTypeListInsertTask(typeDbHolder, types, insertCallback));
        } else if (this.listener != null) {
            this.listener.onFail(-1);
        }
    }
}
