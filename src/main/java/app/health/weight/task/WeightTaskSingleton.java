/*
 * Holds one lazily created instance that hands local weight-item deletion to a background flow,
 * with the work keyed by its own class through CommonUtil.runAsyncFlow.
 */
package app.health.weight.task;

import app.common.CommonUtil;
import device.callback.ResultCallback;

public class WeightTaskSingleton extends BaseDbAccess {
    public static WeightTaskSingleton instance = null;

    /**
     * The static synchronized modifier and the inner block both lock WeightTaskSingleton.class, so
     * concurrent first calls create only one instance.
     */
    public static synchronized WeightTaskSingleton getInstance() {
        WeightTaskSingleton weightTaskSingleton;
        synchronized (WeightTaskSingleton.class) {
            if (instance == null) {
                instance = new WeightTaskSingleton();
            }
            weightTaskSingleton = instance;
        }
        return weightTaskSingleton;
    }

    /**
     * Deletes the weight items of one user from this phone (a removed local sub-account).
     */
    public void deleteWeightItemsLocal(String uid, ResultCallback callback) {
        // The method returns at once; the delete and the callback happen later inside
        // DeleteWeightItemsAction, and the callback comes only if the db helper is available then.
        CommonUtil.runAsyncFlow(WeightTaskSingleton.class, new DeleteWeightItemsAction(this, uid, callback));
    }
}
