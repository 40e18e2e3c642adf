/*
 * Holds one sync's input bean and inserters. onSyncEnd clears the cached sync device, the bean,
 * and the progress and status maps.
 */
package app.health.exercise;

import com.melteto.sw.bean.SwInsertBean;
import com.melteto.sw.cache.SwCache;

import app.sync.BaseSyncTask;

/**
 * 数据插入时的会话类，每次同步数据时保持会话一致，插入结束后清除数据
 */
public class SyncInsertSession extends BaseSyncTask {
    public SwInsertBean insertBean = new SwInsertBean();
    public SyncDataInserter dataInserter = new SyncDataInserter();
    public ExerciseConverter trainInserter = new ExerciseConverter();

    @Override
    public void onSyncEnd() {
        SwCache.saveSyncDeviceCache(null);
        insertBean.clear();
        progressMap.clear();
        statusMap.clear();
    }
}
