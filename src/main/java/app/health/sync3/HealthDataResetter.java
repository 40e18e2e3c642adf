/*
 * At sync end, clears the progress and status maps, then reseeds progress for keys 1, 3 and 2 at
 * zero.
 */
package app.health.sync3;

import app.sync.BaseSyncTask;

public class HealthDataResetter extends BaseSyncTask {
    @Override
    public void onSyncEnd() {
        progressMap.clear();
        statusMap.clear();
        progressMap.put(1, 0);
        progressMap.put(3, 0);
        progressMap.put(2, 0);
    }
}
