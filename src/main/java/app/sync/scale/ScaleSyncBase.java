/*
 * Tracks one scale sync's start and end times and its per-key counts. onInsertFinished stamps the
 * end time and logs the insert duration. Then, on the main thread, it reports the counts with
 * result 1 and clears the cached sync, the stored weight list and the counts.
 */
package app.sync.scale;

import android.os.Handler;
import android.os.Looper;

import app.callback.MapResultCallback;
import app.device.dial.AppHelper;
import app.log.AppLogger;
import app.scale.bind2.ScaleBindState;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public abstract class ScaleSyncBase {

    /**
     * Bound to the main looper, so the posted finish work runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    private ReentrantLock reentrantLock = new ReentrantLock();

    // 同步开始结束时间
    public long startTime;
    public long endTime;
    public Map<Integer, Integer> counts = new HashMap<>();

    /**
     * 同步数据成功后运行
     *
     * @param callback 结果回调
     */
    public void onInsertFinished(MapResultCallback callback) {
        endTime = System.currentTimeMillis();
        AppLogger.logTagInfo("【Scale】",
                " ===============插入数据完成，同步结束==================" +
                ", 结束时间：" + endTime + ", 插入数据库耗时：" + (endTime - startTime), false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // The callback gets the live counts map, which is cleared right after it
                    // returns, so anything kept from it must be copied.
                    callback.onResult(1, counts);
                }

                // This cast throws ClassCastException unless the concrete subclass is
                // ScaleBindState.
                ScaleBindState helper = (ScaleBindState) ScaleSyncBase.this;
                AppHelper.saveScaleSyncCache(null);
                helper.storage.weightDataList.clear();
                counts.clear();
            }
        });
    }
}
