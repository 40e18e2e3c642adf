package app.sleep.feel.sync;

import device.callback.ResultCallback;

public class BooleanResultIgnorer2 implements ResultCallback {
    /**
     * The constructor argument is ignored and nothing is stored.
     */
    public BooleanResultIgnorer2(SleepRecordListCallback sleepRecordListCallBack) {
    }

    @Override
    public void onResult(Object object) {
        // The save result is read and then discarded.
        Boolean result = (Boolean) object;
    }
}
