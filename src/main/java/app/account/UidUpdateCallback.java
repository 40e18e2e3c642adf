/*
 * Logs the outcome of one weight record's uid update, with the old and new uid from the parent
 * UidUpdater and the Boolean result.
 */
package app.account;

import app.log.AppLogger;
import device.callback.ResultCallback;

public class UidUpdateCallback implements ResultCallback {

    public final UidUpdater parent;

    public UidUpdateCallback(UidUpdater uidUpdater) {
        this.parent = uidUpdater;
    }

    @Override
    public void onResult(Object o) {
        // Non-Boolean input throws ClassCastException.
        Boolean res = (Boolean)o;
        StringBuilder msg = new StringBuilder("updateUid old uid=")
                .append(parent.oldUid).append(";new uid=").append(parent.newUid).append(";result=").append(res);
        AppLogger.logInfo(msg.toString(), false);
    }
}
