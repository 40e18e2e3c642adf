/*
 * Wraps a Boolean result callback as a main-thread task that reports true when run. With a null
 * callback, running it does nothing.
 */
package app.sync.device;

import app.action.MainThreadCallback;
import device.callback.ResultCallback;

/**
 * 主线程回调适配器，通知同步结束
 */
public class MainThreadCallbackAdapter implements MainThreadCallback {
    public final ResultCallback<Boolean> callback;

    public MainThreadCallbackAdapter(ResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void runMainThread() {
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
