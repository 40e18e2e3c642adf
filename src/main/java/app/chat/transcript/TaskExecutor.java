/*
 * Keeps one process-wide record of downloads, built lazily by getInstance. enqueue stores the
 * caller's callback under the URL and starts a DownloadThread only when that URL is not already
 * active. A repeated request therefore shares the running download, and the latest callback
 * receives its events. activeUrls also serves as a cancel switch: DownloadThread aborts once its
 * URL is gone.
 */
package app.chat.transcript;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import app.listener2.ImageLoadCallback;

public class TaskExecutor {
    public static TaskExecutor instance;
    public Map<String, ImageLoadCallback> entries;
    public ArrayList<String> activeUrls;

    public TaskExecutor() {
        entries = Collections.synchronizedMap(new WeakHashMap<String, ImageLoadCallback>());
        activeUrls = new ArrayList<>();
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void enqueue(String url, String fileName, long size, ImageLoadCallback callback) {
        if (callback != null)
            entries.put(url, callback);
        if (!activeUrls.contains(url)) {
            activeUrls.add(url);
            new DownloadThread(url, fileName, size).start();
            // onPause goes only to the caller that started a new download, not to callers joining
            // one already running.
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public ImageLoadCallback getCallback(String url) {
        return entries.get(url);
    }

    public boolean isActive(String url) {
        return activeUrls.contains(url);
    }
}
