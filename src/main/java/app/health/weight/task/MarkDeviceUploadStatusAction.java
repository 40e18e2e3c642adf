/*
 * Stamps a device row, found by user id and MAC, with the current time and a new status. It then
 * runs deleteByUidAndMac for the same pair and reports true through source.subscribe.
 */
package app.health.weight.task;

import java.util.Date;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import device.callback.ResultCallback;

public class MarkDeviceUploadStatusAction implements ActionTask {

    public final DeviceDao provider;
    public final String uId;
    public final String dMac;
    public final ResultCallback<Boolean> callback;
    public final int status;

    public MarkDeviceUploadStatusAction(DeviceDao provider, String uId, String dMac, int status, ResultCallback<Boolean> callback) {
        this.provider = provider;
        this.uId = uId;
        this.dMac = dMac;
        this.status = status;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {

        // With no helper the task ends, and the callback is never reached.
        if (provider.getDbHelper() == null)
            return;

        // The date is stored as a string of epoch milliseconds from new Date().getTime(), and it
        // is written before the status.
        provider.getDbHelper().getDeviceDao().updateDate(uId, dMac, String.valueOf(new Date().getTime()));
        provider.getDbHelper().getDeviceDao().updateStatus(status, uId, dMac);

        // Unbinds the user's other devices; the row just updated keeps its date and status.
        provider.getDbHelper().getDeviceDao().deleteByUidAndMac(uId, dMac);

        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {

                if (callback != null) callback.onResult(true);

            }
        });
    }
}
