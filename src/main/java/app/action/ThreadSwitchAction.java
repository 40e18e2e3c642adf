package app.action;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ThreadSwitchAction extends ActionSource {

    @Override
    public void subscribe(final MainThreadCallback callback) {
        // Posts the callback to the main-thread scheduler instead of running it inline.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                callback.runMainThread();
            }
        });
    }
}
