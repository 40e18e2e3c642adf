/*
 * Lazily opens one SQLite database named DB_NAME and caches a single DaoSession on it in a
 * synchronized singleton, so every caller shares the same session.
 */
package com.vallelia.ble.db.manager;

import com.vallelia.ble.common.CommonUtil;
import com.vallelia.ble.data.manage.database.DaoMaster;
import com.vallelia.ble.data.manage.database.DaoSession;

/**
 * Opens the device SDK's database once (in the application context) and hands out its session.
 */
public final class DaoSessionManager {
    public static final String DB_NAME = "ble_sdk_health.db";
    private static DaoSessionManager instance;
    private DaoSession daoSession;

    private DaoSessionManager() {
    }

    public static synchronized DaoSessionManager getInstance() {
        if (instance == null) {
            instance = new DaoSessionManager();
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // The first call opens a writable database through the application context; because
            // the method is synchronized, two threads cannot open it twice.
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(CommonUtil.getAppContext(), DB_NAME)
                    .getWritableDb()).newSession();
        }
        return daoSession;
    }
}
