package app.message;

import java.util.ArrayList;

/**
 * A named background thread that looks over the items it watches every interval milliseconds and
 * hands the ones that isExpired reports on to onTimeout, after dropping them from its watch.
 */
public abstract class Watchdog extends Thread {
    public final long interval;
    public final ArrayList<Object> items = new ArrayList<Object>();
    public volatile boolean running = true;

    public Watchdog(String name, long interval) {
        super(name);
        this.interval = interval;
        setDaemon(true);
    }

    public void add(Object item) {
        synchronized (items) {
            items.add(item);
        }
    }

    public void remove(Object item) {
        synchronized (items) {
            items.remove(item);
        }
    }

    public void shutdown() {
        running = false;
        interrupt();
    }

    public abstract boolean isExpired(Object item);

    public abstract void onTimeout(ArrayList expired);

    /** One look over the watched items; returns the expired ones, which are no longer watched. */
    public ArrayList<Object> check() {
        ArrayList<Object> expired = new ArrayList<Object>();
        synchronized (items) {
            for (Object item : items) {
                if (isExpired(item)) {
                    expired.add(item);
                }
            }
            items.removeAll(expired);
        }
        if (!expired.isEmpty()) {
            onTimeout(expired);
        }
        return expired;
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException e) {
                if (!running) {
                    return;
                }
            }
            check();
        }
    }
}
