/*
 * Result callback for saving records again after a successful upload; it casts the value to
 * Boolean and stops there.
 */
package app.sleep.feel.sync;

import device.callback.ResultCallback;

public class SleepUploadedListener implements ResultCallback {
    public SleepUploadedListener(SleepUploadCallback sleepUploadCallBack) {
    }

    @Override
    public void onResult(Object object) {
        Boolean result = (Boolean) object;
    }
}
