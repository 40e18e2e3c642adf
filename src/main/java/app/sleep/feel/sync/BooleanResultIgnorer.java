/*
 * Result callback handed to the sleep diary category insert task; it casts the reported value to
 * Boolean and stops there.
 */
package app.sleep.feel.sync;

import device.callback.ResultCallback;

public class BooleanResultIgnorer implements ResultCallback {
    public BooleanResultIgnorer(SleepElementsCallback sleepElementsCallBack) {
    }

    @Override
    public void onResult(Object object) {
        Boolean result = (Boolean) object;
    }
}
