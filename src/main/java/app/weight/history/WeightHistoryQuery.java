package app.weight.history;

import com.hb.devices.cache.DeviceCache;

import app.common.CommonUtil;
import app.health.weight.task.QueryWeightHistoryAction;
import app.health.weight.task.WeightRepository;
import device.callback.IndexedCallback;

/**
 * Pages through the weight history of a user on the bound scale, newest first.
 */
public class WeightHistoryQuery {

    /**
     * Loads one page of pageSize records; a startTime of 0 starts at the newest, any other value
     * continues after that record's time. The callback gets the total count and the page, on the main thread.
     */
    public static void queryWeightHistory(String uid, int pageSize, long startTime, IndexedCallback callback) {
        CommonUtil.runAsyncFlow(WeightRepository.class,
                new QueryWeightHistoryAction(WeightRepository.getInstance(), startTime, DeviceCache.getBindMac(), uid, pageSize, callback));
    }
}
