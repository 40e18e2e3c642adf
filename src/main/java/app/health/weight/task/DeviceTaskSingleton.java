package app.health.weight.task;

import device.callback.IndexedCallback;
import device.callback.ResultCallback;
import app.common.CommonUtil;
import app.model.weight.WeightRecordFlags;
/**
 * Lazily created process-wide instance for the device actions.
 */
public class DeviceTaskSingleton extends BaseDbAccess {
    public static DeviceTaskSingleton instance = null;

    public static synchronized DeviceTaskSingleton getInstance() {
        DeviceTaskSingleton deviceTaskSingleton;
        // The class lock repeats the one the static synchronized method already holds, so creation
        // happens at most once.
        synchronized (DeviceTaskSingleton.class) {
            if (instance == null) {
                instance = new DeviceTaskSingleton();
            }
            deviceTaskSingleton = instance;
        }
        return deviceTaskSingleton;
    }

    /**
     * Loads the weight records marked for deletion on the server, grouped by user.
     */
    public void getDeleteRecords(IndexedCallback callback) {
        CommonUtil.runAsyncFlow(DeviceTaskSingleton.class, new LoadDeleteWeightsAction(this, callback));
    }

    /**
     * Loads one page of the weight records with the given upload flag, grouped by user.
     */
    public void getUploadRecords(int upLoadTag, int pageIndex, int pageSize, IndexedCallback callback) {
        CommonUtil.runAsyncFlow(DeviceTaskSingleton.class, new LoadUploadWeightsAction(this, upLoadTag, pageIndex, pageSize, callback));
    }

    /**
     * Marks the weight records with these ids as uploaded, then reports to the callback.
     */
    public void markUploaded(java.util.List<String> wIds, ResultCallback<Boolean> callback) {
        CommonUtil.runAsyncFlow(DeviceTaskSingleton.class, new MarkWeightsUploadedAction(this, wIds, callback));
    }

    /**
     * Inserts the upload/download flag rows of weight records (callers delete the old rows of a wId first).
     */
    public void insertOrUpdateWeightTask(WeightRecordFlags... items) {
        CommonUtil.runAsyncFlow(DeviceTaskSingleton.class, new InsertWeightsAction(this, items));
    }
}
