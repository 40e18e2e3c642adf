/*
 * Passes a list of weight ids to updateUpLoad in one call, then reports true through
 * source.subscribe.
 */
package app.health.weight.task;

import java.util.List;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import device.callback.ResultCallback;

public class MarkWeightsUploadedAction implements ActionTask{

    public final DeviceTaskSingleton provider;
    /**
     * wIds is a raw List, passed unchanged to updateUpLoad and to the log.
     */
    public final List wIds;
    public final ResultCallback<Boolean> callback;

    public MarkWeightsUploadedAction(DeviceTaskSingleton provider, List wIds, ResultCallback<Boolean> callback) {
        this.provider = provider;
        this.wIds = wIds;
        this.callback = callback;
    }

    @Override
    public void doAction(ActionSource source) {

        if (provider.getDbHelper() != null) {

            provider.getDbHelper().getWeightDao().updateUpLoad(wIds);

            DeviceHelper.logObject("将【体重】记录设置为已上传--->", wIds, false);

        }


        // This runs even when the helper is null, so the callback gets true whether or not an
        // update ran.
        source.subscribe(new MainThreadCallback() {
            @Override
            public void runMainThread() {

                if (callback != null) callback.onResult(true);
            }
        });
    }

}
