package app.action;

public class ThreadSwitchAction extends ActionSource {

    @Override
    public void subscribe(final MainThreadCallback callback) {
        // Posts the callback to the scheduler returned by q.b.k.a.a.a() instead of running it
        // inline.
        q.b.k.a.a.a().b(new Runnable() {
            @Override
            public void run() {
                callback.runMainThread();
            }
        });
    }
}
