/*
 * Replaces the stored sleep-feel elements with a given list as one queued task, then reports
 * success or failure through an optional callback. The manager supplies the database, and the task
 * reads all stored rows, deletes them, and inserts the new list.
 */
package app.account.sleep;

import app.account.dao.SleepFeelElementDao;
import app.action.ActionSource;
import app.action.ActionTask;
import device.callback.ResultCallback;
import app.ble.scan.DeviceHelper;

import java.util.List;

public class SleepFeelInsertTask implements ActionTask {
    public final ResultCallback callback;
    public final List elements;
    public final SleepFeelManager manager;

    public SleepFeelInsertTask(SleepFeelManager sleepFeelManager, List list, ResultCallback resultCallback) {
        this.manager = sleepFeelManager;
        this.elements = list;
        this.callback = resultCallback;
    }

    @Override
    public void doAction(ActionSource asyncActionSource) {
        // With no database nothing is touched and the callback gets false. The callback runs
        // directly on the task's thread in both cases, not through a main-thread subscription.
        if (manager.getDatabase() == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // Replace every stored element with the new list
        SleepFeelElementDao queryDao = manager.getDatabase().getSleepFeelDao();
        final List all = queryDao.findAll();
        SleepFeelElementDao deleteDao = manager.getDatabase().getSleepFeelDao();
        deleteDao.deleteAll(all);
        SleepFeelElementDao insertDao = manager.getDatabase().getSleepFeelDao();
        insertDao.insertAll(elements);
        DeviceHelper.logObject("SleepFeelElementsDao insert", elements, false);
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
