/*
 * Drives a watchdog subclass whose items are Long time stamps and whose clock is the settable now
 * field. Direct check() calls must return and drop expired items and pass them to onTimeout once,
 * and the started watchdog must report on its own thread.
 */
package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The watchdog that expires pending requests: expired items are reported once and no longer watched. */
public class WatchdogTest {
    private static class AgeWatchdog extends Watchdog {
        final List<Object> reported = new ArrayList<Object>();
        long now;

        AgeWatchdog() {
            super("test", 10L);
        }

        @Override
        public boolean isExpired(Object item) {
            // Expiry is strictly more than 100. At now 151, items 0 and 50 (ages 151 and 101)
            // expire, and 150 (age 1) stays.
            return now - (Long) item > 100L;
        }

        @Override
        public void onTimeout(ArrayList expired) {
            reported.addAll(expired);
        }
    }

    @Test
    public void expiredItemsAreReportedOnceAndDropped() {
        AgeWatchdog watchdog = new AgeWatchdog();
        watchdog.add(0L);
        watchdog.add(50L);
        watchdog.add(150L);

        watchdog.now = 151L;
        assertEquals(Arrays.<Object>asList(0L, 50L), watchdog.check());
        assertEquals(1, watchdog.items.size());

        watchdog.now = 200L;
        // At 200, item 150 is only 50 old, and 0 and 50 are already gone, so nothing expires.
        assertTrue(watchdog.check().isEmpty());
        assertEquals(Arrays.<Object>asList(0L, 50L), watchdog.reported);
    }

    @Test
    public void runningWatchdogExpiresOnItsOwnThread() throws InterruptedException {
        AgeWatchdog watchdog = new AgeWatchdog();
        watchdog.now = 1000L;
        watchdog.add(0L);
        watchdog.start();
        try {
            for (int i = 0; i < 200 && watchdog.reported.isEmpty(); i++) {
                Thread.sleep(10L);
            }
        } finally {
            // This sits in finally so the thread is stopped even if a sleep is interrupted.
            watchdog.shutdown();
        }
        assertEquals(Arrays.<Object>asList(0L), watchdog.reported);
    }
}
