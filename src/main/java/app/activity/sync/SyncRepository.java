package app.activity.sync;

import device.callback.IndexedCallback;
import app.common.CommonUtil;
/**
 * Singleton; lock is a shared monitor exposed for callers to synchronize on.
 */
public class SyncRepository extends MedalBase {

    public static SyncRepository instance;

    public static final Object lock = new Object();

    public static synchronized SyncRepository getInstance() {
        if (instance == null) {
            instance = new SyncRepository();
        }
        return instance;
    }

    /**
     * Loads one page of the trainings not yet uploaded, with their details, for the uploader.
     */
    public void getUnuploadedTrains(int page, int pageSize, IndexedCallback callback) {
        CommonUtil.runAsyncFlow(SyncRepository.class, new UnuploadedTrainTask(this, page, pageSize, callback));
    }
}
