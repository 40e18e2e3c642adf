/*
 * On sync end, empties the inherited progress and status maps, then reseeds progress keys 1, 3 and
 * 2 at zero.
 */
package app.health.sync.store;

import app.sync.BaseSyncTask;

public class CacheReset extends BaseSyncTask {
    @Override
    public void onSyncEnd() {
        progressMap.clear();
        statusMap.clear();
        progressMap.put(1, 0);
        progressMap.put(3, 0);
        progressMap.put(2, 0);
    }
}
