/*
 * Fetches the stored targets that findNeedUpload returns on a background task and hands the list
 * to a RequestCallback on the main thread.
 */
package app.account.sleep;

import app.sync.callback.RequestCallback;
import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;

import java.util.List;

public class UserTargetQueryTask implements ActionTask {
    public final RequestCallback listener;
    public final UserTargetManager manager;

    public UserTargetQueryTask(UserTargetManager userTargetManager, RequestCallback requestCallback) {
        this.manager = userTargetManager;
        this.listener = requestCallback;
    }

    @Override
    public void doAction(ActionSource asyncActionSource) {
        // With no database the task ends without calling the listener, so callers get no reply at
        // all.
        if (this.manager.getDatabase() == null) {
            return;
        }
        // The list is read here, off the main thread, and only delivered inside runMainThread.
        final List targets = this.manager.getDatabase().getFamilyDao().findNeedUpload();
        asyncActionSource.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {
                if (UserTargetQueryTask.this.listener != null) {
                    UserTargetQueryTask.this.listener.onSuccess(targets);
                }
            }
        });
    }
}
