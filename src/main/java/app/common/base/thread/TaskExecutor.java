package app.common.base.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;

/**
 * Runs background work of the app on one shared pool of threads. An ActionTask runs on the pool
 * and gets its main-thread callbacks posted to the main looper.
 */
public final class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ActionSource MAIN = new ActionSource() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void subscribe(final MainThreadCallback callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.runMainThread();
                }
            });
        }
    };

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void execute(final ActionTask task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                task.doAction(MAIN);
            }
        });
    }
}
