package app.sleep.feel.sync;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

/**
 * 通知已注册的同步任务登录成功
 *
 */
public class SyncDataObserver {
    public static SyncDataObserver instance;
    public List<SyncTask> observers;

    /**
     * Created lazily under the class lock so concurrent first calls share one instance.
     */
    public static synchronized SyncDataObserver getInstance() {
        if (instance == null) {
            instance = new SyncDataObserver();
        }
        return instance;
    }

    public SyncDataObserver() {
        observers = new ArrayList<>();
        observers.clear();
    }

    public void addObserver(SyncTask syncTask) {
        AppLogger.logInfo("SyncHttpDataObser addListener " + syncTask, false);
        // contains uses equals, which SyncTask does not override, so the same object is never
        // registered twice.
        if (observers != null && !observers.contains(syncTask)) {
            observers.add(syncTask);
        }
    }

    /**
     * 通知登录成功，同步数据
     */
    public void notifyLoginSuccess(boolean isStartUp) {
        AppLogger.logInfo("SyncHttpDataObser loginSuccess ", false);
        if (observers != null && observers.size() > 0) {
            // Tasks are notified in the order they were registered.
            for (int i = 0; i < observers.size(); i++) {
                observers.get(i).onLoginSuccess(isStartUp);
            }
        }
    }

    /**
     * Asks every registered task to download its data from the server.
     */
    public void getServerData() {
        if (observers != null) {
            for (int i = 0; i < observers.size(); i++) {
                observers.get(i).downloadServerData();
            }
        }
    }

    /**
     * Asks every registered task to upload its local changes to the server.
     */
    public void uploadServerData() {
        if (observers != null) {
            for (int i = 0; i < observers.size(); i++) {
                observers.get(i).uploadLocalData();
            }
        }
    }

    /**
     * Clears the sync state of every registered task, as after a logout.
     */
    public void clear() {
        if (observers != null) {
            for (int i = 0; i < observers.size(); i++) {
                observers.get(i).clearSyncCache();
            }
        }
    }
}
