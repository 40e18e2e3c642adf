/*
 * Sync progress receiver: a start signal, int progress updates, and a total together with an
 * int-to-int map.
 */
package device.callback;

import java.util.Map;

public interface SyncCallback {
    void start();
    void onProgress(int progress);
    void onMapReady(int total, Map<Integer, Integer> data);
}
