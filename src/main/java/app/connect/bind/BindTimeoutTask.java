/*
 * Runs when binding takes too long. It reports 7002 to the bind management's current listener and,
 * if asked, reports the same code as the connect state. It then clears bindState so the management
 * no longer holds that listener.
 */
package app.connect.bind;

import com.brirenia.melteto.velletec.logic.VelleTecBindManagement;

import app.device.observer.ConnectManager;

public class BindTimeoutTask implements Runnable {

    public final boolean notifyOnFailure;

    public final VelleTecBindManagement management;

    public BindTimeoutTask(VelleTecBindManagement management, boolean notifyOnFailure) {
        this.management = management;
        this.notifyOnFailure = notifyOnFailure;
    }

    @Override
    public void run() {
        if (management.bindState != null) {
            management.bindState.onResult(7002);
        }

        if (notifyOnFailure) {
            ConnectManager.getInstance().notifyConnectState(7002, null);
        }

        management.bindState = null;
    }
}
