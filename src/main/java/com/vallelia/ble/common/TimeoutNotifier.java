package com.vallelia.ble.common;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Timeouts by id, fired on a background thread (callbacks that touch the UI post to the main thread).
 */
public final class TimeoutNotifier {

    public interface TimeoutCallback {
        void onTimeOut();
    }

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "TimeoutNotifier");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final Map<Integer, ScheduledFuture<?>> PENDING = new HashMap<>();

    private TimeoutNotifier() {
    }

    /**
     * Arms a timeout; the id it returns cancels it.
     */
    public static int startTimeout(TimeoutCallback callback, long delayMs) {
        int id = NEXT_ID.incrementAndGet();
        synchronized (PENDING) {
            PENDING.put(id, TIMER.schedule(() -> {
                boolean due;
                synchronized (PENDING) {
                    due = PENDING.remove(id) != null;
                }
                if (due) {
                    callback.onTimeOut();
                }
            }, delayMs, TimeUnit.MILLISECONDS));
        }
        return id;
    }

    /**
     * True when the timeout was still pending and will now not fire.
     */
    public static boolean cancelTimeout(int id) {
        ScheduledFuture<?> future;
        synchronized (PENDING) {
            future = PENDING.remove(id);
        }
        return future != null && future.cancel(false);
    }
}
