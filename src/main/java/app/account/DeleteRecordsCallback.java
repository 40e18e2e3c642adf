/*
 * Once the server accepts a weight deletion, removes the same records locally by running a delete
 * task on an asynchronous flow, using the ids captured at construction.
 */
package app.account;

import app.callback2.ResultCallback;
import app.common.CommonUtil;
import app.health.weight.task.DeleteWeightRecordsAction;
import app.health.weight.task.WeightTaskSingleton;

import java.util.List;

public class DeleteRecordsCallback implements ResultCallback<String> {
    public final List ids;

    /**
     * The handler argument is not stored; only the id list is kept for the local delete.
     */
    public DeleteRecordsCallback(ShouldDeleteWeightHandler handler, List list) {
        this.ids = list;
    }

    @Override
    public void onSuccess(String result) {
        List ids = this.ids;
        NoOpBooleanCallback callback = new NoOpBooleanCallback(this);
        WeightTaskSingleton weightTaskSingleton = WeightTaskSingleton.getInstance();
        CommonUtil.runAsyncFlow(WeightTaskSingleton.class, new DeleteWeightRecordsAction(weightTaskSingleton, ids, callback));
    }

    /**
     * A failed server deletion leaves the local records untouched.
     */
    @Override
    public void onFail(int errorCode) {
    }
}
