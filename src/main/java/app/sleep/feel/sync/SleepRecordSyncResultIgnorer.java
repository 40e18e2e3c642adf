/*
 * Result callback for storing downloaded sleep diary records; it casts the reported value to
 * Boolean and stops there.
 */
package app.sleep.feel.sync;

import device.callback.ResultCallback;

public class SleepRecordSyncResultIgnorer implements ResultCallback {
    public SleepRecordSyncResultIgnorer(SleepRecordListCallback sleepRecordListCallBack) {
    }

    @Override
    public void onResult(Object object) {
        Boolean result = (Boolean) object;
    }
}
